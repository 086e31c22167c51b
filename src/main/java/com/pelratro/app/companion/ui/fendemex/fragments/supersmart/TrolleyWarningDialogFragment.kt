/*
 * Shows a dialog whose headline formats a message into a string resource, with a cancel button and
 * a choose-store button. The companion show() is the entry point: it stores three callbacks and
 * the message in plain fields before showing under a fixed tag. Views and listeners are bound in
 * onViewCreated, and the width is applied again on every resume. Because the dialog is removed
 * after either button, onDestroyCallback follows both button callbacks.
 */
package com.pelratro.app.companion.ui.fendemex.fragments.supersmart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratro.app.companion.R
import app.errors2.setDialogSize
import app.databinding.WrongStoreDialogBinding

class TrolleyWarningDialogFragment: DialogFragment() {

    private var onChooseStoreClicked: (() -> Unit)? = null
    private var onDestroyCallback: (() -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null
    private var message: String = ""
    private lateinit var binding: WrongStoreDialogBinding

    /**
     * The cancel callback runs before dismissal.
     */
    private fun onCancelClick(v: View) {
        onCancelCallback?.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * Here the order is reversed: the dialog is dismissed before the choose-store callback runs.
     */
    private fun onChooseStoreClick(v: View) {
        dismissAllowingStateLoss()
        onChooseStoreClicked?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WrongStoreDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on any destruction, including after either button has dismissed the dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        onDestroyCallback?.invoke()
    }

    /**
     * Set on each resume, so the dialog keeps full width and content height after coming back.
     */
    override fun onResume() {
        super.onResume()
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headline.text = getString(R.string.ZalmeLia_Supersmart_Trolley_Warning_Header, message)
        binding.cancelButton.setOnClickListener(this::onCancelClick)
        binding.chooseStoreButton.setOnClickListener(this::onChooseStoreClick)
    }

    companion object {
        private const val SCAN_AND_GO_ADD_ARTICLE_DIALOG = "FendeMexAddArticleDialog"

        fun show(
            fragmentManager: FragmentManager,
            onChooseStoreClicked: () -> Unit,
            onDestroy: () -> Unit,
            onCancel: () -> Unit,
            message: String?
        ) {
            val trolleyWarningDialogFragment = TrolleyWarningDialogFragment()
            trolleyWarningDialogFragment.onChooseStoreClicked = onChooseStoreClicked
            trolleyWarningDialogFragment.onDestroyCallback = onDestroy
            trolleyWarningDialogFragment.onCancelCallback = onCancel
            // A null message is stored as an empty string, so the headline format argument is
            // never null.
            trolleyWarningDialogFragment.message = message ?: ""
            trolleyWarningDialogFragment.show(fragmentManager, SCAN_AND_GO_ADD_ARTICLE_DIALOG)
        }

    }
}
