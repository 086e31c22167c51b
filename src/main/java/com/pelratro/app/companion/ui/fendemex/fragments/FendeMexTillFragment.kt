/*
 * The fragment shows a finishing screen with a toolbar done action and a button that expands a
 * bottom sheet holding the child fragment tagged "digital_card_fragment". onViewCreated reads the
 * current screen brightness, labels the button, wires the sheet and child callbacks, then tracks
 * the screen appearing. Sheet state changes drive the brightness calls. The done action stores a
 * FendeMexResultWrapper in the saved state of a back stack entry chosen from the navigation
 * source, then pops back to that entry.
 */
package com.pelratro.app.companion.ui.fendemex.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.qualtrics.QualtricsZalmeLiaResult
import com.pelratro.app.companion.data.models.fendemex.FendeMexResult
import app.databinding.FendeMexTillFragmentBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.errors2.FendeMexResultWrapper
import app.errors2.expand
import app.errors2.getScreenBrightness
import app.errors2.hide
import app.errors2.resetScreenBrightness
import app.errors2.setScreenBrightness
import app.zalmelia.FendeMexNavArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.brivevik.TrackingViewModel

/**
 *  Final Scan & Go screen: the digital card is shown in the bottom sheet before the purchase is finished.
 */
class FendeMexTillFragment : BaseFragment(R.layout.scan_and_go_till_fragment) {

    /**
     * Bound to the fragment's view, so it can only be read between onViewCreated and the view
     * being destroyed.
     */
    private val binding by viewBinding(FendeMexTillFragmentBinding::bind)
    private val trackingViewModel: TrackingViewModel by viewModel()
    /**
     * Created on first access, which happens in setupCallbacks from onViewCreated, after the
     * binding is available.
     */
    private val bottomSheet by lazy { BottomSheetBehavior.from(binding.bottomSheet) }
    /**
     * Holds 0.5f only until onViewCreated replaces it with the value read from the screen.
     */
    private var savedScreenBrightness = 0.5f

    private fun setupCallbacks() {
        // Only the expanded and hidden states change brightness; collapsed, dragging and settling
        // states leave it unchanged.
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        resetScreenBrightness()
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        setScreenBrightness(savedScreenBrightness)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        (childFragmentManager.findFragmentByTag("digital_card_fragment") as? ModalDigitalCardFragment)
            ?.apply {
                // A back press inside the card hides the sheet, and reaching STATE_HIDDEN then
                // calls setScreenBrightness with the saved value.
                setBackPressedListener { this@FendeMexTillFragment.bottomSheet.hide() }
                // Dismissing the card is routed to this fragment's onBackPressed.
                setDismissListener { this@FendeMexTillFragment.onBackPressed() }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The inflated menu supplies the R.id.done item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.scan_and_go_done, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.done) {
            val navController = findNavController()

            // Set new QualtricsZalmeLia result directly
            val fendeMexResult = FendeMexResult(QualtricsZalmeLiaResult.SUCCESS, true)

            // Home and any unlisted source both target homeFragment, while More targets
            // moreMenuFragment. getBackStackEntry throws IllegalArgumentException if that
            // destination is not on the back stack.
            val startDestination = when (navArgs.source) {
                FirebaseParameters.FirebaseSource.Home -> {
                    // The result is written under the key "FendeMexResult" before popping, so the
                    // destination can read it from its savedStateHandle when it is shown again.
                    navController.getBackStackEntry(R.id.homeFragment).savedStateHandle["FendeMexResult"] =
                        FendeMexResultWrapper(fendeMexResult)
                    R.id.homeFragment
                }

                FirebaseParameters.FirebaseSource.More -> {
                    navController.getBackStackEntry(R.id.moreMenuFragment).savedStateHandle["FendeMexResult"] =
                        FendeMexResultWrapper(fendeMexResult)
                    R.id.moreMenuFragment
                }

                else -> {
                    navController.getBackStackEntry(R.id.homeFragment).savedStateHandle["FendeMexResult"] =
                        FendeMexResultWrapper(fendeMexResult)
                    R.id.homeFragment
                }
            }

            // With inclusive set to false, the target destination stays and everything above it is
            // removed, including this fragment.
            navController.popBackStack(startDestination, false)

            false
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun bindActions() {
        // do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set toolbar
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        // Without this call the fragment's onCreateOptionsMenu would not be invoked.
        setHasOptionsMenu(true)

        // remember the current brightness to restore it when the card sheet is hidden
        savedScreenBrightness = getScreenBrightness()

        // The button label is the formatted string with the flavor value filled in.
        binding.showCard.text =
            getString(R.string.ZalmeLia_Supersmart_Validation_ShowMyCard_Button, versionProvider.flavor.value)
        binding.showCard.setOnClickListener { onShowCardClicked() }
        // Runs after savedScreenBrightness has been captured, so hiding the sheet sets the
        // brightness back to the value read when the view was created.
        setupCallbacks()
        trackScreenAppear()
    }

    private fun onShowCardClicked() {
        // Expanding leads to the STATE_EXPANDED callback, which calls resetScreenBrightness.
        bottomSheet.expand()
        trackShowCardAction()
    }

    override fun onBackPressed() {

    }

    override fun isBackPressedDispatcherActive() = true

    override fun onDestroy() {
        // The disappear event is sent before super.onDestroy runs.
        trackScreenDisappear()
        super.onDestroy()
    }

    private fun trackShowCardAction() {
        trackingViewModel.trackEvent(
            "View.Action", EventParams(
                "name",
                "zalmeLia-finishPurchase-showCard"
            )
        )
    }

    private fun trackScreenAppear() {
        trackingViewModel.trackEvent(
            "View.Appear", EventParams(
                "name",
                "zalmeLia-finishPurchase"
            )
        )
    }

    private fun trackScreenDisappear() {
        trackingViewModel.trackEvent(
            "View.Disappear", EventParams(
                "name",
                "zalmeLia-finishPurchase"
            )
        )
    }

    /**
     * The arguments are read lazily; the first read is the source check in onOptionsItemSelected.
     */
    private val navArgs: FendeMexNavArgs by navArgs()
}
