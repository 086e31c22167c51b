/*
 * Shows the signup step where the user enters a card PIN, drawn with Compose inside a ComposeView
 * that onCreateView returns. renderScreen lays out the page and calls renderContent, which holds
 * the PIN field and the continue button. Pressing continue hands the typed PIN to the view model.
 * The result comes back through flows: loading draws a spinner overlay, results and errorCodes
 * show an error line, and bindLiveData turns cardAdded into navigation and pinErrors into the
 * expired-code dialog.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.bundle.ui.ThemeColors as AppColors
import app.bundle.ui.LoadingSpinner
import app.bundle.ui.OtpTextField
import app.bundle.ui.TypographyStyles
import app.bundle.ui.defaultTopAppBarColors
import app.bundle.ui.drawTitledAppBar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseFragment2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import navargs.VerifyCardPinArgs
import app.addcard.cardholder.CardSignUpViewModel
import unnamed.enabledButton

internal class VerifyCardPinFragment : BaseFragment2() {

    companion object

    /**
     * Koin builds the view model lazily on first access, so the parameter block reads navArgs only
     * then, and declaring it above navArgs does no harm. A missing card number is passed as an
     * empty string.
     */
    private val viewModel: CardSignUpViewModel by viewModel { parametersOf(navArgs.cardNumber.orEmpty()) }
    /**
     * The arguments bundle is parsed lazily when first read; reading it when the fragment has no
     * arguments throws.
     */
    private val navArgs: VerifyCardPinArgs by navArgs()

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun renderScreen() {
        // With an initial value of false, no spinner shows before the loading flow's first
        // emission.
        val isLoading by viewModel.loading.collectAsState(initial = false)

        Scaffold(
            modifier = Modifier,
            topBar = {
                drawTitledAppBar(
                    modifier = Modifier,
                    titleRes = R.string.AddCard_Title,
                    navIconRes = R.drawable.ic_arrow_back_white_24dp,
                    navIconLabelRes = R.string.Voiceover_TopBar_BackButton,
                    onNavClick = ::navigateBackWithNavController,
                    topAppBar = defaultTopAppBarColors(),
                    rightRowScope = {}
                )
            }
        ) { padding ->

            BoxWithConstraints(Modifier.padding(padding).fillMaxWidth().fillMaxHeight()) {
                // The spinner is a square at 60% of the available width; on a 360dp-wide screen
                // that is 216dp per side.
                val maxSpinnerSize = maxWidth * 0.6f
                if (isLoading) {
                    // The overlay is declared before the LazyColumn, so without zIndex(2f) the
                    // list would be drawn on top of the spinner.
                    Box(Modifier.fillMaxWidth().fillMaxHeight().zIndex(2f)) {
                        LoadingSpinner(
                            Modifier
                                .width(maxSpinnerSize)
                                .height(maxSpinnerSize)
                                .align(Alignment.Center)
                        )
                    }
                }

                // Everything sits in a single item, so the whole page scrolls as one block on
                // short screens.
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    item {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Progress is fixed at two thirds and does not change with input.
                            LinearProgressIndicator(
                                progress = { 0.66f },
                                modifier = Modifier.fillMaxWidth(),
                                color = AppColors.slate
                            )
                            Text(
                                text = stringResource(R.string.AddCard_PINRequired_Title),
                                modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp),
                                style = TypographyStyles.headlineSmall
                            )
                            // The fragment's getString fills the masked card number into the body
                            // text's format argument.
                            Text(
                                text = getString(R.string.AddCard_PINRequired_Body, navArgs.maskedNumber),
                                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                                style = TypographyStyles.subtitle,
                                color = AppColors.navy,
                                lineHeight = 28.sp
                            )
                            Text(
                                text = stringResource(R.string.AddCard_PINRequired_PINField_Placeholder),
                                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp).fillMaxWidth(),
                                style = TypographyStyles.subtitle,
                                textAlign = TextAlign.Center,
                                fontSize = 12.sp
                            )

                            renderContent()

                            Text(
                                text = stringResource(R.string.AddCard_PINRequired_Subtitle),
                                modifier = Modifier.padding(start = 24.dp, top = 48.dp, end = 24.dp, bottom = 32.dp),
                                style = TypographyStyles.subtitle,
                                color = AppColors.navy,
                                lineHeight = 28.sp
                            )
                        }
                    }

                }
            }
        }
    }

    @Composable
    fun renderContent() {
        // The -1 start value stays until the view model emits an id; it is only read as a string
        // resource while pinError is true.
        val errorCode by viewModel.errorCodes.collectAsState(initial = -1)
        val pinError by viewModel.results.collectAsState(initial = false)
        // rememberSaveable keeps the typed PIN across configuration changes and saved-state
        // restore, not just recomposition.
        var otp by rememberSaveable { mutableStateOf("") }

        // The field is controlled: it shows otp, so its text changes only when onTextChanged
        // writes the new value back into that state.
        OtpTextField(
            value = otp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            onTextChanged = { text ->
                otp = text
                viewModel.clearLoading()
            }
        )

        // The error line is visible only while the latest results value is true, and it disappears
        // when results emits false.
        if (pinError) {
            Text(
                text = stringResource(errorCode),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp),
                style = TypographyStyles.captionLarge.copy(color = AppColors.stone),
                textAlign = TextAlign.Center
            )
        }

        // No length or emptiness check is done here, so submitPin receives otp exactly as typed,
        // including an empty string.
        enabledButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 48.dp, end = 24.dp),
            textRes = R.string.General_Continue,
            contentDescription = "",
            onClick = { viewModel.submitPin(otp) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, so the collectAsState
            // collectors stop when the view is destroyed even if the fragment stays on the back
            // stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MaterialTheme { renderScreen() } }
        }

    override fun bindActions() {
    }

    /**
     * Collection runs in viewLifecycleOwner.lifecycleScope, so this must run while a view exists;
     * getting viewLifecycleOwner with no view throws.
     */
    override fun bindLiveData() {
        super.bindLiveData()

        // Each cardAdded emission is destructured into the card to add and the PIN. It navigates
        // to the confirmation screen together with the original card number from the arguments.
        viewModel.cardAdded
            .onEach { (cardToBeAdded, pin) ->
                navigateUsingNavController(
                    VerifyCardPinFragmentDirections.verifyCardPinToAddCardConformation(
                        navArgs.cardNumber.orEmpty(), cardToBeAdded, pin
                    )
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A dialog the system recreated has lost its callback; it gets it back here.
        (childFragmentManager.findFragmentByTag("VerificationCodeExpiredDialog") as? VerificationCodeExpiredDialog)
            ?.onStartOverClick = { navigateBack(R.id.addCardFragment) }

        // Only true emissions open the expired dialog; false values are ignored here, and the
        // error line is driven by results instead.
        viewModel.pinErrors
            .onEach { expired ->
                if (expired) {
                    // The start-over callback is the same one that is reattached to a recreated
                    // dialog above, so both paths return to addCardFragment in the same way.
                    VerificationCodeExpiredDialog.show(childFragmentManager) {
                        navigateBack(R.id.addCardFragment)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }
}
