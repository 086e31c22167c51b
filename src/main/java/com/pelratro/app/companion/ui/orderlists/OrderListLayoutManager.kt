/*
 * Lays list items out vertically and makes programmatic smooth scrolls stop with the target item
 * aligned to the top of the list. Each smoothScrollToPosition call starts a new
 * TopSnapSmoothScroller.
 */
package com.pelratro.app.companion.ui.orderlists

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 1)
class OrderListLayoutManager(
    context: Context
) : LinearLayoutManager(context) {

    init {
        orientation = VERTICAL
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = TopSnapSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private class TopSnapSmoothScroller(
        context: Context
    ) : LinearSmoothScroller(context) {

        /**
         * Pins the target's top edge to the list's top whatever the scroll direction, where the
         * default snaps targets reached by scrolling down to the bottom edge.
         */
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
