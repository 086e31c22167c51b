/*
 * Dialog action that asks the home fragment's view model to delete the customer captured at
 * construction; it does not cancel or dismiss the dialog itself.
 */
package com.pelratro.app.companion.ui.home

import androidx.appcompat.app.AlertDialog
import com.pelratro.app.companion.data.models.customer.CustomerUi
import app.companion.util.DialogBuilder as AlertDialogBuilder

class DeleteCustomerListener(private val fragment: HomeFragment, private val customer: CustomerUi) : AlertDialogBuilder.DialogActionListener {

    override fun onAction(dialog: AlertDialog, which: AlertDialogBuilder) {
        fragment.getHomeViewModelOf().deleteCustomer(customer)
    }
}
