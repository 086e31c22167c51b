/*
 * Shows a survey dialog that cannot be cancelled and offers yes, later and no buttons. Each tap
 * goes to FsdLeadViewModel, which saves the answer and then emits a Boolean on its results flow.
 * The dialog collects that flow while its view exists. On true it runs the callback supplied
 * through show, and on any result it dismisses itself. Lifecycle callbacks forward open, close,
 * appear and disappear events to the view model for tracking.
 */
package app.torvirio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.databinding.LeadsDialogBinding
import app.errors2.setDialogSize
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FsdLeadDialog : DialogFragment() {

    private val viewModel by viewModel<FsdLeadViewModel>()
    private var positiveCallback: (() -> Unit)? = null

    var onPositiveClicked: (() -> Unit)?
        get() = positiveCallback
        set(value) {
            positiveCallback = value
        }

    private lateinit var binding: LeadsDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onFeatureOpened()

        dialog?.setCanceledOnTouchOutside(false)
        // Turns off back-press and outside-touch dismissal, so the dialog closes only after a
        // result arrives.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LeadsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onFeatureClosed()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDisappear()
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume, asking for full width and a height that wraps the content.
        setDialogSize(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.onViewAppear()

        binding.apply {
            positiveButton.setOnClickListener {
                viewModel.onAnswerYes()
            }

            laterButton.setOnClickListener {
                viewModel.onAnswerLater()
            }

            negativeButton.setOnClickListener {
                viewModel.onAnswerNo()
            }
        }

        // handle response afterwards
        viewLifecycleOwner.lifecycleScope.launch {

            // Collection is tied to the view lifecycle. For example, a no answer emits false,
            // which skips the callback and only dismisses.
            viewModel.results.collect { result ->
                if (result)
                    onPositiveClicked?.invoke()

                // Dismisses even if the fragment state was already saved, so a late result cannot
                // throw.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * The callback is kept only in memory on the new instance and is never written to the
         * saved-state Bundle.
         */
        fun show(fragmentManager: FragmentManager, onPositiveClicked: (() -> Unit)) {
            FsdLeadDialog()
                .apply { this.onPositiveClicked = onPositiveClicked }
                .show(fragmentManager, "FsdLeadDialog")
        }
    }
}
