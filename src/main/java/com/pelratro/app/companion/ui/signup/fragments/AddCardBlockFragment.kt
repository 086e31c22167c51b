/*
 * Shows a screen offering contact or exit and tracks it through the view model, which hears
 * onAppear in onCreate and onDisappear in onDestroy. That span covers the fragment's lifetime, not
 * its view's. The title embeds the app version in upper case. The back press and the exit button
 * both finish the host activity with RESULT_OK. Only exit also reports a cancel, and contact
 * reports its click before navigating to the contact form.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.addcard.cardholder.CardIssueTracker
import com.pelratro.app.companion.R
import app.databinding.ContactUsBinding2
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.view.binding.fragmentViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.pelratro.app.companion.utils.Appearance
import java.util.Locale

class AddCardBlockFragment : BaseFragment(R.layout.fragment_add_card_block) {

    private val viewModel: CardIssueTracker by viewModel()

    /**
     * The binding is built from requireView, so it works only while the view exists.
     */
    private val binding: ContactUsBinding2 by fragmentViewBinding { fragment: AddCardBlockFragment ->
        ContactUsBinding2.bind(fragment.requireView())
    }

    override fun bindActions() {

    }

    override fun isBackPressedDispatcherActive(): Boolean {
        return true
    }

    /**
     * Same result as the exit button, but the view model is not told of a cancel.
     */
    override fun onBackPressed() {
        with(requireActivity()) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.onAppear()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDisappear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Locale.ROOT keeps the upper-casing the same whatever the device language is.
        binding.textviewAddCardErrorTitle.text = getString(
            R.string.ScanCard_Error_Title,
            versionProvider.getAppVersion().uppercase(Locale.ROOT)
        )

        binding.contactUsButton.setOnClickListener(this::addBusinessClicked)
        binding.exitButton.setOnClickListener(this::doneClicked)
    }

    /**
     * The view parameter is unused and is there only to match the click listener signature.
     */
    private fun addBusinessClicked(view: View) {

        viewModel.onContactUsClicked()

        // The contact form opens in the default appearance.
        val action = AddCardBlockFragmentDirections
            .actionToContactUsFragment(Appearance.Builder().build(), FirebaseParameters.FirebaseSource.AddBusiness)

        navigateUsingNavController(action)
    }

    private fun doneClicked(view: View) {

        viewModel.onCancelClicked()

        with(requireActivity()) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
