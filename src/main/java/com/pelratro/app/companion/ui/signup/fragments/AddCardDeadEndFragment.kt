/*
 * Shows a dead-end screen in the add-card flow as Compose content inside a fragment, with an
 * image, a title, an explanatory body and a contact button. The body comes from the navigation
 * arguments, or a generic error text when none was passed. The close icon and system back both go
 * through finishFlow, which ends the hosting activity with RESULT_OK. The button instead navigates
 * to the contact-us screen. Creation, destruction, cancel and contact clicks are each reported to
 * the Koin-provided view model.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.navArgs
import navargs.AddCardDeadEndFragmentArgs
import app.addcard.cardholder.CardIssueTracker2
import app.bundle.ui.ThemeColors
import app.bundle.ui.drawTitledAppBar
import app.bundle.ui.TypographyStyles
import app.bundle.ui.defaultTopAppBarColors
import com.pelratro.app.companion.utils.Appearance
import unnamed.enabledButton
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseFragment2
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddCardDeadEndFragment : BaseFragment2() {
    /**
     * Resolved lazily by Koin on first use; in this fragment it is only called for the four log
     * methods.
     */
    private val viewModel: CardIssueTracker2 by viewModel()
    /**
     * Generated argument holder; messageBody may be null or empty, which the next function
     * handles.
     */
    private val navArgs: AddCardDeadEndFragmentArgs by navArgs()

    // Falls back to the generic error text when no message body was passed.
    @Composable
    private fun DisplayErrorDialogContent(): String {
        val dialogContent = navArgs.messageBody
        return if (dialogContent.isNullOrEmpty()) {
            getString(R.string.ScanCard_Error_Body)
        } else {
            // Passes the body as a format argument to the already-linked resource, so the text
            // shown combines the resource with whatever the caller supplied.
            getString(R.string.ScanCard_Error_AlreadyLinked_Body, navArgs.messageBody)
        }
    }

    private fun redirectToAddBusiness() {
        // Logs first, then navigates with a default Appearance and AddBusiness as the tracking
        // source passed to the contact screen.
        viewModel.logContactUsClick()
        navigateUsingNavController(
                AddCardDeadEndFragmentDirections.actionToContactUsFragment(
                        Appearance.Builder().build(),
                        FirebaseParameters.FirebaseSource.AddBusiness))
    }

    /**
     * Returns true unconditionally, so this screen never opts out of the back-press dispatcher.
     */
    override fun isBackPressedDispatcherActive(): Boolean {
        return true
    }

    /**
     * Left empty because every click handler is wired directly in the Compose content below.
     */
    override fun bindActions() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the base handling, so any back press ends the whole activity rather than just
        // popping this fragment.
        finishFlow()
    }

    private fun finishFlow() {
        viewModel.logCardIssueCancelClick()
        // The result must be set before finish() for the caller to receive RESULT_OK; the same
        // result is returned whether the user leaves by back or by the close icon.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than onCreateView, so it fires once per fragment instance, not
        // each time the view is recreated.
        viewModel.logCardIssueAppear()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is released
            // when the view is destroyed instead of outliving it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The body string is resolved during composition, reading navArgs each time this
                // content composes.
                AddCardInner(DisplayErrorDialogContent())
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun AddCardInner(dialogContent: String) {
        MaterialTheme {
            // The close icon in the top bar calls finishFlow, so it behaves the same as the system
            // back press.
            Scaffold(topBar = {
                drawTitledAppBar(
                        modifier = Modifier,
                        titleRes = R.string.AddCard_Title,
                        navIconRes = R.drawable.ic_close_white_24dp,
                        navIconLabelRes = R.string.Voiceover_TopBar_BackButton,
                        rightRowScope = {},
                        onNavClick = { finishFlow() },
                        topAppBar = defaultTopAppBarColors())
            }, content = { innerPadding ->
                Column(Modifier
                        .padding(innerPadding)
                        .fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                    Row(Modifier.fillMaxWidth(), Arrangement.Start, Alignment.Top) {
                        Image(
                                painter = painterResource(id = R.drawable.ic_phone_big),
                                contentDescription = "",
                                contentScale = ContentScale.Fit,
                                modifier = Modifier
                                        .padding(top = 56.dp, bottom = 32.dp)
                                        .fillMaxWidth())
                    }
                    // The title always uses the already-linked resource, even when the body has
                    // fallen back to the generic error text.
                    Text(text = stringResource(id = R.string.ScanCard_Error_AlreadyLinked_Title),
                            style = TypographyStyles.titleLarge,
                            color = ThemeColors.green,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                            lineHeight = 1.5.em,
                            letterSpacing = 0.01.sp)
                    Text(
                            text = dialogContent,
                            style = TypographyStyles.bodyLarge,
                            color = ThemeColors.navy,
                            textAlign = TextAlign.Left,
                            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 52.dp),
                            lineHeight = 2.em,
                            letterSpacing = 0.03.sp,
                    )
                    // Always enabled; its click logs the contact event and leaves for the
                    // contact-us screen.
                    enabledButton(
                            textRes = R.string.Feedback_ContactForm_Title,
                            textStyle = TypographyStyles.bodyMedium,
                            modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                                    .fillMaxWidth(),
                            cornerRadius = 4.dp,
                            enabled = true,
                            contentDescription = "",
                            onClick = { redirectToAddBusiness() }
                    )
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the appear log in onCreate and likewise tied to the fragment instance, not
        // to its view.
        viewModel.logCardIssueDisappear()
    }
}
