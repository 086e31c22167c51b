/*
 * Shows the details-unavailable message in a Snackbar anchored to view, with duration -1, the
 * library's short length.
 */
package com.pelratro.app.companion.ui.mrinvoice

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R

internal suspend fun showDetailsErrorSnackbar(
    view: View,
    sheet: InvoiceDetailSheet,
) {
    Snackbar.make(view, sheet.getString(R.string.Invoices_Detail_Error_DetailsNotAvailable), -1).show()
}
