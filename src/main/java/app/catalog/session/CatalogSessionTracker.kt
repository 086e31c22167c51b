package app.catalog.session

import com.pelratro.app.companion.data.models.ecatalogs.RenmeBex
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexHotspot
import com.pelratro.app.companion.data.models.tracking.catalog.CatalogSessionInteractionType
import com.pelratro.app.companion.data.services.catalogues.model.Catalogue

/**
 * The e-catalogue tracking session: it is started, stopped and restarted, and it reports which
 * catalogues were shown and how the user interacted with them.
 */
interface CatalogSessionTracker {
    fun startSession()

    fun isSessionStarted(): Boolean

    fun stopSession()

    fun restartSession()

    fun refreshCatalogues()

    fun trackCatalogInteraction(interaction: CatalogSessionInteractionType, catalog: RenmeBex, order: Int?)

    fun trackHotspotInteraction(catalog: RenmeBex, hotspot: RenmeBexHotspot, order: Int)

    fun trackInteraction(interaction: CatalogSessionInteractionType, catalog: Catalogue, order: Int?)

    /**
     * When a catalogue entered the visible list, and whether it was reported as shown since.
     */
    data class CatalogState(
        val catalogueId: Int,
        val createdAt: Long,
        var isShown: Boolean,
    )

    /**
     * The screen listing the catalogues: which are visible now and where each one is.
     */
    interface SessionListener {
        fun getVisibleCatalogues(): List<Catalogue>

        fun getCatalogueIndex(adapterItemId: Int): Int?
    }
}
