/*
 * Draws a hotspot as a frame layout with an optional stretched frame and a generic icon at a
 * fractional point of the view. A hotspot smaller than the icon's base size gets a view 1.2 times
 * the icon, shifted to stay centred, and this is fixed once in init; applyMatrix resizes the icon
 * that onDraw paints.
 */
package app.hotspot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.pelratro.app.companion.R
import geometry.Point
import geometry.Size

class HotspotView(context: Context, private val hotspotItem: Hotspot) : FrameLayout(context), Hotspot by hotspotItem {
    /**
     * Sized from the view's width and height when it is first drawn, so it keeps the size the view
     * had then.
     */
    private val frameBitmap: Bitmap by lazy {
        createFrameBitmap(context, this)
    }

    /**
     * First used by computeSize in init; it reads baseSize, which is why baseSize is declared
     * before the init block.
     */
    private val iconBitmap: Bitmap by lazy {
        createIconBitmap(context, this)
    }

    /**
     * Square: one dimension resource gives both sides.
     */
    private val baseSize: Size = Size(height = context.resources.getDimensionPixelSize(R.dimen.hotspot_drawable_size), width = context.resources.getDimensionPixelSize(R.dimen.hotspot_drawable_size))
    private var currentSize = Size(baseSize)

    private val paint = Paint()

    init {
        val layoutSize = computeSize()
        val pos = computePosition()
        layoutParams = MarginLayoutParams(layoutSize.width, layoutSize.height).apply {
            leftMargin = pos.x
            topMargin = pos.y
        }
        // A FrameLayout, as a ViewGroup, skips onDraw by default; this turns drawing on.
        setWillNotDraw(false)
    }

    // Centres the enlarged view on the hotspot when the hotspot is smaller than the icon
    private fun computePosition(): Point {
        // Base width 40 and hotspot width 20 at x 100 give (48 - 20) / 2 = 14, so x becomes 86.
        return Point(
                if(size.width < baseSize.width){ position.x - ((baseSize.width * 1.2).toInt() - size.width) / 2 } else { position.x },
                if(size.height < baseSize.height){ position.y - ((baseSize.height * 1.2).toInt() - size.height) / 2 } else { position.y }
        )
    }

    /**
     * Each axis is decided on its own, so a wide but short hotspot can keep its width and take the
     * icon's height.
     */
    private fun computeSize(): Size {
        return Size(
                if(size.width < baseSize.width) (iconBitmap.width * 1.2).toInt() else size.width,
                if(size.height < baseSize.height) (iconBitmap.height * 1.2).toInt() else size.height
        )
    }

    private fun createFrameBitmap(context: Context, view: View): Bitmap {
        val drawable: Drawable = ContextCompat.getDrawable(context, R.drawable.hotspot_frame)!!
        val bitmap = Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun createIconBitmap(context: Context, view: View): Bitmap {
        val drawable: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_generic_hotspot)!!
        val bitmap = Bitmap.createBitmap(
                view.resources.displayMetrics,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.RGBA_F16
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, baseSize.width, baseSize.height)
        drawable.draw(canvas)
        return bitmap
    }

    // Divides the zoom scale out of the icon size so the icon keeps its size on screen
    override fun applyMatrix(matrix: Matrix) {
        val values = FloatArray(9)
        matrix.getValues(values)
        val curX = values[Matrix.MSCALE_X]
        val curY = values[Matrix.MSCALE_Y]
        // Base 48 at zoom 2 gives a 24 pixel icon, which the zoom then scales back to 48 on
        // screen.
        val width = (baseSize.width/curX).toInt()
        val height = (baseSize.height/curY).toInt()
        this.currentSize = Size(width, height)
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        if (hotspotItem.drawFrame) {
            canvas.drawBitmap(frameBitmap, 0F, 0F, paint)
        }

        if (isIconVisible()) {
            // A 60 pixel wide view with fraction 0.5 and icon width 24 puts the icon's left edge
            // at 30 - 12 = 18.
            val xOffsetPixel = width * hotspotItem.iconPosition.x - (currentSize.width / 2)
            val yOffsetPixel = height * hotspotItem.iconPosition.y - (currentSize.height / 2)
            // A fresh scaled copy is made on every draw, at the size last set by applyMatrix.
            val scaledIconBitmap = Bitmap.createScaledBitmap(iconBitmap, currentSize.width, currentSize.height, true)
            canvas.drawBitmap(scaledIconBitmap, xOffsetPixel, yOffsetPixel, paint)
        }
    }
}
