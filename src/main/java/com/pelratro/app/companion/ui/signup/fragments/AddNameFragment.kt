/*
 * Collects the cardholder's first and last name while a card is added during signup, with
 * CardholderNameViewModel doing the validation and saving. Each keystroke clears that field's
 * error and passes the text to the view model, and the continue button asks it to submit. The
 * fragment observes one-shot ConsumableValue events for field errors, toasts and navigation, plus
 * flows for loading and PIN requests. The card number from the navigation arguments feeds the view
 * model and every outgoing route.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.addcard.cardholder.CardholderNameViewModel
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.signup.CardToBeAdded
import app.databinding.AddCardFormBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import app.errors2.ConsumableValue
import app.errors2.systemDpToPx
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navargs.AddNameFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.view.binding.fragmentViewBinding

internal class AddNameFragment : BaseFragment(R.layout.fragment_sign_up_add_name) {

    /**
     * Created lazily from the card number argument, falling back to empty when it is null. The
     * first access is logViewAppear in onCreate, so the arguments are already attached by then.
     */
    private val viewModel by viewModel<CardholderNameViewModel> {
        parametersOf(
            navArgs.cardNumber.orEmpty()
        )
    }
    private val navArgs by navArgs<AddNameFragmentArgs>()
    private val binding by fragmentViewBinding(AddCardFormBinding::bind)

    override fun bindActions() = Unit

    /**
     * Observers are bound to viewLifecycleOwner, and the flows run in its lifecycleScope, so all
     * of them stop when the view is destroyed even though the fragment may live on.
     */
    override fun bindLiveData() {
        viewModel.firstNameError.observe(viewLifecycleOwner) { showFirstNameError(it) }
        viewModel.firstNameMaxLength.observe(viewLifecycleOwner) { showFirstNameTooLongError(it) }
        viewModel.lastNameError.observe(viewLifecycleOwner) { showLastNameError(it) }
        viewModel.lastNameMaxLength.observe(viewLifecycleOwner) { showLastNameTooLongError(it) }
        viewModel.cardSaved.observe(viewLifecycleOwner) { navigateToCardPreview(it) }
        // The Boolean that helpRequested emits decides whether the continue button is enabled.
        viewModel.helpRequested.observe(viewLifecycleOwner) { setSubmitEnabled(it) }
        // Each value shows or hides the Lottie progress view, and only a true value also announces
        // that loading started.
        viewModel.loginFlow
            .onEach {
                binding.lottieProgress.setProgressVisible(it)
                if (it) {
                    announceLoadingStarted()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.stateView.observe(viewLifecycleOwner) { showToast(it) }
        viewModel.cardAdded.observe(viewLifecycleOwner) { navigateToNext(it) }
        // Goes to PIN verification with the emitted value and the raw card number, which may be
        // null here, unlike the orEmpty used for the view model and the preview route.
        viewModel.pinRequested
            .onEach {
                navigateUsingNavController(
                    AddNameFragmentDirections.actionToVerifyCardPinFragment(
                        it,
                        navArgs.cardNumber
                    )
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Appear and disappear logging follow the fragment's own lifecycle rather than the view's, so
     * recreating the view does not log again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.logViewAppear()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.logViewDisappear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress bar is set to 66 only when a card number came in; otherwise the layout's
        // own value stays.
        if (navArgs.cardNumber != null) binding.progressIndicator.setProgress(66)

        // The fields are reordered at runtime. The current constraints of layoutParent are cloned,
        // the TOP anchors of the two inputs and the button are cleared, and they are rechained as
        // title, last name, first name, button with 38, 32 and 46 dp gaps. applyTo then writes the
        // new constraints back to the layout.
        if (viewModel.isHungarian()) {
            // Place the last name field above the first name field
            binding.layoutParent.let { frame ->
                val constraintSet = ConstraintSet()
                constraintSet.clone(frame)
                with(binding) {
                    constraintSet.clear(lastNameInput.id, ConstraintSet.TOP)
                    constraintSet.clear(firstNameInput.id, ConstraintSet.TOP)
                    constraintSet.clear(continueButton.id, ConstraintSet.TOP)
                    constraintSet.connect(
                        lastNameInput.id,
                        ConstraintSet.TOP,
                        titleText.id,
                        ConstraintSet.BOTTOM,
                        38.systemDpToPx()
                    )
                    constraintSet.connect(
                        firstNameInput.id,
                        ConstraintSet.TOP,
                        lastNameInput.id,
                        ConstraintSet.BOTTOM,
                        32.systemDpToPx()
                    )
                    constraintSet.connect(
                        continueButton.id,
                        ConstraintSet.TOP,
                        firstNameInput.id,
                        ConstraintSet.BOTTOM,
                        46.systemDpToPx()
                    )
                }

                constraintSet.applyTo(frame)
            }
        }
        // The stale error is cleared before the view model sees the new text, so any fresh error
        // the view model reports is shown again afterwards.
        binding.firstNameEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.firstNameInput.error = null
                viewModel.onFirstNameChanged(s)
            }
        })
        binding.lastNameEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.lastNameInput.error = null
                viewModel.onLastNameChanged(s)
            }
        })
        binding.continueButton.setOnClickListener { onSubmitClicked(it) }
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        // Runs last, after the listeners and the button handler are attached.
        viewModel.showHelp()
    }

    /**
     * A null from consume leaves the field as it is; otherwise the value is a string resource id.
     */
    private fun showFirstNameError(event: ConsumableValue<Int>) {
        event.consume()?.let {
            binding.firstNameInput.error = getString(it)
        }
    }

    private fun showLastNameError(event: ConsumableValue<Int>) {
        event.consume()?.let {
            binding.lastNameInput.error = getString(it)
        }
    }

    /**
     * The emitted number fills the TooLong format; for example, 20 yields the first-name message
     * with 20 in it.
     */
    private fun showFirstNameTooLongError(event: ConsumableValue<Int?>) {
        event.consume()?.let {
            binding.firstNameInput.error = getString(R.string.AddCard_Cardholder_FirstName_TooLong, it)
        }
    }

    private fun showLastNameTooLongError(event: ConsumableValue<Int?>) {
        event.consume()?.let {
            binding.lastNameInput.error = getString(R.string.AddCard_Cardholder_LastName_TooLong, it)
        }
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        binding.continueButton.isEnabled = enabled
    }

    /**
     * The keyboard is hidden before the view leaves so it does not stay open over the previous
     * screen.
     */
    private fun onBackClicked(it: View) {
        hideSoftKeyboard(activity)
        navigateBackWithNavController()
    }

    /**
     * Submitting only hands control to the view model; the result comes back through cardSaved,
     * cardAdded, stateView or the field error events.
     */
    private fun onSubmitClicked(it: View) {
        hideSoftKeyboard(activity)
        viewModel.onContinueClicked()
    }

    /**
     * The preview route gets the card number (empty when absent), the card built by the view
     * model, and null as its third argument.
     */
    private fun navigateToCardPreview(event: ConsumableValue<CardToBeAdded>) {
        event.consume()?.let { card ->
            navigateUsingNavController(
                AddNameFragmentDirections.actionToAddCardConformation(
                    navArgs.cardNumber.orEmpty(),
                    card,
                    null
                )
            )
        }
    }

    private fun showToast(consumableValue: ConsumableValue<Int>) {
        consumableValue.consume()?.let {
            Toast.makeText(requireContext(), requireContext().getString(it), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The consumed value is Unit, so apply only gates the navigation on there being an unconsumed
     * event.
     */
    private fun navigateToNext(consumableValue: ConsumableValue<Unit>) {
        consumableValue.consume()?.apply {
            navigateUsingNavController(AddNameFragmentDirections.actionToAddCardBlockFragment())
        }
    }
}
