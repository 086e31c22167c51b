/*
 * Runs a cart verification on SuperSmartCartViewModel and mirrors its LiveData on screen as
 * message text, a Lottie animation, an action button and an options menu. onViewCreated saves the
 * screen brightness, installs the toolbar, wires the bottom sheet holding the digital card, and
 * only then starts verification. The action button can expand that sheet, and each hidden or
 * expanded state swaps the sheet's accessibility description and brightness handling. When the
 * navigation event arrives, the result is stored in the Home or More back stack entry before
 * navigating back. Back press, the Done item and card dismissal all open the cancel dialog, whose
 * confirmation reloads the cart.
 */
package com.pelratro.app.companion.ui.fendemex.fragments.supersmart

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.fendemex.fragments.ModalDigitalCardFragment
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.errors2.ConsumableValue
import app.errors2.FendeMexResultWrapper
import app.errors2.collapse
import app.errors2.expand
import app.errors2.getScreenBrightness
import app.errors2.resetScreenBrightness
import app.errors2.setScreenBrightness
import app.databinding.ActionResultBinding
import navargs.TrolleyValidationFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.fendemex.ScanFeedback
import app.fendemex.ScanTitle
import app.fendemex.SuperSmartCartViewModel
import app.view.binding.fragmentViewBinding

class TrolleyValidationFragment : BaseFragment(R.layout.fragment_trolley_validation) {

    private val navArgs: TrolleyValidationFragmentArgs by navArgs()
    private val viewModel: SuperSmartCartViewModel by viewModel()
    private val binding by fragmentViewBinding { fragment: Fragment -> ActionResultBinding.bind(fragment.requireView()) }
    /**
     * Lazy because the behavior needs the bound view, so it must first be touched after the view
     * exists, as setupBottomSheet does from onViewCreated.
     */
    private val bottomSheet by lazy { createBottomSheetBehavior() }

    // Screen brightness read on start, restored when the card sheet gets hidden
    private var savedScreenBrightness: Float = 0.5f

    /**
     * Every observer is tied to viewLifecycleOwner, so updates stop with the view. The two
     * ConsumableValue streams act only when consume() returns non-null, which keeps a replayed
     * event from navigating or showing the snackbar again.
     */
    override fun bindLiveData() {
        viewModel.refreshEvent.observe(viewLifecycleOwner) { handleProcessingFailure(it) }
        viewModel.card.observe(viewLifecycleOwner, ::showMessage)
        viewModel.animation.observe(viewLifecycleOwner, ::playAnimation)
        viewModel.banner.observe(viewLifecycleOwner, ::bindActionButton)
        // The Done menu exists only while progressVisible is true, because the flag goes straight
        // into setHasOptionsMenu.
        viewModel.progressVisible.observe(viewLifecycleOwner, ::updateOptionsMenu)
        viewModel.navigation.observe(viewLifecycleOwner, ::handleResultReady)
    }

    override fun bindActions() {}

    private fun handleResultReady(event: ConsumableValue<Unit>) {
        event.consume()?.let { navigateWithResult() }
    }

    private fun handleProcessingFailure(event: ConsumableValue<Unit>) {
        event.consume()?.let { showProcessingError() }
    }

    /**
     * Only Text with non-null text formats that text into the resource. Text with null text and
     * all other variants set the bare resource.
     */
    private fun showMessage(title: ScanTitle) {
        when (title) {
            is ScanTitle.Processing -> binding.messageText.setText(title.titleRes)
            is ScanTitle.Failure -> binding.messageText.setText(title.titleRes)
            is ScanTitle.Assistance -> binding.messageText.setText(title.titleRes)
            is ScanTitle.Text -> if (title.text != null)
                binding.messageText.text = getString(title.titleRes, title.text)
            else
                binding.messageText.setText(title.titleRes)
        }
    }

    private fun playAnimation(animationRes: Int) {
        binding.lottieView.cancelAnimation()
        binding.lottieView.setAnimation(animationRes)
        binding.lottieView.playAnimation()
    }

    /**
     * Visibility comes from feedback.tracked for every variant, so Hidden only clears the
     * listener. Each emission replaces the listener, so a click never runs a handler from an
     * earlier state.
     */
    private fun bindActionButton(feedback: ScanFeedback) {
        val actionButton = binding.actionButton
        actionButton.isVisible = feedback.tracked
        when (feedback) {
            is ScanFeedback.ShowMyCard -> {
                // The app flavour's name is formatted into the button's string resource.
                actionButton.text = getString(feedback.code, versionProvider.flavor.value)
                actionButton.setOnClickListener { onActionButtonClick(feedback, it) }
            }
            is ScanFeedback.Refresh -> {
                actionButton.setText(feedback.code)
                actionButton.setOnClickListener(this::onSecondaryClick)
            }
            is ScanFeedback.Hidden -> {
                actionButton.setOnClickListener(null)
            }
        }
    }

    /**
     * Records the card's message for tracking before opening the sheet.
     */
    private fun onActionButtonClick(card: ScanFeedback.ShowMyCard, v: View) {
        viewModel.trackViewAction(card.message)
        expandBottomSheet()
    }

    private fun onSecondaryClick(v: View) {
        viewModel.onCartInvalidRefresh()
    }

    private fun updateOptionsMenu(progressVisible: Boolean) {
        setHasOptionsMenu(progressVisible)
    }

    /**
     * BottomSheetBehavior.from throws if the container is not a CoordinatorLayout child carrying a
     * bottom sheet behavior.
     */
    private fun createBottomSheetBehavior(): BottomSheetBehavior<View> {
        return BottomSheetBehavior.from(binding.digitalFragmentContainer)
    }

    /**
     * The destination follows navArgs.source. For example, More maps to moreMenuFragment, while
     * Home and any other source map to homeFragment.
     */
    private fun navigateWithResult() {
        val destinationId = when (navArgs.source) {
            FirebaseParameters.FirebaseSource.More -> R.id.moreMenuFragment
            FirebaseParameters.FirebaseSource.Home -> R.id.homeFragment
            else -> R.id.homeFragment
        }
        // The result goes into the destination's saved state under "FendeMexResult" before
        // navigating back, so that screen can read it when it resumes. getBackStackEntry throws if
        // the destination is not on the back stack.
        getBaseNavController().getBackStackEntry(destinationId)
            .savedStateHandle["FendeMexResult"] = FendeMexResultWrapper(viewModel.fendeMexResult)
        navigateBack(destinationId)
    }

    /**
     * Returns true without exception, pairing with the onBackPressed override below.
     */
    override fun isBackPressedDispatcherActive(): Boolean {
        return true
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    private fun reloadValidation() {
        viewModel.reloadCart()
    }

    private fun expandBottomSheet() {
        bottomSheet.expand()
    }

    /**
     * Confirming in the dialog does not leave the screen. It calls reloadValidation, which asks
     * the view model to reload the cart.
     */
    private fun showExitDialog() {
        SuperSmartCancelDialog.show(childFragmentManager) {
            confirmExit()
        }
    }

    private fun confirmExit() {
        reloadValidation()
    }

    private fun showProcessingError() {
        Snackbar.make(binding.root, R.string.ZalmeLia_Supersmart_Validation_Processing_Error_Message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Brightness is captured before the sheet callback is installed, because the hidden state
     * restores this value. Verification starts last, once the sheet and card listeners are in
     * place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedScreenBrightness = getScreenBrightness()
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        setupBottomSheet()
        viewModel.startVerification()
    }

    private fun setupBottomSheet() {
        // With accessibility options on, the sheet starts with the maximized description, matching
        // the expanded branch below.
        if (isAccessibilityOptionsActive()) {
            binding.digitalFragmentContainer.contentDescription = constructContentDescription(
                R.string.Voiceover_OverlayController_Title,
                R.string.Voiceover_OverlayController_Maximized
            )
        }
        // Only the hidden and expanded states are handled. Collapsed, dragging and settling leave
        // the description and brightness as they are.
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Hidden switches to the minimized description and puts back the brightness
                    // saved in onViewCreated.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        binding.digitalFragmentContainer.contentDescription = constructContentDescription(
                            R.string.Voiceover_OverlayController_Subtitle,
                            R.string.Voiceover_OverlayController_Minimized
                        )
                        setScreenBrightness(savedScreenBrightness)
                    }
                    // Expanded switches to the maximized description and calls
                    // resetScreenBrightness.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.digitalFragmentContainer.contentDescription = constructContentDescription(
                            R.string.Voiceover_OverlayController_Title,
                            R.string.Voiceover_OverlayController_Maximized
                        )
                        resetScreenBrightness()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // If no fragment with this tag exists, or it is not a ModalDigitalCardFragment, no
        // listeners are attached. The card's back press then does not collapse the sheet, and its
        // dismissal does not open the exit dialog.
        val digitalCardFragment = childFragmentManager.findFragmentByTag("digital_card_fragment") as? ModalDigitalCardFragment
        digitalCardFragment?.apply {
            setBackPressedListener { collapseBottomSheet() }
            setDismissListener { dismissTrolley() }
        }
    }

    private fun collapseBottomSheet() {
        bottomSheet.collapse()
    }

    /**
     * Dismissing the card goes through the same exit dialog as a back press.
     */
    private fun dismissTrolley() {
        onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.scan_and_go_done, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * trackScreenDisappear runs here and in onPause, so leaving the screen can report it twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.trackScreenDisappear()
    }

    override fun onPause() {
        super.onPause()
        viewModel.trackScreenDisappear()
    }

    /**
     * For Done, the cancel dialog is shown and false is returned instead of passing the item to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
            showExitDialog()
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
