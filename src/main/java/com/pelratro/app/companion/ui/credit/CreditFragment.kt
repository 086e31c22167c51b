/*
 * Shows a user's credit on a Compose screen: a ring gauge of available against granted credit, and
 * two bubbles with the used and available amounts. Data comes from flows on CreditViewModel. A
 * second, availability-fence view model decides whether a sign-up or not-available panel replaces
 * the credit content. Loading starts in onCreate, the Compose content is set in onCreateView, and
 * bindLiveData connects the two view models. When refreshState reports false, the fence model
 * loads its state, and every emission of its no-business flow sends the user to native sign-up.
 * Pull-to-refresh and returning from another fragment both reload credit.
 */
package com.pelratro.app.companion.ui.credit

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.availability.AvailabilityFenceViewModel
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.credit.Credit
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.base.BaseFragment2
import credit.CreditFragmentArgs
import app.credit.CreditViewModel
import app.bundle.ui.AutoSizeText
import app.bundle.ui.BubbleShape
import app.bundle.ui.drawTitleAppBar
import app.bundle.ui.FontSizeRange
import app.bundle.ui.SignUpLoginContent
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import app.bundle.ui.defaultTopAppBarColors
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import analytics.screen.TrackedScreen

class CreditFragment : BaseFragment2() {
    
    /**
     * Created lazily through Koin with the navigation source as its parameter, so the first access
     * reads args. That first access happens in onCreate, when the fragment's arguments are already
     * attached.
     */
    internal val creditViewModel: CreditViewModel by viewModel {
        parametersOf(args.source)
    }
    
    /**
     * Bound to Feature.Credit. It supplies the not-available panel's header, image and action, and
     * it emits the no-business event handled in bindLiveData.
     */
    private val pendingOrNoBusinessViewModel: AvailabilityFenceViewModel by viewModel {
        parametersOf(Feature.Credit)
    }
    
    /**
     * The navArgs delegate parses the fragment's arguments bundle on first read. It must not be
     * touched before the arguments are set.
     */
    private val args by navArgs<CreditFragmentArgs>()

    /**
     * True when the value has a fractional part.
     */
    private val Double.isFractionalPart: Boolean
        get() = this % 1 != 0.0
    
    /**
     * Each flow is collected with a starting value until it emits: no credit, no error, sign-up
     * shown, pending business hidden and credit not available. So the first frames show
     * NotAvailableView until refreshState emits true and the sign-up flag turns false.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    internal fun CreditScreen() {
        val creditState by creditViewModel.creditData.collectAsState(null)
        val loadingError by creditViewModel.creditEvents.collectAsState(null)
        val showRegisterView by creditViewModel.showSignUpFlow.collectAsState(true)
        val showPendingBusiness by pendingOrNoBusinessViewModel.getInactiveFlowReadOnly().collectAsState(false)
        val creditAvailable by creditViewModel.refreshState.collectAsState(false)
        // Read as a plain property, not collected, so a later change appears only when this
        // composable recomposes for another reason. A null currency is passed on as an empty
        // string.
        val currencyCode = creditViewModel.currency.orEmpty()
        val pullToRefreshState = rememberPullToRefreshState()

        // The effect is keyed on a constant, so it runs once each time a pull puts the state into
        // refreshing. refreshCredit is not a suspend call, so endRefresh runs right after the
        // request is sent, not when new data arrives. Ending the refresh removes the effect from
        // composition, ready for the next pull.
        if (pullToRefreshState.isRefreshing) {
            LaunchedEffect(true) {
                refreshCredit()
                pullToRefreshState.endRefresh()
            }
        }

        // The top bar's back arrow uses the same navigation call as onBackPressed.
        Scaffold(
            topBar = {
                drawTitleAppBar(
                    modifier = Modifier,
                    titleText = stringResource(R.string.Credit_Title),
                    navIconRes = R.drawable.ic_arrow_back_white_24dp,
                    navIconLabelRes = R.string.Voiceover_TopBar_BackButton,
                    topAppBar = defaultTopAppBarColors(),
                    onClick = { navigateBackWithNavController() }
                )
            }
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .nestedScroll(pullToRefreshState.nestedScrollConnection)
            ) {
                // The delegated state is copied into a local val so that the null check below can
                // smart-cast it to Credit.
                val credit = creditState
                // Branches are checked in order, and the first match wins. If credit is available
                // but an error event is present, or no credit has loaded yet, neither branch
                // matches and only the refresh indicator is drawn.
                when {
                    showRegisterView || showPendingBusiness || !creditAvailable -> NotAvailableView()
                    loadingError == null && credit != null -> Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                    ) {
                        CreditSection(
                            credit = credit,
                            currencyCode = currencyCode
                        )
                    }
                }
                // Declared after the content so it draws on top of it. The Box's nestedScroll
                // connection turns overscroll drags from the scrolling column into pull-to-refresh
                // gestures.
                PullToRefreshContainer(
                    state = pullToRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }

    @Composable
    private fun CreditProgressRing(
        credit: Credit,
        currencyCode: String,
        modifier: Modifier = Modifier
    ) {
        // If grantedCredit is zero, the ratio is NaN when available is also zero and Infinity
        // otherwise. The bounding below maps NaN to 0 and Infinity to 1. Example: available 150 of
        // granted 200 gives 0.75, which is 195 degrees, so the usage arc starts at 400 − 195 = 205
        // degrees.
        val completionPercentage =
            credit.availableCredit.toFloat() / credit.grantedCredit.toFloat()
        val completionDegreesBounded = run {
            val boundedPercentage = when {
                completionPercentage > 1 -> 1F
                completionPercentage.isNaN() -> 0F
                else -> completionPercentage
            }
            boundedPercentage * 260F
        }
        // The usage arc ends where the 260° track arc ends (140° + 260°)
        val startAngleDegrees = 400F - completionDegreesBounded
        val priceTextMeasurer = rememberTextMeasurer()
        // The centre figure is the granted total, not the available amount. It is formatted with
        // decimals only when the granted value has a fractional part.
        val priceText = CompanionCurrency.format(
            credit.grantedCredit.toFloat(),
            currencyCode,
            credit.grantedCredit.isFractionalPart
        )
        val priceStyle = TypographyStyles.headlineSmall.copy(
            fontWeight = FontWeight.ExtraBold,
        )
        // Measure the price/amount text
        val priceTextLayoutResult = remember(priceText) {
            priceTextMeasurer.measure(priceText, priceStyle)
        }
        val subtitleTextMeasurer = rememberTextMeasurer()
        val subtitleText = stringResource(R.string.Credit_TotalCredit)
        val subtitleStyle = TypographyStyles.bodySmall.copy(
            color = ThemeColors.navy
        )
        // The subtitle is also measured up front, because its width and height are needed to
        // centre it inside the draw lambda.
        val subtitleTextLayoutResult = remember(subtitleText) {
            subtitleTextMeasurer.measure(subtitleText, subtitleStyle)
        }
        
        // Compose angles start at three o'clock and grow clockwise. The light-blue track therefore
        // runs 260 degrees from the lower left round to the lower right, and the teal arc grows
        // back from that right end. Text offsets are in pixels. The amount is drawn centred in a
        // 700px box, and the subtitle's top is placed at centre.y − subtitleHeight/2 +
        // priceHeight. For example, with centre.y 300, a price height of 40 and a subtitle height
        // of 20, the subtitle top is at 330, just under the amount, which spans 280 to 320.
        Canvas(
            modifier = modifier.size(250.dp),
            onDraw = {
                val trackArcColor = ThemeColors.lightBlue
                drawArc(
                    color = trackArcColor,
                    startAngle = 140F,
                    sweepAngle = 260F,
                    useCenter = false,
                    size = Size(size.width, size.height),
                    style = Stroke(
                        width = 20.dp.toPx(),
                        cap = StrokeCap.Round
                    )
                )

                val usedCreditArcColor = ThemeColors.teal

                drawArc(
                    color = usedCreditArcColor,
                    startAngle = startAngleDegrees,
                    sweepAngle = completionDegreesBounded,
                    useCenter = false,
                    size = Size(size.width, size.height),
                    style = Stroke(
                        width = 20.dp.toPx(),
                        cap = StrokeCap.Round
                    )
                )

                // Amount centered in a fixed 700px wide box around the canvas center
                drawText(
                    textMeasurer = priceTextMeasurer,
                    text = priceText,
                    topLeft = Offset(
                        center.x - 350,
                        center.y - priceTextLayoutResult.size.height / 2
                    ),
                    style = priceStyle.copy(textAlign = TextAlign.Center),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    size = Size(700F, priceTextLayoutResult.size.height.toFloat())
                )

                // Subtitle below the amount
                drawText(
                    textMeasurer = subtitleTextMeasurer,
                    text = subtitleText,
                    topLeft = Offset(
                        center.x - subtitleTextLayoutResult.size.width / 2,
                        center.y - subtitleTextLayoutResult.size.height / 2 +
                            priceTextLayoutResult.size.height
                    ),
                    style = subtitleStyle,
                    maxLines = 1
                )
            },
        )
    }

    /**
     * Lays out the used and available bubbles side by side with equal weight. It keeps their
     * minimum widths in step so the two bubbles look alike.
     */
    @Composable
    private fun CreditUsageRow(
        credit: Credit,
        modifier: Modifier = Modifier,
        currencyCode: String
    ) {
        Row (
            horizontalArrangement = Arrangement.SpaceEvenly,
            modifier = modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            // Both amounts share one decimals flag. With used 12.5 and available 87, both are
            // formatted with a fractional part, so 87 is not shown in a different style from 12.5.
            val isExpanded = credit.exhaustedCredit.isFractionalPart || credit.availableCredit.isFractionalPart
            // The last credit shown, and each bubble's placed width in pixels, survive
            // recomposition. Each onPlaced callback writes a width. Raising the shared minimum
            // triggers another pass, so the narrower bubble grows to match the wider one, and the
            // widths can only increase while the same credit is shown.
            var lastCredit by remember { mutableStateOf<Credit?>(null) }
            var item1WidthPx by remember { mutableIntStateOf(0) }
            var item2WidthPx by remember { mutableIntStateOf(0) }
            // Both values get at least the width of the wider one
            val minItemWidth = with(LocalDensity.current) {
                max(item1WidthPx, item2WidthPx).toDp()
            }
            // Measured widths start over when another credit is shown
            if (lastCredit == null) {
                lastCredit = credit
            } else if (lastCredit != credit) {
                item1WidthPx = 0
                item2WidthPx = 0
                lastCredit = credit
            }

            // set the widths of each item from callbacks
            CreditValueColumn(
                modifier = modifier.weight(1f),
                valueModifier = Modifier
                    .onPlaced {
                        item1WidthPx = it.size.width
                    }
                    .widthIn(min = minItemWidth),
                amount = credit.exhaustedCredit,
                isExpanded = isExpanded,
                currencyCode = currencyCode,
                titleRes = R.string.Credit_UsedCredit,
                textColor = ThemeColors.green,
                backgroundColor = ThemeColors.lightBlue
            )

            // An 8dp gap between the two weighted columns.
            Spacer(modifier = Modifier.width(8.dp))

            // The available bubble turns stone-coloured when nothing is left, meaning zero or a
            // negative amount. Otherwise it is teal.
            CreditValueColumn(
                modifier = modifier.weight(1f),
                valueModifier = Modifier
                    .onPlaced {
                        item2WidthPx = it.size.width
                    }
                    .widthIn(min = minItemWidth),
                amount = credit.availableCredit,
                isExpanded = isExpanded,
                currencyCode = currencyCode,
                titleRes = R.string.Credit_AvailableCredit,
                textColor = ThemeColors.white,
                backgroundColor = if (credit.availableCredit <= 0.0) ThemeColors.stone else ThemeColors.teal
            )
        }
    }

    // Credit Section with ring and Row to the bottom
    @Composable
    internal fun CreditSection(
        credit: Credit,
        currencyCode: String,
        modifier: Modifier = Modifier
    ) {
        // Emits the ring row and the usage row as two siblings, so the caller's Column stacks them
        // vertically. The ring is centred with 56dp of top space.
        Row (
            modifier = modifier
                .padding(
                    top = 56.dp
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            CreditProgressRing(
                credit = credit,
                currencyCode = currencyCode
            )
        }
        CreditUsageRow(
            credit = credit,
            modifier = modifier,
            currencyCode = currencyCode
        )
    }
    
    /**
     * One labelled amount: a bubble-shaped background with text auto-sized between 8sp and 24sp,
     * at least 120 by 68dp, and the title string underneath. The caller's valueModifier comes
     * first in the chain, so its width tracking and minimum width apply before these defaults.
     */
    @Composable
    private fun CreditValueColumn(
        modifier: Modifier = Modifier,
        valueModifier: Modifier = Modifier,
        amount: Double,
        isExpanded: Boolean,
        currencyCode: String,
        titleRes: Int,
        textColor: Color,
        backgroundColor: Color
    ) {
        // Fills its weighted share of the row and centres the bubble and the title horizontally
        // within it.
        Column(
            modifier = modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AutoSizeText(
                text = CompanionCurrency.format(
                    amount.toFloat(),
                    currencyCode,
                    isExpanded
                ),
                fontSizeRange = FontSizeRange(8.sp, 24.sp),
                modifier = valueModifier
                    .defaultMinSize(
                        minWidth = 120.dp,
                        minHeight = 68.dp
                    )
                    .background(
                        color = backgroundColor,
                        shape = BubbleShape(16.dp)
                    )
                    .wrapContentHeight(Alignment.CenterVertically)
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(
                        start = 8.dp,
                        top = 20.dp,
                        end = 8.dp,
                        bottom = 20.dp
                    ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyStyles.headlineSmall.copy(
                    color = textColor,
                    fontWeight = FontWeight.ExtraBold
                )
            )
            // The title colour is green for both bubbles, whatever textColor the bubble uses.
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.padding(
                    top = 8.dp
                ),
                style = TypographyStyles.labelMedium.copy(
                    color = ThemeColors.green,
                    letterSpacing = 0.4.sp
                )
            )
        }
    }

    @Composable
    internal fun NotAvailableView() {
        // Four fence-model flows supply the header text, image, action text and action visibility.
        // They start as null, null, null and visible until they emit. The action button forwards
        // to onRegisterClicked.
        val noBusinessHeaderRes by pendingOrNoBusinessViewModel.getInactiveFlow().collectAsState(null)
        val headerImage by pendingOrNoBusinessViewModel.getHeaderImageFlow().collectAsState(null)
        val signUpMessageRes by pendingOrNoBusinessViewModel.getSignUpHeaderFlow().collectAsState(null)
        val inactiveBusinessHeaderMessage by pendingOrNoBusinessViewModel.getShowSignUpFlow().collectAsState(true)
        
        SignUpLoginContent(
            headerRes = noBusinessHeaderRes,
            imageRes = headerImage,
            showAction = inactiveBusinessHeaderMessage,
            actionRes = signUpMessageRes,
            onActionClick = {
                pendingOrNoBusinessViewModel.onRegisterClicked()
            }
        )
    }

    /**
     * Starts WebViewActivity with the pair's first value as the "URL" extra and its second as the
     * "Authorization" extra.
     */
    private fun openWebView(urlTokenPair: Pair<String, String>) {
        val newIntent = Intent(requireActivity(), WebViewActivity::class.java).apply {
            putExtra(
                "URL",
                urlTokenPair.first
            )
            putExtra(
                "Authorization",
                urlTokenPair.second
            )
        }
        launchActivity(newIntent)
    }

    /**
     * Called from the pull-to-refresh effect in CreditScreen.
     */
    internal fun refreshCredit() {
        creditViewModel.refreshCredit()
    }

    override fun bindActions() {
    }

    /**
     * The first collector runs in the fragment's lifecycleScope, so it lives until the fragment is
     * destroyed. The second uses the view lifecycle and stops when the view is destroyed.
     */
    override fun bindLiveData() {
        super.bindLiveData()
        // Whenever credit is reported as unavailable, the fence state is loaded so that
        // NotAvailableView has its header, image and action to show.
        creditViewModel.refreshState
            .onEach { isAvailable ->
                if (!isAvailable) {
                    pendingOrNoBusinessViewModel.loadState()
                }
            }
            .launchIn(lifecycleScope)
        // The emitted value is ignored. Every emission navigates to native sign-up, tagged with
        // the NoBusiness screen.
        pendingOrNoBusinessViewModel.getNoBusinessFlow()
            .onEach {
                navigateToNativeSignup(TrackedScreen.NoBusiness)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The same back navigation as the top bar's arrow.
     */
    override fun onBackPressed() {
        navigateBackWithNavController()
    }

    /**
     * Loading starts before any view exists. This is also the first access to creditViewModel, so
     * the navigation args are read here.
     */
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        creditViewModel.loadCreditState()
    }

    /**
     * The composition is disposed when the view's lifecycle is destroyed rather than when the view
     * is detached. A fragment kept on the back stack therefore rebuilds its UI cleanly when the
     * view is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MaterialTheme {
                    CreditScreen()
                }
            }
        }

    /**
     * Runs for the fragment itself, after its view is gone, unlike the view-level pair below.
     */
    override fun onDestroy() {
        super.onDestroy()
        pendingOrNoBusinessViewModel.onDisappear()
    }

    /**
     * Paired with onReturnFromFragment. The fence model is told the screen is hidden when
     * navigating away, and is told it is shown again on return.
     */
    override fun onNavigationCalled() {
        super.onNavigationCalled()
        pendingOrNoBusinessViewModel.onViewDisappear()
    }

    /**
     * Coming back from another fragment reloads credit, since it may have changed while this
     * screen was hidden.
     */
    override fun onReturnFromFragment() {
        super.onReturnFromFragment()
        creditViewModel.loadCreditOnStart()
        pendingOrNoBusinessViewModel.onViewAppear()
    }

    /**
     * Tracking starts only after the base class has finished setting up the view.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        creditViewModel.startTrackingCreditViews()
    }

    companion object

}
