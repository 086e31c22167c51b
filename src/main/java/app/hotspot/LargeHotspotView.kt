/*
 * Places one hotspot as a child view of a zoomable layout and draws its optional frame and icon,
 * with the Hotspot interface delegated to the wrapped item. A small hotspot is enlarged with a 1.4
 * margin, and the icon drawable fills its own bitmap. At construction the adjusted box becomes
 * margin layout params. applyMatrix stores an icon size divided by the zoom, and onDraw uses that
 * size.
 */
package app.hotspot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import geometry.Point
import geometry.Size
import com.pelratro.app.companion.R

class LargeHotspotView(
    context: Context,
    private val hotspotItem: Hotspot
) : FrameLayout(context), Hotspot by hotspotItem {

    /**
     * Square size from one dimension resource. It is the threshold for a small hotspot and the
     * base that applyMatrix divides by the zoom.
     */
    private val baseSize = Size(
        context.resources.getDimensionPixelSize(R.dimen.hotspot_drawable_size),
        context.resources.getDimensionPixelSize(R.dimen.hotspot_drawable_size)
    )
    private var scaledSize: Size = Size(baseSize)

    /**
     * Created on the first draw that has a frame, at the view's size at that moment, and kept
     * after that.
     */
    private val frameBitmap: Bitmap by lazy { createFrameBitmap(context, this) }
    /**
     * Forced during init because computeSize reads its width.
     */
    private val iconBitmap: Bitmap by lazy { createIconBitmap(context, this) }

    // Shifts the origin of hotspots smaller than the icon so the enlarged area stays centred.
    private fun computePosition(): Point {
        val x = if (size.width < baseSize.width) {
            // The shift still uses a 1.2 factor on baseSize, although computeSize grows by 1.4.
            // Example: base 48 and width 20 give (57 - 20) / 2 = 18.
            position.x - ((1.2 * baseSize.width).toInt() - size.width) / 2
        } else position.x

        val y = if (size.height < baseSize.height) {
            position.y - ((1.2 * baseSize.height).toInt() - size.height) / 2
        } else position.y

        return Point(x, y)
    }

    // Hotspots smaller than the icon grow to the icon size plus a wider margin.
    private fun computeSize(): Size {
        // Example: an icon with an intrinsic width of 40 makes a small hotspot (1.4 * 40) = 56
        // wide.
        val width = if (size.width < baseSize.width) {
            (1.4 * iconBitmap.width).toInt()
        } else size.width

        val height = if (size.height < baseSize.height) {
            (1.4 * iconBitmap.height).toInt()
        } else size.height

        return Size(width, height)
    }

    private val paint = Paint()

    companion object {
        private fun createFrameBitmap(context: Context, view: LargeHotspotView): Bitmap {
            val drawable = ContextCompat.getDrawable(context, R.drawable.hotspot_frame)!!
            val polygonBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(polygonBitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return polygonBitmap
        }

        private fun createIconBitmap(context: Context, view: LargeHotspotView): Bitmap {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_generic_hotspot)!!
            val iconBitmap = Bitmap.createBitmap(
                view.resources.displayMetrics,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.RGBA_F16
            )
            val canvas = Canvas(iconBitmap)
            // Bounds follow the canvas, so the drawable is scaled to the whole intrinsic-sized
            // bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return iconBitmap
        }
    }

    init {
        // The adjusted box is computed once and kept only in the layout params.
        val size = computeSize()
        val position = computePosition()

        val layoutParams = ViewGroup.MarginLayoutParams(size.width, size.height).apply {
            leftMargin = position.x
            topMargin = position.y
        }

        this.layoutParams = layoutParams
        // A ViewGroup skips onDraw by default, so this enables the frame and icon drawing.
        setWillNotDraw(false)
    }

    override fun applyMatrix(matrix: Matrix) {
        val values = FloatArray(9)
        matrix.getValues(values)

        val scaleX = values[Matrix.MSCALE_X]
        val scaleY = values[Matrix.MSCALE_Y]
        // Example: a base of 48 at zoom 2 gives 24, which keeps the icon's on-screen size steady.
        val scaledWidth = (baseSize.width / scaleX).toInt()
        val scaledHeight = (baseSize.height / scaleY).toInt()
        scaledSize = Size(scaledWidth, scaledHeight)

        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        if (drawFrame) {
            canvas.drawBitmap(frameBitmap, 0f, 0f, paint)
        }

        if (showsIcon()) {
            // iconPosition acts as a fraction of the view size, and the icon is centred on that
            // point.
            val left = width * iconPosition.x - scaledSize.width / 2
            val top = height * iconPosition.y - scaledSize.height / 2

            val bitmap =
                Bitmap.createScaledBitmap(iconBitmap, scaledSize.width, scaledSize.height, true)
            canvas.drawBitmap(bitmap, left, top, paint)
        }
    }
}
