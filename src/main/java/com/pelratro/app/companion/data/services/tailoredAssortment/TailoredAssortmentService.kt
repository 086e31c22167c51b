package com.pelratro.app.companion.data.services.tailoredAssortment

import C3.a_2
import K6.F_2
import T7.f
import T7.i_2
import T7.n_2
import T7.o_2
import T7.s_2
import T7.t_2
import T7.u_2
import app.auth.BearerToken
import com.pelratro.app.companion.data.services.suggestions.models.ProductRecommendationsResponse
import com.pelratro.app.companion.data.services.suggestions.models.RankedPromotionsV2Response
import com.pelratro.app.companion.data.services.suggestions.models.SuggestionResponse
import com.pelratro.app.companion.data.services.tailoredAssortment.model.ChangeArticlesInListBody
import com.pelratro.app.companion.data.services.tailoredAssortment.model.ChangeArticlesInListResponse
import com.pelratro.app.companion.data.services.tailoredAssortment.model.CreateListBody
import com.pelratro.app.companion.data.services.tailoredAssortment.model.CreateListResponse
import com.pelratro.app.companion.data.services.tailoredAssortment.model.PersonalList
import com.pelratro.app.companion.data.services.tailoredAssortment.model.PersonalListsResponse
import com.pelratro.app.companion.data.services.webshop.models.WebshopArticleResponse
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.data.services.webshop.models.WebshopSearch
import com.pelratro.app.companion.networking.NetworkResponse

/**
 * Endpoints of the tailored-assortment API. Every call returns a NetworkResponse, which
 * TailoredAssortmentRepositoryImpl turns into a Result.
 */
interface TailoredAssortmentService {

    /**
     * page defaults to 1 and categories to null, so callers may omit both. promotions is nullable
     * but has no default, so it must always be passed.
     */
    @a_2("/tailored-assortment/v1/{countryCode}/search")
    @f("tailored-assortment/v1/{country}/search")
    suspend fun search(
        @s_2("country") country: String,
        @i_2("Authorization") bearerToken: BearerToken,
        @t_2("categories") categories: Boolean? = null,
        @t_2("store") storeId: Int,
        @t_2("locale") webshopLocale: WebshopLocale,
        @t_2("page") page: Int = 1,
        @t_2("query") query: String,
        @t_2("filter") filter: List<String>,
        @t_2("cardholderId") cardholderId: String,
        @t_2("category") categoryId: String,
        @t_2("promotions") promotions: Boolean?,
        @t_2("scope") scope: String,
        @t_2("feature") feature: String,
        @u_2 otherParameters: Map<String, String>
    ): NetworkResponse<WebshopSearch>

    /**
     * Parameter order differs from the repository's getBySubsys: subsysId comes before store. Keep
     * positional calls in this order.
     */
    @a_2("/tailored-assortment/v1/{country}/article-by-subsys/{subsysId}/store/{store}")
    @f("/tailored-assortment/v1/{country}/article-by-subsys/{subsysId}/store/{store}")
    suspend fun getArticleBySubsys(
        @i_2("Authorization") token: BearerToken,
        @s_2("country") countryCode: String,
        @s_2("subsysId") subsysId: String,
        @s_2("store") store: Int,
        @t_2("locale") locale: WebshopLocale,
        @t_2("cardholderId") cardholderId: String,
        @t_2("businessId") businessId: String,
        @t_2("scope") scope: String
    ): NetworkResponse<WebshopArticleResponse>

    /**
     * Returns a bare list with no paging fields, unlike the v2 recommendation and promotion calls.
     */
    @a_2("/tailored-assortment/v1/{countryCode}/detailed/store/{storeNumber}")
    @f("/tailored-assortment/v1/{countryCode}/detailed/store/{storeNumber}")
    suspend fun getSuggestions(
        @i_2("Authorization") token: BearerToken,
        @s_2("countryCode") countryCode: String,
        @s_2("storeNumber") storeNumber: Int,
        @t_2("locale") locale: WebshopLocale,
        @t_2("cardholderId") cardholderId: String,
        @t_2("businessId") businessId: String
    ): NetworkResponse<List<SuggestionResponse>>

    /**
     * pageNumber is nullable here, while getRankedPromotionsV2 requires it.
     */
    @a_2("/tailored-assortment/v2/DE/product-recommendations/store/15")
    @f("/tailored-assortment/v2/{country}/product-recommendations/store/{store}")
    suspend fun getProductRecommendations(
        @i_2("Authorization") token: BearerToken,
        @s_2("country") countryCode: String,
        @s_2("store") store: Int,
        @t_2("locale") locale: WebshopLocale,
        @t_2("cardholderId") cardholderId: String,
        @t_2("businessId") businessId: String,
        @t_2("scope") scope: String,
        @t_2("pageNumber") pageNumber: Int?
    ): NetworkResponse<ProductRecommendationsResponse>

    /**
     * Needs only the cardholder id; no store, scope or locale is taken.
     */
    @a_2("/tailored-assortment/v2/de/personal-lists")
    @f("/tailored-assortment/v2/{country}/personal-lists")
    suspend fun getLists(
        @i_2("Authorization") token: BearerToken,
        @s_2("country") countryCode: String,
        @t_2("cardholderId") cardholderId: String
    ): NetworkResponse<PersonalListsResponse>

    /**
     * The store argument binds to the name selectedStore, not store as in the other calls.
     */
    @a_2("/tailored-assortment/v2/de/personal-lists/listId")
    @f("/tailored-assortment/v2/{country}/personal-lists/{listId}")
    suspend fun getListDetails(
        @i_2("Authorization") token: BearerToken,
        @s_2("country") countryCode: String,
        @s_2("listId")listId: String,
        @t_2("cardholderId") cardholderId: String,
        @t_2("selectedStore") store: Int,
        @t_2("scope") scope: String,
        @t_2("locale") locale: WebshopLocale
    ): NetworkResponse<PersonalList>

    /**
     * createList and updateList share CreateListBody. Only createList returns a
     * CreateListResponse.
     */
    @a_2("/tailored-assortment/v2/de/personal-lists")
    @o_2("/tailored-assortment/v2/{country}/personal-lists")
    suspend fun createList(
        @i_2("Authorization") token: BearerToken,
        @s_2("country") countryCode: String,
        @T7.a_2 body: CreateListBody
    ): NetworkResponse<CreateListResponse>

    /**
     * The route has no listId, so which list is changed depends only on ChangeArticlesInListBody
     * and cardholderId.
     */
    @a_2("/tailored-assortment/v2/de/personal-lists/articles")
    @n_2("/tailored-assortment/v2/{country}/personal-lists/articles")
    suspend fun changeList(
        @i_2("Authorization") token: BearerToken,
        @s_2("country") countryCode: String,
        @t_2("cardholderId") cardholderId: String,
        @T7.a_2 body: ChangeArticlesInListBody
    ): NetworkResponse<ChangeArticlesInListResponse>

    /**
     * Reuses CreateListBody for edits, but unlike createList it also takes cardholderId.
     */
    @a_2("/tailored-assortment/v2/de/personal-lists/listId")
    @n_2("/tailored-assortment/v2/{country}/personal-lists/{listId}")
    suspend fun updateList(
        @i_2("Authorization") token: BearerToken,
        @s_2("country") countryCode: String,
        @s_2("listId") listId: String,
        @t_2("cardholderId") cardholderId: String,
        @T7.a_2 body: CreateListBody
    ): NetworkResponse<F_2>

    /**
     * Shares its route with getListDetails and updateList; only the leading annotations differ.
     */
    @a_2("/tailored-assortment/v2/de/personal-lists/listId")
    @T7.b_2("/tailored-assortment/v2/{country}/personal-lists/{listId}")
    suspend fun deleteList(
        @i_2("Authorization") token: BearerToken,
        @s_2("country") countryCode: String,
        @s_2("listId") listId: String,
        @t_2("cardholderId") cardholderId: String
    ): NetworkResponse<F_2>

    /**
     * pageNumber is required. otherParameters sits between fixed parameters, so named arguments
     * avoid mixing up the order.
     */
    @a_2("/tailored-assortment/v2/{countryCode}/ranked-promotions/store/{storeNumber}")
    @f("/tailored-assortment/v2/{countryCode}/ranked-promotions/store/{storeNumber}")
    suspend fun getRankedPromotionsV2(
        @i_2("Authorization") token: BearerToken,
        @s_2("countryCode") countryCode: String,
        @s_2("storeNumber") storeNumber: Int,
        @t_2("locale") locale: WebshopLocale,
        @t_2("filter") filter: List<String>,
        @u_2 otherParameters: Map<String, String>,
        @t_2("cardholderId") cardholderId: String,
        @t_2("businessId") businessId: String,
        @t_2("pageNumber") pageNumber: Int,
        @t_2("scope") scope: String
    ): NetworkResponse<RankedPromotionsV2Response>
}
