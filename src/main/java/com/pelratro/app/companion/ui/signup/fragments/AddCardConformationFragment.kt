/*
 * Shows a confirmation screen for the card passed in the navigation arguments and lets the user
 * confirm it, restart or leave. Taps call into the view model. The view model answers through
 * flows observed in bindLiveData, which toggle a loading layout, move to PIN or name entry, or end
 * the host activity with a result. Errors arrive as events and are shown in a Snackbar. onAppear
 * and onDisappear bracket the fragment's own lifetime, not its view's.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import args.AddCardArgs
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import app.databinding.DigitalCardBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import app.companion.util.DialogBuilder
import app.view.setVisible
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.view.binding.fragmentViewBinding
import app.addcard.cardholder.AddBusinessConfirmationViewModel

class AddCardConformationFragment : BaseFragment(R.layout.fragment_add_card_conformation) {

    private val viewModel: AddBusinessConfirmationViewModel by viewModel()
    /**
     * The lambda calls requireView, which throws when the fragment has no view, so binding may
     * only be read while the view exists.
     */
    private val binding by fragmentViewBinding { fragment: Fragment ->
        DigitalCardBinding.bind(fragment.requireView())
    }
    private val navArgs: AddCardArgs by navArgs()

    override fun bindActions() = Unit

    override fun bindLiveData() {
        // A true value shows the sync layout and hides the confirmation layout. False does the
        // reverse, so exactly one of the two is visible.
        viewModel.loginFlow
            .onEach { loading ->
                binding.layoutSyncInProgress.setVisible(loading)
                binding.layoutConfirmation.setVisible(loading.not())
                binding.lottieProgressView.setProgressVisible(loading)
                if (loading) announceLoadingStarted()
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Every emission navigates to PIN verification, whatever its value. The boolean is only
        // passed on as a navigation argument.
        viewModel.pinRequiredFlow.onEach { pinRequired ->
            navigateUsingNavController(
                AddCardConformationDirections.actionToVerifyCardPinFragment(pinRequired, navArgs.cardNumber)
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Only true navigates to name entry. False emissions are ignored.
        viewModel.personNameMissingFlow.onEach { missing ->
            if (missing) {
                navigateUsingNavController(
                    AddCardConformationDirections.actionToAddNameFragment(navArgs.cardNumber)
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    

        // The emitted boolean is passed unchanged under the key "accountStatus", and the activity
        // then finishes with RESULT_OK.
        viewModel.accountNotReadyFlow.onEach { accountReady ->
            val intent = Intent()


            intent.putExtras(Bundle().apply {
                putBoolean("accountStatus", accountReady)

            })

            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()

        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // consume() yields a string resource id or null. A Snackbar appears only for a non-null
        // id.
        viewModel.stateView.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { errorMessageId ->
                Snackbar.make(
                    binding.root,
                    requireContext().getString(errorMessageId),
                    Snackbar.LENGTH_SHORT
                )
                    .addCallback(object : Snackbar.Callback() {
                        // The view model is told when the Snackbar is dismissed, for any dismissal
                        // reason.
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            super.onDismissed(transientBottomBar, event)
                            viewModel.onRetryErrorAutoHide()
                        }

                        // The view model is also told when the Snackbar first appears.
                        override fun onShown(sb: Snackbar?) {
                            super.onShown(sb)
                            viewModel.onRetryErrorManualHide()
                        }
                    })
                    .show()
            }
        }
    }

    override fun isBackPressedDispatcherActive(): Boolean = true

    /**
     * Back finishes with RESULT_OK but no extras, so the caller gets no "accountStatus" value on
     * this path.
     */
    override fun onBackPressed() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * Because these calls sit in onCreate and onDestroy, they run once per fragment instance even
     * if the view is recreated.
     */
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

        // The card number and PIN come from the navigation arguments. The outcome arrives through
        // the flows above, not as a return value.
        binding.buttonContinue.setOnClickListener {
            viewModel.confirmCard(
                navArgs.cardNumber,
                navArgs.pin
            )
        }

        binding.imageViewCart.setImageResource(
            when (versionProvider.isMakro) {
                true -> R.drawable.bg_trolley_makro
                else -> R.drawable.bg_trolley
            }
        )

        // This finishes the same way as back, after first notifying the view model.
        binding.exitButton.setOnClickListener {
            viewModel.onCancelClicked()
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }

        binding.textViewConformation.text = getString(R.string.AddCard_CheckData_OwnerConfirmation, getString(R.string.Confirm_Button), getString(R.string.Main_Company_Name))

        // Restart only asks for confirmation. Leaving for the add-card screen happens solely in
        // the positive handler. The dismiss listener also fires after either button closes the
        // dialog.
        binding.buttonRestart.setOnClickListener {
            viewModel.onRetryClicked()
            DialogBuilder(requireContext())
                .setFormattedTitle(R.string.AddCard_Discard_Title)
                .setBody(R.string.AddCard_Discard_Body)
                .setPositiveButtonDismissing(
                    R.string.AddCard_Discard_Button,
                    {
                        viewModel.onRetryWarningYesClicked()
                        navigateUsingNavController(
                            AddCardConformationDirections.actionToAddCardFragment()
                        )
                    }
                )
                .setNegativeListener(R.string.General_Cancel, object : DialogBuilder.DialogActionListener {
                    override fun onAction(dialog: AlertDialog, builder: DialogBuilder) {
                        viewModel.onRetryWarningCancelClicked()
                        dialog.cancel()
                    }
                })
                .setOnShowListener {
                    viewModel.onRetryWarningAppear()
                }
                .setOnDismissListener {
                    viewModel.onRetryWarningDisappear()
                }.show()
        }

        // A null mainCard leaves both text views with null text, which displays as empty.
        binding.digitalCardCompany.text =
            navArgs.cardToBeAdded.mainCard?.companyName
        binding.digitalCardNumber.text =
            navArgs.cardToBeAdded.mainCard?.cardNumber

        // isNullOrEmpty treats a null list like an empty one. For example, names "A" and "B"
        // become "A\nB", one per line. Otherwise the whole additional section is hidden.
        if (!navArgs.cardToBeAdded.recurvableCards.isNullOrEmpty()) {
            binding.textViewBusinessName.text =
                navArgs.cardToBeAdded.recurvableCards?.map { it.companyName }?.joinToString("\n")
        } else {
            binding.additionalBusinessInformation.visibility = View.GONE
        }
    }
}
