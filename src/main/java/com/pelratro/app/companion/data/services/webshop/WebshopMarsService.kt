/*
 * Declares a Retrofit interface for the webshop backend: each suspend function is one HTTP call
 * whose path segments, query string and Authorization header come from its annotated parameters,
 * and whose decoded body comes back wrapped in NetworkResponse. The assortment calls (articles,
 * categories, search, suggestions) put the country in the path and the locale, store and customer
 * in the query. The customer calls (carts, cart articles, addresses, order and shopping lists) put
 * the customer id in the path. The interface keeps no state, Retrofit builds its implementation,
 * and each call stands alone. Cart edits take a cart id and a bundle id that the caller must
 * already hold.
 */
package com.pelratro.app.companion.data.services.webshop

import app.auth.BearerToken
import api.Endpoint
import com.pelratro.app.companion.data.services.webshop.models.AddressResponse
import com.pelratro.app.companion.data.services.webshop.models.Categories
import com.pelratro.app.companion.data.services.webshop.models.ChangeArticleInCartRequestBody
import com.pelratro.app.companion.data.services.webshop.models.OrderListResponse
import com.pelratro.app.companion.data.services.webshop.models.OrderListsListResponse
import com.pelratro.app.companion.data.services.webshop.models.WebshopArticleResponse
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.data.services.webshop.models.WebshopCartResponse
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.data.services.webshop.models.WebshopSearch
import com.pelratro.app.companion.data.services.webshop.models.WebshopSearchSuggestion
import com.pelratro.app.companion.networking.NetworkResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL's path instead of
 * its host root.
 */
interface WebshopMarsService {
    /**
     * Takes a single subsys id but decodes a list of articles. The bearer token is nullable, and
     * Retrofit skips a header whose value is null, so a null token sends no Authorization header.
     */
    @Endpoint("/mshop/assortment/{country}/articles/{id}")
    @GET("mshop/assortment/{country}/articles-by-subsys/{subsys}")
    suspend fun getArticleBySubsysId(
        @Header("Authorization") bearerToken: BearerToken?,
        @Path("country") country: String,
        @Path("subsys") subsysId: String,
        @Query("locale") webshopLocale: WebshopLocale,
        @Query("customer") customerId: String,
        @Query("store") store: Int,
        @Query("assortment") assortment: String,
    ): NetworkResponse<List<WebshopArticleResponse>>

    /**
     * A null customerId is dropped from the query string, because Retrofit omits null query
     * values. Store and assortment are always sent.
     */
    @Endpoint("/mshop/assortment/{country}/articles/{id}")
    @GET("mshop/assortment/{country}/articles/{id}")
    suspend fun getArticleById(
        @Header("Authorization") bearerToken: BearerToken?,
        @Path("country") country: String,
        @Path("id") id: String,
        @Query("locale") webshopLocale: WebshopLocale,
        @Query("customer") customerId: String?,
        @Query("store") store: Int,
        @Query("assortment") assortment: String,
    ): NetworkResponse<WebshopArticleResponse>

    @Endpoint("/mshop/assortment/{country}/articles")
    @GET("mshop/assortment/{country}/articles")
    suspend fun getArticlesById(
        @Header("Authorization") bearerToken: BearerToken?,
        @Path("country") country: String,
        @Query("categories") categories: Boolean = true,
        @Query("locale") webshopLocale: WebshopLocale,
        @Query("store") store: Int,
        @Query("customer") customerId: String?,
        @Query("id") id: List<String>,
        @QueryMap otherParameters: Map<String, String>,
    ): NetworkResponse<List<WebshopArticleResponse>>

    /**
     * The token is non-null here, so the Authorization header is always sent. The result is the
     * root node of the category tree.
     */
    @GET("mshop/assortment/{country}/categories")
    suspend fun getCategories(
        @Header("Authorization") bearerToken: BearerToken,
        @Path("country") country: String,
        @Query("assortment") assortment: String,
        @Query("customer") customerId: String,
        @Query("locale") webshopLocale: WebshopLocale,
        @Query("store") storeId: Int
    ): NetworkResponse<Categories>

    /**
     * page is 1 when omitted, and a null categories value leaves that parameter out. Each filter
     * string becomes its own filter= parameter, so an empty list adds none.
     */
    @Endpoint("/mshop/assortment/{country}/search")
    @GET("mshop/assortment/{country}/search")
    suspend fun search(
        @Path("country") country: String,
        @Header("Authorization") bearerToken: BearerToken,
        @Query("categories") categories: Boolean?,
        @Query("store") storeId: Int,
        @Query("locale") webshopLocale: WebshopLocale,
        @Query("page") page: Int = 1,
        @Query("query") query: String,
        @Query("filter") filter: List<String>,
        @Query("customer") customerId: String,
        @QueryMap otherParameters: Map<String, String>
    ): NetworkResponse<WebshopSearch>

    /**
     * Sends the query text and decodes WebshopSearchSuggestion. A null customerId is left out of
     * the query string.
     */
    @Endpoint("/mshop/assortment/{country}/suggestions")
    @GET("mshop/assortment/{country}/suggestions")
    suspend fun suggestions(
        @Header("Authorization") bearerToken: BearerToken,
        @Path("country") country: String,
        @Query("locale") webshopLocale: WebshopLocale,
        @Query("store") storeId: Int,
        @Query("customer") customerId: String?,
        @Query("query") query: String,
    ): NetworkResponse<WebshopSearchSuggestion>

    /**
     * storeId is a String in the customer calls, unlike the Int used by the assortment calls.
     * cardholder is always sent, and a null deliveryAddressId omits addressId.
     */
    @Endpoint("/mshop/customers/{customerId}/carts")
    @GET("mshop/customers/{customerId}/carts")
    suspend fun carts(
        @Header("Authorization") bearerToken: BearerToken,
        @Path("customerId") customerId: String,
        @Query("store") storeId: String,
        @Query("cardholder") cardholder: String,
        @Query("addressId") deliveryAddressId: String?,
    ): NetworkResponse<WebshopCartResponse>

    /**
     * Path values are matched by name, so the order of cartId and customerId in the signature does
     * not change the URL.
     */
    @Endpoint("/mshop/customers/{customerId}/carts/{cartId}")
    @GET("mshop/customers/{customerId}/carts/{cartId}")
    suspend fun cart(
        @Header("Authorization") bearerToken: BearerToken,
        @Path("cartId") cartId: String,
        @Path("customerId") customerId: String,
        @Query("store") storeId: String
    ): NetworkResponse<WebshopCart>

    /**
     * PUTs ChangeArticleInCartRequestBody to one article entry of the cart. The result is the raw,
     * nullable ResponseBody, and callers read it themselves.
     */
    @Endpoint("/mshop/customers/{customerId}/carts/{cartId}/articles/{bundleId}")
    @PUT("mshop/customers/{customerId}/carts/{cartId}/articles/{bundleId}")
    suspend fun changeArticleInCart(
        @Header("Authorization") bearerToken: BearerToken,
        @Path("cartId") cartId: String,
        @Path("customerId") customerId: String,
        @Path("bundleId") bundleId: String,
        @Query("store") storeId: String,
        @Body body: ChangeArticleInCartRequestBody
    ): NetworkResponse<ResponseBody?>

    /**
     * Uses the same path as changeArticleInCart but with DELETE and no request body. The
     * ResponseBody is returned undecoded.
     */
    @Endpoint("/mshop/customers/{customerId}/carts/{cartId}/articles/{bundleId}")
    @DELETE("mshop/customers/{customerId}/carts/{cartId}/articles/{bundleId}")
    suspend fun deleteArticleInCart(
        @Header("Authorization") bearerToken: BearerToken,
        @Path("cartId") cartId: String,
        @Path("customerId") customerId: String,
        @Path("bundleId") bundleId: String,
        @Query("store") storeId: String,
    ): NetworkResponse<ResponseBody>

    @Endpoint("/mshop/customers/{customerId}/addresses")
    @GET("mshop/customers/{customerId}/addresses")
    suspend fun customerAddresses(
        @Header("Authorization") bearerToken: BearerToken,
        @Path("customerId") customerId: String,
    ): NetworkResponse<AddressResponse>

    /**
     * The cip list, the recently bought list and a single shopping list all decode into
     * OrderListResponse, so one model serves all three.
     */
    @Endpoint("/mshop/customers/{customerId}/ciplist")
    @GET("mshop/customers/{customerId}/ciplist")
    suspend fun getCipList(
        @Header("Authorization") bearerToken: BearerToken,
        @Path("customerId") customerId: String,
    ): NetworkResponse<OrderListResponse>

    @Endpoint("/mshop/customers/{customerId}/recentlyboughtlist")
    @GET("mshop/customers/{customerId}/recentlyboughtlist")
    suspend fun getRecentlyBoughtList(
        @Header("Authorization") bearerToken: BearerToken,
        @Path("customerId") customerId: String,
    ): NetworkResponse<OrderListResponse>

    /**
     * The path puts shoppinglists before the customer id, the reverse of the getShoppingLists
     * path.
     */
    @Endpoint("/mshop/shoppinglists/{customerId}/{listId}")
    @GET("mshop/shoppinglists/{customerId}/{listId}")
    suspend fun getList(
        @Header("Authorization") bearerToken: BearerToken,
        @Path("customerId") customerId: String,
        @Path("listId") listId: String,
    ): NetworkResponse<OrderListResponse>

    /**
     * Decodes several lists into OrderListsListResponse, while getList returns a single
     * OrderListResponse.
     */
    @Endpoint("/mshop/customers/{customerId}/shoppinglists")
    @GET("mshop/customers/{customerId}/shoppinglists")
    suspend fun getShoppingLists(
        @Header("Authorization") bearerToken: BearerToken,
        @Path("customerId") customerId: String,
    ): NetworkResponse<OrderListsListResponse>
}
