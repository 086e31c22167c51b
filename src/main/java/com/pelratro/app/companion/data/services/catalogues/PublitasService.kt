/*
 * Retrofit interface that fetches a publication's JSON and a single product's JSON, addressed by a
 * group slug and a slug, through suspend calls that return NetworkResponse wrappers.
 */
package com.pelratro.app.companion.data.services.catalogues

import api.Endpoint
import retrofit2.http.GET
import retrofit2.http.Path
import com.pelratro.app.companion.data.services.catalogues.model.Product
import com.pelratro.app.companion.data.services.catalogues.model.Slug
import com.pelratro.app.companion.networking.NetworkResponse

internal interface PublitasService {
    /**
     * The leading slash makes this path resolve from the base URL's host root, replacing any path
     * in the base URL.
     */
    @GET("/{groupSlug}/{slug}/publication.json")
    @Endpoint("/{groupSlug}/{slug}/publication.json")
    suspend fun getCataloguePage(
        @Path("groupSlug") groupSlug: String,
        @Path("slug") slug: String
    ): NetworkResponse<Slug>


    /**
     * productId is formatted as a plain number; for example groupSlug "g", slug "s", productId 42
     * gives /g/s/product/42/product.json.
     */
    @GET("/{groupSlug}/{slug}/product/{productId}/product.json")
    @Endpoint("/{groupSlug}/{slug}/product/{productId}/product.json")
    suspend fun getProduct(
        @Path("groupSlug") groupSlug: String,
        @Path("slug") slug: String,
        @Path("productId") productId: Long,
    ): NetworkResponse<Product>
}
