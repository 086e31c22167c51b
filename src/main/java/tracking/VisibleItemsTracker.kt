package tracking

import com.pelratro.app.companion.data.services.catalogues.model.Catalogue

/**
 * Tracks which catalogues of a list are on screen.
 */
interface VisibleItemsTracker {
    interface Provider {
        fun getVisibleCatalogues(): List<Catalogue>

        fun getPositionById(adapterItemId: Int): Int?
    }
}
