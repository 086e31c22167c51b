package com.pelratro.app.companion.ui.search

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.basket2.AddToBasketViewModel
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.customviews.EmptyState
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.permission.CameraPermissionHelper

class SearchFragment : Fragment(R.layout.fragment_search), KoinScopeComponent {

    /**
     * The Koin scope is created lazily on first access, tied to this fragment, and closed in
     * onDestroy.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val binding: FragmentSearchBinding by viewBinding()
    private val searchViewModel: SearchViewModel by viewModel()

    /**
     * The injected AnalyticsManager receives AnalyticsScreens.SEARCH as its single construction
     * parameter.
     */
    private val analyticsManager: AnalyticsManager by inject {
        ParametersHolder(mutableListOf(AnalyticsScreens.SEARCH as Any))
    }

    /**
     * This hands the adapter a function that returns this fragment, so it gets the fragment on
     * demand rather than being given it at construction.
     */
    private inner class FragmentProvider : () -> SearchFragment {
        override fun invoke(): SearchFragment = this@SearchFragment
    }

    private lateinit var navController: NavController

    /**
     * The adapter is built on first access in onViewCreated and keeps references to this
     * fragment's click handlers.
     */
    private val searchResultsAdapter: SearchResultsAdapter by lazy {
        SearchResultsAdapter(
            vmProvider = SearchViewModelProvider(),
            fragmentProvider = FragmentProvider(),
            analyticsManager = analyticsManager,
            itemClick = ::onProductTileClick,
            searchPositionTapEvent = ::onSearchPositionTapEvent,
            promotionsOnlyClick = ::onPromotionsOnlyClick
        )
    }


    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOnBackPressedHandler()
        logScreen(SearchScreen())

        // This must be assigned before the scan-button click handler below runs, because that
        // handler reads it.
        navController = findNavController()
        with(binding) {
            productsRecycler.adapter = searchResultsAdapter
            embeddedSearchScanBtn.onScanButtonClick = {
                with(navController) {
                    checkDestinationAndNavigate(scanFragment, R.id.search_graph) {
                        navigate(R.id.action_global_scanFragment)
                    }
                }
            }
            with(embeddedSearchEditText) {
                // Every text change goes to the view model. The result list is then hidden and the
                // progress bar shown, including when the text is blank. Blank text also hides the
                // results and empty-view groups.
                afterTextChanged { text ->
                    searchViewModel.onSearchTextChanged(text.toString())
                    if (text.isNullOrBlank()) {
                        embeddedSearchResultsGroup.hide()
                        resultsEmptyViewGroup.hide()
                        topButtonsGroup.showWithAnimationVisibilityCorrection()
                    } else {
                        topButtonsGroup.showWithAnimationVisibilityCorrection()
                        embeddedSearchResultsGroup.show()
                    }

                    searchEmbeddedSearchResultsRv.hide()
                    embeddedSearchingProgressBar.show()
                }
                // Only the IME search action is consumed by returning true. Any other action
                // returns false, so the editor's default handling still runs.
                setOnEditorActionListener { textView, id, _ ->
                    if (id == EditorInfo.IME_ACTION_SEARCH) {
                        embeddedSearchResultsGroup.show()
                        searchViewModel.processSearchFromKeyboard(textView.text.toString())
                        textView.hideKeyboard()
                        true
                    } else false

                }
            }

            with(toolbar) {
                title =
                    "${getString(R.string.search_fragment_search)} - ${getString(R.string.app_name)}"
                findViewById<TextView>(R.id.title).setOnClickListener { findNavController().navigate(R.id.action_searchFragment_to_aboutAppInfoFragment) }
            }

            searchErrorsLayout.setRepeatActionListener {
                searchViewModel.repeatFirstPageLoad()
            }

            // The first-launch flag is read here and cleared at the end of this block. So
            // onBoarding sees the value from before this visit, and later view creations see
            // false.
            val firstLaunch = PreferencesHelper.getFirstLaunch()
            searchViewModel.onBoarding(firstLaunch)
            searchViewModel.getTimedPromotions()

            with(rootWrapper) {
                // Touch events on the root are also dispatched to the search field. Returning
                // false leaves the event unconsumed for the root itself.
                setOnTouchListener { _, ev ->
                    ev?.let {
                        embeddedSearchEditText.dispatchTouchEvent(it)
                    }
                    false
                }
            }
            PreferencesHelper.setFirstLaunch(false)
        }
    }


    private fun setupOnBackPressedHandler() {
        // The callback is bound to this fragment's lifecycle. Because the handler does nothing,
        // back presses stop here while the fragment is started and do not reach the default back
        // behaviour.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            this@SearchFragment.handleOnBackPressed()
        }
    }

    private fun handleOnBackPressed() = Unit


    override fun onResume() {
        super.onResume()
        initListAdapter()
        observeSearchViewModel()
        // Biometrics onboarding starts only when the fragment was opened without arguments.
        if (arguments == null) biometricsOnboardInit()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun initListAdapter() {
        searchResultsAdapter.apply {
            // Filtering on distinct refresh states means this reacts once per refresh change, not
            // on every prepend or append update. The list scrolls to the top only when refresh is
            // idle, prepend has reached the end, and append has not.
            lifecycleScope.launchWhenStarted {
                loadStateFlow
                    .distinctUntilChangedBy { it.refresh }
                    // Only scroll to top once the refresh is NotLoading, prepend has reached
                    // the end of pagination and append has not
                    .filter { it.refresh is LoadState.NotLoading && it.prepend.endOfPaginationReached && !it.append.endOfPaginationReached }
                    .collect { binding.productsRecycler.scrollToPosition(0) }
            }
        }

    }

    private fun observeSearchViewModel() {
        with(searchViewModel) {

            // A null promotions value asks the sale view for ranked sale categories instead of
            // binding promotions.
            getTimedPromotionsLiveData().observe(viewLifecycleOwner) { promos ->
                promos?.let {
                    with(binding) {
                        saleViewSearch.bindPromotions(searchViewModel.activityScopeVm.getSelectedCategories(), promos, BrazeParameters.BRAZE_MODULE_PROMOTION_BG_SEARCH, object : SaleItemContract{
                            override fun onTilePromotionsLoadingEnded(
                                hasContent: Boolean,
                                isPromotionsOnly: Boolean,
                                hasError: Boolean
                            ) {
                                logScreenModuleEndLoading(AnalyticsScreens.SEARCH.name.lowercase(), AnalyticsScreens.SEARCH.name.lowercase(), BrazeParameters.BRAZE_MODULE_PROMOTION_BG_SEARCH, PRODUCTS, hasContent)
                            }

                            override fun onScrolled(recyclerView: SmartScrollRecyclerView, dx: Int, dy: Int) {}

                        }, analyticsManager, ::onPromotionsOnlyClick, this@SearchFragment)
                    }

                } ?: kotlin.run {
                    with(binding) {
                        saleViewSearch.getRankedSaleCategories(searchViewModel.activityScopeVm.getSelectedCategories(), Parameters.RankedPromotionSource.SEARCH.param, AnalyticsScreens.SEARCH.name.lowercase())
                    }

                }
            }

        }
    }


    private fun logDeprecatedNoConnection() {
        val showState: (EmptyState) -> Unit = EmptyState::showNoConnectionState
        showState(binding.resultsEmptyView)
    }

    private fun logDeprecatedError() {
        val showState: (EmptyState) -> Unit = EmptyState::showErrorState
        showState(binding.resultsEmptyView)
    }

    /**
     * This keeps only states where refresh is NotLoading, prepend has ended, and append has not.
     */
    private fun paginationEndFlow(flow: Flow<CombinedLoadStates>): Flow<CombinedLoadStates> =
        flow.filter { it.refresh is LoadState.NotLoading && it.prepend.endOfPaginationReached && !it.append.endOfPaginationReached }

    /**
     * This uses the same predicate as paginationEndFlow.
     */
    private fun paginationStartFlow(flow: Flow<CombinedLoadStates>): Flow<CombinedLoadStates> =
        flow.filter { it.refresh is LoadState.NotLoading && it.prepend.endOfPaginationReached && !it.append.endOfPaginationReached }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onDestroy() {
        super.onDestroy()
        // Closing here pairs with the lazy creation of scope.
        scope.close()
    }


    fun dockToTop() {
        // After a one-second delay, the search text is cleared. The blank text then runs
        // afterTextChanged, which hides the results groups. launchWhenStarted suspends the block
        // while the fragment is not started.
        lifecycleScope.launchWhenStarted {
            delay(1000)
            with(binding) {
                embeddedSearchEditText.setText("")
            }
        }
    }

    private fun checkAndSetPromotionsMode(needed: Boolean) {
        searchViewModel.onPromotionsOnlyMode(needed)
    }

    /**
     * The view model is updated first. Enabling and disabling are then logged as separate events.
     */
    private fun onPromotionsOnlyClick(showPromotionsOnly: Boolean) {
        checkAndSetPromotionsMode(showPromotionsOnly)
        if (showPromotionsOnly) {
            logQuick(FirebaseParameters.FirebaseEvent.PROMOTION_FILTER_ENABLED)
        } else {
            logQuick(FirebaseParameters.FirebaseEvent.PROMOTION_FILTER_DISABLED)
        }
    }


    private fun registerPermissionCallbacks() {
        Log.d("search_permission_callbacks", "callbacks will be registered")

        // These callbacks and contexts are stored on the shared CameraPermissionHelper object, so
        // they outlive this call and replace any previous registration.
        CameraPermissionHelper.activityCallbacks = PermissionCallbacks()

        CameraPermissionHelper.apply {
            this.applicationContent = requireActivity().getAppContext()
            this.activityContext = requireActivity()
            this.rationaleMessage = getString(R.string.search_screen_rationale_message)
            this.outOfSettingsMessage = getString(R.string.search_screen_not_permanently_disabled)
            this.permanentlyDisabled = getString(R.string.search_screen_permanently_disabled)
            this.requestMessage = getString(R.string.permission_request)
        }
        Log.d("search_permission_callbacks", "callbacks registered $CameraPermissionHelper")
    }


    inner class PermissionCallbacks :
        CameraPermissionHelper.Callbacks {


        override fun onDisappear(animate: Boolean) = searchViewModel.permissionDisappear()

        override fun onAppear() = searchViewModel.permissionAppear()

        override fun onRationaleOkClicked() = searchViewModel.permissionRationaleOkClicked()

        override fun onGoToSettingClicked() = searchViewModel.permissionGoToSettingClicked()

        override fun onNoOnSettingsClicked() {
            super.onNoOnSettingsClicked()
        }

        override fun onAllowed() = searchViewModel.permissionAllowed()

        override fun onDenied() = searchViewModel.permissionDenied()

        override fun onCancelClicked() = searchViewModel.permissionCancelClicked()

    }


    private fun onProductTileClick(product: Product, listRequestStatus: LoadState?, tile: View) {

        // The tile is not clickable during the launch call and becomes clickable again as soon as
        // that call returns.
        tile.isClickable = false
        addToBasketLauncher.launch(product)
        tile.isClickable = true
    }


    private inner class SearchViewModelProvider :
        () -> AddToBasketViewModel {

        override fun invoke(): AddToBasketViewModel {
            // The store owner is this fragment, so the resolved AddToBasketViewModel is scoped to
            // this fragment. Null extras fall back to defaultViewModelCreationExtras.
            val viewModelStore = storeProducer().viewModelStore
            val extras = null
            val qualifier = null
            val parameters = null
            return resolveViewModel(
                vmClass = AddToBasketViewModel::class,
                viewModelStore = viewModelStore,
                extras = extras ?: defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = getKoinScope(),
                parameters = parameters
            )
        }

        private fun storeProducer(): ViewModelStoreOwner {
            return this@SearchFragment
        }

    }


    private inner class ArgumentsProvider : () -> Bundle {
        override fun invoke(): Bundle {
            // This throws IllegalStateException when the fragment has no arguments, rather than
            // returning an empty bundle.
            return arguments
                ?: throw IllegalStateException("Fragment ${this@SearchFragment} has null arguments")
        }
    }


    fun onQuantityUp(
        product: Product,
        productAddedQuantity: Int,
        productMainQuantity: Int
    ) {
        logSearchClick(FirebaseParameters.FirebaseEvent.SEARCH_SCREEN_TILE_ADD_TO_BASKET)
    }

    // analytics search
    private fun onSearchPositionTapEvent(position: Int){
        EphemeralEventsThrottle.logSearchPositionTapEvent(position)
    }

}
