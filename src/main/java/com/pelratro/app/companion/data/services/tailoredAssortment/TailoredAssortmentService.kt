/*
 * Declares the Retrofit endpoints of the tailored-assortment API: search, a single article by
 * subsys, suggestions, product recommendations, ranked promotions, and create, read, update and
 * delete for personal lists. Each suspend method builds one HTTP request from its annotations.
 * @Path values fill the URL placeholders, @Query values are appended, and the bearer token goes in
 * the Authorization header. Each reply comes back wrapped in NetworkResponse. The methods share no
 * state and need no call order; callers such as the repository pick a method and map its result.
 */
package com.pelratro.app.companion.data.services.tailoredAssortment

import retrofit2.http.DELETE
import retrofit2.http.Body
import api.Endpoint
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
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
 * Retrofit generates the implementation from these annotations, and every method is suspend, so
 * each call must run inside a coroutine.
 */
interface TailoredAssortmentService {

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it against the
     * base URL's path rather than the host root. Null values for categories, cardholderId,
     * category, promotions or a null bearerToken are left out of the request. Each filter entry
     * becomes its own filter parameter, and the otherParameters entries are added as extra query
     * parameters. page defaults to 1.
     */
    @Endpoint("/tailored-assortment/v1/{countryCode}/search")
    @GET("tailored-assortment/v1/{country}/search")
    suspend fun search(
        @Path("country") country: String,
        @Header("Authorization") bearerToken: BearerToken?,
        @Query("categories") categories: Boolean? = null,
        @Query("store") storeId: Int,
        @Query("locale") webshopLocale: WebshopLocale,
        @Query("page") page: Int = 1,
        @Query("query") query: String,
        @Query("filter") filter: List<String>,
        @Query("cardholderId") cardholderId: String?,
        @Query("category") categoryId: String?,
        @Query("promotions") promotions: Boolean?,
        @Query("scope") scope: String,
        @Query("feature") feature: String,
        @QueryMap otherParameters: Map<String, String>
    ): NetworkResponse<WebshopSearch>

    /**
     * Every parameter is non-null, so all query parameters are always sent. The reply is a single
     * article, which the repository converts and caches.
     */
    @Endpoint("/tailored-assortment/v1/{country}/article-by-subsys/{subsysId}/store/{store}")
    @GET("/tailored-assortment/v1/{country}/article-by-subsys/{subsysId}/store/{store}")
    suspend fun getArticleBySubsys(
        @Header("Authorization") token: BearerToken,
        @Path("country") countryCode: String,
        @Path("subsysId") subsysId: String,
        @Path("store") store: Int,
        @Query("locale") locale: WebshopLocale,
        @Query("cardholderId") cardholderId: String,
        @Query("businessId") businessId: String,
        @Query("scope") scope: String
    ): NetworkResponse<WebshopArticleResponse>

    /**
     * The reply is a JSON array in which each element pairs an article with its frequency. The
     * call has no paging or scope parameters.
     */
    @Endpoint("/tailored-assortment/v1/{countryCode}/detailed/store/{storeNumber}")
    @GET("/tailored-assortment/v1/{countryCode}/detailed/store/{storeNumber}")
    suspend fun getSuggestions(
        @Header("Authorization") token: BearerToken,
        @Path("countryCode") countryCode: String,
        @Path("storeNumber") storeNumber: Int,
        @Query("locale") locale: WebshopLocale,
        @Query("cardholderId") cardholderId: String,
        @Query("businessId") businessId: String
    ): NetworkResponse<List<SuggestionResponse>>

    /**
     * A null pageNumber is left out of the query. For example, country DE and store 15 request
     * /tailored-assortment/v2/DE/product-recommendations/store/15.
     */
    @Endpoint("/tailored-assortment/v2/DE/product-recommendations/store/15")
    @GET("/tailored-assortment/v2/{country}/product-recommendations/store/{store}")
    suspend fun getProductRecommendations(
        @Header("Authorization") token: BearerToken,
        @Path("country") countryCode: String,
        @Path("store") store: Int,
        @Query("locale") locale: WebshopLocale,
        @Query("cardholderId") cardholderId: String,
        @Query("businessId") businessId: String,
        @Query("scope") scope: String,
        @Query("pageNumber") pageNumber: Int?
    ): NetworkResponse<ProductRecommendationsResponse>

    /**
     * Only the cardholder ID narrows this request; no store, scope or locale is sent.
     */
    @Endpoint("/tailored-assortment/v2/de/personal-lists")
    @GET("/tailored-assortment/v2/{country}/personal-lists")
    suspend fun getLists(
        @Header("Authorization") token: BearerToken,
        @Path("country") countryCode: String,
        @Query("cardholderId") cardholderId: String
    ): NetworkResponse<PersonalListsResponse>

    /**
     * The store travels under the query name selectedStore, together with scope and locale, so
     * list contents can depend on the chosen store.
     */
    @Endpoint("/tailored-assortment/v2/de/personal-lists/listId")
    @GET("/tailored-assortment/v2/{country}/personal-lists/{listId}")
    suspend fun getListDetails(
        @Header("Authorization") token: BearerToken,
        @Path("country") countryCode: String,
        @Path("listId")listId: String,
        @Query("cardholderId") cardholderId: String,
        @Query("selectedStore") store: Int,
        @Query("scope") scope: String,
        @Query("locale") locale: WebshopLocale
    ): NetworkResponse<PersonalList>

    /**
     * CreateListBody is serialized as the request body. Unlike the other list calls, no
     * cardholderId query parameter is sent.
     */
    @Endpoint("/tailored-assortment/v2/de/personal-lists")
    @POST("/tailored-assortment/v2/{country}/personal-lists")
    suspend fun createList(
        @Header("Authorization") token: BearerToken,
        @Path("country") countryCode: String,
        @Body body: CreateListBody
    ): NetworkResponse<CreateListResponse>

    /**
     * The URL carries no listId, so only the ChangeArticlesInListBody and cardholderId go with the
     * request.
     */
    @Endpoint("/tailored-assortment/v2/de/personal-lists/articles")
    @PUT("/tailored-assortment/v2/{country}/personal-lists/articles")
    suspend fun changeList(
        @Header("Authorization") token: BearerToken,
        @Path("country") countryCode: String,
        @Query("cardholderId") cardholderId: String,
        @Body body: ChangeArticlesInListBody
    ): NetworkResponse<ChangeArticlesInListResponse>

    /**
     * This reuses CreateListBody for an existing list named by listId. With Unit as the type, the
     * caller gets only success or error, with no payload.
     */
    @Endpoint("/tailored-assortment/v2/de/personal-lists/listId")
    @PUT("/tailored-assortment/v2/{country}/personal-lists/{listId}")
    suspend fun updateList(
        @Header("Authorization") token: BearerToken,
        @Path("country") countryCode: String,
        @Path("listId") listId: String,
        @Query("cardholderId") cardholderId: String,
        @Body body: CreateListBody
    ): NetworkResponse<Unit>

    /**
     * The list is named by listId, and the cardholderId is also sent as a query parameter. The
     * caller receives no payload.
     */
    @Endpoint("/tailored-assortment/v2/de/personal-lists/listId")
    @DELETE("/tailored-assortment/v2/{country}/personal-lists/{listId}")
    suspend fun deleteList(
        @Header("Authorization") token: BearerToken,
        @Path("country") countryCode: String,
        @Path("listId") listId: String,
        @Query("cardholderId") cardholderId: String
    ): NetworkResponse<Unit>

    /**
     * pageNumber is non-null and is always sent, while a null cardholderId or businessId is
     * dropped. Retrofit appends query parameters in declaration order, so the otherParameters
     * entries come after the repeated filter parameters and before cardholderId.
     */
    @Endpoint("/tailored-assortment/v2/{countryCode}/ranked-promotions/store/{storeNumber}")
    @GET("/tailored-assortment/v2/{countryCode}/ranked-promotions/store/{storeNumber}")
    suspend fun getRankedPromotionsV2(
        @Header("Authorization") token: BearerToken,
        @Path("countryCode") countryCode: String,
        @Path("storeNumber") storeNumber: Int,
        @Query("locale") locale: WebshopLocale,
        @Query("filter") filter: List<String>,
        @QueryMap otherParameters: Map<String, String>,
        @Query("cardholderId") cardholderId: String?,
        @Query("businessId") businessId: String?,
        @Query("pageNumber") pageNumber: Int,
        @Query("scope") scope: String
    ): NetworkResponse<RankedPromotionsV2Response>
}
