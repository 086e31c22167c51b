/*
 * Base bottom sheet that inflates the layout passed to its constructor and calls the subclass's
 * bindActions once the host activity is created. Its setCancelable works on the sheet's own views
 * and turns drag-to-hide and tap-outside dismissal on or off.
 */
package com.pelratro.app.companion.utils.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment(
    private val layoutId: Int
) : BottomSheetDialogFragment() {


    abstract fun bindActions()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindActions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(layoutId, container, false)
    }

    /**
     * Has no effect until the dialog and its window exist, so it must be called after the dialog
     * is created. The superclass version is not called.
     */
    override fun setCancelable(cancelable: Boolean) {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val bottomSheet: View = window.decorView.findViewById(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet).isHideable = cancelable
        val touchOutside: View = window.decorView.findViewById(R.id.touch_outside)
        if (cancelable) {
            touchOutside.setOnClickListener {
                cancelIfShowing(dialog, it)
            }
        } else {
            touchOutside.setOnClickListener(null)
        }
    }

    private fun cancelIfShowing(dialog: Dialog, v: View?) {
        if (dialog.isShowing) {
            dialog.cancel()
        }
    }
}
