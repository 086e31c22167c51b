package suggestions

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the horizontal suggestions list to whole items and tells the listener when a drag starts
 * and ends (with the snapped position) and, when the drag moved the list, in which direction it
 * snapped.
 */
class SuggestionsSnapHelper : LinearSnapHelper() {

    interface SnapListener {

        enum class Direction { FORWARD, BACKWARD }

        fun onDragStarted(pos: Int)

        fun onDragEnded(pos: Int)

        fun onSnapped(direction: Direction)
    }

    private var listener: SnapListener? = null
    private var recyclerView: RecyclerView? = null
    private var dragStartPosition = RecyclerView.NO_POSITION

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val position = snappedPosition(recyclerView)
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    dragStartPosition = position
                    listener?.onDragStarted(position)
                }
                // The fling settles before IDLE, so the snapped item is known here.
                RecyclerView.SCROLL_STATE_IDLE -> if (dragStartPosition != RecyclerView.NO_POSITION) {
                    listener?.onDragEnded(position)
                    if (position != RecyclerView.NO_POSITION && position != dragStartPosition) {
                        listener?.onSnapped(
                            if (position > dragStartPosition) SnapListener.Direction.FORWARD
                            else SnapListener.Direction.BACKWARD
                        )
                    }
                    dragStartPosition = RecyclerView.NO_POSITION
                }
            }
        }
    }

    fun setListener(listener: SnapListener) {
        this.listener = listener
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    private fun snappedPosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val view = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(view)
    }
}
