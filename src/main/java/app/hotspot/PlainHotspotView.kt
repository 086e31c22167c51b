/*
 * A bare FrameLayout backed by its Hotspot item that ignores zoom matrix changes.
 */
package app.hotspot

import android.content.Context
import android.graphics.Matrix
import android.widget.FrameLayout

class PlainHotspotView(context: Context, private val hotspotItem: Hotspot) : FrameLayout(context), Hotspot by hotspotItem {

    override fun applyMatrix(matrix: Matrix) {
    }
}
