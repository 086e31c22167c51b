/*
 * Shows a paged list of personalized product recommendations and connects it to the basket, store
 * selection and survey view models. Paging data from SearchViewModel is submitted to a
 * WebshopAdapter, which a ConcatAdapter joins with a LoadingStateAdapter footer fed by the
 * append-state flow. The adapter's load states go back to the view model, and its assortment state
 * flow decides which of the list, the two pull-to-refresh containers, the progress indicator or
 * the error and empty state is visible. Taps in the list reach the view models through the inner
 * ArticleListener, and basket results come back as flows that show snackbars and redraw single
 * rows by position. onResume registers this fragment with AssortmentTracker as the source of
 * visible articles, and onDestroyView clears it.
 */
package com.pelratro.app.companion.ui.productrecommendation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assortment.LoadingStateAdapter
import app.assortment.WebshopAdapter
import app.availability.AvailabilityFenceViewModel
import app.basket2.AddToBasketViewModel
import app.basket2.BasketAddressBottomSheet
import app.basket2.BasketViewModel
import app.dravanex.DravaNexDialog
import app.cart.BasketAction
import app.cart.BasketEvent
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.basket.BasketAddress
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import app.databinding.ProductRecommendationsFragmentBinding
import com.pelratro.app.companion.ui.home.adapters.AppLinearLayoutManager
import com.pelratro.app.companion.ui.personallists.view.SelectPersonalListFragment
import com.pelratro.app.companion.ui.product.ProductActivity
import com.pelratro.app.companion.ui.search.SearchFragmentDirections
import com.pelratro.app.companion.ui.storeselector.StoreSelectorArgs
import com.pelratro.app.companion.ui.toolbar.ToolbarState
import com.pelratro.app.companion.ui.toolbar.ToolbarViewModel
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.FirebaseEvents
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import app.errors2.ConsumableValue
import app.errors2.pieceCount
import app.errors2.registerStartActivityForResult
import com.pelratro.app.companion.utils.Appearance
import app.debug2.DebugMenuFragment
import app.debug2.GenericDebugMenuFragment
import login.FeatureFenceViewModel
import app.assortment.tracking2.AssortmentListener
import app.assortment.tracking2.AssortmentTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.errors.ApiException
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.bulk.QuantityDialogLauncher
import app.search2.SearchViewModel
import app.search5.SearchState
import analytics.screen.TrackedScreen
import app.survey.SurveyViewModel
import app.view.binding.fragmentViewBinding
import app.view.setVisible

/**
 * Open so subclasses can override registerActivityResult and reach the protected view model and
 * binding; implements VisibleArticleSource so AssortmentTracker can ask which articles are fully
 * on screen.
 */
open class ProductRecommendationsFragment : BaseFragment(R.layout.product_recommendations_fragment), AssortmentListener.VisibleArticleSource {

    /**
     * Supplies trackingSource, the only Koin parameter of recommendationsViewModel.
     */
    private val navArgs: ProductRecommendationsFragmentArgs by navArgs()

    /**
     * Returning true makes the fragment handle back presses itself, sending them to the nav
     * controller the same way the toolbar back button does.
     */
    override fun isBackPressedDispatcherActive(): Boolean = true
    override fun onBackPressed() = navigateBackWithNavController()

    override fun prepareDebugDialog(): DebugMenuFragment = GenericDebugMenuFragment()

    protected val recommendationsViewModel by viewModel<SearchViewModel> { createArgsScope() }

    /**
     * Scoped with Feature.Search; it feeds the web view requests, connection failures and
     * no-business flow handled in bindLiveData.
     */
    private val pendingOrNoBusinessViewModel by viewModel<AvailabilityFenceViewModel> { createSearchScope() }

    private fun createArgsScope() = parametersOf(navArgs.trackingSource)
    private fun createSearchScope() = parametersOf(Feature.Search)
    /**
     * Add-to-basket model parameters: the Search feature plus the PersonalizedRecommendations
     * source used by the snackbars and tracking below.
     */
    private fun createPersonalizedFeatureScope() = parametersOf(Feature.Search, FirebaseParameters.FirebaseSource.PersonalizedRecommendations)

    private val featureFenceViewModel by viewModel<FeatureFenceViewModel> { createSearchScope() }
    private val addToBasketViewModel by viewModel<AddToBasketViewModel> { createPersonalizedFeatureScope() }
    private val qualtricsViewModel by viewModel<SurveyViewModel>()

    private val toolbarViewModel by viewModel<ToolbarViewModel>()
    /**
     * Activity-scoped, so its cart state and basket events are shared with other fragments of the
     * same activity.
     */
    private val basketViewModel by activityViewModel<BasketViewModel>()
    protected val binding: ProductRecommendationsFragmentBinding by fragmentViewBinding(ProductRecommendationsFragmentBinding::bind)
    /**
     * Both adapters are lazy fields of the fragment, so they outlive a destroyed view and are
     * reused when the view is recreated.
     */
    private val productAdapter: WebshopAdapter by lazy { createProductAdapter() }
    private val footerAdapter: LoadingStateAdapter by lazy { createFooterAdapter() }
    /**
     * Stays null until registerActivityResult runs in onCreate; onStoreSelected hands it to
     * launchActivity.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    private fun createProductAdapter() = WebshopAdapter(ArticleListener())

    private fun createFooterAdapter() = LoadingStateAdapter()

    private fun setupRecyclerView() {

        binding.articlesRecyclerView.apply {
            layoutManager = AppLinearLayoutManager(requireContext())
            // Product rows come before the footer, so productAdapter positions equal the
            // RecyclerView positions; getVisibleArticles and notifyItemChanged rely on that.
            adapter = ConcatAdapter(productAdapter, footerAdapter)
            setHasFixedSize(true)
            setItemViewCacheSize(20)
            // Tells AssortmentTracker each time a row enters or leaves the window, which is when
            // the set of visible articles can change.
            addOnChildAttachStateChangeListener(
                object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                        AssortmentTracker.onArticlesChanged()
                    }

                    override fun onChildViewDetachedFromWindow(view: View) {
                        AssortmentTracker.onArticlesChanged()
                    }
                }
            )
        }
    }

    protected open fun registerActivityResult() {
        // Only RESULT_OK from the launched store selector calls onStoreSelectorOpened; any other
        // result code is ignored.
        activityResultLauncher = registerStartActivityForResult {
            if (it.resultCode == Activity.RESULT_OK) {
                recommendationsViewModel.onStoreSelectorOpened()
            }
        }
    }

    /**
     * A card-scanning error first opens the DravaNex sheet, and the progress is always hidden. A
     * non-retryable network error then only shows a snackbar and keeps the list. Any retryable
     * error swaps the list for the error pull-to-refresh and its empty state. A non-retryable
     * error of another kind changes nothing further.
     */
    private fun handlePageError(pageError: SearchState.SearchErrorState) {
        if (pageError.cardScanning) showSearchSheet()

        binding.lottieProgress.setProgressVisible(false)

        when {
            pageError.error is ApiException.NetworkException && !pageError.retryable -> showConnectionSnackbar()
            pageError.retryable -> {
                binding.articlesRecyclerView.setVisible(false)
                binding.searchPullToRefresh.isVisible = false
                binding.errorPullToRefresh.isVisible = true

                binding.searchErrorContainer.showEmptyState()
            }
        }
    }

    override fun bindActions() {

        binding.articlesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reacts only when the user starts dragging, so programmatic scrolls, which settle
                // without a drag, neither close the keyboard nor report a scroll.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
                    recommendationsViewModel.onListScrolled()
                }
            }
        })

    }

    override fun bindLiveData() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view and are added
        // again when it is recreated.
        pendingOrNoBusinessViewModel.webViewRequests.observe(viewLifecycleOwner) { openWebViewOrNull(it) }
        pendingOrNoBusinessViewModel.connectionFailures.observe(viewLifecycleOwner) { showErrorSnackbar() }

        pendingOrNoBusinessViewModel.getNoBusinessFlow()
            .onEach { showNativeSignup() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only ArticleAction values produce a snackbar, one message each for added, changed and
        // removed; other BasketAction kinds are ignored.
        addToBasketViewModel.getActionFlow()
            .onEach {
                if (it is BasketAction.ArticleAction) {
                    when (it) {
                        is BasketAction.ArticleAction.ArticleAdded -> showSnackbar(R.string.General_AddedToBasket_Snackbar_Message)
                        is BasketAction.ArticleAction.ArticleChanged -> showSnackbar(R.string.General_QuantityChanged_Basket_Snackbar_Message)
                        is BasketAction.ArticleAction.ArticleRemoved -> showSnackbar(R.string.General_RemovedFromBasket_Snackbar_Message)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        addToBasketViewModel.getBasketState()
            .onEach {
                // onEach handles one value at a time, so during the 5550 ms delay for a
                // LIST-source add, later basket states wait behind it; every other article action
                // redraws its row at quantityBundle.position at once.
                if (it is BasketAction.ArticleAction) {
                    // items added from a list are refreshed only after a delay
                    if (it is BasketAction.ArticleAction.ArticleAdded && it.quantityBundle.source == QuantityBundle.QuantitySource.LIST) {
                        delay(5550)
                    }
                    productAdapter.notifyItemChanged(it.quantityBundle.position)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        addToBasketViewModel.getCartFlow()
            .onEach {
                // Each cart emission silently refreshes the shared carts and then the toolbar's
                // recommendations state, which feeds its basket button.
                basketViewModel.refreshCartsSilently()
                toolbarViewModel.refreshRecommendationsState()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each quantity event is destructured into bundle, quantity and row position and opens the
        // quantity dialog for that row.
        addToBasketViewModel.getQuantityEventsFlow()
            .onEach { (bundle, quantity, itemPosition) -> addToBasket(bundle, quantity, itemPosition) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs once per fragment instance rather than once per view, so the result launcher and
        // the opened-feature call are not repeated when the view is rebuilt.
        super.onCreate(savedInstanceState)

        registerActivityResult()
        recommendationsViewModel.onPersonalizedFeatureOpened()
    }

    /**
     * Paired with onReturnFromFragment: leaving pauses the fence and marks availability as
     * disappeared, and coming back resumes both.
     */
    override fun onNavigationCalled() {
        super.onNavigationCalled()
        recommendationsViewModel.onSearchResumed()
        featureFenceViewModel.onPause()
        pendingOrNoBusinessViewModel.onViewDisappear()
    }

    override fun onReturnFromFragment() {
        super.onReturnFromFragment()
        recommendationsViewModel.onListShown()
        featureFenceViewModel.onResume()
        pendingOrNoBusinessViewModel.onViewAppear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Forwards the hidden flag as it is, true when the fragment is hidden.
        recommendationsViewModel.onScrollStateChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recommendationsViewModel.onArticleListShown()

        binding.searchPullToRefresh.setOnRefreshListener { onSearchRefresh() }

        binding.errorPullToRefresh.setOnRefreshListener { onErrorRefresh() }

        // The VeldeVo check runs here for Feature.Search and again at the end of onViewCreated for
        // Feature.PersonalizedRecommendations.
        checkForVeldeVo(Feature.Search, FirebaseParameters.FirebaseSource.PersonalizedRecommendations)

        binding.toolbar.apply {
            onBackButtonClicked = { onBackFromToolbar() }
            onBasketButtonClicked = { onBasketFromToolbar() }

        }

        binding.storeSelectorComponent.apply {
            configure(source = FirebaseParameters.FirebaseSource.PersonalizedRecommendations)
            // The selector hands over a StoreSelectorArgs.Builder, which onStoreSelected builds
            // into the launched intent.
            onStartSelector = { onStoreSelected(it) }
        }


        qualtricsViewModel
            .surveyFlow
            .onEach { qualtricsViewModel.displaySurveyIntercept(requireContext(), it, Parameters.Values.Source.SEARCH) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // shopping list updates
        recommendationsViewModel.refreshFlow
            .onEach {
                // Only the first element of the pair, the row position, is used; the row is
                // redrawn after the snackbar is shown.
                val position = it.first
                Snackbar.make(binding.root, R.string.General_UpdatedInMShopShoppingLists_Snackbar_Message, Snackbar.LENGTH_LONG).show()
                productAdapter.notifyItemChanged(position)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)


        productAdapter.loadStateFlow
            .onEach {
                // Load states go back to the view model, which answers through assortmentStateFlow
                // and appendStateFlow.
                recommendationsViewModel.onLoadStatesChanged(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        recommendationsViewModel.pagingDataFlow
            .onEach { productAdapter.submitData(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)


        recommendationsViewModel.assortmentStateFlow
            .onEach { state ->
                binding.storeSelectorComponent.setVisible(state.isStoreSelectable)

                // Store selector visibility is set before this branch for every state. Pending
                // rebuilds the list and stops both refresh indicators; with autoSearch the list
                // stays hidden while the adapter refreshes. Hidden and Enabled availability return
                // early and change nothing else. Not-available reloads the fence state, partial
                // shows progress, term state shows the empty state, and errors go to
                // handlePageError.
                when (state) {
                    is SearchState.SearchAvailabilityState.PendingSearchAvailability -> {
                        binding.articlesRecyclerView.setVisible(!state.autoSearch)
                        binding.searchPullToRefresh.setVisible(true)

                        binding.errorPullToRefresh.setVisible(false)

                        setupRecyclerView()

                        if (state.autoSearch) productAdapter.refresh()

                        binding.searchPullToRefresh.isRefreshing = false
                        binding.errorPullToRefresh.isRefreshing = false

                        binding.lottieProgress.setProgressVisible(false)
                    }
                    is SearchState.SearchAvailabilityState.HiddenSearchAvailability, is SearchState.SearchAvailabilityState.EnabledSearchAvailability -> return@onEach
                    is SearchState.SearchConfirmationState -> {
                        featureFenceViewModel.resetAvailability()
                        with(binding) {
                            // INVISIBLE rather than GONE keeps the list's layout space while the
                            // store change is confirmed.
                            articlesRecyclerView.visibility = View.INVISIBLE
                            storeSelectorComponent.apply {
                                isVisible = state.isStoreSelectable
                                reportStoreUpdate()
                            }
                        }
                    }
                    is SearchState.SearchNotAvailable -> pendingOrNoBusinessViewModel.loadState()
                    is SearchState.SearchPartialState -> binding.lottieProgress.setProgressVisible(true)
                    is SearchState.SearchTermState -> onRefreshFailed()
                    is SearchState.SearchErrorState -> handlePageError(state)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The footer shows whatever append load state the view model publishes, for example
        // loading while the next page is fetched.
        getAppendStateFlow().onEach { footerAdapter.loadState = it }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Any toolbar state that is not ProductRecommendations is cast to null before it is
        // assigned.
        toolbarViewModel.getRecommendationsFlow().onEach { binding.toolbar.state = it as? ToolbarState.ProductRecommendations }.launchIn(viewLifecycleOwner.lifecycleScope)

        basketViewModel.basketEvents
            .onEach {
                // A loaded cart opens its URL in the web view with an empty second argument, a
                // basket tracking event and the session's access token; a selection request opens
                // the address sheet, and all other events are ignored.
                if (it is BasketEvent.CartLoaded) {
                    val event = FirebaseEvents.TrackingEvent(
                        "mShopBasket",
                        "mShopBasket",
                        "mShopBasket_feature",
                        FirebaseParameters.FirebaseSource.PersonalizedRecommendations,
                    )
                    openWebView(it.url, "", event, authorization = it.session.accessToken)
                } else if (it is BasketEvent.ShowSelectionDialog) {
                    BasketAddressBottomSheet.show(childFragmentManager) { address -> addressSelected(address) }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        checkForVeldeVo(Feature.PersonalizedRecommendations, FirebaseParameters.FirebaseSource.PersonalizedRecommendations)

    }


    private fun onSearchRefresh() {
        // Sets the refresh flag from the base fragment before asking the view model to start a new
        // search; onErrorRefresh does the same for the error container.
        isRefreshing = true

        recommendationsViewModel.onSearchStarted()
    }

    private fun onErrorRefresh() {
        isRefreshing = true
        recommendationsViewModel.onSearchStarted()
    }

    private fun getAppendStateFlow() = recommendationsViewModel.appendStateFlow

    private fun onBasketFromToolbar() = basketViewModel.onFeatureSelected(Feature.PersonalizedRecommendations, FirebaseParameters.FirebaseSource.PersonalizedRecommendations)

    private fun onBackFromToolbar() = navigateBackWithNavController()

    private fun onStoreSelected(intentBuilder: StoreSelectorArgs.Builder) {
        // Reports the selector as shown before it is launched; its result returns through the
        // callback set in registerActivityResult.
        recommendationsViewModel.onStoreSelectorShown()
        launchActivity(intentBuilder.build(), activityResultLauncher)
    }

    private fun openProductDetails(product: WebshopArticle, position: Int) {
        val intent = Intent(activity, ProductActivity::class.java).apply {
            // The product screen reads these arguments under the "ProductArgs" key:
            // Feature.Search, the row position, the variant id, the name and the recommendations
            // source.
            putExtra("ProductArgs", ProductArgs(Feature.Search, position, product.shopVariantId, productName = product.name, trackingSource = FirebaseParameters.FirebaseSource.PersonalizedRecommendations))
        }

        startActivity(intent)
    }

    private fun openWebViewOrNull(event: ConsumableValue<Pair<String, String>>) {
        // A null from consume() opens nothing.
        event.consume()?.let { openWebView(it) }
    }

    /**
     * The pair's first value is sent as the URL extra and the second as the Authorization extra.
     */
    private fun openWebView(urlTokenPair: Pair<String, String>) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("URL", urlTokenPair.first)
        intent.putExtra("Authorization", urlTokenPair.second)
        launchActivity(intent)
    }

    private fun showNativeSignup() {
        navigateToNativeSignup(TrackedScreen.NoBusiness, binding.searchContainer)
    }

    /**
     * Support calls open Contact Us, the nearest-store action opens the store locator, and
     * DISMISS_OK does nothing; updateMShopBlockStatus runs right after the dialog is shown, not
     * after the user picks an action.
     */
    private fun showSearchSheet() {
        DravaNexDialog.create("search") {
            when (it) {
                DravaNexDialog.ActionType.CALL_FOR_SUPPORT ->
                    navigateUsingNavController(
                        SearchFragmentDirections.actionToContactUs(
                            Appearance.Builder().build(),
                            FirebaseParameters.FirebaseSource.PersonalizedRecommendations
                        )
                    )
                DravaNexDialog.ActionType.GO_TO_NEAREST_STORE ->
                    navigateUsingNavController(SearchFragmentDirections.actionToStoreLocator(FirebaseParameters.FirebaseSource.PersonalizedRecommendations))
                DravaNexDialog.ActionType.DISMISS_OK -> Unit
            }
        }.show(childFragmentManager, null)

        recommendationsViewModel.updateMShopBlockStatus()
    }

    /**
     * Used for non-retryable network errors: long, anchored to the coordinator layout, with the
     * title string; showErrorSnackbar uses the short body string on the root view.
     */
    private fun showConnectionSnackbar() = Snackbar.make(binding.coordinatorLayout, R.string.General_Error_CantConnectToServer_Title, Snackbar.LENGTH_LONG).show()

    private fun showErrorSnackbar() {
        Snackbar.make(binding.root, R.string.General_Error_CantConnectToServer_Body, Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * Reached for SearchTermState: reports empty results, then swaps the list container for the
     * error container with an empty-state header formatted with an empty string.
     */
    private fun onRefreshFailed() {
        recommendationsViewModel.onEmptyResults()
        binding.lottieProgress.setProgressVisible(false)

        binding.searchPullToRefresh.setVisible(false)
        binding.errorPullToRefresh.setVisible(true)

        binding.searchErrorContainer.apply {
            setFormattedHeader(R.string.PersonalizedRecommendations_EmptyState_Header, "")
            showEmptyState()
        }
    }

    private fun addToBasket(
        bundle: CompanionBundle,
        quantity: Float?,
        itemPosition: Int
    ) {
        // quantity may be null; pieceCount derives the dialog's starting count from it, and the
        // lambda keeps itemPosition so the chosen quantity updates that same row.
        val pieceCount = bundle.pieceCount(quantity)
        val applyQuantityChange = { quantityBundle: QuantityBundle -> addToBasketViewModel.addQuantityBundle(quantityBundle, itemPosition) }
        QuantityDialogLauncher(bundle, pieceCount, applyQuantityChange, childFragmentManager, addToBasketViewModel.getScreenName(), true).show()
    }

    private fun showSnackbar(messageRes: Int) {
        // requireView throws without a view, but this is only reached from flows collected in the
        // view lifecycle scope, which stop with the view.
        Snackbar.make(requireView(), messageRes, Snackbar.LENGTH_LONG).show()
    }

    private fun addressSelected(address: BasketAddress?) = basketViewModel.selectAddress(address, FirebaseParameters.FirebaseSource.PersonalizedRecommendations)

    /**
     * Inner class so the adapter callbacks can reach the fragment's view models, adapter and
     * childFragmentManager.
     */
    private inner class ArticleListener : WebshopAdapter.BasketInteracter {
        override fun updateArticleQuantity(articleId: String, bundleId: String, position: Int) {
            // Opens the personal list picker; on confirmation the article is added to the mShop
            // list and its row is redrawn.
            SelectPersonalListFragment.show(FirebaseParameters.FirebaseSource.PersonalizedRecommendations, position, articleId, bundleId, childFragmentManager) {
                recommendationsViewModel.addArticleToMShopList(position)
                productAdapter.notifyItemChanged(position)
            }
        }

        // Removing a bundle goes through updateQuantity with the bundle and its row position.
        override fun removeBundle(bundle: CompanionBundle, position: Int) = addToBasketViewModel.updateQuantity(bundle, position)

        override fun addBundle(bundle: CompanionBundle, position: Int) {
            // The add-to-cart interaction is recorded with the current cart id before the bundle
            // is added.
            recommendationsViewModel.onBundleArticleInteracted(
                ArticleInteraction.AddToCart(addToBasketViewModel.getCartId()),
                bundle,
                position
            )

            addToBasketViewModel.addBundle(bundle, position)
        }

        override fun isBundleInBasket(bundle: CompanionBundle) = addToBasketViewModel.hasBundleInCart(bundle)
        // Records the selection and opens product details; nothing is added to the basket here.
        override fun addArticle(article: WebshopArticle, position: Int) {
            recommendationsViewModel.onArticleSelected(article, position)
            openProductDetails(article, position)
        }

        override fun getQuantityInBasket(bundle: CompanionBundle) = addToBasketViewModel.getBundleQuantity(bundle)
    }

    /**
     * Fence, availability and search teardown run once, when the fragment itself is destroyed, not
     * on each view rebuild.
     */
    override fun onDestroy() {
        super.onDestroy()
        featureFenceViewModel.onFenceHidden()
        pendingOrNoBusinessViewModel.onDisappear()

        recommendationsViewModel.onSearchClosed()
    }

    override fun getVisibleArticles(tag: String?): List<WebshopArticle> {
        // Returns empty if the layout manager is not a LinearLayoutManager, if no rows are
        // attached or if the adapter is empty. Otherwise only fully visible rows count: with rows
        // 3 to 7 fully shown and 2 and 8 cut off, getArticlesInRange(3, 7) is called.
        val layoutManager = (binding.articlesRecyclerView.layoutManager as? LinearLayoutManager) ?: return emptyList()
        return if (layoutManager.run { childCount > 0 && productAdapter.itemCount > 0 }) {
            val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
            return recommendationsViewModel.getArticlesInRange(firstVisiblePosition, lastVisiblePosition)
        } else {
            emptyList()
        }
    }

    /**
     * The tag is ignored; the lookup uses only the adapter item id.
     */
    override fun getArticleIndex(tag: String?, adapterItemId: String): Int? = recommendationsViewModel.getArticleIndex(adapterItemId)

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the source so the tracker holds no reference to a fragment without a view;
        // onResume sets it again.
        AssortmentTracker.setVisibleArticleSource(null)
    }

    override fun onResume() {
        super.onResume()

        AssortmentTracker.setVisibleArticleSource(this)
        // Runs on every resume, so toolbar, carts and basket quantities are reloaded after
        // returning from product details, the web view or the store selector.
        toolbarViewModel.refreshRecommendationsState()
        basketViewModel.refreshCarts()
        addToBasketViewModel.reloadBasket()
    }

    override fun notifyCardAddedSuccessfully(isAccountCreationSuccessful: Boolean) {
        super.notifyCardAddedSuccessfully(isAccountCreationSuccessful)
        // Passes the account creation result on to the survey model after the base handling.
        qualtricsViewModel.triggerAddCardSurvey(isAccountCreationSuccessful)
    }
}
