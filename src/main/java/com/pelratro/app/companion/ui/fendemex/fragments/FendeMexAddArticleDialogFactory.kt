package com.pelratro.app.companion.ui.fendemex.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.brivevik.AdviceNoteWarningViewModel
import app.databinding.FendeMexInvoiceDialogBinding
import app.errors2.setDialogSize
import com.pelratro.app.companion.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The store dialog of the Scan & Go basket checkout, shown once the beacon search has an answer.
 * In the selected store it asks to go on to the till; in another store (a beacon of another store
 * was found) it warns that the advice note is made for the selected store, named in the text.
 * Confirming runs onConfirm, cancelling onCancel; the callbacks are held only as fields.
 */
class FendeMexAddArticleDialogFactory : DialogFragment() {

    private val viewModel: AdviceNoteWarningViewModel by viewModel()

    private var binding: FendeMexInvoiceDialogBinding? = null
    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    private val isRightStore by lazy { requireArguments().getBoolean(RIGHT_STORE_EXTRA) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FendeMexInvoiceDialogBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.headline.setText(R.string.ZalmeLia_StoreConfirmation_Header)
        if (isRightStore) {
            binding.subtitle.setText(R.string.ZalmeLia_StoreConfirmation_Body1)
        } else {
            viewModel.storeName.observe(viewLifecycleOwner) { storeName ->
                binding.subtitle.text = listOfNotNull(getString(R.string.ZalmeLia_StoreConfirmation_Body2), storeName).joinToString(" ")
            }
            viewModel.loadStoreName()
            viewModel.trackAdviceNoteAppear()
        }
        binding.okButton.setOnClickListener {
            if (!isRightStore) viewModel.trackCreateAdviceNote()
            onConfirm?.invoke()
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            if (!isRightStore) viewModel.trackCancelAdviceNote()
            onCancel?.invoke()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Full width, height wrapping the content
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!isRightStore) viewModel.trackAdviceNoteDisappear()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val RIGHT_STORE_EXTRA = "right_store_extra"

        fun show(fragmentManager: FragmentManager, isRightStore: Boolean, onConfirm: () -> Unit, onCancel: () -> Unit) {
            FendeMexAddArticleDialogFactory().apply {
                arguments = Bundle().apply { putBoolean(RIGHT_STORE_EXTRA, isRightStore) }
                this.onConfirm = onConfirm
                this.onCancel = onCancel
            }.show(fragmentManager, "FendeMexAddArticleDialogFactory")
        }
    }
}
