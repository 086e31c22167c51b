package com.pelratro.app.companion.ui.fendemex.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.brivevik.ScanErrorReportViewModel
import app.databinding.FendeMexErrorDialogBinding
import app.errors2.setDialogSize
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The scan error report settings of a scanning screen (Scan & Go or DallaBex): one switch that
 * allows or forbids sending reports of barcodes that failed to scan, stored per card by
 * ScanErrorReportViewModel. The feature comes in the arguments, so a recreated dialog keeps it.
 */
class FendeMexErrorDialog : DialogFragment() {

    private val feature: Feature by lazy { requireArguments().getSerializable(FEATURE_EXTRA) as Feature }
    private val viewModel: ScanErrorReportViewModel by viewModel { parametersOf(feature) }

    private var binding: FendeMexErrorDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FendeMexErrorDialogBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val zalmeLia = feature == Feature.ZalmeLia
        binding.headline.setText(if (zalmeLia) R.string.ZalmeLia_Scan_ReportFailure_Consent_Title else R.string.Scanning_ReportFailure_Consent_Title)
        binding.subtitle.setText(if (zalmeLia) R.string.ZalmeLia_Scan_ReportFailure_Consent_Body else R.string.Scanning_ReportFailure_Consent_Body)
        binding.switchText.setText(if (zalmeLia) R.string.ZalmeLia_Scan_ReportFailure_Consent_Switch else R.string.Scanning_ReportFailure_Consent_Switch)

        // The stored state is set without the listener, so loading it saves and logs nothing.
        viewModel.state.observe(viewLifecycleOwner) { enabled ->
            binding.errorSwitch.setOnCheckedChangeListener(null)
            binding.errorSwitch.isChecked = enabled
            binding.errorSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.setErrorReportEnabled(isChecked) }
        }
        binding.errorSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.setErrorReportEnabled(isChecked) }

        viewModel.onScreenAppear()
    }

    override fun onResume() {
        super.onResume()
        // Full width, height wrapping the content
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        viewModel.onScreenDisappear()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val FEATURE_EXTRA = "feature_extra"

        fun show(fragmentManager: FragmentManager, feature: Feature) {
            FendeMexErrorDialog().apply {
                arguments = Bundle().apply { putSerializable(FEATURE_EXTRA, feature) }
            }.show(fragmentManager, "FendeMexErrorDialog")
        }
    }
}
