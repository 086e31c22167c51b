/*
 * Lays list items out horizontally and makes programmatic smooth scrolls stop with the target item
 * centered in the list. Each smoothScrollToPosition call starts a new CenteredSmoothScroller,
 * whose distance rule replaces the default nearest-edge fit.
 */
package com.pelratro.app.companion.ui.orderlists

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 1)
class CategoriesLayoutManager(
    context: Context
) : LinearLayoutManager(context) {

    init {
        orientation = HORIZONTAL
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = CenteredSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private class CenteredSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int,
                                      boxStart: Int, boxEnd: Int,
                                      snapPreference: Int): Int {
            // Distance from the view's center to the box's center, ignoring snapPreference; e.g.
            // box 0..400 and view 500..600 give 200 - 550 = -350, moving the view so its center
            // sits at 200.
            return (boxStart + (boxEnd - boxStart) / 2 -
                    (viewStart + (viewEnd - viewStart) / 2))
        }
    }
}
