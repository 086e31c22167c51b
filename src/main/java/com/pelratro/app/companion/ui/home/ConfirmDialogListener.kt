/*
 * Handles the dialog's action by telling the home view model to confirm, cancelling the dialog,
 * then opening the profile sheet, in that order.
 */
package com.pelratro.app.companion.ui.home

import androidx.appcompat.app.AlertDialog
import app.companion.util.DialogBuilder as AlertDialogBuilder

class ConfirmDialogListener(private val fragment: HomeFragment) :
    AlertDialogBuilder.DialogActionListener {

    override fun onAction(dialog: AlertDialog, which: AlertDialogBuilder) {
        fragment.getHomeViewModelOf().confirmAction()
        dialog.cancel()
        fragment.showProfileSheet()
    }
}
