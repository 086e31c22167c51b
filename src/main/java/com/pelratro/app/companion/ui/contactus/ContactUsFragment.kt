/*
 * Shows a customer-support contact screen with a dial-able phone number, cost text, opening hours
 * and a feedback email button, styled from navigation arguments. onViewCreated colours the status
 * bar and toolbar from navArgs.appearance, starts the survey collector, then asks
 * ContactUsViewModel to load support data for navArgs.source. bindLiveData collects the view
 * model's flows in the view lifecycle scope and writes each value into the bound views. Taps on
 * the phone containers dial the first stored number, and the email button opens a privacy dialog
 * whose OK action builds and starts a feedback intent.
 */
package com.pelratro.app.companion.ui.contactus

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.companion.util.DialogBuilder
import app.contactus.args.ContactUsFragmentArgs
import app.contactus.args.ContactUsViewModel
import app.errors2.setBackgroundColorRes
import app.errors2.setTitleColorRes
import app.errors2.tintNavigationIcon
import app.survey.SurveyViewModel
import app.view.binding.fragmentViewBinding
import app.view.setVisible
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.qualtrics.QualtricsTrigger
import com.pelratro.app.companion.data.storages.models.ConfigurationModel.CustomerSupport.PhoneStyle
import app.databinding.ContactUsBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactUsFragment : BaseFragment(R.layout.contact_us_fragment) {
    /**
     * Binds lazily to requireView(), so it may only be read while the fragment has a view, between
     * onViewCreated and view destruction.
     */
    private val binding: ContactUsBinding by fragmentViewBinding { fragment ->
        ContactUsBinding.bind(fragment.requireView())
    }

    private val contactViewModel: ContactUsViewModel by viewModel()
    private val qualtricsViewModel: SurveyViewModel by viewModel()

    private val navArgs: ContactUsFragmentArgs by navArgs()

    /**
     * Holds the latest list emitted by contactViewModel.emails.
     */
    private var costs: List<String> = listOf()
    /**
     * Filled only by the openingHours collector, and only from a non-empty list; until then it is
     * the empty initial list.
     */
    private var phoneNumbers: List<String> = listOf()

    /**
     * Spreads the sections back into constructContentDescription, so callers pass strings such as
     * a label and a number in reading order.
     */
    private fun buildContentDescription(vararg sections: String): String {
        return constructContentDescription(*sections)
    }

    /**
     * The tap is tracked before the coroutine starts, so it is recorded even if building the
     * intent never finishes.
     */
    private fun shareDebugLog() {
        contactViewModel.trackEmailTap()
        // Running in the view lifecycle scope cancels the intent building and startActivity if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val intent = contactViewModel.eMailComposer.createFeedbackIntent(requireContext())
            startActivity(intent)
        }
    }

    private fun launchDebugLogShare() {
        shareDebugLog()
    }

    /**
     * The plain and styled phone containers both end in the same dial action and dial the same
     * first number.
     */
    private fun onCallClick() {
        dialPhoneNumber()
    }

    private fun onPhoneNumberClick() {
        dialPhoneNumber()
    }

    private fun onDebugLogClick() {
        showDebugLogDialog()
    }

    private fun applyButtonVisibility(button: Button, isVisible: Boolean): Unit {
        button.setVisible(isVisible)
    }

    private fun applyTextVisibility(view: TextView, isVisible: Boolean): Unit {
        view.setVisible(isVisible)
    }

    private fun applyLayoutVisibility(layout: LinearLayout, isVisible: Boolean): Unit {
        layout.setVisible(isVisible)
    }

    private fun onNavigateUpClick() {
        navigateBackWithNavController()
    }

    /**
     * OK shares the feedback and then dismisses the dialog, and Cancel only dismisses it; neither
     * path is taken without a tap.
     */
    private fun showDebugLogDialog() {
        val context: Context = this@ContactUsFragment.requireContext()
        DialogBuilder(context)
            .setFormattedTitle(R.string.Feedback_DebugLog_AlertTitle)
            .setBody(R.string.Feedback_DebugLog_PrivacyInfo)
            .setPositiveButtonWithListener(
                R.string.General_OK,
                object : DialogBuilder.DialogActionListener {
                    override fun onAction(dialog: AlertDialog, which: DialogBuilder) {
                        launchDebugLogShare()
                        dialog.dismiss()
                    }

                }
            )
            .setNegativeListener(
                R.string.General_Cancel,
                object : DialogBuilder.DialogActionListener {
                    override fun onAction(dialog: AlertDialog, which: DialogBuilder) {
                        dialog.dismiss()
                    }

                }
            )
            .setOnShowListener { contactViewModel.reloadCustomer() }
            .setOnDismissListener { }
            .show()
    }

    private fun applyPhoneStyle(phoneStyle: PhoneStyle): Unit {
        applyPhoneColors(phoneStyle = phoneStyle)
    }

    /**
     * Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException for any other form, so every colour in phoneStyle must use one of
     * those forms.
     */
    private fun applyPhoneColors(phoneStyle: PhoneStyle) {
        binding.contactUsStyledPhoneBackgroundView.setPhoneBackgroundColor(Color.parseColor(phoneStyle.phoneBackgroundColor))
        binding.contactUsStyledPhoneBackgroundView.setPhoneCostsBackground(Color.parseColor(phoneStyle.phoneCostsBackgroundColor))
        binding.contactUsPhoneStyledNumber.setTextColor(Color.parseColor(phoneStyle.phoneFontColor))
        binding.contactUsPhoneStyledCosts.setTextColor(Color.parseColor(phoneStyle.phoneCostsFontColor))
        // The background view is redrawn after both of its colours are set, so the new colours
        // appear without waiting for another layout pass.
        binding.contactUsStyledPhoneBackgroundView.invalidate()
    }

    /**
     * Indexes phoneNumbers[0], so it relies on the openingHours collector having already stored a
     * non-empty list.
     */
    private fun dialPhoneNumber(): Unit {
        contactViewModel.trackPhoneTap()
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phoneNumbers[0]}")))
    }

    override fun bindActions() {
        binding.contactUsPhoneContainer.setOnClickListener { onCallClick() }
        binding.contactUsPhoneStyledContainer.setOnClickListener { onPhoneNumberClick() }
        binding.contactUsSendEmailButton.setOnClickListener { onDebugLogClick() }
    }

    override fun bindLiveData() {
        super.bindLiveData()

        // Each collector below runs until the view lifecycle ends, so values emitted while the
        // view exists update it again and again.
        contactViewModel.emailSupported
            .onEach { applyButtonVisibility(binding.contactUsSendEmailButton, it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        contactViewModel.emails
            .onEach { costs = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The cost divider shares the phone container's visibility, so it never shows without the
        // phone row.
        contactViewModel.phoneSupported
            .onEach {
                this@ContactUsFragment.binding.contactUsPhoneContainer.setVisible(it)
                this@ContactUsFragment.binding.contactUsCostInfoDivider.setVisible(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Only the first entry is shown and dialled; for a list of two numbers, the second is
        // stored but never displayed. An empty list leaves the previous text and the stored
        // numbers untouched.
        contactViewModel.openingHours
            .onEach {
                if (it.isNotEmpty()) {
                    phoneNumbers = it
                    binding.contactUsPhoneNumberTextView.text = "${phoneNumbers[0]}"
                    // TalkBack reads the label and the number together, for example the phone
                    // label followed by the digits.
                    binding.contactUsPhoneNumberTextView.contentDescription =
                        buildContentDescription(
                            requireContext().getString(R.string.General_Phone),
                            "${phoneNumbers[0]}"
                        )

                    binding.contactUsPhoneStyledNumber.text = "${phoneNumbers[0]}"
                    binding.contactUsPhoneStyledNumber.contentDescription =
                        buildContentDescription(
                            requireContext().getString(R.string.General_Phone),
                            "${phoneNumbers[0]}"
                        )


                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        contactViewModel.phoneCostsSupported
            .onEach {
                applyTextVisibility(binding.contactUsCostInfoTextView, it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The first entry of this list becomes the cost text for both the plain and the styled
        // phone rows; an empty list changes neither.
        contactViewModel.phoneNumbers
            .onEach {
                if (it.isNotEmpty()) {
                    binding.contactUsCostInfoTextView.text = it[0]
                    binding.contactUsPhoneStyledCosts.text = it[0]
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        contactViewModel.emailEnabled
            .onEach {
                // Rows are appended to the container on each emission and never removed, so a
                // second emission adds its hours after the rows already shown.
                for (hour: String in it) {
                    // inflate() attaches the element to the container and returns the container
                    val view: View = LayoutInflater.from(this@ContactUsFragment.getContext())
                        .inflate(
                            R.layout.contact_us_opening_hour_element,
                            binding.contactUsOpeningHourContainer
                        )
                    val layout: LinearLayout = view as LinearLayout
                    // After the inflation attaches a row, the child two places from the end is
                    // taken as the hour's TextView; with three children this is index 1.
                    val element: View =
                        layout.getChildAt(layout.getChildCount() - 2)
                    val textView: TextView = element as TextView
                    textView.text = hour
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Visibility is set on the whole container, so hiding it also hides every hour row added
        // above.
        contactViewModel.openingHoursSupported
            .onEach {
                applyLayoutVisibility(binding.contactUsOpeningHourContainer, it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        contactViewModel.phoneStyle
            .onEach {
                applyPhoneStyle(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        contactViewModel.availability
            .onEach {
                binding.contactUsPhoneStyledContainer.setVisible(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Tracks the close when the fragment itself is destroyed, not when only its view is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        contactViewModel.trackCloseTap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Status bar and toolbar colours all come from the appearance passed in the navigation
        // arguments, so the caller decides the screen's colours.
        setStatusBarColor(
            navArgs.appearance.statusBarColorRes,
            navArgs.appearance.darkStatusBarTint
        )

        with(binding.toolbar) {
            setBackgroundColorRes(navArgs.appearance.toolbarColorRes)
            setTitleColorRes(navArgs.appearance.toolbarTitleColorRes)
            tintNavigationIcon(navArgs.appearance.toolbarIconsColorRes)
        }

        // Checks the customer-support feature with the contact-us source before any content is
        // loaded.
        checkForVeldeVo(
            Feature.CustomerSupport,
            FirebaseParameters.FirebaseSource.ContactUs
        )

        binding.toolbar.setNavigationOnClickListener { onNavigateUpClick() }

        // The survey collector starts before triggerSurvey below, so a survey emitted in response
        // to the trigger already has a collector running.
        qualtricsViewModel.surveyFlow
            .onEach { survey ->
                qualtricsViewModel.displaySurveyIntercept(
                    requireContext(),
                    survey,
                    Parameters.Values.Source.CONTACT_US
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The flows collected in bindLiveData are what put the loaded data into the views; this
        // call passes the source from the navigation arguments.
        contactViewModel.loadCustomerSupport(navArgs.source)
        qualtricsViewModel.triggerSurvey(QualtricsTrigger.CUSTOMER_SUPPORT_PRESENTED)
    }
}
