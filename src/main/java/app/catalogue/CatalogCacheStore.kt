package app.catalogue

import com.pelratro.app.companion.data.models.ecatalogs.RenmeBex
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexProduct
import com.pelratro.app.companion.data.services.catalogues.model.Catalogue
import com.pelratro.app.companion.data.services.catalogues.model.CatalogueParams
import kotlinx.coroutines.flow.Flow

/**
 * The e-catalogues of the selected store, kept in a local cache in front of the network.
 */
interface CatalogCacheStore {

    /**
     * forceUpdate skips the cache and fetches the list again.
     */
    fun observeCatalogues(forceUpdate: Boolean, catalogueParams: CatalogueParams): Flow<Result<List<Catalogue>>>

    fun observeCatalogue(catalogueId: Int): Flow<Result<RenmeBex>>

    /**
     * The stored product of a hotspot; an article is also put in the web shop article cache.
     */
    fun observeProduct(hotspotProductId: Long): Flow<Result<RenmeBexProduct>>

    suspend fun deleteAll()
}
