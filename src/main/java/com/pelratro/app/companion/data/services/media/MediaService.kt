/*
 * A Retrofit interface for the media provider endpoints. Each endpoint puts the country in the
 * path and sends a bearer token in the Authorization header, and results come back wrapped in
 * NetworkResponse.
 */
package com.pelratro.app.companion.data.services.media

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import api.Endpoint
import app.auth.BearerToken
import com.pelratro.app.companion.data.services.catalogues.model.CatalogueList
import com.pelratro.app.companion.data.services.media.models.Media
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.networking.NetworkResponse

interface MediaService {
    /**
     * Lists the catalogues for one store; Retrofit leaves a null resolution out of the query.
     */
    @GET("/companion-media-provider/v1/{country}/catalogs")
    @Endpoint("/companion-media-provider/v1/{country}/catalogs")
    suspend fun getCatalogues(
        @Header("Authorization") idamBearerToken: BearerToken,
        @Path("country") country: String,
        @Query("locale") locale: WebshopLocale,
        @Query("scope") scope: String,
        @Query("store") store: Int,
        @Query("store-rss-name") storeRssName: String,
        @Query("resolution") resolution: Int?
    ): NetworkResponse<CatalogueList>

    /**
     * A null customer drops the customer query parameter, so the request goes out without it.
     */
    @GET("/companion-media-provider/v1/{country}/media")
    @Endpoint("/companion-media-provider/v1/{country}/media")
    suspend fun getMedia(
        @Header("Authorization") token: BearerToken,
        @Path("country") country: String,
        @Query("customer") customer: String?
    ): NetworkResponse<Media>
}
