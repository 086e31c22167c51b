/*
 * Composable callable that draws the fragment's list by delegating to its ListView.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.runtime.Composable

class ListViewContent(
    private val fragment: PersonalListFragment
) {
    @Composable
    operator fun invoke() {
        fragment.ListView()
    }
}
