/*
 * Shows the checkout confirmation screen and reports its lifetime and button taps to the tracker
 * view model. Appearance is reported in onCreate and disappearance in onDestroy. The home button
 * pops back to either the home or the more-menu destination, chosen by the navigation source
 * argument.
 */
package com.pelratro.app.companion.ui.mshopclickandcollect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.clickcollect.CheckoutSuccessTracker
import com.pelratro.app.companion.R
import app.databinding.EmptyTrolleyBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.view.binding.fragmentViewBinding
import app.view.setThrottledClickListener

class CheckoutSuccessfullyFragment : BaseFragment(R.layout.collect_basket_checkout_successfully_fragment) {

    /**
     * Binds through requireView, so it can only be read while the fragment's view exists.
     */
    private val bindings by fragmentViewBinding { fragment: Fragment ->
        EmptyTrolleyBinding.bind(fragment.requireView())
    }
    private val viewModel: CheckoutSuccessTracker by viewModel()

    /**
     * Runs once per fragment instance rather than per view, so recreating the view does not report
     * a second appearance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onSuccessAppear()
    }

    override fun onDestroy() {
        viewModel.onSuccessDisappear()
        super.onDestroy()
    }

    /**
     * Click handlers are attached in onViewCreated instead.
     */
    override fun bindActions() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.goHomeButton.setThrottledClickListener {
            viewModel.onHomeClick()
            // Arguments are read at tap time; requireArguments throws if the fragment has none.
            val navigationSource = CheckoutSuccessfullyFragmentArgs.fromBundle(requireArguments()).navigationSource
            // Return to the screen the checkout flow was started from
            getBaseNavController().popBackStack(
                if (navigationSource == FirebaseParameters.FirebaseSource.Home) {
                    R.id.homeFragment
                } else {
                    // Any source other than Home leads here; passing false keeps the target
                    // destination on the stack.
                    R.id.moreMenuFragment
                },
                false
            )
        }
        bindings.startOrderButton.setThrottledClickListener {
            viewModel.onAnotherOrderClick()
            navigateBackWithNavController()
        }
    }

    companion object
}
