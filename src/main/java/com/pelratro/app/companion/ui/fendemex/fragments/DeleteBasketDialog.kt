/*
 * Inflates the delete dialog, fills its texts and wires two buttons. The shared show function
 * builds an instance with the callback and shows it under a fixed tag. The tracker logs appear
 * once the view is set up, confirm or cancel on a click, and disappear on every dismissal. Confirm
 * runs the callback before dismissing, so the deletion starts before the dialog closes.
 */
package com.pelratro.app.companion.ui.fendemex.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.brivevik.DeleteAllBasketTracker
import app.databinding.FendeMexDeleteDialogBinding
import app.errors2.setDialogSize
import com.pelratro.app.companion.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks before the whole Scan & Go basket is deleted. "Delete all" runs onDeleteAll; the steps are
 * logged by DeleteAllBasketTracker. The callback is held only as a field.
 */
class DeleteBasketDialog : DialogFragment() {

    /**
     * Scoped to this dialog, so each shown dialog has its own tracker.
     */
    private val tracker: DeleteAllBasketTracker by viewModel()

    private var binding: FendeMexDeleteDialogBinding? = null
    /**
     * Set only by show. It is not in the arguments, so on an instance created any other way it is
     * null and confirming only logs and dismisses.
     */
    private var onDeleteAll: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FendeMexDeleteDialogBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.headline.setText(R.string.ZalmeLia_Basket_RemoveAll_Header)
        binding.subtitle.setText(R.string.ZalmeLia_Basket_RemoveAll_Body)
        binding.deleteAllButton.setText(R.string.ZalmeLia_Basket_RemoveAll_Button)
        binding.deleteAllButton.setOnClickListener {
            // Confirm is logged before the callback and dismiss, so it always comes before the
            // disappear entry.
            tracker.logDeleteAllConfirm()
            onDeleteAll?.invoke()
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            tracker.logDeleteAllCancel()
            dismiss()
        }
        // Logged only after both listeners are in place.
        tracker.logDeleteAllAppear()
    }

    override fun onResume() {
        super.onResume()
        // Full width, height wrapping the content
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for button dismissals and for back or outside taps alike, so every close logs
        // disappear.
        tracker.logDeleteAllDisappear()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view is not kept alive by this fragment.
        binding = null
        super.onDestroyView()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, onDeleteAll: () -> Unit) {
            DeleteBasketDialog().apply {
                this.onDeleteAll = onDeleteAll
            }.show(fragmentManager, "DeleteBasketDialog")
        }
    }
}
