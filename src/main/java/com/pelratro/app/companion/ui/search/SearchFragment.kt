/*
 * Runs the assortment search screen. Text typed in the search bar is debounced into
 * SearchViewModel and SearchHintViewModel. Paged results are shown through one of two
 * WebshopAdapter instances, with a LoadingStateAdapter appended after it. handleSearchState turns
 * each SearchState into visible panels, filter chips, an empty view or an error view, while
 * AddToBasketViewModel events come back as snackbars and row refreshes. The two private interacter
 * classes route row taps into the view models and navigation. Several view models read
 * browseAssortment when they are created, so the navigation arguments must be readable by the time
 * onCreate calls initSearch.
 */
package com.pelratro.app.companion.ui.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.basket2.AddToBasketViewModel
import app.cart.BasketAction
import app.availability.AvailabilityFenceViewModel
import app.search.categories.CategoriesViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.ui.home.adapters.AppLinearLayoutManager
import com.pelratro.app.companion.ui.storeselector.StoreSelectorArgs
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.customviews.EmptyState
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import app.assortment.LoadingStateAdapter
import app.assortment.WebshopAdapter
import app.debug2.DebugMenuFragment
import app.debug2.GenericDebugMenuFragment
import app.dravanex.DravaNexDialog
import app.errors2.isAccessibilityEnabled
import app.errors2.pieceCount
import app.errors2.registerStartActivityForResult
import app.errors2.textChangesFlow
import login.FeatureFenceViewModel
import login.LoginFenceViewModel
import app.assortment.tracking2.AssortmentListener
import app.assortment.tracking2.AssortmentTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.reflect.KFunction1
import app.errors.ApiException
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.permission.CameraPermission
import app.permission.ICameraPermissionRequest
import app.bulk.QuantityDialogLauncher
import app.search3.SearchFragmentArgs
import app.search3.SearchViewModel
import app.search4.SearchFragment as SearchHintFragment
import app.search4.SearchHintViewModel
import app.search5.Availability
import app.search5.SearchState
import analytics.screen.TrackedScreen
import com.pelratro.app.companion.utils.Appearance
import app.survey.SurveyViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.view.doOnGlobalLayout
import app.view.setVisible
import app.view.showKeyboard
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.ui.personallists.view.SelectPersonalListFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import app.databinding.SearchResultsBinding as SearchFragmentBinding

/**
 * Implements VisibleArticleSource so AssortmentTracker can ask which articles are on screen; it is
 * registered in onResume and cleared in onDestroyView. It also implements KoinScopeComponent
 * through the lazy scope at the bottom of the class. The class is open, and browseAssortment and
 * initActivityLaunchers can be overridden.
 */
open class SearchFragment : BaseFragment(R.layout.search_fragment), AssortmentListener.VisibleArticleSource, KoinScopeComponent {

    /**
     * Retry from the error view. It reads the state the error container currently shows and the
     * term in the search bar, takes focus off the bar, and hands both to onManualSearch. The
     * clicked view is ignored.
     */
    private fun onErrorActionClick(
        bind: SearchFragmentBinding,
        @Suppress("UNUSED_PARAMETER") v: View
    ) {
        val errorState = bind.searchErrorContainer.currentState
        val searchTerm = bind.searchToolbar.searchBarEditText.text?.toString()
        binding.searchToolbar.searchBarEditText.clearFocus()
        searchViewModel.onManualSearch(errorState, searchTerm)
    }

    /**
     * Tapping the category chip and tapping its close icon (below) do the same thing: both open
     * the categories screen.
     */
    private fun onCategoryFilterClick(@Suppress("UNUSED_PARAMETER") v: View) {
        openRankedPromotions()
    }

    private fun onCategoryFilterClose(@Suppress("UNUSED_PARAMETER") v: View) {
        openRankedPromotions()
    }

    /**
     * Chip is a CompoundButton, so its checked state has already toggled by the time the click
     * listener runs. The value forwarded here is therefore the new filter state.
     */
    private fun onPromotionsFilterClick(
        filterPromotion: Chip,
        @Suppress("UNUSED_PARAMETER") v: View
    ) {
        searchViewModel.onPromotionsFilterChanged(filterPromotion.isChecked)
    }

    /**
     * Offers three outcomes: open contact-us, open the store locator (both tagged with the
     * assortment-search source), or dismiss with no action.
     */
    private fun showSupportDialog() {
        DravaNexDialog.create("search") { action ->
            when (action) {
                DravaNexDialog.ActionType.CALL_FOR_SUPPORT ->
                    navigateUsingNavController(
                        SearchFragmentDirections.actionToContactUs(
                            Appearance.Builder().build(),
                            FirebaseParameters.FirebaseSource.AssortmentSearch
                        )
                    )

                DravaNexDialog.ActionType.GO_TO_NEAREST_STORE ->
                    navigateUsingNavController(
                        SearchFragmentDirections.actionToStoreLocator(FirebaseParameters.FirebaseSource.AssortmentSearch),
                    )

                DravaNexDialog.ActionType.DISMISS_OK -> Unit
            }
        }.show(childFragmentManager, null)
        // Runs right after show returns, so the block status counts as shown no matter which
        // action the user later picks.
        searchViewModel.markBlockStatusShown()
    }

    /**
     * Adds a new hint fragment on top of coordinatorLayout with slide animations. The class's
     * simple name serves as both the fragment tag and the back stack name, and onBackPressed,
     * showSearchHintIfNeeded and dismissSearchHint depend on that tag and entry.
     * commitAllowingStateLoss lets the add run even after the fragment's state has been saved.
     */
    private fun showSearchHintFragment() {
        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.animator.slide_in_top,
                R.animator.slide_out_top,
                R.animator.slide_in_top,
                R.animator.slide_out_top
            )
            .add(
                R.id.coordinatorLayout,
                SearchHintFragment(),
                SearchHintFragment::class.java.simpleName
            )
            .addToBackStack(SearchHintFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * Shows a hint fragment that is already attached, using the same animations. Unlike
     * showSearchHintFragment, this transaction adds no back stack entry.
     */
    private fun showExistingSearchHint(searchHintFragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.animator.slide_in_top,
                R.animator.slide_out_top,
                R.animator.slide_in_top,
                R.animator.slide_out_top
            )
            .show(searchHintFragment)
            .commit()
    }

    /**
     * Read lazily from the navigation arguments on first access, which is no earlier than
     * onCreate. The view model factories below read it too, so whichever is touched first triggers
     * the read. Subclasses can override it to supply the value another way.
     */
    protected open val browseAssortment: BrowseAssortment by lazy {
        navArgs<SearchFragmentArgs>().value.browseAssortment
    }
    /**
     * Scoped to this fragment. The tracking source from browseAssortment is passed only when the
     * instance is first created.
     */
    protected val searchViewModel: SearchViewModel by viewModel {
        parametersOf(browseAssortment.trackingSource)
    }
    /**
     * Scoped to the activity, so it outlives this fragment and any other activity-scoped lookup of
     * the same type gets the same instance.
     */
    private val searchInputViewModel: SearchHintViewModel by activityViewModel()
    /**
     * Activity-scoped. The showRankedPromotions parameter only takes effect when the activity
     * creates the instance; a later fragment with a different flag receives the existing one.
     */
    private val categoriesViewModel: CategoriesViewModel by activityViewModel {
        parametersOf(browseAssortment.showRankedPromotions)
    }
    /**
     * This view model, and the two fence view models below, all receive Feature.Search as their
     * factory parameter.
     */
    private val pendingOrNoBusinessViewModel: AvailabilityFenceViewModel by viewModel {
        parametersOf(Feature.Search)
    }
    private val loginHintViewModel: FeatureFenceViewModel by viewModel {
        parametersOf(Feature.Search)
    }
    private val addToBasketViewModel: AddToBasketViewModel by viewModel {
        parametersOf(Feature.Search, browseAssortment.trackingSource)
    }
    private val loginSuggestionViewModel: LoginFenceViewModel by viewModel()
    private val qualtricsViewModel: SurveyViewModel by viewModel()
    protected val binding: SearchFragmentBinding by viewBinding(SearchFragmentBinding::bind)

    /**
     * Set in onCreate by initActivityLaunchers and null before that. The store launcher delivers
     * to onStoreResult and the login launcher to onLoginResult.
     */
    private var storeLauncher: ActivityResultLauncher<Intent>? = null
    private var loginLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * The two adapters differ only in their basket interacter. They are lazy fields of the
     * fragment, not of the view, so the same instances are reattached when the view is recreated.
     */
    private val nonRankedAdapter: WebshopAdapter by lazy {
        WebshopAdapter(AssortmentSearchBasketInteracter(this))
    }

    private val rankedAdapter: WebshopAdapter by lazy {
        WebshopAdapter(PromotedSearchBasketInteracter(this))
    }

    /**
     * Placed after the article adapter inside the ConcatAdapter, so it renders below the rows. Its
     * loadState is fed from appendStateFlow.
     */
    private val headerAdapter: LoadingStateAdapter by lazy { LoadingStateAdapter() }

    /**
     * Holds the watcher that textChangesFlow installed, so removeSearchTextWatcher can detach it
     * before the text is set from code.
     */
    private var searchTextWatcher: TextWatcher? = null
    /**
     * True while the hint overlay counts as shown. showSearchHintIfNeeded sets it, and
     * dismissSearchHint clears it.
     */
    private var hintShown: Boolean = false
    /**
     * The helper is created on first access, which needs an attached context. A grant reaches the
     * scanner through its result flow (onViewCreated); its steps are tracked by PermissionCallbacks.
     */
    private val cameraPermission: CameraPermission by lazy {
        CameraPermission(
            requireContext(),
            getPermissionRequest(),
            getString(R.string.General_CameraPermissionWarning_Title),
            getString(
                R.string.ShoppingList_Scan_CameraPermissionInfo_Body,
                getString(R.string.Main_Company_Name)
            ),
            listener = PermissionCallbacks()
        )
    }

    /**
     * Wires every click, focus, editor and scroll listener to a private handler, and starts the
     * debounced text collection through initSearchBar.
     */
    override fun bindActions() = with(binding) {
        searchToolbar.toolbar.setNavigationOnClickListener { onCloseClick(it) }
        searchToolbar.cancelSearchButton.setOnClickListener { clearSearchText() }
        searchToolbar.searchBarEditText.setOnClickListener { searchLocal() }
        searchToolbar.searchBarEditText.setOnFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(view, hasFocus)
        }
        searchToolbar.searchBarEditText.setOnEditorActionListener { view, actionId, event ->
            onSearchEditorAction(view, actionId, event)
        }
        searchToolbar.scanBarcodeButton.setOnClickListener { onScanClicked(it) }
        // Empty-state retry. performClick runs clearSearchText, which empties the field, requests
        // focus and asks for the keyboard; requestFocus is then called again on the bar.
        searchErrorContainer.emptyAction = {
            searchViewModel.onEmptyStateRetry(EmptyState.State2.EMPTY)
            searchToolbar.cancelSearchButton.performClick()
            searchToolbar.searchBarEditText.requestFocus()
        }
        initSearchBar()
        loginHint.loginHintButton.setOnClickListener { onAvailabilityFenceClick(it) }
        // Only SCROLL_STATE_DRAGGING reacts, which means a finger drag. The programmatic
        // smoothScrollToPosition calls later in this class settle without dragging, so they
        // neither close the keyboard nor report a scroll.
        articlesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                    searchViewModel.onListScrolled()
                }
            }
        })
        searchErrorContainer.errorAction = { onErrorActionClick(this, it) }
        pendingOrNoBusinessHint.pendingNoBusinessActionBtn.setOnClickListener { onNoBusinessClick(it) }
    }

    /**
     * Forwards the register tap. The view model answers through getNoBusinessFlow, which opens the
     * sign-up screen in bindLiveData.
     */
    private fun onNoBusinessClick(
        @Suppress("UNUSED_PARAMETER") it: View
    ) {
        pendingOrNoBusinessViewModel.onRegisterClicked()
    }

    /**
     * Handles a tap on a bar that may already have focus, where no focus change fires. A null text
     * is passed on as null.
     */
    private fun searchLocal() {
        searchViewModel.onQueryFieldActivated()
        searchInputViewModel.search(binding.searchToolbar.searchBarEditText.text?.toString())
    }

    /**
     * Losing focus does nothing. Gaining focus repeats what a tap does in searchLocal.
     */
    private fun onSearchFocusChanged(
        @Suppress("UNUSED_PARAMETER") v: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            searchViewModel.onQueryFieldActivated()
            searchInputViewModel.search(binding.searchToolbar.searchBarEditText.text?.toString())
        }
    }

    /**
     * Only the IME search action is consumed and returns true. Any other action returns false, so
     * the system's default handling still runs.
     */
    private fun onSearchEditorAction(
        v: TextView,
        actionId: Int,
        @Suppress("UNUSED_PARAMETER") event: android.view.KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard(v)
            // The term is read before clearFocus and hideSuggestions, so it reflects what the user
            // submitted.
            val searchTerm = v.text?.toString()
            binding.searchToolbar.searchBarEditText.clearFocus()
            searchInputViewModel.hideSuggestions()
            searchViewModel.onSearchSubmitted(searchTerm)
            return true
        }
        return false
    }

    /**
     * Closes the keyboard first so it does not sit over the permission UI or the scanner.
     */
    private fun onScanClicked(@Suppress("UNUSED_PARAMETER") it: View) {
        hideSoftKeyboard(requireActivity())
        scanWithPermissionUnclear()
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") it: View) {
        onBackPressed()
    }

    /**
     * Marks the availability fence as hidden, then opens login. A successful return restarts the
     * search in onLoginResult.
     */
    private fun onAvailabilityFenceClick(@Suppress("UNUSED_PARAMETER") it: View) {
        loginHintViewModel.onFenceHidden()
        navigateToLogin(FirebaseParameters.FirebaseSource.AvailabilityFence, loginLauncher)
    }

    private fun hideKeyboard(v: TextView) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Each keystroke restarts a 500 ms window, and only the last text in a quiet window goes
     * through. For example, "mi", "mil" and "milk" typed 100 ms apart produce a single call with
     * "milk" about 500 ms after the last key. The collection is tied to the view lifecycle scope.
     * The cancel button is shown only while the text is non-empty.
     */
    private fun initSearchBar() {
        binding.searchToolbar.searchBarEditText
            .textChangesFlow { watcher -> searchTextWatcher = watcher }
            .debounce(500L)
            .onEach { text ->
                searchViewModel.onSearchQueryChanged(text)
                searchInputViewModel.search(text.toString())
                binding.searchToolbar.cancelSearchButton.setVisible(text.toString().length > 0)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // Detaches the watcher so that setting the text programmatically does not trigger a new search
    private fun removeSearchTextWatcher() {
        // Returns early when nothing is attached, for example when the method is called twice in a
        // row.
        if (searchTextWatcher == null) {
            return
        }
        binding.searchToolbar.searchBarEditText.removeTextChangedListener(searchTextWatcher)
        searchTextWatcher = null
    }

    /**
     * Clearing the text fires the watcher, so about 500 ms later the empty query reaches both view
     * models and the cancel button is hidden. The flag 1 passed to showSoftInput is
     * InputMethodManager.SHOW_IMPLICIT.
     */
    private fun clearSearchText() {
        binding.searchToolbar.searchBarEditText.text.clear()
        binding.searchToolbar.searchBarEditText.requestFocus()
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.searchToolbar.searchBarEditText, 1)
    }

    /**
     * Starts the collectors tied to the view lifecycle for business status, basket events, the
     * login suggestion and suggestion picks. They stop when the view is destroyed.
     */
    override fun bindLiveData() {
        // true when no customer is selected: the anonymous user gets the login hint.
        pendingOrNoBusinessViewModel.getApprovedBusinessesFlow()
            .onEach { showSignUpFlow ->
                if (showSignUpFlow) {
                    showLoginCancelled()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Maps each business state to a layout through handleBusinessState. A null state is
        // handled there as well.
        pendingOrNoBusinessViewModel.getBusinessesState().observe(viewLifecycleOwner) { state ->
            handleBusinessState(state)
        }
        // Any emission shows the short connection-error body; the emitted value is not used.
        pendingOrNoBusinessViewModel.getPendingHeaderFlow().observe(viewLifecycleOwner) {
            showConnectionErrorBody()
        }
        // A tap on the register button (onRegisterClicked) opens the native sign-up.
        pendingOrNoBusinessViewModel.getNoBusinessFlow()
            .onEach {
                navigateToNativeSignup(TrackedScreen.NoBusiness, binding.coordinatorLayout)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only the added, changed and removed article actions produce a snackbar; every other
        // action is ignored.
        addToBasketViewModel.getActionFlow().onEach {
            when (it) {
                is BasketAction.ArticleAction.ArticleAdded -> showSnackbar(R.string.General_AddedToBasket_Snackbar_Message)
                is BasketAction.ArticleAction.ArticleChanged -> showSnackbar(R.string.General_QuantityChanged_Basket_Snackbar_Message)
                is BasketAction.ArticleAction.ArticleRemoved -> showSnackbar(R.string.General_RemovedFromBasket_Snackbar_Message)
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Rebinds the row whose position the quantity bundle carries. An article added from a list
        // waits 5550 ms before that rebind. The adapter is chosen when the wait ends, from
        // whichever mode isRankedPromotions reports at that moment.
        addToBasketViewModel.getBasketState()
            .onEach {
                if (it !is BasketAction.ArticleAction) return@onEach
                if (it is BasketAction.ArticleAction.ArticleAdded && it.quantityBundle.source == QuantityBundle.QuantitySource.LIST) {
                    delay(5550L)
                }
                if (searchViewModel.isRankedPromotions()) {
                    rankedAdapter.notifyItemChanged(it.quantityBundle.position)
                } else {
                    nonRankedAdapter.notifyItemChanged(it.quantityBundle.position)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each event carries a bundle, an optional quantity and the row position. All three are
        // passed on to the quantity dialog.
        addToBasketViewModel.getQuantityEventsFlow().onEach { (bundle, quantity, position) ->
            showAddToBasketDialog(bundle, quantity, position)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A false signal animates the banner out. A true signal first resets translationY and
        // alpha, because a previous hide animation leaves them at minus the banner height and 0.
        // Only then is the banner made visible and the show action logged.
        loginSuggestionViewModel.loginSignals.onEach { loginState ->
            if (!loginState) {
                animateHideLoginSuggestion()
            } else {
                with(binding.loginSuggestion) {
                    translationY = 0f
                    alpha = 1f
                    visibility = View.VISIBLE
                }
                loginSuggestionViewModel.logLoginViewAction("search-loginSuggestion-show")
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A picked suggestion is written into the bar with the watcher detached and reattached
        // through initSearchBar afterwards. Without that, the programmatic setText would go
        // through the debounce and reach onSearchQueryChanged as if typed.
        searchInputViewModel.getEvents().onEach { (query, hasFocus) ->
            removeSearchTextWatcher()
            binding.searchToolbar.searchBarEditText.setText(query)
            binding.searchToolbar.searchBarEditText.clearFocus()
            initSearchBar()
            hideKeyboard(binding.searchToolbar.searchBarEditText)
            searchViewModel.onSearchSuggestionSelected(query, hasFocus)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * pieceCount converts the optional quantity into the bundle's piece count for the dialog. The
     * confirm callback adds the chosen bundle at the original row position.
     */
    private fun showAddToBasketDialog(
        bundle: CompanionBundle,
        quantity: Float?,
        position: Int
    ) {
        val quantityPiece = bundle.pieceCount(quantity)
        QuantityDialogLauncher(
            bundle,
            quantityPiece,
            { quantityBundle -> addToBasketViewModel.addQuantityBundle(quantityBundle, position) },
            childFragmentManager,
            addToBasketViewModel.getScreenName(),
            true
        ).show()
    }

    /**
     * Three outcomes. A NetworkException that is not retryable shows only a snackbar and leaves
     * the list visible. A retryable NetworkException hides the list and shows the no-connection
     * state. Any other error hides the list and shows the generic error state. The progress
     * animation is hidden in every case, and the support dialog opens first when cardScanning is
     * set.
     */
    private fun showPageError(pageError: SearchState.SearchErrorState) {
        updateContentTopMargin()
        if (pageError.cardScanning) {
            showSupportDialog()
        }
        binding.lottieProgress.setProgressVisible(false)

        if (pageError.error is ApiException.NetworkException && !pageError.retryable) {
            showConnectionErrorSnackbar()
        } else if (pageError.error is ApiException.NetworkException && pageError.retryable) {
            binding.searchPullToRefresh.visibility = View.GONE
            showErrorState(EmptyState::showNoConnectionState)
        } else {
            binding.searchPullToRefresh.visibility = View.GONE
            showErrorState(EmptyState::showErrorState)
        }
    }

    /**
     * Takes an EmptyState member as a function reference, for example
     * EmptyState::showNoConnectionState, and invokes it on the error container.
     */
    private fun showErrorState(action: KFunction1<EmptyState, Unit>) {
        action(binding.searchErrorContainer)
    }

    private fun showConnectionErrorSnackbar() {
        Snackbar.make(
            binding.coordinatorLayout,
            R.string.General_Error_CantConnectToServer_Title,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * The -1 duration is Snackbar.LENGTH_SHORT. This snackbar is anchored on the root view,
     * whereas the other connection snackbar uses coordinatorLayout.
     */
    private fun showConnectionErrorBody() {
        Snackbar.make(
            binding.root,
            R.string.General_Error_CantConnectToServer_Body,
            -1
        ).show()
    }

    private fun showSnackbar(message: Int) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Reports the empty result, recomputes the error container margin, hides the list and the
     * progress, and shows the empty view with the term formatted into its header.
     */
    private fun showEmptyState(searchTerm: String) {
        searchViewModel.onNoResultsShown()
        updateContentTopMargin()
        binding.lottieProgress.setProgressVisible(false)
        binding.searchPullToRefresh.setVisible(false)
        with(binding.searchErrorContainer) {
            setFormattedHeader(R.string.Search_EmptyState_Header, searchTerm)
            showEmptyState()
        }
    }

    /**
     * No business and pending business share one layout. Approved and any other value, null
     * included, show the login-cancelled hint.
     */
    private fun handleBusinessState(state: BusinessesState?) = when (state) {
        BusinessesState.NO_BUSINESS -> showNoBusinessState()
        BusinessesState.PENDING_BUSINESS -> showPendingBusinessState()
        BusinessesState.APPROVED_BUSINESS -> showLoginCancelled()
        else -> showLoginCancelled()
    }

    /**
     * Hides the list, the filters, the store selector and the login hint, and shows the business
     * hint. An input type of 0 is InputType.TYPE_NULL, so tapping the bar no longer brings up a
     * keyboard until SearchConfirmationState sets it back to 1.
     */
    private fun showNoBusinessState() = with(binding) {
        articlesRecyclerView.setVisible(false)
        searchToolbar.cancelSearchButton.setVisible(false)
        storeSelectorComponent.setVisible(false)
        searchFilterScrollView.setVisible(false)
        loginHint.hintLayout.setVisible(false)
        pendingOrNoBusinessHint.container.setVisible(true)
        searchToolbar.searchBarEditText.inputType = 0
    }

    private fun showPendingBusinessState() {
        showNoBusinessState()
    }

    /**
     * Puts the pair's first value under "URL" and its second under "Authorization". Null values
     * are passed on as they are.
     */
    private fun openWebView(urlTokenPair: Pair<String?, String?>) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("URL", urlTokenPair.first)
        intent.putExtra("Authorization", urlTokenPair.second)
        launchActivity(intent)
    }

    /**
     * Runs only while hintShown is false. If a fragment with the hint tag is still attached it is
     * shown again; otherwise a new one is added. For example, two AvailableState events in a row
     * add the overlay once, and a HiddenState in between lets the next AvailableState show it
     * again.
     */
    private fun showSearchHintIfNeeded() {
        when (hintShown) {
            false -> {
                childFragmentManager.findFragmentByTag(SearchHintFragment::class.java.simpleName).let {
                    when (it) {
                        null -> showSearchHintFragment()
                        else -> showExistingSearchHint(it)
                    }
                }
                hintShown = true
            }
            true -> Unit
        }
    }

    /**
     * Also set in onViewCreated. It is repeated here because business-state changes can reach this
     * path after the view exists.
     */
    private fun showLoginCancelled() {
        binding.loginHint.loginHintTitle.text =
            getString(R.string.Search_Login_Cancelled_Body, getString(R.string.Main_Company_Name))
        binding.loginHint.hintLayout.setVisible(true)
        loginHintViewModel.setAvailable()
    }

    /**
     * popBackStack is asynchronous and pops whatever entry is on top. The only entry added in this
     * class is the one from showSearchHintFragment.
     */
    private fun dismissSearchHint() {
        hintShown = false
        childFragmentManager.popBackStack()
    }

    /**
     * Sets the isRefreshing flag and asks for fresh filters. The pull-to-refresh spinner is
     * switched off when handleSearchState next receives an availability state.
     */
    private fun refreshArticles() {
        isRefreshing = true
        searchViewModel.refreshFilters()
    }

    /**
     * Tells the view model the selector is opening, then starts it through storeLauncher. A
     * RESULT_OK restarts the search in onStoreResult.
     */
    private fun handleStoreSelected(intent: StoreSelectorArgs.Builder) {
        searchViewModel.onStoreSelectorOpened()
        launchActivity(intent.build(), storeLauncher)
    }

    override fun prepareDebugDialog(): DebugMenuFragment =
        GenericDebugMenuFragment()

    private fun hideLoginSuggestion() {
        loginSuggestionViewModel.closeLoginAndTrack("search-loginSuggestion-hide")
    }

    /**
     * Fades the banner out and slides it up by its own height over 200 ms. The end callback checks
     * isAdded so the views are not touched once the fragment has been removed. Recomputing the
     * margin after GONE lets the error container move up into the freed space.
     */
    private fun animateHideLoginSuggestion() {
        binding.loginSuggestion.animate()
            .alpha(0f)
            .translationY(-binding.loginSuggestion.height.toFloat())
            .setDuration(200L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isAdded) {
                        binding.loginSuggestion.visibility = View.GONE
                        updateContentTopMargin()
                    }
                }
            })
    }

    /**
     * Builds the product arguments from the article's shop variant id and name. The promotion flag
     * and tracking source are read from the view model at tap time.
     */
    private fun openProduct(article: WebshopArticle, position: Int) =
        navigateUsingNavController(
            SearchFragmentDirections.actionToProduct(
                ProductArgs(
                    feature = Feature.Search,
                    position = position,
                    id = article.shopVariantId,
                    productName = article.name,
                    promotionSearch = searchViewModel.isPromotionsSource(),
                    trackingSource = searchViewModel.getSearchFeatureSource()
                )
            )
        )

    /**
     * The list key is ignored; the index is looked up by article id alone.
     */
    override fun getArticleIndex(listKey: String?, articleId: String): Int? =
        searchViewModel.getArticleIndex(articleId)

    private fun openRankedPromotions() {
        searchViewModel.onCategoryFilterSelected()
        navigateUsingNavController(SearchFragmentDirections.actionToCategories(browseAssortment.showRankedPromotions))
    }

    /**
     * Returns an empty list while the fragment is hidden, while there is no linear layout manager
     * or child, or while the non-ranked adapter is empty. Otherwise only completely visible rows
     * count. For example, rows 3 to 7 fully shown with row 8 cut off gives the range 3..7.
     */
    override fun getVisibleArticles(
        @Suppress("UNUSED_PARAMETER") listKey: String?
    ) = if (isVisible) {
        val lm = binding.articlesRecyclerView.layoutManager
        if (lm != null && lm is androidx.recyclerview.widget.LinearLayoutManager && lm.childCount > 0 && nonRankedAdapter.itemCount > 0) {
            val firstVisiblePosition = lm.findFirstCompletelyVisibleItemPosition()
            val lastVisiblePosition = lm.findLastCompletelyVisibleItemPosition()
            searchViewModel.getVisibleArticles(firstVisiblePosition, lastVisiblePosition)
        } else emptyList()
    } else {
        emptyList()
    }

    override fun isBackPressedDispatcherActive(): Boolean = true

    /**
     * Keeps the base handling, then asks the survey view model to trigger the add-card survey with
     * the same success flag.
     */
    override fun notifyCardAddedSuccessfully(isAccountCreationSuccessful: Boolean) {
        super.notifyCardAddedSuccessfully(isAccountCreationSuccessful)
        qualtricsViewModel.triggerAddCardSurvey(isAccountCreationSuccessful)
    }

    /**
     * Without the hint fragment, back closes the keyboard and leaves the screen. With the hint
     * fragment and at least one back stack entry, back only hides the suggestions and the keyboard
     * and takes focus off the bar. With the fragment but an empty back stack, back does nothing.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        when (childFragmentManager.findFragmentByTag(SearchHintFragment::class.java.simpleName)) {
            null -> {
                hideSoftKeyboard(requireActivity())
                navigateBackWithNavController()
            }
            else -> if (childFragmentManager.backStackEntryCount > 0) {
                searchInputViewModel.hideSuggestions()
                hideSoftKeyboard(requireActivity())
                binding.searchToolbar.searchBarEditText.clearFocus()
            }
        }
    }

    /**
     * The launchers are registered before anything else. initSearch is the first access to
     * searchViewModel, which resolves browseAssortment for its factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivityLaunchers()
        searchViewModel.initSearch(browseAssortment)
        searchInputViewModel.onBrowseAssortment(browseAssortment)
    }

    /**
     * Resets the fence and business view models and closes the search, then closes the Koin scope
     * last.
     */
    override fun onDestroy() {
        super.onDestroy()
        loginHintViewModel.resetAvailability()
        pendingOrNoBusinessViewModel.onDisappear()
        searchViewModel.onSearchClosed()
        scope.close()
    }

    /**
     * Clears the tracker's article source set in onResume, so the tracker does not read rows from
     * a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AssortmentTracker.setVisibleArticleSource(null)
        binding.searchToolbar.searchBasketToolbarItem.onDestroy()
    }

    /**
     * hidden is true when the fragment has just been hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        searchViewModel.onSearchVisibilityChanged(hidden)
    }

    /**
     * Pauses the search and the fences when navigation leaves. onReturnFromFragment resumes the
     * same three.
     */
    override fun onNavigationCalled() {
        super.onNavigationCalled()
        searchViewModel.onSearchHidden()
        loginHintViewModel.onPause()
        pendingOrNoBusinessViewModel.onViewDisappear()
    }

    /**
     * The granted flag is ignored. cameraPermission works out the outcome itself and reports a
     * grant through its result flow.
     */
    override fun onPermissionRequestResult(granted: Boolean) {
        cameraPermission.handleResult()
    }

    /**
     * Registers this fragment as the tracker's article source and resumes the basket toolbar item,
     * and loads the hint state and login suggestion each time the screen comes to the front.
     */
    override fun onResume() {
        super.onResume()
        AssortmentTracker.setVisibleArticleSource(this)
        binding.searchToolbar.searchBasketToolbarItem.onResume()
        searchInputViewModel.loadInitialState()
        loginSuggestionViewModel.observeLoginSuggest()
    }

    override fun onReturnFromFragment() {
        super.onReturnFromFragment()
        searchViewModel.onSearchRefreshed()
        loginHintViewModel.onResume()
        pendingOrNoBusinessViewModel.onViewAppear()
    }

    /**
     * Sets the soft input mode to SOFT_INPUT_STATE_VISIBLE so the keyboard can show on entry. It
     * also hooks refresh, the toolbar and the store selector, and starts the collectors for
     * paging, state, hints and categories.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchViewModel.onArticleListShown()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding.searchPullToRefresh.setOnRefreshListener { refreshArticles() }
        binding.searchToolbar.searchBasketToolbarItem.setup(
            requireActivity(),
            Feature.Search,
            searchViewModel.getSearchFeatureSource()
        )
        checkForVeldeVo(
            Feature.Search,
            FirebaseParameters.FirebaseSource.AssortmentSearch
        )
        binding.storeSelectorComponent.configure(searchViewModel.getSearchFeatureSource())
        binding.storeSelectorComponent.onStartSelector = { handleStoreSelected(it) }
        binding.loginSuggestion.onHideClicked = { hideLoginSuggestion() }
        binding.loginSuggestion.onLoginClicked = { onLoginSuggestionLogin() }
        // This is normally the first access to the lazy cameraPermission, and it needs a context,
        // which exists at this point. Only a true result opens the scanner.
        cameraPermission.result.onEach { granted ->
            if (granted) {
                scanWithPermissionGranted()
            }
        }.launchIn(
            viewLifecycleOwner.lifecycleScope
        )

        // The survey source is RANKED_PROMOTIONS in ranked mode and SEARCH otherwise.
        qualtricsViewModel.surveyFlow.onEach { surveyId ->
            qualtricsViewModel.displaySurveyIntercept(
                requireContext(),
                surveyId,
                when {
                    searchViewModel.isRankedPromotions() -> Parameters.Values.Source.RANKED_PROMOTIONS
                    else -> Parameters.Values.Source.SEARCH
                }
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Only the first component of each event, the row index, is used. The row is rebound in
        // whichever adapter the current mode uses.
        searchViewModel.pagingFlow.onEach { (itemIndex) ->
            with(
                Snackbar.make(
                    binding.root,
                    R.string.General_UpdatedInMShopShoppingLists_Snackbar_Message,
                    Snackbar.LENGTH_LONG
                )
            ) {
                show()
            }
            if (searchViewModel.isRankedPromotions()) {
                rankedAdapter.notifyItemChanged(itemIndex)
            } else {
                nonRankedAdapter.notifyItemChanged(itemIndex)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // This collector and the three below leave the previous title, image or button text
        // unchanged when the emitted resource is null.
        pendingOrNoBusinessViewModel.getInactiveFlow()
            .onEach { stateStringRes ->
                if (stateStringRes != null) {
                    binding.pendingOrNoBusinessHint.pendingNoBusinessTitleTv.text =
                        getString(stateStringRes)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        pendingOrNoBusinessViewModel.getHeaderImageFlow()
            .onEach { closeIconRes ->
                if (closeIconRes != null) {
                    binding.pendingOrNoBusinessHint.pendingNoBusinessIv.setImageResource(
                        closeIconRes
                    )
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        pendingOrNoBusinessViewModel.getSignUpHeaderFlow()
            .onEach { buttonStringRes ->
                if (buttonStringRes != null) {
                    binding.pendingOrNoBusinessHint.pendingNoBusinessActionBtn.text =
                        getString(buttonStringRes)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        pendingOrNoBusinessViewModel.getInactiveFlowReadOnly()
            .onEach { isVisible ->
                binding.pendingOrNoBusinessHint.container.setVisible(
                    isVisible
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        pendingOrNoBusinessViewModel.getSignUpButtonFlow()
            .onEach { visibility ->
                binding.pendingOrNoBusinessHint.pendingNoBusinessActionBtn.visibility =
                    visibility
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A load state passes only when prepend.endOfPaginationReached differs from the last state
        // that passed, and the first state always passes. Of those, only states whose refresh is
        // NotLoading scroll the list back to the top.
        nonRankedAdapter.loadStateFlow
            .distinctUntilChanged { old, new ->
                old.source.prepend.endOfPaginationReached == new.source.prepend.endOfPaginationReached
            }
            .filter { it.refresh is LoadState.NotLoading }
            .onEach {
                binding.articlesRecyclerView.smoothScrollToPosition(0)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Non-ranked load states feed onRefreshLoadStates, while ranked load states further down
        // feed onLoadStatesChanged.
        nonRankedAdapter.loadStateFlow.onEach {
            searchViewModel.onRefreshLoadStates(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        rankedAdapter.loadStateFlow
            .distinctUntilChanged { old, new ->
                old.source.prepend.endOfPaginationReached == new.source.prepend.endOfPaginationReached
            }
            .filter { it.refresh is LoadState.NotLoading }
            .onEach {
                binding.articlesRecyclerView.smoothScrollToPosition(0)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        rankedAdapter.loadStateFlow.onEach { combinedLoadStatesEvent ->
            searchViewModel.onLoadStatesChanged(combinedLoadStatesEvent)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Ranked pages go to rankedAdapter and assortment pages go to nonRankedAdapter. Which
        // adapter the list shows is decided separately, in updateArticlesAdapter.
        searchViewModel.promotionFlow
            .onEach { pagingData ->
                rankedAdapter.submitData(pagingData)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        searchViewModel.assortmentFlow
            .onEach { pagingData ->
                nonRankedAdapter.submitData(pagingData)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        searchViewModel.searchStateFlow
            .onEach { searchState ->
                handleSearchState(searchState)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Updates the footer below the articles with the append state.
        searchViewModel.appendStateFlow
            .onEach { loadState ->
                headerAdapter.loadState = loadState
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // AvailableState shows the hint overlay at most once until a HiddenState dismisses it.
        searchInputViewModel.getRefreshState()
            .onEach { hintState ->
                when (hintState) {
                    Availability.AvailableState -> showSearchHintIfNeeded()
                    Availability.HiddenState -> dismissSearchHint()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The chip label is updated before the view model is told about the new category.
        categoriesViewModel.selectedItemEventsFlow.onEach {
            binding.assortmentFilterCategory.chip.text = it.label
            searchViewModel.onCategorySelected(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.loginHint.loginHintTitle.text =
            getString(R.string.Search_Login_Cancelled_Body, getString(R.string.Main_Company_Name))
        // The image is chosen by versionProvider.isRelease, one drawable for each case.
        binding.loginHint.loginHintTitleIv.setImageResource(if (versionProvider.isRelease) R.drawable.bg_trolley_makro else R.drawable.bg_trolley)
        updateSearchHint()
    }

    /**
     * Changes the hint only when accessibility is on; otherwise the layout's hint stays.
     */
    private fun updateSearchHint() {
        with(binding.searchToolbar.searchBarEditText) {
            if (isAccessibilityEnabled()) {
                hint = constructContentDescription(R.string.Voiceover_SearchBar)
            }
        }
    }

    /**
     * Filters, the scan button and the store selector are updated for every state before the
     * type-specific branch runs.
     */
    private fun handleSearchState(searchState: SearchState) {
        updateFilters(searchState)
        binding.searchToolbar.scanBarcodeButton.setVisible(searchState.isSearchAvailable)
        binding.storeSelectorComponent.setVisible(searchState.isStoreSelectable)
        when (searchState) {
            is SearchState.SearchAvailabilityState.PendingSearchAvailability -> {
                binding.searchPullToRefresh.setVisible(true)
                binding.searchErrorContainer.setVisible(false)
                // Pending is the plain search and the ranked screen without the promotions filter,
                // so the adapter follows the pager the view model reads. EnabledSearchAvailability
                // (promoted articles) still uses the non-ranked adapter.
                val ranked = searchViewModel.isRankedPromotions()
                updateArticlesAdapter(ranked)
                // The refresh goes to the same adapter that updateArticlesAdapter just put in
                // place.
                if (searchState.autoSearch) {
                    if (ranked) rankedAdapter.refresh() else nonRankedAdapter.refresh()
                }
                binding.searchPullToRefresh.isRefreshing = false
                binding.lottieProgress.setProgressVisible(false)
            }
            is SearchState.SearchAvailabilityState.EnabledSearchAvailability -> {
                binding.searchPullToRefresh.setVisible(true)
                binding.searchErrorContainer.setVisible(false)
                updateArticlesAdapter(false)
                if (searchState.autoSearch) {
                    nonRankedAdapter.refresh()
                }
                binding.searchPullToRefresh.isRefreshing = false
                binding.lottieProgress.setProgressVisible(false)
            }
            is SearchState.SearchAvailabilityState.HiddenSearchAvailability -> {
                binding.searchPullToRefresh.setVisible(true)
                binding.searchErrorContainer.setVisible(false)
                updateArticlesAdapter(true)
                if (searchState.autoSearch) {
                    rankedAdapter.refresh()
                }
                binding.searchPullToRefresh.isRefreshing = false
                binding.lottieProgress.setProgressVisible(false)
            }
            is SearchState.SearchConfirmationState -> {
                // The dialog opens only when the first component is exactly true and the store is
                // a MetroStore. A null or false flag skips it.
                val (showConfirmation, store) = searchState.customerStore
                if (showConfirmation == true && store is MetroStore) {
                    showConfirmationDialog(
                        store,
                        source = searchViewModel.getSearchFeatureSource(),
                        onKeepSelectedStoreClicked = { refreshAfterStoreChange() },
                        activityResultLauncher = storeLauncher
                    )
                }
                // Restores the normal search layout that the business hints hid. An input type of
                // 1 is InputType.TYPE_CLASS_TEXT, which undoes the 0 set in showNoBusinessState.
                loginHintViewModel.resetAvailability()
                focusSearchIfNeeded()
                with(binding) {
                    searchToolbar.searchBarInputContainer.visibility = View.VISIBLE
                    searchToolbar.headlineTextView.visibility = View.VISIBLE
                    searchToolbar.scanBarcodeButton.visibility =
                        if (searchState.isSearchAvailable) View.VISIBLE else View.GONE
                    searchToolbar.searchBarEditText.inputType = 1
                    loginHint.hintLayout.setVisible(false)
                    pendingOrNoBusinessHint.container.setVisible(false)
                    articlesRecyclerView.setVisible(true)
                    searchToolbar.cancelSearchButton.setVisible(false)
                    storeSelectorComponent.visibility =
                        if (searchState.isStoreSelectable) View.VISIBLE else View.GONE
                    storeSelectorComponent.reportStoreUpdate()
                }
            }
            is SearchState.SearchNotAvailable -> pendingOrNoBusinessViewModel.loadState()
            is SearchState.SearchPartialState -> binding.lottieProgress.setProgressVisible(true)
            is SearchState.SearchTermState -> showEmptyState(searchState.term.orEmpty())
            is SearchState.SearchErrorState -> showPageError(searchState)
        }
    }

    /**
     * The chip is checked for the enabled and hidden availability states, and for the partial,
     * error and term states when their promotionsAvailable is true. For example, a
     * SearchPartialState with promotionsAvailable true checks the chip, while
     * PendingSearchAvailability always leaves it unchecked. Each call replaces the chips'
     * listeners.
     */
    private fun updateFilters(searchState: SearchState) {
        binding.searchFilterScrollView.setVisible(searchState.isCategorySearchAvailable || searchState.isPromotionsAvailable)
        val isPromotionsChecked =
            searchState is SearchState.SearchAvailabilityState.EnabledSearchAvailability ||
                searchState is SearchState.SearchAvailabilityState.HiddenSearchAvailability ||
                (searchState is SearchState.SearchPartialState && searchState.promotionsAvailable) ||
                (searchState is SearchState.SearchErrorState && searchState.promotionsAvailable) ||
                (searchState is SearchState.SearchTermState && searchState.promotionsAvailable)
        with(binding.assortmentFilterCategory.chip) {
            visibility =
                if (searchState.isCategorySearchAvailable) View.VISIBLE else View.GONE
            // Falls back to the "choose all" label when the state carries no filter label.
            text = searchState.filtersLabel ?: getString(R.string.Search_Filter_Category_Choose_All)
            setOnClickListener { onCategoryFilterClick(it) }
            setOnCloseIconClickListener { onCategoryFilterClose(it) }
            // Hides the close icon while accessibility is on; otherwise it is left as it is.
            if (isAccessibilityEnabled()) isCloseIconVisible = false
        }

        with(binding.assortmentFilterPromotion.chip) {
            visibility =
                if (searchState.isPromotionsAvailable) View.VISIBLE else View.GONE
            text = getString(R.string.Search_Filter_Promotions)
            isChecked = isPromotionsChecked
            setOnClickListener { onPromotionsFilterClick(this, it) }
        }
    }

    /**
     * Compares against the first adapter inside the current ConcatAdapter. The list is rebuilt
     * only when nothing is set yet or the mode has switched. For example, Pending in non-ranked
     * mode followed by HiddenSearchAvailability rebuilds with rankedAdapter, and a second
     * HiddenSearchAvailability does nothing.
     */
    private fun updateArticlesAdapter(isRanked: Boolean) {
        val newAdapter = if (isRanked) rankedAdapter else nonRankedAdapter
        val existingAdapters = binding.articlesRecyclerView.adapter as? ConcatAdapter
        val currentAdapter = existingAdapters?.adapters?.firstOrNull()

        if (currentAdapter == null || currentAdapter != newAdapter) {
            setupArticlesRecyclerView(
                binding.articlesRecyclerView,
                ConcatAdapter(newAdapter, headerAdapter)
            )
        }
    }

    /**
     * Each call installs a new layout manager and adapter, keeps 20 off-screen rows in the view
     * cache, and reports visible articles whenever a row attaches or detaches.
     */
    private fun setupArticlesRecyclerView(view: RecyclerView, adapter: ConcatAdapter) =
        with(view) {
            layoutManager = AppLinearLayoutManager(requireContext())
            this.adapter = adapter
            setHasFixedSize(true)
            setItemViewCacheSize(20)
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    trackVisibleArticles()
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    trackVisibleArticles()
                }
            })
        }

    // The tracker reads the visible rows back through getVisibleArticles.
    private fun trackVisibleArticles() {
        val feature = searchViewModel.getCurrentFeature()
        searchViewModel.onArticlesChanged(feature.tag, feature)
    }

    /**
     * Open so that a subclass can register different launchers.
     */
    protected open fun initActivityLaunchers() {
        storeLauncher = registerStartActivityForResult { onStoreResult(it) }
        loginLauncher = registerStartActivityForResult { onLoginResult(it) }
    }

    /**
     * In ranked mode the scan source combines PromotedArticles with AssortmentSearch; otherwise it
     * is AssortmentSearch alone.
     */
    private fun scanWithPermissionGranted() {
        navigateUsingNavController(
            SearchFragmentDirections.actionToScan(
                if (searchViewModel.isRankedPromotions()) {
                    FirebaseParameters.FirebaseSource.PromotedArticles + FirebaseParameters.FirebaseSource.AssortmentSearch
                } else {
                    FirebaseParameters.FirebaseSource.AssortmentSearch
                },
                null
            )
        )
    }

    /**
     * Records the scanner open, then lets cameraPermission decide. A grant arrives through its
     * result flow and opens the scanner in onViewCreated.
     */
    private fun scanWithPermissionUnclear() {
        searchViewModel.onBarcodeScannerOpened()
        cameraPermission.request()
    }

    /**
     * Only RESULT_OK restarts the search; a cancelled store selection leaves it as it is.
     */
    private fun onStoreResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            searchViewModel.restartSearch()
        }
    }

    /**
     * Only a successful login restarts the search.
     */
    private fun onLoginResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            searchViewModel.onSearchStarted()
        }
    }

    // Focuses the search bar and opens the keyboard once the layout is ready
    private fun focusSearchIfNeeded() {
        // Runs only when the arguments ask for initial search terms and the view has not been
        // destroyed. It waits for the next global layout plus 400 ms, then checks isVisible again
        // before focusing the bar.
        if (browseAssortment.initSearchTerms &&
            viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED
        ) {
            view?.doOnGlobalLayout {
                view?.postDelayed({
                    if (isVisible) {
                        binding.searchToolbar.searchBarEditText.requestFocus()
                        binding.searchToolbar.searchBarEditText.showKeyboard()
                    }
                }, 400L)
            }
        }
    }

    private fun refreshAfterStoreChange() {
        // Keeping the selected store reloads the search state for it.
        searchViewModel.refreshSearchState()
    }

    /**
     * Logs the login tap, then opens login through loginLauncher, whose RESULT_OK restarts the
     * search.
     */
    private fun onLoginSuggestionLogin() {
        loginSuggestionViewModel.logLoginAction("search-loginSuggestion-login")
        navigateToLogin(FirebaseParameters.FirebaseSource.AssortmentSearch, loginLauncher)
    }

    /**
     * The error container's top margin is the sum of the heights of whichever of the store
     * selector, the filter row and the login banner are VISIBLE. For example, if the first two
     * resolve to 48 px and 40 px and the banner is gone, the margin is 88 px.
     */
    private fun updateContentTopMargin() {
        val storeSelectorHeight = if (binding.storeSelectorComponent.visibility == android.view.View.VISIBLE)
            resources.getDimension(R.dimen.store_selector_height).toInt()
        else 0
        val filterHeight = if (binding.searchFilterScrollView.visibility == android.view.View.VISIBLE)
            resources.getDimension(R.dimen.search_filter_height).toInt()
        else 0
        val loginSuggestionHeight = if (binding.loginSuggestion.visibility == android.view.View.VISIBLE)
            resources.getDimension(R.dimen.login_suggestion_height).toInt()
        else 0
        (binding.searchErrorContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            storeSelectorHeight + filterHeight + loginSuggestionHeight
    }

    /**
     * Adapter callbacks for the plain list. Adding a bundle records the interaction with the cart
     * id before changing the basket. Tapping an article opens its product page. The list picker
     * rebinds the row once a list is chosen.
     */
    private class AssortmentSearchBasketInteracter(private val fragment: SearchFragment) : WebshopAdapter.BasketInteracter {
        override fun addBundle(bundle: CompanionBundle, bundlePosition: Int) {
            fragment.searchViewModel.onBundleArticleInteracted(
                ArticleInteraction.AddToCart(fragment.addToBasketViewModel.getCartId()),
                bundle,
                bundlePosition,
                fragment.searchViewModel.getCurrentFeature(),
            )
            fragment.addToBasketViewModel.addBundle(bundle, bundlePosition)
        }

        override fun addArticle(article: WebshopArticle, adapterPosition: Int) {
            fragment.searchViewModel.onArticleSelected(article, adapterPosition)
            fragment.openProduct(article, adapterPosition)
        }

        override fun removeBundle(bundle: CompanionBundle, bundlePosition: Int) {
            fragment.addToBasketViewModel.updateQuantity(bundle, bundlePosition)
        }

        override fun isBundleInBasket(bundle: CompanionBundle): Boolean = fragment.addToBasketViewModel.hasBundleInCart(bundle)
        override fun getQuantityInBasket(bundle: CompanionBundle): Int = fragment.addToBasketViewModel.getBundleQuantity(bundle)
        override fun updateArticleQuantity(articleId: String, bundleId: String, adapterPosition: Int) {
            SelectPersonalListFragment.show(
                FirebaseParameters.FirebaseSource.AssortmentSearch,
                adapterPosition,
                articleId, bundleId,
                fragment.childFragmentManager,
            ) {
                fragment.searchViewModel.onBundleAddToShoppingList(adapterPosition)
                when (fragment.searchViewModel.isRankedPromotions()) {
                    true -> fragment.rankedAdapter.notifyItemChanged(adapterPosition)
                    false -> fragment.nonRankedAdapter.notifyItemChanged(adapterPosition)
                }
            }
        }
    }


    /**
     * Same behaviour as AssortmentSearchBasketInteracter, except that the list picker reports the
     * combined PromotedArticles and AssortmentSearch source.
     */
    private class PromotedSearchBasketInteracter(private val fragment: SearchFragment) : WebshopAdapter.BasketInteracter {
        override fun getQuantityInBasket(bundle: CompanionBundle): Int = fragment.addToBasketViewModel.getBundleQuantity(bundle)
        override fun addBundle(bundle: CompanionBundle, bundlePosition: Int) {
            fragment.searchViewModel.onBundleArticleInteracted(
                ArticleInteraction.AddToCart(fragment.addToBasketViewModel.getCartId()),
                bundle,
                bundlePosition,
                fragment.searchViewModel.getCurrentFeature(),
            )
            fragment.addToBasketViewModel.addBundle(bundle, bundlePosition)
        }

        override fun addArticle(article: WebshopArticle, adapterPosition: Int) {
            fragment.searchViewModel.onArticleSelected(article, adapterPosition)
            fragment.openProduct(article, adapterPosition)
        }

        override fun removeBundle(bundle: CompanionBundle, bundlePosition: Int) {
            fragment.addToBasketViewModel.updateQuantity(bundle, bundlePosition)
        }

        override fun isBundleInBasket(bundle: CompanionBundle): Boolean = fragment.addToBasketViewModel.hasBundleInCart(bundle)
        override fun updateArticleQuantity(articleId: String, bundleId: String, adapterPosition: Int) {
            SelectPersonalListFragment.show(
                FirebaseParameters.FirebaseSource.PromotedArticles + FirebaseParameters.FirebaseSource.AssortmentSearch,
                adapterPosition,
                articleId, bundleId,
                fragment.childFragmentManager,
            ) {
                fragment.searchViewModel.onBundleAddToShoppingList(adapterPosition)
                when (fragment.searchViewModel.isRankedPromotions()) {
                    true -> fragment.rankedAdapter.notifyItemChanged(adapterPosition)
                    false -> fragment.nonRankedAdapter.notifyItemChanged(adapterPosition)
                }
            }
        }
    }


    /**
     * Maps each step of the camera permission flow to one SearchViewModel tracking call. The "no"
     * on settings keeps the interface's default behaviour.
     */
    inner class PermissionCallbacks :
        ICameraPermissionRequest.Callbacks {


        override fun onDisappear(animate: Boolean) = searchViewModel.onCameraPermissionHidden()

        override fun onAppear() = searchViewModel.onCameraPermissionShown()

        override fun onRationaleOkClicked() = searchViewModel.onCameraPermissionAllowed()

        override fun onGoToSettingClicked() = searchViewModel.onCameraPermissionSettings()

        override fun onNoOnSettingsClicked() {
            super.onNoOnSettingsClicked()
        }

        override fun onAllowed() = searchViewModel.onCameraPermissionSystemAllowed()

        override fun onDenied() = searchViewModel.onCameraPermissionSystemDenied()

        override fun onCancelClicked() = searchViewModel.onCameraPermissionCancelled()

    }



    /**
     * Created on first use and closed in onDestroy. After that point, reading it again would
     * return the closed scope.
     */
    override val scope: Scope by lazy { createScope(this) }
}
