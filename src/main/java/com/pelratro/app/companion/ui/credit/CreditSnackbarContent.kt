/*
 * Composes the fragment's snackbar setup first, then its credit screen, inside the caller's
 * composition.
 */
package com.pelratro.app.companion.ui.credit

import androidx.compose.runtime.Composable

internal class CreditSnackbarContent(
    private val fragment: CreditFragment
) {

    @Composable
    fun renderSnackbarContent() {
        fragment.InitSnackbar()
        fragment.CreditScreen()
    }

}
