/*
 * Reports a failed download with a Snackbar whose Retry action asks the sheet's view model to open
 * the invoice PDF again.
 */
package com.pelratro.app.companion.ui.mrinvoice

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R

internal suspend fun invokeFailure(
    error: Throwable,
    view: View,
    sheet: InvoiceDetailSheet,
) {
    // A duration of 0 is the Snackbar library's long length.
    Snackbar.make(view, sheet.getString(R.string.Invoices_Download_Failed), 0)
        .setAction(R.string.General_Retry) { provider ->
            retryDownload(sheet, provider)
        }
        .show()
}

private fun retryDownload(
    sheet: InvoiceDetailSheet,
    view: View,
) {
    sheet.viewModel.openPdf(sheet.invoice)
}
