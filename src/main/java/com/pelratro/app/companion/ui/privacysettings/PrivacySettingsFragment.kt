/*
 * Shows the privacy settings screen as Compose content inside a fragment view. The view model
 * drives the screen: userType sets the tracking switch, consentState decides whether the
 * personalization section is shown, consentResult sets its switch, and loginFlow shows a centered
 * spinner. Switch changes go back to the view model. Non-null results from stateView become
 * snackbars. View appear and disappear are reported on each resume and pause.
 */
package com.pelratro.app.companion.ui.privacysettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bundle.ui.LoadingSpinner
import app.bundle.ui.SettingsSwitchRow
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import app.bundle.ui.drawTitledAppBar
import app.bundle.ui.topAppBarColorsFor
import app.errors2.toAnnotatedLinks
import app.privacysettings.PrivacySettingsViewModel
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.base.BaseFragment2
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * More menu -> privacy settings: the tracking switch and, where personalization is allowed for the
 * user, the personalization consent switch with its explanation and the privacy policy link.
 */
class PrivacySettingsFragment : BaseFragment2() {

    private val viewModel: PrivacySettingsViewModel by viewModel()
    /**
     * Read from the "appearance" argument on first access, and null when that key is absent. With
     * null the status bar is left as it is and topAppBarColorsFor gets null. requireArguments
     * throws if the fragment has no arguments at all.
     */
    private val appearance: Appearance? by lazy { requireArguments().getParcelable("appearance") }

    /**
     * Nothing to bind here, because every click handler lives in the Compose content.
     */
    override fun bindActions() {}

    override fun bindLiveData() {
        super.bindLiveData()
        // A state whose consume() returns null shows nothing. Tying the observer to
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.stateView.observe(viewLifecycleOwner) { state -> state.consume()?.let { showSnackbar(it) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment view rather than window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    InitSnackbar()
                    renderScreen()
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar color changes only when an appearance argument was passed.
        appearance?.let { setStatusBarColor(it.statusBarColorRes, it.darkStatusBarTint) }
        // Runs on every view creation. Its result reaches the tracking switch through userType.
        viewModel.refreshUserType()
    }

    override fun onResume() {
        super.onResume()
        // Paired with trackViewDisappear in onPause, so coming back from another screen reports
        // the view appearing again.
        viewModel.trackViewAppear()
    }

    override fun onPause() {
        super.onPause()
        viewModel.trackViewDisappear()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun renderScreen() {
        // Starts as false until loginFlow first emits, so no spinner shows before that.
        val loading by viewModel.loginFlow.collectAsState(false)
        // These three are collected with no initial value, which collectAsState allows only for a
        // StateFlow.
        val personalizationAllowed by viewModel.consentState.collectAsState()
        val personalizationEnabled by viewModel.consentResult.collectAsState()
        val trackingEnabled by viewModel.userType.collectAsState()
        // No SnackbarHost is placed while snackbarHostState is null.
        Scaffold(
            topBar = {
                drawTitledAppBar(
                    Modifier,
                    titleRes = R.string.PrivacySettings_Title,
                    navIconRes = R.drawable.ic_arrow_back_white_24dp,
                    navIconLabelRes = R.string.Voiceover_TopBar_BackButton,
                    onNavClick = { navigateBackWithNavController() },
                    topAppBar = topAppBarColorsFor(appearance),
                    rightRowScope = {}
                )
            },
            snackbarHost = { snackbarHostState?.let { SnackbarHost(it) } }
        ) { padding ->
            Box(Modifier.padding(padding).fillMaxSize().background(ThemeColors.white)) {
                // Only the Column scrolls. The spinner sits outside it in the Box, so it stays
                // centered while the content moves.
                Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                    SettingsSwitchRow(
                        label = R.string.SettingsBundle_SendUserTracking_Title,
                        checked = trackingEnabled,
                        useLegacyCompat = true,
                        onCheckedChange = { viewModel.setTrackingEnabled(it) }
                    )
                    Text(stringResource(R.string.SettingsBundle_SendUserTracking_Body), style = TypographyStyles.bodySmall)
                    // When consentState is false, the header, switch and body are not composed at
                    // all.
                    if (personalizationAllowed) {
                        Text(
                            stringResource(R.string.PrivacySettings_Personalization_Header),
                            Modifier.padding(top = 24.dp, bottom = 8.dp),
                            style = TypographyStyles.headlineSmall
                        )
                        SettingsSwitchRow(
                            label = R.string.PrivacySettings_Personalization_Title,
                            checked = personalizationEnabled,
                            useLegacyCompat = true,
                            onCheckedChange = { viewModel.setPersonalizationEnabled(it) }
                        )
                        renderPersonalizationBody()
                    }
                }
                // Declared after the Column in the same Box, so the spinner draws on top of the
                // content.
                if (loading) {
                    LoadingSpinner(Modifier.align(Alignment.Center))
                }
            }
        }
    }

    @Composable
    private fun renderPersonalizationBody() {
        // Built once: the privacy policy link is read from the country configuration.
        val body = remember {
            // [COUNTRY_BRAND] becomes the legal name and [PRIVACY_POLICY] becomes an HTML anchor
            // labelled with the short policy text. toAnnotatedLinks then turns that markup into
            // annotated text. Because remember has no keys, later changes to either value are not
            // picked up by this composition.
            toAnnotatedLinks(
                getString(R.string.PrivacySettings_Personalization_Body_New)
                    .replace("[COUNTRY_BRAND]", viewModel.getCountryLegalName())
                    .replace(
                        "[PRIVACY_POLICY]",
                        "<a href=\"${viewModel.getPrivacyPolicyUrl()}\">${getString(R.string.General_PrivatePolicy_Short)}</a>"
                    )
            )
        }
        // The tap offset is looked up in the "link_tag" annotations at that single position. A tap
        // outside any link finds nothing and does nothing.
        ClickableText(text = body, style = TypographyStyles.bodySmall.copy(color = ThemeColors.navy)) { offset ->
            body.getStringAnnotations("link_tag", offset, offset).firstOrNull()?.let {
                // The first matching annotation's item is opened in a web view titled with the
                // short policy label.
                openWebView(it.item, getString(R.string.General_PrivatePolicy_Short))
            }
        }
    }
}
