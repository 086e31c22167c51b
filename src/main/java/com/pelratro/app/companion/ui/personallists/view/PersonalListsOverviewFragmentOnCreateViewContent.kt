/*
 * Builds the fragment's screen content by composing the snackbar setup first and then the list
 * overview, both in the same composition.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.runtime.Composable

internal class PersonalListsOverviewFragmentOnCreateViewContent(
    private val fragment: PersonalListsOverviewFragment
) {

    @Composable
    internal operator fun invoke() {
        fragment.InitSnackbar()
        fragment.ListOverviewView()
    }
}
