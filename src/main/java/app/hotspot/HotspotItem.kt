/*
 * Holds a hotspot's scaled geometry, type and display flags for the views that delegate to it,
 * takes tappability from its type, ignores zoom matrix changes and hit-tests against bounds
 * widened by fixed factors.
 */
package app.hotspot

import android.graphics.Matrix
import com.pelratro.app.companion.data.models.ecatalogs.HotspotType
import geometry.FractionPoint
import geometry.Point
import geometry.Size

class HotspotItem(override val itemId: Long, override val type: HotspotType, override val position: Point, override val iconPosition: FractionPoint, override val size: Size, private val iconVisible: Boolean = true, override val drawFrame: Boolean = false) : Hotspot {

    override val isTappable: Boolean
        get() = type.isTappable

    override fun applyMatrix(matrix: Matrix) {}

    override fun isIconVisible(): Boolean = iconVisible

    // The hit area reaches slightly beyond the hotspot bounds
    override fun hitTest(x: Float, y: Float): Boolean {
        // For x 100 and width 50, a tap counts when 98 < x < 153.
        return x > position.x * 0.98 && x < (position.x + size.width) * 1.02 && y > (position.y) * 0.97  && y < (position.y + size.height) * 1.02
    }
}
