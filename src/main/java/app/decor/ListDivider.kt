/*
 * Draws a horizontal divider along the bottom edge of each visible RecyclerView child except the
 * last. The drawable comes from the resource id when one is given, otherwise from the theme's list
 * divider attribute; with neither, nothing is drawn. onDraw hands off to drawVertical, which clips
 * to the padded area when the list clips to padding and reuses one Rect for every child's bounds.
 */
package app.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class ListDivider(context: Context, drawable: Int? = null) : RecyclerView.ItemDecoration() {

    private val divider: Drawable?

    init {
        // The styled attributes are read once and recycled at once; index 0 is the only entry in
        // attrs.
        context.obtainStyledAttributes(attrs).apply {
            divider = if (null == drawable) getDrawable(0) else
                ContextCompat.getDrawable(context, drawable)
        }.recycle()
    }

    private val bounds = Rect()

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {

        val divider = divider ?: return

        canvas.save()
        val left: Int
        val right: Int
        val top: Int

        // With clipToPadding set, dividers span only the padded width and are clipped so they
        // never draw into the padding.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            top = parent.paddingTop
            canvas.clipRect(
             /* left   = */ left,
             /* top    = */ top,
             /* right  = */ right,
                parent.height - parent.paddingBottom
            )
        } else {
            right = parent.width
            left = 0
        }

        // No divider is drawn below the last child
        val childCount: Int = parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider on its child while it animates: bottom 200
            // with translationY 12.4 gives 212, and a divider with an intrinsic height of 2 then
            // fills 210 to 212.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            divider.setBounds(
                /* left   = */ left,
                /* top    = */ bottom - divider.intrinsicHeight,
                /* right  = */ right,
                /* bottom = */ bottom
            )
            divider.draw(canvas)
        }
        // Undoes the clip set above so later drawing on this canvas is not clipped.
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (null != parent.layoutManager && null != divider)
            drawVertical(canvas, parent)
    }

    companion object {
        const val defaultSize = 8
        private val attrs = intArrayOf(android.R.attr.listDivider)
    }

}
