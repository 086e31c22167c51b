package app.stickyheaders

import android.view.View
import androidx.annotation.LayoutRes

/**
 * An adapter whose header rows stay pinned at the top of the list while their section scrolls:
 * the list asks it which positions are headers, which header a position falls under, and has it
 * bind the pinned header view.
 */
interface StickyHeaders {

    /** Whether the row at [position] is a header. */
    fun isHeader(position: Int): Boolean

    /** The layout the pinned header for [position] is inflated from. */
    @LayoutRes
    fun getLayoutResId(position: Int): Int

    /** Called once the header of [position] is bound as the pinned one. */
    fun onHeaderBound(position: Int)

    /** Fills the pinned [header] view with the header at [position]. */
    fun bindHeader(header: View, position: Int)

    /** The position of the header that [position] falls under. */
    fun findHeaderPosition(position: Int): Int

    /** Called when the pinned [header] view is taken off the list. */
    fun onHeaderDetached(header: View)

    /** Whether headers are pinned at the moment. */
    fun isStickyHeaderEnabled(): Boolean
}
