/*
 * Shows a Compose consent screen inside a fragment that asks the user to allow or deny
 * personalization, and returns to the previous screen once the view model reports an outcome.
 * onCreateView requests consent and builds a ComposeView, and onViewCreated then accepts that
 * request. The composed UI reads the view model's flows for the loading overlay and the policy
 * URL, and sends button presses back to the view model. bindLiveData listens for results: a prompt
 * value is handed to the previous back stack entry before navigating back. Lifecycle callbacks log
 * screen appear, disappear, feature and close events.
 */
package com.pelratro.app.companion.ui.consent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.lifecycleScope
import app.bundle.ui.LoadingSpinner
import app.bundle.ui.Spacer
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import app.bundle.ui.defaultTopAppBarColors
import app.bundle.ui.appBarWithIcons
import app.bundle.ui.CametroFonts
import app.bundle.ui.LabelLargeTextStyle
import app.errors2.FendeMexResultWrapper
import app.errors2.toAnnotatedLinks
import app.privacysettings.ConsentPersonalizationViewModel
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseFragment2
import com.pelratro.app.companion.utils.tracking.FirebaseEvents
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.enabledButton
import unnamed.outlinedButtonRes
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ConsentTrackingFragment : BaseFragment2() {
    /**
     * Koin builds the view model for this fragment with true as its one creation parameter.
     */
    private val viewModel: ConsentPersonalizationViewModel by viewModel { parametersOf(true) }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun renderScreen() {
        // Starts as false until the flow emits; while it is true, the spinner overlay below is
        // drawn over the content.
        val trackingEnabled by viewModel.loginFlow.collectAsState(false)
        // The close icon calls reloadConsent before leaving, so the view model runs that step even
        // when the user makes no choice.
        Scaffold(
            topBar = {
                appBarWithIcons(
                    modifier = Modifier,
                    titleRes = null,
                    navIconRes = R.drawable.ic_close_white_24dp,
                    navIconLabelRes = R.string.Voiceover_TopBar_BackButton,
                    onNavClick = { viewModel.reloadConsent(); navigateBackWithNavController() },
                    topAppBar = defaultTopAppBarColors(),
                    showAction = false
                )
            }
        ) { padding ->
            BoxWithConstraints(
                modifier = Modifier
                    .background(ThemeColors.white)
                    .padding(padding),

                ) {

                // The available width inside the padded scaffold content is kept so the spinner
                // can be sized from it.
                val biggerLoadingSize = maxWidth

                // announceLoadingStarted runs on each composition in which the flag is true, not
                // only the first.
                if (trackingEnabled) {
                    announceLoadingStarted()
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .fillMaxHeight()
                            .zIndex(2f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // A square 60% of the available width, so a width of 360dp gives a 216dp
                        // spinner; zIndex 2f on the parent Box draws it above the Column.
                        LoadingSpinner(
                            modifier = Modifier.width(biggerLoadingSize * 0.6f)
                                .height(biggerLoadingSize * 0.6f)
                                .align(Alignment.Center)
                        )
                    }
                }

                // Logo, title, scrolling body, fade strip and button row stack from top to bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Image(
                        painter = painterResource(R.drawable.ic_logo_company_big),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                            .background(ThemeColors.green)
                    )


                    Text(
                        text = stringResource(R.string.ConsentTracking_VariationA_Title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        style = TypographyStyles.headlineLarge,
                        color = ThemeColors.green,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = CametroFonts.getFontFamily()
                    )

                    // Weight 1f gives the body all height the other children leave, which keeps
                    // the buttons pinned at the bottom while long text scrolls inside the body.
                    renderBody(Modifier.weight(1f))


                    // A 12dp strip that fades from transparent to mist, just above the buttons.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(12.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        ThemeColors.mist
                                    )
                                )
                            )
                    )

                    // Both buttons have weight 1f, so they share the row width equally around the
                    // Spacer.
                    Row(
                        Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        outlinedButtonRes(
                            textRes = R.string.General_No_Polite,
                            textStyle = LabelLargeTextStyle.labelLarge,
                            contentDescription = "",
                            modifier = Modifier.weight(1f), onClick = {
                                viewModel.denyPersonalization()
                            })
                        Spacer()
                        enabledButton(
                            enabled = true,
                            textRes = R.string.ConsentTracking_Button_IAgree,
                            textStyle = LabelLargeTextStyle.labelLarge,
                            contentDescription = "",
                            modifier = Modifier.weight(1f)
                        ) {
                            viewModel.allowPersonalization()
                        }
                    }
                }
            }
        }

    }


    @Composable
    private fun renderBody(modifier: Modifier) {
        // Null until the flow emits, and inserted as the link target of the privacy policy
        // placeholder.
        val policyUrl = viewModel.dismissalState.collectAsState(null).value
        // Each bracketed placeholder is replaced in turn: the two quoted button labels become bold
        // markup, the country legal name is put in as plain text, and the policy becomes an
        // anchor. A placeholder missing from the string leaves it unchanged. The result goes to
        // toAnnotatedLinks, whose AnnotatedString is both displayed and later searched on click.
        val annotatedLinkString = toAnnotatedLinks(getString(R.string.ConsentTracking_Body_New).replace(
            "[I_AGREE]",
            "<b>${getString(R.string.ConsentTracking_Quotation_IAgree)}</b>"
        )
            .replace(
                "[NO_THANKS]",
                "<b>${getString(R.string.ConsentTracking_Quotation_NoThanks)}</b>"
            )
            .replace("[COUNTRY_BRAND]", viewModel.countryLegalName)
            .replace(
                "[PRIVACY_POLICY]",
                "<a href=\"${policyUrl}\">${getString(R.string.General_PrivatePolicy_Short)}</a>"
            ))
        // The same AnnotatedString instance is passed to the click handler, so the tap offset
        // refers to the text actually shown.
        ClickableText(
            text = annotatedLinkString,
            modifier = modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .verticalScroll(rememberScrollState()),
            style = TypographyStyles.bodyLarge.copy(
                color = ThemeColors.navy,
                fontSize = 14.sp
            ), onClick = {
                onLinkClicked(annotatedLinkString, it)
            }
        )
    }

    /**
     * Opens the privacy policy only when the tapped character lies inside a link annotation; taps
     * on plain text do nothing.
     */
    private fun onLinkClicked(annotatedLinkString: AnnotatedString, offset: Int) {
        // Only annotations tagged link_tag whose range covers the tapped offset are returned, and
        // the first one is used if several overlap.
        val result = annotatedLinkString
            .getStringAnnotations("link_tag", offset, offset).firstOrNull()
        result?.let {
            viewModel.logPrivacyPolicyClick()
            // The annotation's item, the URL from the anchor, is opened with the short policy
            // title and a tracking event whose source is Consent.
            openWebView(
                result.item,
                getString(R.string.General_PrivatePolicy_Short),
                FirebaseEvents.TrackingEvent(
                    "countryPrivacyPolicy",
                    "countryPrivacyPolicy",
                    "countryPrivacyPolicy_feature",
                    FirebaseParameters.FirebaseSource.Consent
                )
            )
        }
    }

    override fun bindLiveData() {
        super.bindLiveData()
        // Each emission logs the error disappear event, whatever value it carries.
        viewModel.stateView.observe(viewLifecycleOwner) {
            viewModel.logDisappearEvent("consent-personalization-error")
        }
        // Flows are collected in the view lifecycle scope, so collection stops when the view is
        // destroyed and starts again when the fragment gets a new view.
        viewModel.consentPrompts.onEach {
            // The value is written before navigating back so the previous destination can read it
            // from its saved state under the key Personalization. With no previous entry the write
            // is skipped, but navigation still happens.
            baseNavController.previousBackStackEntry?.savedStateHandle?.set(
                "Personalization",
                it.rawValue
            )
            navigateBackWithNavController()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Any emission closes the screen, with nothing passed back.
        viewModel.consentResult.onEach {
            navigateBackWithNavController()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindActions() {

    }

    /**
     * Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, unlike the appear and disappear logs, which pair up on
        // each resume and pause.
        viewModel.logPersonalizationFeature()
    }

    override fun onPause() {
        super.onPause()
        viewModel.logScreenDisappear()
    }

    override fun onResume() {
        super.onResume()
        viewModel.logScreenAppear()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.logCloseEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Runs each time a view is created, including when the fragment comes back from the back
        // stack. It always comes before acceptConsentRequest in onViewCreated.
        viewModel.requestConsent()
        val view = ComposeView(requireContext())
        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // detachment, so the composition lives exactly as long as the fragment's view.
        view.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        view.setContent {
            MaterialTheme {
                InitSnackbar()
                renderScreen()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super.onViewCreated, and therefore after onCreateView has already called
        // requestConsent.
        viewModel.acceptConsentRequest()
    }

}
