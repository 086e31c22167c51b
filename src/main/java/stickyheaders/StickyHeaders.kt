package stickyheaders

import android.view.View
import androidx.annotation.LayoutRes

/**
 * An adapter whose header rows stay pinned at the top of the list while their section scrolls:
 * StickyHeadersDecoration asks it which positions are headers, which header a position belongs
 * to, and has it bind the pinned header view.
 */
interface StickyHeaders {

    /** Whether the row at [position] is a header. */
    fun isStickyHeader(position: Int): Boolean

    /** The layout the pinned header for [position] is inflated from. */
    @LayoutRes
    fun getStickyHeaderLayoutRes(position: Int): Int

    /** Called when the header of [position] becomes the pinned one. */
    fun onStickyHeaderAttached(position: Int)

    /** Fills the pinned [header] view with the header at [position]. */
    fun bindStickyHeader(header: View, position: Int)

    /** The position of the header that [position] falls under. */
    fun findStickyHeaderPosition(position: Int): Int

    /** Called on the pinned [header] view once it is shown as sticky. */
    fun showStickyHeader(header: View)

    /** Whether headers are pinned at all. */
    fun hasStickyHeaders(): Boolean
}
