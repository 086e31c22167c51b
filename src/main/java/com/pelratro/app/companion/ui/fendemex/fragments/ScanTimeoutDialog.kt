package com.pelratro.app.companion.ui.fendemex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.FendeMexInvoiceDialogBinding
import app.errors2.setDialogSize
import com.pelratro.app.companion.R

/**
 * Shown when the beacon search of the Scan & Go checkout ran out of time without finding the
 * store's beacon: the customer is sent to the checkout zone to try again.
 */
class ScanTimeoutDialog : DialogFragment() {

    private var binding: FendeMexInvoiceDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FendeMexInvoiceDialogBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.headline.setText(R.string.ZalmeLia_Beacon_Settings_Header)
        binding.subtitle.setText(R.string.ZalmeLia_Beacon_CheckoutZone_Warning_Body)
        binding.okButton.setText(R.string.General_OK)
        binding.okButton.setOnClickListener { dismiss() }
        binding.cancelButton.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Full width, height wrapping the content
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            ScanTimeoutDialog().show(fragmentManager, "ScanTimeoutDialog")
        }
    }
}
