/*
 * Keeps the fragment's first and last visible item indices in step with scrolling: after each
 * nested scroll pass, it copies the current pair from the state into the fragment.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class VisibleItemsNestedScrollConnection(
    val firstAndLastVisibleItemsIndex: State<Pair<Int, Int>>,
    private val fragment: PersonalListFragment

) : NestedScrollConnection {

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        firstAndLastVisibleItemsIndex.value.run {
            fragment.firstVisibleItemIndex = first
            fragment.lastVisibleItemIndex = second
        }
        // Consumes none of the leftover scroll, so it stays available to parent scroll handlers.
        return Offset.Zero
    }
}
