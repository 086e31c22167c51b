/*
 * Hosts a Compose debug screen inside a fragment whose buttons reset hints, tokens, feature
 * introductions and country configuration, send a test DataDog event, copy identifiers to the
 * clipboard and trigger a version deprecation check. onCreateView builds a ComposeView, colours
 * the status bar from the navigation arguments and renders debugSettingsScreen, which lays out
 * labelled sections made of debugButton rows. Suspending work runs in lifecycle coroutine scopes,
 * and the blocking advertising ID lookup runs on a separate thread. The shake threshold is shared
 * by debugPreferences, the slider and the ShakeDetector, which composition creates and onResume
 * and onPause start and stop.
 */
package com.pelratro.app.companion.ui.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.datadog.DataDogEvent
import com.pelratro.app.companion.ui.mocks.MocksActivity
import com.pelratro.app.companion.utils.base.BaseFragment2
import app.configuration.CloudConfigurationManager
import app.tallevik.CountryRepository2
import app.datadog.DataDogEventSender
import app.debug2.DebugSettingsFragmentArgs
import app.debug2.DeprecationCheckViewModel
import app.hint.HintManager
import kotlin.concurrent.thread
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.storage.VeldeVoRepository2
import app.storage.PaperInvoiceHintPreferences
import app.storage.RegistrationStorage
import app.auth.DeleteAllTokens
import app.bundle.ui.ThemeColors
import app.bundle.ui.defaultTopAppBarColors
import app.bundle.ui.drawTitleAppBar
import app.companion.util.ShakeDetector

/**
 * Acts as its own ShakeDetector listener so the detector created during composition can report to
 * the fragment.
 */
class DebugSettingsFragment : BaseFragment2(), ShakeDetector.AccelerationListener {
    private val viewModel: DeprecationCheckViewModel by viewModel()

    private val hintManager: HintManager by inject()

    private val paperInvoiceHints: PaperInvoiceHintPreferences by inject()

    private val veldeVoStorage: VeldeVoRepository2 by inject()

    private val firebaseTokenProvider: RegistrationStorage by inject()

    private val deleteAllTokens: DeleteAllTokens by inject()

    private val dataDogTracker: DataDogEventSender by inject()

    private val countryHolder: CountryRepository2 by inject()

    private val cloudConfigurationManager: CloudConfigurationManager by inject()

    /**
     * Set during composition, so it stays null until debugSettingsScreen first runs; the lifecycle
     * callbacks use safe calls for that reason.
     */
    private var shakeDetector: ShakeDetector? = null

    private val navArgs by navArgs<DebugSettingsFragmentArgs>()

    override fun bindActions() {}

    /**
     * Acceleration readings are ignored; the listener is only there to satisfy the detector's
     * constructor.
     */
    override fun onAcceleration(value: Float) = Unit

    /**
     * Returning true makes the base fragment route back presses to onBackPressed below.
     */
    override fun isBackPressedDispatcherActive() = true

    override fun onBackPressed() = navigateBackWithNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Status bar colour and tint come from the appearance passed in the navigation
            // arguments, so the caller decides how this screen looks.
            setStatusBarColor(navArgs.appearance.statusBarColorRes, navArgs.appearance.darkStatusBarTint)
            // Ties disposal of the composition to the fragment's view lifecycle, so a recreated
            // view gets a new composition instead of one tied to the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    debugSettingsScreen()
                }
            }
        }
    }

    /**
     * Puts a plain-text clip on the system clipboard and confirms with a snackbar on this
     * fragment's view, which must exist when called.
     */
    private fun copyToClipboard(title: String, value: String) {
        val clip = ClipData.newPlainText(title, value)
        // The safe cast yields null if the service is not a ClipboardManager; the clip is then
        // skipped but the snackbar still appears.
        val clipboard = requireActivity().getSystemService(
            Context.CLIPBOARD_SERVICE,
        ) as? ClipboardManager
        clipboard?.setPrimaryClip(clip)
        Snackbar.make(requireView(), "Copied to Clipboard: $value", Snackbar.LENGTH_SHORT).show()
    }

    @Composable
    fun debugButton(text: String, onClick: () -> Unit) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(16.dp),
        )
    }

    @Composable
    fun section(title: String, content: @Composable () -> Unit) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.translucentRed)) {
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(6.dp),
                    color = ThemeColors.white,
                    fontWeight = FontWeight.Bold,
                )
            }
            content()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun debugSettingsScreen() {
        // The slider's displayed value lives in this remembered state, seeded with 7; it survives
        // recomposition but not a new composition.
        var shakeSensitivity by remember { mutableIntStateOf(7) }
        val initialSensitivity = debugPreferences.shakeThreshold

        // Runs on every composition of this function, replacing the field each time; the callbacks
        // then act on whichever detector was created last, starting from the stored threshold.
        shakeDetector = ShakeDetector(
            requireContext(),
            accelerationListener = this,
            shakeThreshold = initialSensitivity,
        )

        // The top bar's container, title and icon colours also come from the navigation arguments'
        // appearance.
        Scaffold(
            topBar = {
                drawTitleAppBar(
                    modifier = Modifier,
                    titleText = "Debug settings",
                    navIconRes = R.drawable.ic_arrow_back_white_24dp,
                    navIconLabelRes = R.string.Voiceover_TopBar_BackButton,
                    onClick = { navigateBackWithNavController() },
                    topAppBar = defaultTopAppBarColors().copy(
                        containerColor = colorResource(navArgs.appearance.toolbarColorRes),
                        titleContentColor = colorResource(navArgs.appearance.toolbarTitleColorRes),
                        navigationIconContentColor = colorResource(navArgs.appearance.toolbarIconsColorRes),
                    ),
                )
            },
        ) {
            // padding(it) applies the Scaffold's inner padding so the scrolling content starts
            // below the top bar.
            Box(
                modifier = Modifier
                    .background(ThemeColors.snow)
                    .fillMaxSize()
                    .padding(it)
                    .verticalScroll(rememberScrollState())
                    .height(IntrinsicSize.Max)
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    section(title = "General") {
                        debugButton("Mock API") {
                            startActivity(Intent(requireContext(), MocksActivity::class.java))
                        }

                        debugButton("Send DataDog test event") {
                            // Uses the view lifecycle scope, so the send is cancelled if the view
                            // is destroyed before it completes.
                            viewLifecycleOwner.lifecycleScope.launch {
                                dataDogTracker.sendEvent(
                                    DataDogEvent.Simplified(
                                        title = "Test",
                                        text = "Test datadog event from debug settings",
                                        tags = emptyList(),
                                        eventType = DataDogEvent.Type.INFO,
                                    ),
                                )
                            }
                        }

                        debugButton(stringResource(R.string.DebugSettings_AlertAction_PrintConfiguration)) {
                            // Delegates to the view model; whatever it logs is decided there.
                            viewModel.logCountry()
                        }

                        debugButton(stringResource(R.string.DebugSettings_AlertAction_ResetHints)) {
                            // Both hint stores are cleared, the general hint manager and the paper
                            // invoice preferences, before the confirmation is shown.
                            hintManager.clearHints()
                            paperInvoiceHints.clearAll()
                            Snackbar
                                .make(
                                    requireView(),
                                    "Hints were resetted! Now they will appear again once!",
                                    Snackbar.LENGTH_LONG,
                                ).show()
                        }

                        debugButton("Clear all cached tokens") {
                            // Uses the fragment's own lifecycle scope, which outlives the view, so
                            // the deletion can finish after navigating away.
                            lifecycleScope.launch {
                                deleteAllTokens()
                            }
                        }

                        debugButton("Visualize current country config file") {
                            navigateUsingNavController(DebugSettingsFragmentDirections.actionToTalleVik())
                        }

                        debugButton("Update current country config file") {
                            lifecycleScope.launch {
                                // Clears and refetches the configuration for the country currently
                                // held by the repository, read when the button is tapped.
                                cloudConfigurationManager.clearAndRefresh(countryHolder.country)
                            }
                        }

                        debugButton("Copy Advertising ID to Clipboard") {
                            // The advertising ID lookup blocks, so it runs on its own thread.
                            thread {
                                // Declared outside the try so it is assigned only on the success
                                // path; every failure or opt-out leaves through an early return.
                                val advertisingId: String?
                                try {
                                    val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(requireContext())
                                    // When the user has limited ad tracking, nothing is copied and
                                    // no snackbar appears.
                                    if (idInfo.isLimitAdTrackingEnabled) {
                                        return@thread
                                    }
                                    advertisingId = idInfo.id
                                } catch (e: Exception) {
                                    // Any lookup failure is only printed; the user gets no
                                    // feedback.
                                    e.printStackTrace()
                                    return@thread
                                }
                                // The ID itself may be null, in which case nothing is copied.
                                advertisingId?.let { copyToClipboard(title = "Android Advertising ID", value = it) }
                            }
                        }

                        debugButton("Copy Firebase Token to Clipboard") {
                            // Read synchronously on the main thread and copied as returned.
                            val token = firebaseTokenProvider.getFirebaseToken()
                            copyToClipboard(title = "Android Firebase Token", value = token)
                        }

                        debugButton("Set all featureintroductions were never seen") {
                            lifecycleScope.launch {
                                // Marks every feature introduction unseen, whereas the next button
                                // clears the stored state and resets its timer.
                                veldeVoStorage.markAllUnseen()
                            }
                        }

                        debugButton("Clear feature introduction") {
                            lifecycleScope.launch {
                                veldeVoStorage.clearAndResetTime()
                            }
                        }

                        debugButton("Check Version Deprecation") {
                            lifecycleScope.launch {
                                // Launched from the fragment scope; the view model decides what
                                // the check does with its result.
                                viewModel.checkVersionDeprecation()
                            }
                        }
                    }

                    section(title = "Debug Menu") {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                "Debug Menu",
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .padding(start = 16.dp),
                            )
                            // Seeded from the stored preference; the switch writes the preference
                            // first and then this state so the UI redraws.
                            var debugMenuEnabled by remember { mutableStateOf(debugPreferences.isDebugMenuEnabled) }
                            Switch(
                                checked = debugMenuEnabled,
                                onCheckedChange = {
                                    debugPreferences.isDebugMenuEnabled = it
                                    debugMenuEnabled = it
                                },
                                modifier = Modifier.align(Alignment.CenterEnd),
                            )
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                "Shake sensitivity",
                                Modifier,
                            )
                            // weight(2f) lets the slider take the row space left after the label
                            // and the fixed-width value text.
                            Slider(
                                modifier = Modifier
                                    .weight(2f)
                                    .padding(start = 16.dp),
                                value = shakeSensitivity.toFloat(),
                                onValueChange = {
                                    shakeSensitivity = it.toInt()
                                    debugPreferences.shakeThreshold = it
                                    shakeDetector?.shakeThreshold = it
                                },
                                valueRange = 1f..15f,
                            )
                            Text(
                                text = shakeSensitivity.toString(),
                                modifier = Modifier.width(20.dp),
                                textAlign = TextAlign.End,
                            )
                        }
                        LinearProgressIndicator(
                            progress = (shakeSensitivity / 15.0f),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                        )
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Sensor listening stops whenever the fragment leaves the foreground and is not running
        // while paused.
        shakeDetector?.stopListening()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the detector on return; if composition has not yet created one, the safe call
        // does nothing.
        shakeDetector?.startListening()
    }
}
