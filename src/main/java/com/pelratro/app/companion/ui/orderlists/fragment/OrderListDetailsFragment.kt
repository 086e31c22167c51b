/*
 * Shows an order list as a product list with sticky category headers and a row of category chips,
 * and lets the user open articles, add bundles to the basket and save them to personal lists. The
 * list arrives as a JSON string in the navigation arguments. onCreate decodes it, hands it to
 * OrderEditViewModel, registers the activity-result launchers and starts that view model.
 * onViewCreated then sets up the toolbar, store selector and recycler view and requests a refresh.
 * The collectors started in bindLiveData run on the view lifecycle scope and turn item, category,
 * loading, error and basket emissions into adapter updates, snackbars and visibility changes.
 * Lifecycle overrides forward appear, disappear and close events to the view models, and while
 * resumed the fragment is registered as the visible-article source for assortment tracking.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basket2.AddToBasketViewModel
import app.cart.BasketAction
import app.view.binding.fragmentViewBinding
import app.availability.AvailabilityFenceViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.gson.reflect.TypeToken
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.orderlist.SimpleOrderList
import com.pelratro.app.companion.data.models.personallist.PersonalListsAction
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.qualtrics.QualtricsTrigger
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import app.databinding.StoreSearchBinding
import com.pelratro.app.companion.ui.orderlists.CategoriesLayoutManager
import com.pelratro.app.companion.ui.orderlists.OrderListLayoutManager
import com.pelratro.app.companion.ui.personallists.view.SelectPersonalListFragment
import com.pelratro.app.companion.ui.product.ProductActivity
import com.pelratro.app.companion.ui.storeselector.StoreSelectorArgs
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.customviews.EmptyState
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import app.debug2.DebugMenuFragment
import app.debug2.GenericDebugMenuFragment
import stickyheaders.StickyHeadersDecoration
import app.companion.util.LoginPromptController
import androidx.activity.result.ActivityResultLauncher
import app.errors.ApiException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.properties.Delegates
import listsource.ListSource
import navigation.orderdetails.OrderListDetailsFragmentArgs
import app.orderlists.OrderEditViewModel
import app.orderlist.ui.CategoryChipAdapter
import app.orderlist.ui.CategoriesDataHolder
import app.orderlist.ui.OrderListAdapter
import com.pelratro.app.companion.data.models.orderlist.OrderListItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.bulk.QuantityDialogLauncher
import analytics.screen.TrackedScreen
import login.LoginFenceViewModel
import login.FeatureFenceViewModel
import app.survey.SurveyViewModel
import app.assortment.tracking2.AssortmentListener
import app.assortment.tracking2.AssortmentTracker
import app.errors2.ConsumableValue
import app.errors2.Json
import app.errors2.pieceCount
import app.errors2.registerStartActivityForResult
import app.view.setVisible

/**
 * Implements CategoryHeaderListener so the product adapter can report which category header is on
 * screen. It implements VisibleArticleSource so AssortmentTracker can ask which articles are
 * completely visible.
 */
class OrderListDetailsFragment : BaseFragment(R.layout.recently_order_fragment), OrderListAdapter.CategoryHeaderListener,
    AssortmentListener.VisibleArticleSource {

    /**
     * Carries OrderListDetailsExtra, the JSON of the list decoded into orderList, and source,
     * which createTrackingScope passes to the order list view model.
     */
    private val navArgs: OrderListDetailsFragmentArgs by navArgs()

    // ViewModels
    private val pendingOrNoBusinessViewModel: AvailabilityFenceViewModel by viewModel {
        parametersOf(Feature.OrderLists)
    }
    private val featureFenceViewModel: FeatureFenceViewModel by viewModel {
        parametersOf(Feature.OrderLists)
    }
    /**
     * trackingSource is lazy and depends on orderList, which reads navArgs, so this view model
     * must not be created before the fragment has its arguments.
     */
    private val addToBasketViewModel: AddToBasketViewModel by viewModel {
        parametersOf(Feature.OrderLists, trackingSource)
    }
    /**
     * Activity-scoped, so this instance is shared with the other fragments of the same activity.
     */
    private val loginFenceViewModel: LoginFenceViewModel by activityViewModel()
    private val qualtricsViewModel: SurveyViewModel by activityViewModel()
    /**
     * Created with the navigation source from createTrackingScope rather than a fixed feature.
     */
    private val orderListViewModel: OrderEditViewModel by viewModel {
        createTrackingScope()
    }

    private val dialogHelper: LoginPromptController by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Valid only while the fragment's view exists. The collectors that use it run on
     * viewLifecycleOwner.lifecycleScope, so they stop when the view is destroyed.
     */
    private val binding by fragmentViewBinding(StoreSearchBinding::bind)

    // Adapters
    private val categoriesAdapter: CategoryChipAdapter by lazy {
        createCategoriesAdapter()
    }

    // Properties
    private var isComingFromCategory: Boolean by Delegates.observable(false) { _, _, _ -> }
    /**
     * Once true, loadInitialState no longer redirects to login. It is set by the first
     * loadInitialState call and by hideSearch on logout.
     */
    private var searchCleared = false
    /**
     * updateHeadline and updateSearchIcon act only when this equals ListSource.Default.
     */
    private var source: ListSource = ListSource.OrderLists

    /**
     * Created on first access, using the view model's configuration, filters and depot flag as
     * they are at that moment.
     */
    internal val productAdapter: OrderListAdapter by lazy { createProductAdapter() }

    /**
     * Decoded with Gson through a TypeToken on first access, which happens in onCreate; a string
     * that does not parse makes that first access throw.
     */
    private val orderList: SimpleOrderList by lazy {
        Json.gson.fromJson<SimpleOrderList>(
            navArgs.OrderListDetailsExtra,
            object : TypeToken<SimpleOrderList>() {}.type
        )
    }

    /**
     * Registered in onCreate and null before then. Activity-result launchers have to be registered
     * before the fragment reaches STARTED.
     */
    private var storeSelectorLauncher: ActivityResultLauncher<Intent>? = null
    private var productLauncher: ActivityResultLauncher<Intent>? = null
    private var webViewLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * CIP lists map to MShopCipLists. Every other list, whether marked recently bought or not,
     * maps to MShopRecentlyOrderedList.
     */
    private val trackingSource: FirebaseParameters.FirebaseSource by lazy {
        when {
            orderList.orderList.isCipList -> FirebaseParameters.FirebaseSource.MShopCipLists
            orderList.orderList.isRecentlyBoughtList -> FirebaseParameters.FirebaseSource.MShopRecentlyOrderedList
            else -> FirebaseParameters.FirebaseSource.MShopRecentlyOrderedList
        }
    }

    /**
     * Wires the toolbar navigation, the scroll listener on the product list, the retry action of
     * the error view and the general toolbar back button.
     */
    override fun bindActions() {
        binding.searchToolbar.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        binding.searchRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Scrolling has stopped, so the flag set by a chip tap is cleared.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        setSearchState(false)
                    }
                    // When the user starts dragging, the soft keyboard is hidden and the view
                    // model is told that scrolling began.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(view?.windowToken, 0)
                        orderListViewModel.onScrollStart()
                    }
                }
            }
        })
        // The retry action on the error or empty view forces a reload that ignores any cached
        // state.
        binding.orderListErrorContainer.errorAction = { onClearClick(it) }
        binding.generalToolbar.setNavigationOnClickListener { onBackClick(it) }
    }

    /**
     * Each collector is launched on the view lifecycle scope. The subscriptions are therefore
     * dropped in onDestroyView and made again on the next onCreateView.
     */
    override fun bindLiveData() {
        pendingOrNoBusinessViewModel.getApprovedBusinessesFlow().onEach {
            // Only a true emission loads the initial state; false is ignored.
            if (it) loadInitialState()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        pendingOrNoBusinessViewModel.getBusinessesState().observe(
            viewLifecycleOwner,
            ::handleBusinessState
        )
        // Every emission shows the connection-error snackbar. The emitted value is not read.
        pendingOrNoBusinessViewModel.getPendingHeaderFlow().observe(
            viewLifecycleOwner,
            ::handleNetworkError
        )
        // The emitted value is not read: every emission sends the user to native signup, with the
        // snackbar anchored to the content layout.
        pendingOrNoBusinessViewModel.getNoBusinessFlow().onEach {
            navigateToNativeSignup(
                source = TrackedScreen.NoBusiness,
                snackbarContainer = binding.contentLayout
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The depot-user flag switches the quantity controls of the adapter on or off.
        addToBasketViewModel.getDepotUser().observe(viewLifecycleOwner, ::applyFavoritesState)
        // Only ArticleAction events produce a snackbar; the message depends on whether the article
        // was added, changed or removed, and all other BasketAction types are ignored.
        addToBasketViewModel.getActionFlow().onEach { action ->
            if (action !is BasketAction.ArticleAction) return@onEach
            when (action) {
                is BasketAction.ArticleAction.ArticleAdded -> {
                    showSnackbar(R.string.General_AddedToBasket_Snackbar_Message)
                }
                is BasketAction.ArticleAction.ArticleChanged -> {
                    showSnackbar(R.string.General_QuantityChanged_Basket_Snackbar_Message)
                }
                is BasketAction.ArticleAction.ArticleRemoved -> {
                    showSnackbar(R.string.General_RemovedFromBasket_Snackbar_Message)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // onEach runs one emission at a time. An addition from a list therefore waits 5550 ms
        // before the rebind, and later basket events wait behind it. Other article actions rebind
        // at once.
        addToBasketViewModel.getBasketState().onEach { event ->
            if (event !is BasketAction.ArticleAction) return@onEach
            when (event) {
                is BasketAction.ArticleAction.ArticleAdded -> {
                    if (event.quantityBundle.source == QuantityBundle.QuantitySource.LIST) {
                        delay(5550L)
                    }
                }
                else -> {}
            }
            productAdapter.notifyDataSetChanged()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // A null cart is skipped, so the adapter keeps the last cart it received.
        addToBasketViewModel.getCartFlow().onEach { cart ->
            if (cart != null) {
                productAdapter.setCart(cart)
                productAdapter.notifyDataSetChanged()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Each event is a triple of bundle, quantity and adapter position, passed on to
        // addToBasket, which may open the quantity dialog.
        addToBasketViewModel.getQuantityEventsFlow().onEach { event ->
            addToBasket(event.first, event.second, event.third)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        orderListViewModel.getUserTypeMatched().onEach {
            productAdapter.setShoppingListEnabled(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The same getSearchAvailable flow is collected twice: this collector drives list and
        // input visibility, the next one the barcode icon.
        orderListViewModel.getSearchAvailable().onEach { available ->
            updateSearchVisibility(available)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        orderListViewModel.getSearchAvailable().onEach { available ->
            updateSearchIcon(available)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        orderListViewModel.getStoreSelector().onEach { visible ->
            binding.storeSelectorComponent.setVisible(visible)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Emissions of getItemsFlow() become the rows of the product list.
        orderListViewModel.getItemsFlow().onEach { items ->
            showResults(items)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Emissions of getCategories() become the category chips.
        orderListViewModel.getCategories().onEach { categories ->
            showCategories(categories)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // On logout the list and search input are hidden, and searchCleared becomes true, which
        // stops the login redirect in loadInitialState.
        orderListViewModel.getLogoutEvents().onEach {
            hideSearch()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Each store selection shows a confirmation dialog. Keeping the selected store refreshes
        // only if the search changed; choosing another store goes through storeSelectorLauncher.
        orderListViewModel.getStoreSelectionEvents().onEach { selectedStore ->
            showConfirmationDialog(
                store = selectedStore,
                source = orderListViewModel.firebaseSourceForList(),
                onKeepSelectedStoreClicked = { refreshIfNeeded() },
                activityResultLauncher = storeSelectorLauncher
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The emitted value is not read; each emission clears the list and shows the empty state.
        orderListViewModel.getSearchResults().onEach {
            resetSearch()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        orderListViewModel.getError().onEach { error ->
            showLoadError(error)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        orderListViewModel.loadingFlow().onEach { isLoading ->
            setLoading(isLoading)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Only BundleUpdatedInList produces a snackbar and a rebind of the affected row; other
        // personal-list actions are ignored.
        orderListViewModel.getPersonalListActions().onEach { event ->
            if (event !is PersonalListsAction.BundleUpdatedInList) return@onEach
            Snackbar.make(
                binding.root,
                R.string.General_UpdatedInMShopShoppingLists_Snackbar_Message,
                Snackbar.LENGTH_LONG
            ).show()
            productAdapter.notifyItemChanged(event.position)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Finds the chip whose category name matches the header, then scrolls the chip row to it and
     * selects it. For chips [Dairy, Bakery, Drinks] and header "Bakery", the index is 1, so the
     * row scrolls to 1 and selectItem(1) is called. first throws if no chip matches a non-empty
     * list.
     */
    override fun onHeaderCategorySelected(categoryName: String) {
        if (categoriesAdapter.currentList.isNotEmpty()) {
            val selectedItem =
                categoriesAdapter.currentList.first { categoryName == it.category.name }
            val scrollPosition = categoriesAdapter.currentList.indexOf(selectedItem)
            binding.categoriesRecyclerView.smoothScrollToPosition(scrollPosition)
            categoriesAdapter.selectItem(scrollPosition)
        }
    }

    /**
     * The tag is ignored; the index is looked up by adapter item id in the view model.
     */
    override fun getArticleIndex(tag: String?, adapterItemId: String): Int? =
        orderListViewModel.indexOfArticle(adapterItemId)

    /**
     * Returns an empty list when the layout manager is not a LinearLayoutManager or nothing is
     * laid out. Otherwise the view model resolves the completely visible range: with rows 3 to 7
     * fully on screen it returns articles(3, 7). Either bound can be RecyclerView.NO_POSITION
     * (-1), and it is passed on unchanged.
     */
    override fun getVisibleArticles(tag: String?): List<WebshopArticle> {
        val layoutManager =
            binding.searchRecyclerView.layoutManager as? LinearLayoutManager ?: return emptyList()
        if (layoutManager.childCount <= 0 || productAdapter.itemCount <= 0) return emptyList()

        val startIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
        val endIndex = layoutManager.findLastCompletelyVisibleItemPosition()

        return orderListViewModel.articles(startIndex, endIndex)
    }

    override fun isBackPressedDispatcherActive() = true

    /**
     * After the base handling, the add-card survey is triggered with the same account-creation
     * flag.
     */
    override fun notifyCardAddedSuccessfully(isAccountCreationSuccessful: Boolean) {
        super.notifyCardAddedSuccessfully(isAccountCreationSuccessful)
        qualtricsViewModel.triggerAddCardSurvey(isAccountCreationSuccessful)
    }

    /**
     * Navigates back through the nav controller when the parent fragment manager has back-stack
     * entries; otherwise the whole activity finishes.
     */
    override fun onBackPressed() {
        if (parentFragmentManager.backStackEntryCount > 0) navigateBackWithNavController()
        else requireActivity().finish()
    }

    /**
     * The decoded list is handed to the view model before start() is called, and the launchers are
     * registered here, while the fragment is still before STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        orderListViewModel.setSimpleOrderList(orderList)
        registerActivityLaunchers()
        orderListViewModel.start()
    }

    /**
     * Tells the fence and list view models that the screen is gone for good; the view-level
     * cleanup happens in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        featureFenceViewModel.onFenceHidden()
        pendingOrNoBusinessViewModel.onDisappear()
        orderListViewModel.onClose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears this fragment as the tracker's source so the tracker stops querying a destroyed
        // view; onResume sets it again.
        AssortmentTracker.setVisibleArticleSource(null)
        binding.searchToolbar.searchBasketToolbarItem.onDestroy()
    }

    /**
     * Passes the hidden flag straight to the view model, so true means the fragment is now hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        orderListViewModel.onViewVisibilityChanged(hidden)
    }

    /**
     * Called when navigation leaves this screen; pauses the view models, and onReturnFromFragment
     * resumes them.
     */
    override fun onNavigationCalled() {
        super.onNavigationCalled()
        orderListViewModel.onViewDisappear()
        featureFenceViewModel.onPause()
        pendingOrNoBusinessViewModel.onViewDisappear()
    }

    /**
     * Re-emits search and store-selector state and reloads the basket, so changes made on other
     * screens show up after returning.
     */
    override fun onResume() {
        super.onResume()
        AssortmentTracker.setVisibleArticleSource(this)
        orderListViewModel.emitSearchAvailability()
        orderListViewModel.emitStoreSelectorVisibility()
        binding.searchToolbar.searchBasketToolbarItem.onResume()
        addToBasketViewModel.reloadBasket()
        loginFenceViewModel.observeLoginSuggest()
    }

    /**
     * Reports the screen as visible again, resumes the fences and rebinds every row in case basket
     * or list state changed meanwhile.
     */
    override fun onReturnFromFragment() {
        super.onReturnFromFragment()
        orderListViewModel.onViewVisibilityChanged(false)
        featureFenceViewModel.onResume()
        pendingOrNoBusinessViewModel.onViewAppear()
        productAdapter.notifyDataSetChanged()
    }

    /**
     * The search input stays hidden and the headline shown; the headline gets the list title,
     * which updateHeadline only replaces when source is ListSource.Default.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderListViewModel.onArticleListShown()
        binding.searchToolbar.searchBarInputContainer.setVisible(hasSearchInputVisible())
        binding.searchToolbar.headlineTextView.setVisible(shouldShowHeadline())
        binding.searchToolbar.headlineTextView.text = orderListViewModel.orderListTitle()
        // The product list starts disabled.
        binding.searchRecyclerView.isEnabled = false
        updateHeadline()
        binding.searchToolbar.searchBasketToolbarItem.setup(
            requireActivity(),
            Feature.OrderLists,
            trackingSource
        )

        // The store selector is tied to the list's tracking source, and when it is tapped it
        // starts the selector through storeSelectorLauncher.
        binding.storeSelectorComponent.configure(orderListViewModel.firebaseSourceForList())

        binding.storeSelectorComponent.onStartSelector = { builder ->
            launchStoreSelector(builder)
        }

        checkForVeldeVo(Feature.OrderLists, FirebaseParameters.FirebaseSource.OrderLists)
        // The recycler view and its adapter are set up before refresh so the first emitted items
        // have an adapter to go to.
        setupRecyclerView()
        orderListViewModel.refresh()
        orderListViewModel.emitUserTypeMatch()
        orderListViewModel.onSelectedStoreLoaded()

        // The survey collector starts before triggerSurvey is called and displays each emitted
        // survey id for the order-lists source.
        qualtricsViewModel.surveyFlow.onEach { surveyId ->
            qualtricsViewModel.displaySurveyIntercept(requireContext(), surveyId, Parameters.Values.Source.ORDER_LISTS)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        qualtricsViewModel.triggerSurvey(QualtricsTrigger.ORDERS_PRESENTED)

    }

    override fun prepareDebugDialog(): DebugMenuFragment {
        return GenericDebugMenuFragment()
    }

    private fun hideErrorContainer() {
        // Changes the visibility only when the error container is currently visible.
        if (binding.orderListErrorContainer.visibility == View.VISIBLE) {
            binding.orderListErrorContainer.visibility = View.GONE
        }
    }

    /**
     * On RESULT_OK, the store selector refreshes only if the search changed, the product screen
     * rebinds all rows, and the web view forces a reload. Any other result code does nothing.
     */
    private fun registerActivityLaunchers() {
        storeSelectorLauncher = registerStartActivityForResult { result ->
            if (result.resultCode == Activity.RESULT_OK && orderListViewModel.isSearchChanged()) {
                refreshOrderList()
            }
        }
        productLauncher = registerStartActivityForResult { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                productAdapter.notifyDataSetChanged()
            }
        }
        webViewLauncher = registerStartActivityForResult { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                orderListViewModel.refresh(forceRefresh = true)
            }
        }
    }

    /**
     * Loads the depot status, attaches the adapter listeners, and installs the layout manager,
     * adapter, sticky-header decoration and a cache of 20 detached views. refreshOrderList calls
     * it as well as onViewCreated.
     */
    private fun setupRecyclerView() {
        addToBasketViewModel.loadDepotStatus()
        setupAdapterListeners()
        binding.searchRecyclerView.apply {
            layoutManager = OrderListLayoutManager(requireContext())
            adapter = productAdapter
            addItemDecoration(StickyHeadersDecoration(productAdapter))
            setHasFixedSize(true)
            setItemViewCacheSize(20)
            addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View) {
                }

                override fun onChildViewAttachedToWindow(view: View) {
                }
            })
        }
    }

    /**
     * Logs the failure and hides the list. A NetworkException shows the no-connection state; any
     * other throwable shows the generic error state.
     */
    private fun showLoadError(throwable: Throwable) {
        orderListViewModel.logFetchError()
        binding.searchRecyclerView.setVisible(false)
        val errorState: (EmptyState) -> Unit =
            if (throwable is ApiException.NetworkException) EmptyState::showNoConnectionState else EmptyState::showErrorState
        errorState(binding.orderListErrorContainer)
    }

    private fun refreshIfNeeded() {
        if (orderListViewModel.isSearchChanged()) {
            refreshOrderList()
        }
    }

    /**
     * The list is made visible whether or not loading is running; when loading starts, the start
     * is announced and any error view is hidden.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.searchRecyclerView.visibility = View.VISIBLE
        binding.lottieProgress.setLoading(isLoading)
        if (isLoading) {
            announceLoadingStarted()
            hideErrorContainer()
        }
    }

    /**
     * Besides hiding the list and cancel button, it makes the search field accept no input and
     * hides the keyboard. The context lookup is null-safe because this can run when the fragment
     * is not attached.
     */
    private fun hideSearch() {
        searchCleared = true
        binding.searchRecyclerView.visibility = View.GONE
        binding.searchToolbar.cancelSearchButton.visibility = View.GONE
        binding.searchToolbar.searchBarEditText.inputType = InputType.TYPE_NULL
        hideErrorContainer()

        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.hideSoftInputFromWindow(view?.windowToken, 0)
        featureFenceViewModel.setAvailable()
    }

    /**
     * Submits the rows, hides the error view, shows the list and stops the progress animation if
     * it is still showing.
     */
    private fun showResults(results: List<OrderListItem>) {
        productAdapter.submitList(results)
        hideErrorContainer()
        binding.searchRecyclerView.visibility = View.VISIBLE
        if (binding.lottieProgress.visibility == View.VISIBLE) {
            binding.lottieProgress.setLoading(false)
        }
    }

    private fun showConnectionError() {
        Snackbar.make(
            binding.root,
            R.string.General_Error_CantConnectToServer_Body,
            Snackbar.LENGTH_SHORT
        )
            .show()
    }

    /**
     * Logs that nothing was found, empties the adapter and shows the empty state in place of the
     * list.
     */
    private fun resetSearch() {
        orderListViewModel.logNoResults()
        productAdapter.clearList()
        binding.searchRecyclerView.setVisible(false)
        binding.orderListErrorContainer.showEmptyState()
    }

    /**
     * The existing adapter gets the current filters and the depot flag of the current store, then
     * a forced refresh reloads the rows.
     */
    private fun refreshOrderList() {
        setupRecyclerView()
        productAdapter.searchFiltersResult = orderListViewModel.filtersResult()
        productAdapter.setBasketEnabled(orderListViewModel.getStore().isDepot)
        orderListViewModel.refresh(forceRefresh = true)
    }

    private fun launchStoreSelector(intentBuilder: StoreSelectorArgs.Builder) {
        launchActivity(intentBuilder.build(), storeSelectorLauncher)
    }

    /**
     * The product screen is opened for Feature.Search; when no bundle was tapped,
     * preselectedBundleId is null.
     */
    private fun openProduct(product: WebshopArticle, bundle: CompanionBundle?) {
        val intent = Intent(activity, ProductActivity::class.java)
        intent.putExtra(
            "ProductArgs",
            ProductArgs(
                feature = Feature.Search,
                id = product.shopVariantId,
                preselectedBundleId = bundle?.shopBundleId,
                productName = product.name,
                trackingSource = orderListViewModel.firebaseSourceForList()
            )
        )
        launchActivity(intent, productLauncher)
    }

    /**
     * Users who are not depot users get the customer check dialog and nothing is added. For depot
     * users the quantity is converted to a piece count for the dialog, and the submitted result is
     * added at the same adapter position.
     */
    private fun addToBasket(
        bundle: CompanionBundle,
        quantity: Float?,
        adapterPosition: Int
    ) {
        if (!addToBasketViewModel.isDepotUser()) {
            dialogHelper.checkSelectedCustomer(requireActivity(), R.string.FSDLists_NonFSD_Body)
            return
        }

        val piecesCount = bundle.pieceCount(quantity)
        QuantityDialogLauncher(
            bundle = bundle,
            quantity = piecesCount,
            onSubmitListener = { addQuantityToBasket(adapterPosition, it) },
            fragmentManager = childFragmentManager,
            trackingSource = addToBasketViewModel.getScreenName(),
            editable = true
        ).show()
    }

    /**
     * Runs once, on the first access to productAdapter; the adapter coroutines use the fragment's
     * lifecycle scope, not the view's.
     */
    private fun createProductAdapter(): OrderListAdapter = OrderListAdapter(
        defaultConfiguration = orderListViewModel.loadConfiguration(),
        searchFiltersResult = orderListViewModel.filtersResult(),
        basketEnabled = orderListViewModel.getStore().isDepot,
        // Off until the view model reports that the customer may use lists (getUserTypeMatched).
        shoppingListEnabled = false,
        quantityEnabled = addToBasketViewModel.isDepotUser(),
        coroutineScope = lifecycleScope
    ).apply {
        setCategoryHeaderListener(this@OrderListDetailsFragment)
    }

    /**
     * Each emission sets a new layout manager and the same chip adapter again. The first holder is
     * marked selected before submitting, so the list must not be empty, because first() throws on
     * an empty list.
     */
    private fun showCategories(categories: List<CategoriesDataHolder>) {
        binding.categoriesRecyclerView.layoutManager =
            CategoriesLayoutManager(requireContext())
        binding.categoriesRecyclerView.adapter = categoriesAdapter
        binding.categoriesRecyclerView.visibility = View.VISIBLE
        categoriesAdapter.apply {
            categories.first().isSelected = true
            submitList(categories)
        }
    }

    /**
     * Both scrolls are posted so they run after any pending layout: the chip row goes to the
     * tapped chip, the product list to that category's header position.
     */
    private fun onCategorySelected(selectedCategory: CategoriesDataHolder, position: Int) {
        setSearchState(true)
        val scrollPosition = productAdapter.getCategoryHeaderPosition(selectedCategory)
        with(binding.categoriesRecyclerView) { post { scrollToPosition(this, position) } }
        with(binding.searchRecyclerView) { post { scrollToCategoryPosition(this, scrollPosition) } }
    }

    private fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    private fun scrollToCategoryPosition(recyclerView: RecyclerView, position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    private fun createTrackingScope(): ParametersHolder {
        return parametersOf(navArgs.source)
    }

    /**
     * If search is unavailable, the fence state is reloaded. If it is available, the list is
     * refreshed only when the adapter is empty, the field accepts text again, the list is shown,
     * the cancel button is hidden and the fence availability is reset.
     */
    private fun updateSearchVisibility(searchIsAvailable: Boolean) {
        if (!searchIsAvailable) {
            pendingOrNoBusinessViewModel.loadState()
        } else {
            if (productAdapter.itemCount == 0) {
                orderListViewModel.refresh()
            }
            binding.searchToolbar.searchBarEditText.inputType = InputType.TYPE_CLASS_TEXT
            binding.searchRecyclerView.setVisible(true)
            binding.searchToolbar.cancelSearchButton.setVisible(false)
            featureFenceViewModel.resetAvailability()
        }
    }

    private fun setSearchState(value: Boolean) {
        isComingFromCategory = value
    }

    /**
     * Each call replaces the adapter's article, bundle and shopping-list listeners.
     */
    private fun setupAdapterListeners() {
        productAdapter.setArticleClickListener(object : OrderListAdapter.ArticleClickListener {
            override fun onArticleSelected(
                article: WebshopArticle,
                bundle: CompanionBundle?,
                adapterPosition: Int
            ) {
                orderListViewModel.onArticleSelected(article, adapterPosition)
                openProduct(article, bundle)
            }
        })
        productAdapter.setBundleActionListener(object : OrderListAdapter.BundleActionListener {
            override fun onBundleSelected(
                bundle: CompanionBundle,
                adapterPosition: Int
            ) {
                // A selected bundle goes to the quantity flow, and its row is rebound immediately.
                addToBasketViewModel.updateQuantity(bundle, adapterPosition)
                productAdapter.notifyItemChanged(adapterPosition)
            }

            override fun onBundleDeselected(
                bundle: CompanionBundle,
                adapterPosition: Int
            ) {
                // A deselected bundle is recorded as an AddToCart interaction for the adapter's
                // cart id, then added to the basket at that position.
                orderListViewModel.onBundleArticleInteracted(
                    ArticleInteraction.AddToCart(productAdapter.getCartId()),
                    bundle,
                    adapterPosition
                )
                addToBasketViewModel.addBundle(bundle, adapterPosition)
            }

        })
        productAdapter.setShoppingListListener(object : OrderListAdapter.ShoppingListListener {
            override fun onVariantQuantityChanged(
                shopVariantId: String,
                bundleId: String,
                adapterPosition: Int
            ) {
                // Opens the personal-list picker for this variant and bundle; when it reports
                // back, the row is rebound and the click is passed to the view model.
                SelectPersonalListFragment.show(
                    orderListViewModel.firebaseSourceForList(),
                    adapterPosition,
                    shopVariantId,
                    bundleId,
                    childFragmentManager
                ) {
                    productAdapter.notifyItemChanged(adapterPosition)
                    orderListViewModel.onItemClick(adapterPosition)
                }
            }

            // Suspends while the view model checks whether this variant and bundle are in any
            // personal list.
            override suspend fun isInShoppingList(variantId: String, bundleId: String): Boolean =
                orderListViewModel.isBundleInAnyList(variantId, bundleId)
        })
    }

    private fun updateHeadline() {
        if (source == ListSource.Default) {
            binding.searchToolbar.headlineTextView.text = getString(R.string.Promotions_Title)
        }
    }

    private fun shouldShowHeadline(): Boolean = true

    private fun hasSearchInputVisible(): Boolean = false

    private fun updateSearchIcon(available: Boolean) {
        binding.searchToolbar.scanBarcodeButton.setVisible(available && source == ListSource.Default)
    }

    /**
     * Redirects to login only the first time, while searchCleared is still false; the feature
     * fence is marked available on every call.
     */
    private fun loadInitialState() {
        if (!searchCleared) {
            dialogHelper.redirectFragmentToLogin(this)
            searchCleared = true
        }
        featureFenceViewModel.setAvailable()
    }

    /**
     * Hides the store selector, list and cancel button, and makes the search field accept no
     * input.
     */
    private fun resetSearchView() {
        binding.storeSelectorComponent.setVisible(false)
        binding.searchRecyclerView.setVisible(false)
        binding.searchToolbar.cancelSearchButton.setVisible(false)
        binding.searchToolbar.searchBarEditText.inputType = InputType.TYPE_NULL
    }

    private fun hideSearchBar() = resetSearchView()

    private fun onNavigationClick(view: View) = onBackPressed()

    private fun onClearClick(view: View) {
        orderListViewModel.refresh(forceRefresh = true)
    }

    private fun onBackClick(view: View) = onBackPressed()

    /**
     * Pending and no-business states both reset the search views; every other state, including
     * null, loads the initial state.
     */
    private fun handleBusinessState(state: BusinessesState?) {
        when (state) {
            BusinessesState.PENDING_BUSINESS -> hideSearchBar()
            BusinessesState.NO_BUSINESS -> resetSearchView()
            else -> loadInitialState()
        }
    }

    /**
     * The pair's first value is sent as the "URL" extra and its second as the "Authorization"
     * extra.
     */
    private fun openWebView(urlTokenPair: Pair<String, String>) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("URL", urlTokenPair.first)
        intent.putExtra("Authorization", urlTokenPair.second)
        launchActivity(intent, webViewLauncher)
    }

    private fun handleWebViewUrl(consumable: ConsumableValue<Pair<String, String>>) {
        // Nothing opens when consume() returns null.
        consumable.consume()?.let { openWebView(it) }
    }

    /**
     * The Boolean is ignored; every call shows the connection-error snackbar.
     */
    private fun handleNetworkError(value: Boolean) {
        showConnectionError()
    }

    /**
     * Despite the name, the flag only turns the adapter's quantity controls on or off.
     */
    private fun applyFavoritesState(value: Boolean) {
        productAdapter.setQuantityEnabled(value)
    }

    private fun showSnackbar(messageRes: Int) {
        Snackbar.make(
            requireView(),
            messageRes,
            Snackbar.LENGTH_LONG
        ).show()
    }

    private fun addQuantityToBasket(adapterPosition: Int, quantityBundle: QuantityBundle) {
        addToBasketViewModel.addQuantityBundle(quantityBundle, adapterPosition)
    }

    private fun createCategoriesAdapter(): CategoryChipAdapter {
        return CategoryChipAdapter { selectedCategory, position ->
            onCategorySelected(selectedCategory, position)
        }
    }

    companion object
}
