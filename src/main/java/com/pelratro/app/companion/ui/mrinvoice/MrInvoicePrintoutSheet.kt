/*
 * Shows a bottom sheet prompt whose text, animation and buttons follow flows from a
 * PrintoutsPromptViewModel shared at activity scope. show creates the sheet and stores a dismissal
 * callback. onViewCreated subscribes to the flows for the view's lifetime, wires the two buttons,
 * then calls onViewAppear, and onDestroyView calls onViewDisappear. The callback runs when the
 * user cancels, when enableEventsFlow emits, or after the no-thanks button disables printing.
 */
package com.pelratro.app.companion.ui.mrinvoice

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.databinding.InvoicePrintoutBinding
import app.invoices.printouts.PrintoutsPromptViewModel
import app.view.setThrottledClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class MrInvoicePrintoutSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so one instance outlives each sheet and is shared with the
     * activity's other users of it.
     */
    private val viewModel: PrintoutsPromptViewModel by activityViewModel()

    private lateinit var binding: InvoicePrintoutBinding

    /**
     * Set only by show, so a sheet the system recreates through the no-argument constructor keeps
     * null here and runs no callback.
     */
    private var onDismissed: (() -> Unit)? = null

    /**
     * Back presses and outside taps cancel the dialog and reach here, not onDismissClick.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismissed?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InvoicePrintoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Called before super, while the view still exists.
        viewModel.onViewDisappear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every collector runs in viewLifecycleOwner.lifecycleScope, so it stops when the view is
        // destroyed and binding is only touched while the view exists.
        viewModel.apply {
            enableEventsFlow
                .onEach {
                    // dismissAllowingStateLoss lets the dismissal go through even after the
                    // fragment's state has been saved.
                    dismissAllowingStateLoss()
                    onDismissed?.invoke()
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            errorEventsFlow
                .onEach { Snackbar.make(binding.container, it, Snackbar.LENGTH_SHORT).show() }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Stop the current animation, swap in the new resource and start it again
            animationFlow
                .onEach {
                    binding.lottieView.apply {
                        cancelAnimation()
                        setAnimation(it)
                        playAnimation()
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            progressVisibleFlow
                .onEach { binding.messageTextView.isVisible = it }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            bodyMessageFlow
                .onEach { binding.messageTextView.text = getString(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            switchCheckedFlow
                .onEach { binding.progressBar.isVisible = it }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            promptShownFlow
                .onEach { binding.noThanksButton.isEnabled = it }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            printingOnFlow
                .onEach { binding.disableButton.isEnabled = it }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // The no-thanks button uses a throttled listener against repeated taps, while
        // disableButton uses a plain click listener.
        binding.noThanksButton.setThrottledClickListener(::onDismissClick)
        binding.disableButton.setOnClickListener(::onPrintClick)

        // Called last, once every collector is launched and both buttons are wired.
        viewModel.onViewAppear()
    }

    private fun onDismissClick(view: View?) {
        // A dismiss from code skips onCancel, so onDismissed is invoked here.
        viewModel.disablePrintingAction()
        dismissAllowingStateLoss()
        onDismissed?.invoke()
    }

    private fun onPrintClick(view: View?) {
        // Only asks the view model to check. Any dismissal then arrives through enableEventsFlow.
        viewModel.checkActiveBusiness()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, onDismissed: () -> Unit) {
            MrInvoicePrintoutSheet().apply {
                this.onDismissed = onDismissed
            }.show(fragmentManager, "MrInvoicePrintoutFragment")
        }
    }
}
