/*
 * Shows a full-width dialog listing one feature's introductions. newInstance puts the feature and
 * tracking source into the arguments and keeps the dismiss callback in a field. Both arguments are
 * read lazily, and the source is given to the view model when it is constructed. onViewCreated
 * connects the list and the button choice to view model LiveData, then starts loading. Each close
 * button reports to the view model before dismissing, and every dismissal then runs the stored
 * callback.
 */
package com.pelratro.app.companion.ui.veldevo

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.databinding.VeldeVoDialogBinding
import app.view.binding.fragmentViewBinding
import app.view.setVisible
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.utils.base.BaseDialogFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import veldevo.VeldeVoAdapter
import veldevo.VeldeVoButtonType
import veldevo.VeldeVoViewModel

/**
 * Lists the feature introductions of one feature. Its PRIMARY or TEXT button closes it; the
 * dismiss callback is not kept in arguments, so a dialog the system recreates has none.
 */
class VeldeVoDialog : BaseDialogFragment() {

    companion object {
        private const val ARG_FEATURE = "feature"
        private const val ARG_SOURCE = "source"

        sealed class DialogArgs {
            data class Args(
                val feature: Feature,
                val source: FirebaseParameters.FirebaseSource
            ) : DialogArgs()
        }

        fun newInstance(args: DialogArgs.Args, onDismiss: (() -> Unit)? = null): VeldeVoDialog =
            VeldeVoDialog().apply {
                // Both values are read back with getSerializable and cast, so they must be stored
                // under these keys with these types.
                arguments = bundleOf(ARG_FEATURE to args.feature, ARG_SOURCE to args.source)
                this.onDismiss = onDismiss
            }
    }

    private var onDismiss: (() -> Unit)? = null

    /**
     * requireArguments throws if the dialog was built without arguments, for example directly
     * rather than through newInstance.
     */
    private val feature: Feature by lazy { requireArguments().getSerializable(ARG_FEATURE) as Feature }
    private val source: FirebaseParameters.FirebaseSource by lazy {
        requireArguments().getSerializable(ARG_SOURCE) as FirebaseParameters.FirebaseSource
    }

    /**
     * parametersOf(source) reads the lazy source, so the arguments are first needed when the view
     * model is resolved.
     */
    private val viewModel by viewModel<VeldeVoViewModel> { parametersOf(source) }
    /**
     * The binding wraps the view that onCreateView returned, so it is only valid once that view
     * exists.
     */
    private val binding by fragmentViewBinding { fragment: Fragment ->
        VeldeVoDialogBinding.bind(fragment.requireView())
    }
    /**
     * One adapter per dialog instance. It is attached to the recycler view on every view creation.
     */
    private val adapter = VeldeVoAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return VeldeVoDialogBinding.inflate(layoutInflater, container, false).root
    }

    /**
     * Runs once per dialog instance, from onCreate.
     */
    override fun bindActions() {
        viewModel.trackFeatureEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the dialog window's width attribute to MATCH_PARENT.
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        binding.veldeVoRecyclerView.adapter = adapter
        viewModel.introduction.observe(viewLifecycleOwner, adapter::submitList)
        viewModel.buttonType.observe(viewLifecycleOwner, ::showButton)
        // Results are not returned here. They reach the adapter and buttons through the
        // introduction and buttonType observers above.
        viewModel.loadFeatureIntroductions(feature, requireContext())

        binding.introDefaultButton.setOnClickListener {
            viewModel.onCloseOkClicked()
            dismiss()
        }
        binding.introTextButton.setOnClickListener {
            viewModel.onCloseClicked()
            dismiss()
        }
    }

    private fun showButton(type: VeldeVoButtonType?) {
        // At most one button is visible, and a null or unmatched type hides both.
        binding.introDefaultButton.setVisible(type == VeldeVoButtonType.PRIMARY)
        binding.introTextButton.setVisible(type == VeldeVoButtonType.TEXT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If no callback was stored, only the base dismissal runs.
        onDismiss?.invoke()
    }
}
