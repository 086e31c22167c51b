/*
 * Shows the user's personal shopping lists as a Compose screen inside a fragment, or a sign-up
 * prompt when the availability view model reports the feature as unavailable. onCreateView picks
 * between the two from the availability flow. ListOverviewView then reads list, error, loading and
 * pending state from PersonalListsViewModel and chooses an error, list or empty layout. Lifecycle
 * hooks keep the availability view model told about loading, appearance and disappearance. The
 * tracking source is taken once from the shared navigation view model and reused for every list it
 * opens. Clicks lead to create, edit, join and detail screens through the nav controller.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.pelratro.app.companion.ui.personallists.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.qualtrics.QualtricsTrigger
import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.base.BaseFragment2
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import analytics.screen.TrackedScreen
import app.availability.AvailabilityFenceViewModel
import app.bundle.ui.BodyText
import app.bundle.ui.Divider
import app.bundle.ui.ConnectionErrorState
import app.bundle.ui.LoadingSpinner
import androidx.compose.runtime.rememberUpdatedState
import unnamed.enabledButton
import unnamed.textButton
import app.bundle.ui.SignUpLoginContent
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import app.companion.util.DialogBuilder
import app.errors2.registerStartActivityForResult
import app.errors2.systemPxToDp
import app.navigation.NavigationViewModel
import app.personallist2.PersonalListsViewModel
import app.survey.SurveyViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Compose content is built in onCreateView, and bindLiveData subscribes the view models to each
 * other. A back press leaves edit mode before it leaves the screen.
 */
class PersonalListsOverviewFragment : BaseFragment2() {

    private val navigationViewModel: NavigationViewModel by activityViewModel()
    private val viewModel: PersonalListsViewModel by viewModel()
    /**
     * The availability view model is created with Feature.PersonalLists as its parameter, so its
     * flows describe this feature only.
     */
    private val pendingOrNoBusinessViewModel: AvailabilityFenceViewModel by viewModel { parametersOf(Feature.PersonalLists) }
    private val qualtricsViewModel: SurveyViewModel by viewModel()

    // The selected source is read once and then cleared on the shared navigation view model
    private val trackingSource: FirebaseParameters.FirebaseSource by lazy { navigationViewModel.getSelectedSource().also { navigationViewModel.clearSelectedSource() } }
    /**
     * Both launchers are assigned in onCreate. Touching them before that throws, because they are
     * lateinit.
     */
    lateinit var storeChangeLauncher: ActivityResultLauncher<Intent>
    lateinit var loginActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Held as Compose state so list rows and the create button recompose when it changes. When it
     * is true, onBackPressed only sets it back to false and does not navigate.
     */
    var inEditMode = mutableStateOf(false)

    /**
     * Each flow is collected with a default value, so the first frame shows an empty, non-loading
     * list until the view model emits.
     */
    @Composable
    fun ListOverviewView() {
        val lists by viewModel.personalLists.collectAsState(listOf())
        val error by viewModel.error.collectAsState(null)
        val loading by viewModel.getLoading().collectAsState(false)
        val pending by viewModel.pending.collectAsState(false)
        val showStoreSelector by viewModel.storeSelectorVisibleState.collectAsState(true)
        // Compared with true, so the create and join buttons stay disabled until the availability
        // flow has emitted true.
        val approved = pendingOrNoBusinessViewModel.getAvailableFlow().collectAsState(false).value == true
        val inactive by pendingOrNoBusinessViewModel.getInactiveFlowReadOnly().collectAsState(false)
        val pullToRefreshState = rememberPullToRefreshState()
        // LaunchedEffect(true) runs once each time this branch enters composition. When
        // isRefreshing turns false the effect leaves, and the next pull starts it again.
        if (pullToRefreshState.isRefreshing) { LaunchedEffect(true) { endRefreshAndReload(pullToRefreshState) } }
        Scaffold(
            topBar = { ListOverviewViewContent(rememberUpdatedState(inactive), rememberUpdatedState(lists), rememberUpdatedState(pending), rememberUpdatedState(showStoreSelector)) },
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(pullToRefreshState.nestedScrollConnection)
                ) {
                    // While loading, none of the error, list or empty layouts is drawn; only the
                    // spinner below shows.
                    if (!loading) {
                        // An error takes priority over any lists already loaded. Retry goes
                        // through refreshLists, which reloads with the loading indicator.
                        if (error != null) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                ConnectionErrorState(
                                    onRetry = { refreshLists() }
                                )
                            }
                        } else if (!lists.isNullOrEmpty()) {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                // One row per list, followed by two fixed footer items: the create
                                // button and the join link.
                                items(
                                    items = lists.orEmpty(),
                                    itemContent = { ui ->
                                        ListItem(ui, inEditMode.value)
                                    }
                                )
                                item {
                                    Box(
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp, vertical = 6.dp)
                                            .fillMaxWidth()
                                    ) {
                                        // The create button is hidden for inactive users and while
                                        // editing, and disabled until the feature is approved.
                                        if (!inactive && !inEditMode.value) {
                                            enabledButton(
                                                modifier = Modifier
                                                    .fillMaxWidth(),
                                                textRes = R.string.MShopShoppingLists_CreateSharedList_Title,
                                                contentDescription = stringResource(id = R.string.MShopShoppingLists_CreateSharedList_Title),
                                                enabled = approved,
                                                onClick = {
                                                    navigateUsingNavController(
                                                        PersonalListsOverviewFragmentDirections.actionPersonalListsOverviewFragmentToCreateOrEditListFragment(
                                                            null,
                                                            FirebaseParameters.FirebaseSource.Main
                                                        )
                                                    )
                                                })
                                        }
                                    }
                                }
                                item {
                                    Column(
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        modifier = Modifier
                                            .padding(16.dp)
                                            .fillMaxWidth()
                                    ) {
                                        BodyText(stringResource(R.string.MShopShoppingLists_Main_LinkDescription))
                                        // A text link under the description that opens the
                                        // join-list screen; it is shown whatever the inactive or
                                        // approved state.
                                        textButton(
                                            text = stringResource(R.string.MShopShoppingLists_Main_LinkText),
                                            modifier = Modifier
                                                .padding(top = 16.dp),
                                            textStyle = TypographyStyles.bodySmall,
                                            textColor = ThemeColors.teal,
                                        ) {
                                            navigateUsingNavController(PersonalListsOverviewFragmentDirections.actionPersonalListsOverviewFragmentToJoinListFragment())
                                        }
                                    }
                                }
                            }
                        } else {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                EmptyListView(modifier = Modifier.padding(16.dp))
                                // In the empty state only joining is offered, and it is hidden for
                                // inactive users just like the create button.
                                Box(
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .fillMaxSize()
                                ) {
                                    if (!inactive) {
                                        enabledButton(
                                            modifier = Modifier.fillMaxWidth(),
                                            textRes = R.string.MShopShoppingLists_Main_JoinExistingLink,
                                            contentDescription = stringResource(id = R.string.MShopShoppingLists_Main_JoinExistingLink),
                                            enabled = approved,
                                            onClick = {
                                                navigateUsingNavController(
                                                    PersonalListsOverviewFragmentDirections.actionPersonalListsOverviewFragmentToJoinListFragment()
                                                )
                                            })
                                    }
                                }
                            }
                        }
                    }

                    // Drawn after the content, so it sits centered above whatever the Box
                    // contains.
                    if (loading) LoadingSpinner(Modifier.align(Alignment.Center))

                    // Placed last in the Box, so the pull indicator overlays the list at the top
                    // instead of pushing it down.
                    PullToRefreshContainer(
                        state = pullToRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }
            }
        )
    }

    /**
     * Every value comes from the availability view model. The value of the inactive flow is passed
     * as the header resource, and the action is shown by default until its flow emits.
     */
    @Composable
    fun NotAvailableView () {
        val signUpHeader = pendingOrNoBusinessViewModel.getHeaderImageFlow().collectAsState(null).value
        val signUp = pendingOrNoBusinessViewModel.getSignUpHeaderFlow().collectAsState(null).value
        val inactive = pendingOrNoBusinessViewModel.getInactiveFlow().collectAsState(null).value
        val showSignUp = pendingOrNoBusinessViewModel.getShowSignUpFlow().collectAsState(true).value
        SignUpLoginContent(
            headerRes = inactive,
            imageRes = signUpHeader,
            showAction = showSignUp,
            actionRes = signUp,
            onActionClick = {
                pendingOrNoBusinessViewModel.onRegisterClicked()
            }
        )
    }

    /**
     * Renders one row: name, product count, and for store-specific lists the store name. It ends
     * in either a chevron or edit and delete buttons, depending on isEditMode.
     */
    @Composable
    fun ListItem(ui: PersonalListUi, isEditMode: Boolean) {
        // Every row collects the same store name flow, so all non-global rows show one store name.
        // Null is shown as an empty string.
        val storeName by viewModel.storeNameState.collectAsState(null)
        val textMeasurer = rememberTextMeasurer()
        val articleCountText = getString(R.string.MShopShoppingLists_Main_Products, ui.articleCount)
        val textStyle = TypographyStyles.bodySmall.copy(color = ThemeColors.mist)
        val textStyleName = TypographyStyles.bodyLarge
        // The count text is measured so the vertical divider matches its height. Keying on the
        // text means it is measured again only when the count changes.
        val textSize = remember(articleCountText) { textMeasurer.measure(articleCountText, textStyle) }
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .clickable {
                    // Opens the list detail with the tracking source consumed at creation, so
                    // every row passes the same source.
                    navigateUsingNavController(
                        PersonalListsOverviewFragmentDirections.actionPersonalListsOverviewFragmentToPersonalListFragment(
                            ui.listId,
                            ui.name,
                            trackingSource
                        )
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weighted children are measured after the fixed 32 dp icon buttons. In edit mode
                // this column takes all remaining width; otherwise it splits 0.9 to 0.1 with the
                // chevron.
                Column(modifier = Modifier.weight(0.9f)) {
                    Text(
                        modifier = Modifier.padding(bottom = 8.dp),
                        text = ui.name,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        color = ThemeColors.green,
                        style = textStyleName,
                        fontWeight = FontWeight.SemiBold
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = articleCountText,
                            style = textStyle
                        )
                        // Lists that are not visible in all stores show a pink divider followed by
                        // the store name after the product count.
                        if (!ui.globallyVisible) {
                            VerticalDivider(
                                modifier = Modifier
                                    .padding(start = 8.dp, end = 8.dp, top = 0.dp, bottom = 0.dp)
                                    .height(textSize.size.height.systemPxToDp().dp),
                                color = ThemeColors.pastelPink,
                                thickness = 1.dp
                            )
                            Text(
                                text = storeName ?: "",
                                style = textStyle
                            )
                        }
                    }
                }
                if (isEditMode) {
                    IconButton(
                        modifier = Modifier.size(32.dp),
                        onClick = {
                            navigateUsingNavController(
                                PersonalListsOverviewFragmentDirections
                                    .actionPersonalListsOverviewFragmentToCreateOrEditListFragment(
                                        ListDataForNavigation(
                                            listId = ui.listId,
                                            listName = ui.name,
                                            allStores = ui.globallyVisible,
                                            readOnlyForEmployees = ui.readOnlyForEmployees
                                        ),
                                        FirebaseParameters.FirebaseSource.Main
                                    )
                            )
                        },
                        content = {
                            ComposableSingletonsPersonalListsOverviewFragmentKt.tealEditIcon()
                        }
                    )
                    Spacer(modifier = Modifier
                        .width(8.dp))
                    IconButton(
                        modifier = Modifier.size(32.dp),
                        onClick = {
                            DialogBuilder(requireContext())
                                .setBodyText(
                                    getString(
                                        R.string.MShopShoppingLists_Main_DeleteList_Alert_Title,
                                        ui.name
                                    )
                                )
                                .setBodyColor(R.color.text_brandBlue)
                                .setPositiveButtonDismissing(R.string.General_OK, {
                                    // Runs only when OK is pressed. The list should disappear once
                                    // the view model's list flow emits again.
                                    viewModel.deleteList(ui.listId)
                                })
                                .setNegativeButton(R.string.General_Cancel)
                                .setCancelable(false)
                                .show()
                        },
                        content = {
                            ComposableSingletonsPersonalListsOverviewFragmentKt.tealDeleteIcon()
                        }
                    )
                } else {
                    Image(
                        modifier = Modifier.weight(0.1f),
                        painter = painterResource(id = R.drawable.ic_keyboard_arrow_right_24dp),
                        contentDescription = ""
                    )
                }
            }
            // Every row, including the last one, ends with a divider.
            Divider(Modifier)
        }
    }

    /**
     * Shows the empty-state title, formatted with a plus sign, above a looping animation.
     */
    @Composable
    fun EmptyListView(modifier: Modifier) {
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.lottie_emptystate_orderlist)
        )
        // IterateForever keeps the animation playing for as long as the empty view is in
        // composition.
        val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BodyText(
                text = getString(R.string.MShopShoppingLists_EmptyState_Title, "+")
            )
            LottieAnimation(
                modifier = Modifier.padding(top = 16.dp),
                composition = composition,
                progress = { progress },
            )
        }
    }

    /**
     * The pair's first value is sent as the URL extra and its second as the Authorization extra
     * for WebViewActivity.
     */
    private fun openWebView(pair: Pair<String, String>) {
        val webViewIntent = Intent(requireActivity(), WebViewActivity::class.java).apply {
            putExtra("URL", pair.first)
            putExtra("Authorization", pair.second)
        }
        launchActivity(webViewIntent)
    }

    /**
     * Unlike the store-change result, which calls refresh, this path shows the loading state while
     * it reloads.
     */
    fun refreshLists() {
        viewModel.refreshWithLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of trackingSource runs its lazy initializer, which takes the selected
        // source from the navigation view model and clears it there.
        viewModel.initialize(trackingSource)
        // An OK result from the store-change activity refreshes the lists. Any other result code
        // leaves them as they are.
        storeChangeLauncher = registerStartActivityForResult { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.refresh()
            }
        }
        // An OK result from login reloads the view model instead of refreshing.
        loginActivityResultLauncher = registerStartActivityForResult { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.reload()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view's lifecycle, not the fragment's, so it is
            // rebuilt whenever the view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    // Collected with null as the start value, so nothing is drawn until
                    // availability is known. After that, true shows the lists and false shows the
                    // sign-up content.
                    val availableFeature = pendingOrNoBusinessViewModel.getAvailableFlow().collectAsState(null).value
                    if (availableFeature != null) {
                        if (availableFeature) {
                            ListOverviewView()
                        } else {
                            NotAvailableView()
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each survey emission is shown as an intercept for the personal lists source, and only
        // while the view lifecycle is active.
        qualtricsViewModel.surveyFlow.onEach {
            qualtricsViewModel.displaySurveyIntercept(requireContext(), it, Parameters.Values.Source.PERSONAL_LISTS)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Both survey triggers fire every time the view is created, including when returning from
        // a child screen recreates it.
        qualtricsViewModel.triggerSurvey(QualtricsTrigger.PERSONAL_LISTS_PRESENTED)
        qualtricsViewModel.triggerPersonalListSurvey()
    }

    override fun bindLiveData() {
        super.bindLiveData()
        // Collected in the fragment's lifecycleScope, not the view's. Starting a load closes the
        // availability state, and finishing one asks it to load again.
        viewModel.loadingFlow.onEach {
            if (it) {
                pendingOrNoBusinessViewModel.onClose()
            } else {
                pendingOrNoBusinessViewModel.loadState()
            }
        }.launchIn(lifecycleScope)
        // Each event is consumed before it is used, so a request that was already consumed returns
        // null and opens no web view.
        pendingOrNoBusinessViewModel.webViewRequests.observe(viewLifecycleOwner) { event ->
            event.consume()?.let {
                openWebView(it)
            }
        }
        // Any emission, whatever its value, navigates to the native sign-up for the no-business
        // screen.
        pendingOrNoBusinessViewModel.getNoBusinessFlow().onEach {
            navigateToNativeSignup(TrackedScreen.NoBusiness)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindActions() { }

    /**
     * Returns true so that back presses reach this fragment's onBackPressed override.
     */
    override fun isBackPressedDispatcherActive(): Boolean { return true }

    override fun onDestroy() {
        super.onDestroy()
        // The availability view model is told the screen is gone only when the fragment itself is
        // destroyed, not when only its view is.
        pendingOrNoBusinessViewModel.onDisappear()
    }

    override fun onResume() {
        super.onResume()
        // The tab bar is shown again on every resume, for example after a child screen that hid
        // it.
        navigationViewModel.showTabbar()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The first back press in edit mode only leaves edit mode, and the rows lose their edit
        // and delete buttons. A second press navigates back.
        if (inEditMode.value) {
            inEditMode.value = false
        } else {
            navigateBackWithNavController()
        }
    }

    override fun onNavigationCalled() {
        super.onNavigationCalled()
        // Paired with onReturnFromFragment below, so the availability view model sees a disappear
        // and appear around each navigation to a child screen.
        pendingOrNoBusinessViewModel.onViewDisappear()
    }

    override fun onReturnFromFragment() {
        super.onReturnFromFragment()
        pendingOrNoBusinessViewModel.onViewAppear()
    }

    companion object {
        const val TAG = "PersonalListsOverviewFragment"
    }
}
