/*
 * Runs a left-only swipe on basket rows that never completes as a swipe: it slides the row's
 * content view (or the whole item view) by an amount scaled to swipeWidthFactor. Moves and
 * finished swipes are ignored.
 */
package fendemex.basket

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

internal class ArticleSwipeCallback(
    private val swipeWidthFactor: Int
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun onMove(
        rv: RecyclerView,
        vh: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) = Unit

    /**
     * A row counts as swiped only after a drag of 90% of its width, and onSwiped does nothing
     * either way.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.9f

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float = defaultValue * 2.5f

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = defaultValue * 0.1f

    override fun onChildDraw(
        c: Canvas, rv: RecyclerView, vh: RecyclerView.ViewHolder,
        dX: Float, dY: Float, state: Int, active: Boolean
    ) {
        val itemView = vh.itemView
        if (vh.bindingAdapterPosition == RecyclerView.NO_POSITION) return

        if (state == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val widthPx = itemView.width.toFloat()
            // A full-width drag moves the content by swipeWidthFactor dp
            val adjusted = dX * (rv.context.resources.displayMetrics.density / widthPx * swipeWidthFactor)
            val contentView = (vh as? SwipeableViewHolder)?.contentView ?: itemView
            contentView.translationX = adjusted
        } else {
            super.onChildDraw(c, rv, vh, dX, dY, state, active)
        }
    }

    companion object
}
