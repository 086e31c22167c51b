/*
 * Waits 400 milliseconds, then copies the first and last visible indices that the state holds at
 * that moment into the fragment.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

suspend fun updateVisibleItemIndices(
    firstAndLastVisibleItemsIndex: State<Pair<Int, Int>>,
    fragment: PersonalListFragment
) {
    delay(400L)
    firstAndLastVisibleItemsIndex.value.run {
        fragment.firstVisibleItemIndex = first
        fragment.lastVisibleItemIndex = second
    }
}
