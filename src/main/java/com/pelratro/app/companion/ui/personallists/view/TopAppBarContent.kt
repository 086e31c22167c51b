/*
 * Composable holder that captures the price label flags and currency once and passes them
 * unchanged to the fragment's TopAppbar each time it is invoked.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.runtime.Composable

internal class TopAppBarContent(
    private val fragment: PersonalListFragment,
    private val isNetPrimary: Boolean,
    private val shouldDisplayNetLabel: Boolean,
    private val shouldDisplayGrossLabel: Boolean,
    private val currency: String
) {

    @Composable
    operator fun invoke() {
        fragment.TopAppbar( isNetPrimary, shouldDisplayNetLabel, shouldDisplayGrossLabel, currency)
    }

}
