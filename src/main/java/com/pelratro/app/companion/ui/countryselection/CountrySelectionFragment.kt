/*
 * Lets the user pick a country and hands the choice back to the previous screen. Taps on the
 * dropdown open a bottom-sheet picker, whose callback goes to onCountryPicked; that method may ask
 * for confirmation before telling the view model to select the country. The view model answers
 * through streams bound in bindLiveData. A country change refreshes the label, the flag and the
 * accessibility text. A selection result is stored for the previous screen before navigating back.
 * An unavailable-store event opens a dialog. Tracking calls run at creation, picker opening, back
 * press and destruction.
 */
package com.pelratro.app.companion.ui.countryselection

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.countries.Country
import app.databinding.SelectCountryBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import countryselection.CountrySelectionFragmentArgs
import countryselection.CountrySelectionSheet
import countryselection.CountrySelectionViewModel2
import app.companion.util.DialogBuilder
import app.errors2.ConsumableValue
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CountrySelectionFragment : BaseFragment(R.layout.country_selection_fragment) {

    companion object

    private val navArgs by navArgs<CountrySelectionFragmentArgs>()

    private val viewBinding by viewBinding(SelectCountryBinding::bind)
    private val binding: SelectCountryBinding
        get() = viewBinding

    /**
     * The view model is built with the tracking source from the navigation arguments, so those
     * arguments must be readable when viewModel is first touched, which happens in onCreate.
     */
    private val viewModel by viewModel<CountrySelectionViewModel2> {
        parametersOf(navArgs.trackingSource)
    }

    override fun isBackPressedDispatcherActive(): Boolean = true

    override fun bindActions() {
        with(binding) {
            countryDropdown.setOnClickListener { showCountryPicker(it) }
            continueButton.setOnClickListener { onNextClicked(it) }
        }
        // A country picker the system recreated has lost its listener; it gets it back here.
        (requireActivity().supportFragmentManager.findFragmentByTag("CountrySelectionSheet") as? CountrySelectionSheet)
            ?.listener = { country -> onCountryPicked(country) }
    }

    override fun bindLiveData() {
        super.bindLiveData()
        with(viewModel) {
            storeUnavailable.observe(viewLifecycleOwner) {
                onDialogResult(it)
            }
            // launchIn on viewLifecycleOwner's scope cancels collection when the view is
            // destroyed, so the binding is never used after its view is gone.
            loginFlow.onEach {
                binding.lottieProgress.setProgressVisible(it)
                // The loading announcement fires only when loading starts, not when it ends.
                if (it) announceLoadingStarted()
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Hands the selection back to the previous screen before leaving
            countrySelectionFlow.onEach { country ->
                getBaseNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "CountrySelectionResult", country
                )
                // The result is written under "CountrySelectionResult" before navigating, so the
                // previous entry can read it when it resumes. With no previous entry, nothing is
                // stored, but navigation back still runs.
                navigateBackWithNavController()
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            countryChanged.observe(viewLifecycleOwner) { updateSelectedCountry(it) }
        }
    }

    override fun onBackPressed() {
        viewModel.logCountryCancel()
        // The cancel is logged first. Without a selected, available country, the whole activity
        // finishes instead of returning to the previous screen.
        if (viewModel.isCountrySelectedAndAvailable) {
            navigateBackWithNavController()
        } else {
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.trackOnboardingFeature()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.logCountryClose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including when the view is rebuilt after the fragment
        // returns from the back stack.
        viewModel.onResumeWithContext(requireContext())
    }

    private fun showCountryPicker(view: View) {
        // The show tag must match the findFragmentByTag lookup in bindActions, or a recreated
        // picker stays without its listener.
        CountrySelectionSheet(
            viewModel.selectedCountry, navArgs.trackingSource
        ) { country ->
            onCountryPicked(country)
        }.show(requireActivity().supportFragmentManager, "CountrySelectionSheet")
        viewModel.logOnboardingSelect()
    }

    private fun onCountryPicked(country: Country) {
        // The coroutine is tied to the view's lifecycle, so it is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // Re-picking the current country selects it without a prompt. A different country
            // shows a confirmation first, but only when hasSelectedCustomer() returns true.
            if (viewModel.isSelectedCountry(country)) {
                viewModel.selectCountry(country)
            } else {
                if (viewModel.hasSelectedCustomer()) {
                    // Cancelling the dialog leaves the current selection unchanged, because
                    // selectCountry runs only from the positive button.
                    DialogBuilder(requireContext())
                        .setFormattedTitle(R.string.Country_Choose_Warning_Header)
                        .setBody(R.string.Country_Choose_Warning_Body)
                        .setPositiveButtonDismissing(
                            R.string.General_OK,
                            {
                                viewModel.selectCountry(country)
                            }
                        ).setNegativeButton(R.string.General_Cancel).show()
                } else {
                    viewModel.selectCountry(country)
                }
            }
        }
    }

    private fun onNextClicked(view: View) {
        viewModel.onContinueClicked()
    }

    private fun onDialogResult(result: ConsumableValue<Unit>) {
        // The dialog opens only when consume() returns non-null.
        if (result.consume() != null) {
            showOffboardingDialog()
        }
    }

    private fun updateSelectedCountry(result: ConsumableValue<Unit>) {
        if (result.consume() != null) {
            binding.spinnerCountrySelectionText.setText(viewModel.selectedCountryName)
            // The content description joins the "selected country" phrase and the country name.
            // orEmpty() keeps a null name from reaching the string array.
            binding.countryDropdown.contentDescription = constructContentDescription(
                *arrayOf(
                    requireContext().getString(R.string.VoiceOver_Country_Choose_SelectedCountry),
                    viewModel.selectedCountryName.orEmpty()
                )
            )
            // selectedCountryPosition is passed as a drawable resource id.
            binding.spinnerCountrySelectionFlag.setImageResource(viewModel.selectedCountryPosition)
        }
    }

    private fun showOffboardingDialog() {
        DialogBuilder(requireContext())
            .setBody(R.string.Country_Offboarding_BE)
            .setPositiveButtonDismissing(
                R.string.General_OK, { openWebsite() }
            )
            .show()
    }

    private fun openWebsite() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.wholesale-be.example")
            )
        )
    }
}
