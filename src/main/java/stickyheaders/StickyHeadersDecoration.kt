/*
 * Pins one reused header view. Each draw finds the header of the top visible row and binds it only
 * when that header changes. It also slides the header up as the following header reaches it, so
 * the adapter callbacks run once per change of header, not once per frame.
 */
package stickyheaders

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the section at the top of the list over the rows, pinned to the top, from
 * a view inflated and bound through the adapter's StickyHeaders. The next header pushes the pinned
 * one up as it scrolls in.
 */
class StickyHeadersDecoration(private val adapter: StickyHeaders) : RecyclerView.ItemDecoration() {

    /**
     * The single header view, reused across frames and inflated again only when the layout
     * resource changes.
     */
    private var header: View? = null
    private var headerLayout = 0
    /**
     * The adapter position last bound into header; NO_POSITION makes the next headerFor bind
     * again.
     */
    private var headerPosition = RecyclerView.NO_POSITION

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!adapter.hasStickyHeaders()) return
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        // A top child with no adapter position cannot name a section, so nothing is drawn for that
        // frame.
        if (topPosition == RecyclerView.NO_POSITION) return
        val position = adapter.findStickyHeaderPosition(topPosition)
        val view = headerFor(parent, position)
        // Starts at child 1 and needs a position past the current header, so the top row's own
        // header is never taken as the next one.
        val nextHeader = (1 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull {
            val childPosition = parent.getChildAdapterPosition(it)
            childPosition > position && adapter.isStickyHeader(childPosition)
        }
        // Clamped to zero or less. With a 48px header and the next header's top at 30, the offset
        // is -18, so the pinned header is drawn 18px higher; with that top at 100 it stays at 0.
        val offset = nextHeader?.let { minOf(0, it.top - view.height) } ?: 0
        // save and restore keep the translation from shifting anything drawn after the header.
        c.save()
        c.translate(parent.paddingLeft.toFloat(), offset.toFloat())
        view.draw(c)
        c.restore()
    }

    private fun headerFor(parent: RecyclerView, position: Int): View {
        val layout = adapter.getStickyHeaderLayoutRes(position)
        val current = header
        val view = if (current == null || layout != headerLayout) {
            // A freshly inflated view holds no data, so the bound position is reset to force the
            // binding below.
            headerPosition = RecyclerView.NO_POSITION
            LayoutInflater.from(parent.context).inflate(layout, parent, false)
        } else {
            current
        }
        header = view
        headerLayout = layout
        if (position != headerPosition) {
            adapter.bindStickyHeader(view, position)
            adapter.showStickyHeader(view)
            adapter.onStickyHeaderAttached(position)
            headerPosition = position
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            // Width is exactly the list's inner width and height is unspecified, so the header
            // takes its content height; it is laid out at 0,0 because onDrawOver does the placing.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        return view
    }
}
