/*
 * Shows a shopping-allowance digital card in a Compose screen hosted by a fragment, with the view
 * model as the single source of card state, loading state and errors. Lifecycle callbacks drive
 * it: onViewCreated records the current window brightness and passes barcode dimensions to the
 * view model, and onResume fetches the card. The composable reads the card and loading flows,
 * raises the brightness while a visible card is drawn and restores it otherwise or on pause. Every
 * error flow ends in a dialog whose dismissal navigates up, and pull-to-refresh or the error-state
 * retry forces a new fetch.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.pelratro.app.companion.ui.allowance

import allowance.ShowAllowanceFragmentArgs
import allowance.ShoppingAllowanceViewModel
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.zIndex
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.cards.ui.digitalCard
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.digitalcard.DigitalCardState
import com.pelratro.app.companion.utils.base.BaseFragment2
import app.companion.util.BarcodeParser
import app.companion.util.DialogBuilder
import app.bundle.ui.ConnectionErrorState
import app.bundle.ui.LoadingSpinner
import app.bundle.ui.ThemeColors
import app.bundle.ui.defaultTopAppBarColors
import app.bundle.ui.drawTitleAppBar
import androidx.compose.ui.res.stringResource
import app.errors.ApiException
import app.errors2.dpToPx
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class ShowAllowanceFragment : BaseFragment2() {

    private val args: ShowAllowanceFragmentArgs by navArgs()

    // Screen brightness before the barcode was shown
    private var savedBrightness: Float = 0f

    /**
     * Created lazily through Koin with the navigation argument trackingSource as its parameter, so
     * the first access must come after the fragment's arguments are set.
     */
    private val viewModel: ShoppingAllowanceViewModel by viewModel {
        parametersOf(args.trackingSource)
    }

    override fun bindActions() {

    }

    /**
     * Each flow is collected in the view lifecycle scope, so collection stops when the view is
     * destroyed and no dialog is built for a view that is gone.
     */
    override fun bindLiveData() {
        super.bindLiveData()

        viewModel.errorFlow.onEach { e ->
            val (title, body) = when (e) {
                is ApiException.NotFoundException -> {
                    // A not-found error gets the allowance-specific activation message, and any
                    // other exception falls to the generic unknown-error pair.
                    Pair(
                        getString(R.string.General_Error),
                        getString(R.string.Home_Allowance_Activate_Error_404)
                    )
                }
                else -> {
                    Pair(
                        getString(R.string.General_Error_Unknown_Header),
                        getString(R.string.General_Error_Unknown_Body)
                    )
                }
            }
            showMessage(title, body)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.allowanceErrorFlow.onEach {
            // The flow emits a title and body pair, and a null body becomes an empty string.
            showMessage(it.first, it.second.orEmpty())
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.errorMessageFlow.onEach {
            // Unlike showMessage, the title is fixed and only the body comes from the flow, but
            // dismissal also leaves the screen.
            DialogBuilder(requireContext())
                .setFormattedTitle(R.string.General_Error)
                .setBodyText(it)
                .setPositiveButtonDismissing(R.string.General_OK)
                .setOnDismissListener {
                    requireActivity().onNavigateUp()
                }
                .show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Dispose the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MaterialTheme {
                    InitSnackbar()
                    renderScreen()
                }
            }
        }
    }

    @Composable
    private fun renderScreen() {
        // Starts as null, which is not Visible, so until the first card arrives the error branch
        // is composed underneath the spinner, because loading starts as true.
        val screenState by viewModel.cardStateFlow.collectAsState(initial = null)
        val isLoading by viewModel.loadingFlow.collectAsState(initial = true)
        val pullRefreshState = rememberPullToRefreshState()
        // A pull leaves the state refreshing until endRefresh runs once loading has finished, so
        // this check can run on several recompositions.
        if (pullRefreshState.isRefreshing) {
            beginRefresh()
        }
        return Scaffold(
            topBar = {
                drawTitleAppBar(
                    modifier = Modifier,
                    titleText = stringResource(R.string.Home_Allowance_Title),
                    navIconRes = R.drawable.ic_arrow_back_white_24dp,
                    navIconLabelRes = R.string.Voiceover_TopBar_BackButton,
                    onClick = { navigateBackWithNavController() },
                    topAppBar = defaultTopAppBarColors()
                )
            }
        ) { paddingValues ->
            BoxWithConstraints(
                modifier = Modifier
                    .background(ThemeColors.frost)
                    .nestedScroll(pullRefreshState.nestedScrollConnection)
                    .padding(paddingValues)
            ) {
                // While loading, a square spinner 60% of the available width is drawn above the
                // column by zIndex 2. For example, with a maxWidth of 360dp it is 216dp on each
                // side.
                if (isLoading) {
                    isRefreshing = true
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .zIndex(2f)
                    ) {
                        LoadingSpinner(
                            Modifier
                                .width(this@BoxWithConstraints.maxWidth * 0.6f)
                                .height(this@BoxWithConstraints.maxWidth * 0.6f)
                                .align(Alignment.Center)
                        )
                    }
                } else {
                    // Hides the pull indicator once the view model reports that loading has ended.
                    pullRefreshState.endRefresh()
                    isRefreshing = false
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                ) {
                    if (screenState is DigitalCardState.Visible) {
                        // Raised once as the card shows, outside the composition: a window
                        // change made while composing starts another composition.
                        LaunchedEffect(Unit) { raiseBrightness() }
                        // screenState is a delegated property, so the compiler cannot smart-cast
                        // it after the is check, and the cast is written out.
                        val cardState = screenState as DigitalCardState.Visible
                        // The displayed barcode is joined with double spaces, and the same string
                        // goes to copyToClipboard, which strips that whitespace again.
                        val formattedBarcode = BarcodeParser.joinSegments(cardState.barcode.value, "  ")
                        // Null business or person names become empty strings, and no photo or
                        // loyalty points are shown.
                        digitalCard(
                            Modifier,
                            viewModel.cardStateVisibleFlow.collectAsState(
                                initial = DigitalCardState.Visible.Barcode.default
                            ),
                            { },
                            { copyToClipboard(formattedBarcode) },
                            companyName = cardState.personalData.second.businessName ?: "",
                            userName = cardState.personalData.first.fullname ?: "",
                            userNameColor = cardState.foodBadge,
                            customerPhotoUrl = null,
                            userImageClicked = { },
                            loyaltyPoints = null,
                            egatWithTaxActivated = cardState.egatWithTaxActivated,
                            showEgatSwitch = cardState.egatWithTaxAvailable,
                            egatSwitchOnCheckedChange = { isEnabled: Boolean ->
                                viewModel.setEgatEnabled(isEnabled)
                                if (isEnabled.not()) {
                                    // setEgatEnabled has already run for either switch position,
                                    // and only switching off shows this confirmation, which cannot
                                    // be cancelled.
                                    DialogBuilder(requireContext())
                                        .setIcon(R.drawable.ic_exclamation_round_40dp)
                                        .setBody(R.string.Card_EgatES_Confirmation_Header)
                                        .setPositiveButtonDismissing(R.string.General_OK)
                                        .setCancelable(false)
                                        .show()
                                }
                            },
                            allowanceDate = cardState.validUntilDate,
                            fullCardName = cardState.fullCardName,
                            cardNameColor = cardState.cardTypeTextColor,
                            animColors = cardState.animColors,
                            allowanceValidTemporary = true
                        )
                    } else {
                        // Keyed on Unit, this runs once each time the error branch enters the
                        // composition, undoing a brightness raise from an earlier card.
                        LaunchedEffect(Unit) { restoreBrightness() }
                        ConnectionErrorState {
                            beginRefresh()
                        }
                    }
                }
                // Declared last and aligned to the top, so the pull indicator draws over the card
                // or error content.
                PullToRefreshContainer(
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, whereas onFeatureOpened runs each time a view is
        // created.
        viewModel.trackFeatureOpen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `!!` throws if there is no activity or window. A value of -1, the platform default
        // for this attribute, means no override, so restoring it hands control back to the system
        // setting.
        savedBrightness = activity?.window?.attributes?.screenBrightness!!
        // Physical screen width minus 64dp. For example, on a 1080-pixel screen where dpToPx(64)
        // gives 192, the barcode width is 888 pixels.
        val contentWidth = getContentWidth()
        val contentHeight =
            resources.getDimensionPixelSize(R.dimen.barcode_height)
        viewModel.setDimensions(width = contentWidth, height = contentHeight)
        // Paired with onFeatureClosed in onDestroyView, so each view lifetime opens and closes the
        // feature once.
        viewModel.onFeatureOpened()
    }

    override fun onDestroyView() {
        // Called before super so the view model hears of the close while the fragment's view state
        // is still intact.
        viewModel.onFeatureClosed()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Fetches on every resume without the forced flag, while beginRefresh passes true.
        viewModel.fetchAllowanceCard()
    }

    override fun onPause() {
        // Keeps the window from staying at full brightness after the user leaves the screen.
        restoreBrightness()
        super.onPause()
    }

    override fun onDestroy() {
        // FLAG_SECURE is cleared here only when isDebug is false.
        if (versionProvider.isDebug.not()) {
            // The safe call makes this a no-op when the fragment is no longer attached to an
            // activity.
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onDestroy()
    }

    /**
     * 1f is full brightness, and the attributes object must be assigned back to the window for the
     * change to apply. The isVisible check skips the raise when the fragment is hidden.
     */
    private fun raiseBrightness() {
        if (isVisible) {
            val attributes = requireActivity().window.attributes
            attributes.screenBrightness = 1f
            requireActivity().window.attributes = attributes
        }
    }

    /**
     * There is no visibility check here, and requireActivity throws if the fragment is detached.
     */
    private fun restoreBrightness() {
        val attributes = requireActivity().window.attributes
        attributes.screenBrightness = savedBrightness
        requireActivity().window.attributes = attributes
    }

    private fun getContentWidth(): Int {
        // Resources.getSystem reports the whole display, not the fragment's own configuration.
        val width = Resources.getSystem().displayMetrics.widthPixels
        return width - resources.displayMetrics.dpToPx(64)
    }

    // Copies the barcode number without any whitespace
    private fun copyToClipboard(barcodeNumber: String) {
        // With no context the manager is null and nothing is copied.
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = ClipData.newPlainText("Barcode number", Regex("\\s+").replace(barcodeNumber.trim(), ""))
        clipboardManager?.setPrimaryClip(clipData)
    }

    /**
     * Forces a fetch, with true passed to fetchAllowanceCard, and sets the inherited isRefreshing
     * flag before it.
     */
    private fun beginRefresh() {
        isRefreshing = true
        viewModel.fetchAllowanceCard(true)
    }

    /**
     * Every message shown this way closes the screen when dismissed, so an error is never left on
     * top of the card.
     */
    private fun showMessage(title: String, body: String) {
        DialogBuilder(requireContext())
            .setTitle(title)
            .setBodyText(body)
            .setPositiveButtonDismissing(R.string.General_OK)
            .setOnDismissListener {
                requireActivity().onNavigateUp()
            }
            .show()
    }

    companion object
}
