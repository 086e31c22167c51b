/*
 * Contract for the e-catalogue data layer: listing catalogues, resolving single catalogues and
 * their slugs, loading hotspot products, and storing them locally.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.ecatalogs.ECatalogsList
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBex
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexHotspotProductItem
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexProduct
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexSlug
import com.pelratro.app.companion.data.services.catalogues.model.CatalogueParams
import kotlinx.coroutines.flow.Flow

interface ECataloguesRepository {

    /**
     * The token is nullable, so callers may request catalogues without one; errors come back
     * inside the Result.
     */
    suspend fun getCatalogues(
        idamBearerToken: BearerToken?,
        refresh: Boolean,
        args: CatalogueParams
    ): Result<ECatalogsList>

    /**
     * Returns null instead of a failure Result when no catalogue can be given.
     */
    suspend fun getCatalogue(catalogueId: Int): RenmeBex?

    suspend fun getCatalogSlugByGroupSlugAndSlug(
        groupSlug: String,
        slug: String
    ): Int?

    suspend fun getCatalogSlug(catalogueId: Int): RenmeBexSlug?

    suspend fun getCatalogsCount(): Int

    /**
     * Expiry is checked for the store id passed in.
     */
    suspend fun areCachedCatalogsExpired(selectedStore: Int): Boolean

    /**
     * Emits the catalogue slug data as a Flow whose values may be null; apiAuthenticated is itself
     * nullable.
     */
    fun loadCatalogDetails(
        apiAuthenticated: Boolean?,
        catalogueId: Int,
        slug: String,
        groupSlug: String
    ): Flow<RenmeBexSlug?>

    suspend fun createCatalogWithSlugAndGroupSlug(slug: String, groupSlug: String): Result<Int>

    /**
     * Failure comes through the Result, unlike getCatalogue, which returns an RenmeBex directly.
     */
    suspend fun loadProduct(
        apiAuthenticated: Boolean?,
        slug: String,
        groupSlug: String,
        hotspotProductItem: RenmeBexHotspotProductItem
    ): Result<RenmeBexProduct>

    /**
     * Pairs with getRenmeBexProduct, which takes a Long id and may return null.
     */
    suspend fun saveRenmeBexProduct(hotspotProductId: Long, product: RenmeBexProduct)

    suspend fun getRenmeBexProduct(id: Long): RenmeBexProduct?

    suspend fun clear()
}
