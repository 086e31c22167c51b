/*
 * Both setters write the same CatalogSessionManager.listener, so whichever ran last decides where
 * the catalogue session reads its visible catalogues from.
 */
package app.catalog.session

import com.pelratro.app.companion.data.services.catalogues.model.Catalogue
import tracking.VisibleItemsTracker

/**
 * Hands the screen that currently shows catalogues to the catalogue session; null detaches it.
 */
object TrackingRegistry {
    fun setSessionListener(listener: CatalogSessionTracker.SessionListener?) {
        CatalogSessionManager.listener = listener
    }

    fun setProvider(provider: VisibleItemsTracker.Provider?) {
        // A null provider clears the listener; otherwise the provider is wrapped, and
        // getCatalogueIndex answers with the provider's position for that adapter item id.
        CatalogSessionManager.listener = provider?.let {
            object : CatalogSessionTracker.SessionListener {
                override fun getVisibleCatalogues(): List<Catalogue> = it.getVisibleCatalogues()

                override fun getCatalogueIndex(adapterItemId: Int): Int? = it.getPositionById(adapterItemId)
            }
        }
    }
}
