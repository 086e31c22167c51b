package app.hotspot

import android.graphics.Matrix
import com.pelratro.app.companion.data.models.ecatalogs.HotspotType
import geometry.FractionPoint
import geometry.Point
import geometry.Size

/**
 * A hotspot on a catalogue page: its place and size in page pixels, where its icon sits, and how it
 * follows the page's zoom. HotspotItem holds the values; the hotspot views delegate to it.
 */
interface Hotspot {
    val itemId: Long
    val type: HotspotType
    val position: Point
    val iconPosition: FractionPoint
    val size: Size
    val drawFrame: Boolean
    val isTappable: Boolean

    fun applyMatrix(matrix: Matrix)

    fun isIconVisible(): Boolean

    fun hitTest(x: Float, y: Float): Boolean

    /** Whether the icon is drawn; by default as isIconVisible says. */
    fun showsIcon(): Boolean = isIconVisible()
}
