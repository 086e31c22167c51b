/*
 * Retrofit interface for two catalogue calls that each send an x-api-key header. One fetches a
 * publication as Slug, and the other fetches one product inside that publication as Product. Both
 * calls find the publication by group slug and slug, and both wrap the result in NetworkResponse.
 */
package com.pelratro.app.companion.data.services.catalogues

import com.pelratro.app.companion.data.services.catalogues.model.Product
import com.pelratro.app.companion.data.services.catalogues.model.Slug
import com.pelratro.app.companion.networking.NetworkResponse
import api.Endpoint
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface AuthPublitasService {
    @Endpoint("/{groupSlug}/{slug}/publication.json")
    @GET("/{groupSlug}/{slug}")
    suspend fun getCataloguePage(
        @Header("x-api-key") apiKey: String,
        @Path("groupSlug") groupSlug: String,
        @Path("slug") slug: String
    ): NetworkResponse<Slug>

    @Endpoint("/{groupSlug}/{slug}/product/{productId}/product.json")
    @GET("/{groupSlug}/{slug}/products/{productId}")
    suspend fun getProduct(
        @Header("x-api-key") apiKey: String,
        @Path("groupSlug") groupSlug: String,
        @Path("slug") slug: String,
        @Path("productId") productId: Long
    ): NetworkResponse<Product>
}
