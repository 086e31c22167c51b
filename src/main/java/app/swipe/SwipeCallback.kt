/*
 * Turns ItemTouchHelper swipes into short slides: a row moves at most a set number of dp and is
 * recorded as open. Directions come from the constructor and are narrowed per item by
 * OverlayPolicy. onSwiped stores each opened row's id and direction in swipedIds. The threshold,
 * the touch listener and onChildDraw all read that map, and onChildDraw removes an id once its
 * offset returns to zero. The first onChildDraw installs a listener that forwards down and up
 * touches to views inside open rows.
 */
package app.swipe

import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import app.swipe.SwipeDirections.maskSwipeDirs
import kotlin.math.abs

class SwipeCallback(
    private val swipeDirs: Int = ItemTouchHelper.LEFT,
    listener: SwipeListener? = null
) : ItemTouchHelper.SimpleCallback(0, swipeDirs) {

    interface SwipeListener {

    }

    /**
     * Ensures the touch listener is set on the RecyclerView only once.
     */
    private var touchListenerAttached: Boolean = false
    /**
     * True while a row is between rest and full swipe; set in onChildDraw, cleared in onSwiped,
     * read by the touch listener.
     */
    private var swiping: Boolean = false
    fun isSwiping(): Boolean {
        return swiping
    }

    private var escapeVelocityScale = 1f
    private var swipeThreshold = 0.5f
    /**
     * Largest slide in dp for a leftward swipe; onChildDraw multiplies it by the screen density.
     */
    private var leftSwipeDistance = 20
    private var rightSwipeDistance = 20

    fun setLeftSwipeDistance(distance: Int): SwipeCallback {
        leftSwipeDistance = distance
        // Adds LEFT to the default directions and keeps those given to the constructor.
        setDefaultSwipeDirs(swipeDirs.or(ItemTouchHelper.LEFT))
        return this
    }

    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val item = FastAdapter.getHolderAdapterItem<IItem<*>>(viewHolder)

        // Items with an OverlayPolicy can turn off swiping entirely or in one direction; other
        // items use the default directions.
        if (item is OverlayPolicy) {

            if (item.isEnabled) {

                return maskSwipeDirs(item, super.getSwipeDirs(recyclerView, viewHolder))

            } else
                return 0
        } else
            return super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        return defaultValue * escapeVelocityScale
    }

    // An item that is already swiped open needs the complementary distance to swipe back
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // With the default 0.5 both branches give 0.5; with 0.3, an open row needs 0.7 of the
        // width to be swiped again.
        return if (swipedIds.containsKey(viewHolder.getItemId())) {
            1.0f - swipeThreshold
        }
        else{
            swipeThreshold
        }
    }

    /**
     * Maps holder item id to the direction it was swiped; an entry marks the row as open. Rows are
     * told apart only when the adapter gives them distinct ids.
     */
    private val swipedIds = HashMap<Long, Int>()

    inner class RecyclerTouchListener : View.OnTouchListener {

        private var recyclerView: RecyclerView? = null

        // Finds the deepest visible view under the point; a row only passes touches on while it is swiped open
        private fun findChildAt(parent: ViewGroup, x: Float, y: Float): View? {
            // A direct child of the RecyclerView is a row, so hit-testing stops at closed rows and
            // their content gets no forwarded touches.
            if (parent.parent == recyclerView) {
                val viewHolder = recyclerView?.getChildViewHolder(parent)
                if (viewHolder == null || !swipedIds.containsKey(viewHolder.getItemId())) {
                    return null
                }
            }
            // Scans from last to first so the topmost child under the point wins; the point is
            // shifted into that child's coordinates before recursing.
            for (i in parent.childCount - 1 downTo 0) {
                val child = parent.getChildAt(i)
                val bounds = Rect()
                child.getHitRect(bounds)
                if (bounds.contains(x.toInt(), y.toInt()) && child.visibility == View.VISIBLE) {
                    return if (child is ViewGroup) {
                        findChildAt(child, x - bounds.left, y - bounds.top)
                    } else {
                        child
                    }
                }
            }
            return null
        }

        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            // No forwarding mid-swipe, so a swipe gesture is not also delivered as a tap.
            if (isSwiping()) {
                return false
            }
            if (v is ViewGroup) {
                if (v is RecyclerView) {
                    recyclerView = v
                }
                val child = findChildAt(v, event.x, event.y)
                if (child != null) {
                    // Only down and up are forwarded; any other action returns false and follows
                    // normal handling.
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> return child.onTouchEvent(event)
                        MotionEvent.ACTION_UP -> return child.onTouchEvent(event)
                    }
                }
            }
            return false
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Drag to reorder is not supported.
        return false
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        if (!touchListenerAttached) {
            recyclerView.setOnTouchListener(RecyclerTouchListener())
            touchListenerAttached = true
        }

        // Skips holders no longer bound to an adapter position.
        if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION)
            return

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val left = dX < 0
            // The slide is swipeValue times the dp distance: on a 1080 px list at density 3 with a
            // distance of 20, dX -540 gives -0.5 × 60 = -30 px.
            val swipeValue = dX / recyclerView.width

            // A zero offset means the row has slid back closed, so it stops counting as open.
            if (dX == 0f && swipedIds.containsKey(viewHolder.getItemId())) {
                swipedIds.remove(viewHolder.getItemId())
            }

            swiping = abs(swipeValue) > 0f && abs(swipeValue) < 1.0f

            (if ((viewHolder is OverlayViewProvider)) viewHolder.getView() else itemView).translationX =
                swipeValue * (recyclerView.context.resources.displayMetrics.density *
                        if (left) leftSwipeDistance else rightSwipeDistance)
        } else {
            // Other states, such as drag, use the default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val adapterPosition = viewHolder.bindingAdapterPosition
        val itemId = viewHolder.getItemId()
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // A repeat swipe in the stored direction changes nothing; another direction replaces
            // the stored one.
            if (swipedIds.containsKey(itemId)) {
                if (swipedIds[itemId] == direction) return
            }
            swipedIds[itemId] = direction
            swiping = false
        }
    }
}
