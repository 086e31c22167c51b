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
import basketactions.AddToBasketAction
import app.availability.AvailabilityFenceViewModel
import app.search.categories.CategoriesViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.ui.home.adapters.AppLinearLayoutManager
import com.pelratro.app.companion.ui.storeselector.StoreSelectorEvent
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
import extensions.isAccessibilityEnabled
import extensions.pieceCount
import extensions.registerStartActivityForResult
import extensions.textChangesFlow
import login.FeatureFenceViewModel
import login.LoginFenceViewModel
import impressions.ArticleImpressionTracker
import impressions.DefaultArticleImpressionTracker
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
import app.permission.CameraPermissionHelper
import app.bulk.QuantityDialogLauncher
import app.search3.SearchFragmentArgs
import app.search3.SearchViewModel
import searchhint.SearchHintFragment
import app.search4.SearchHintViewModel
import searchstate.SearchHintState
import app.search5.SearchState
import signup.SignupOrigin
import support.supportPhoneNumber
import app.survey.SurveyViewModel
import viewbinding.viewBinding
import views.onLayoutReady
import views.setVisible
import views.showKeyboard
import views.showOrHide
import assortment.AssortmentAdapter
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.ui.personallists.view.SelectPersonalListFragment
import app.databinding.SearchResultsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import android.util.Log
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.databinding.SearchResultsBinding as SearchFragmentBinding

open class SearchFragment : BaseFragment(R.layout.search_fragment), ArticleImpressionTracker.ArticleAddListener, KoinScopeComponent {

    private fun onErrorActionClick(
        bind: SearchFragmentBinding,
        @Suppress("UNUSED_PARAMETER") v: View
    ) {
        val errorState = bind.searchErrorContainer.currentState
        val searchTerm = bind.searchToolbar.AssortmentSearchBar.text?.toString()
        binding.searchToolbar.AssortmentSearchBar.clearFocus()
        searchViewModel.onEmptyStateRetry(errorState, searchTerm)
    }

    private fun onCategoryFilterClick(@Suppress("UNUSED_PARAMETER") v: View) {
        openRankedPromotions()
    }

    private fun onCategoryFilterClose(@Suppress("UNUSED_PARAMETER") v: View) {
        openRankedPromotions()
    }

    private fun onPromotionsFilterClick(
        filterPromotion: Chip,
        @Suppress("UNUSED_PARAMETER") v: View
    ) {
        searchViewModel.onPromotionsFilterChanged(filterPromotion.isChecked)
    }

    private fun showSupportDialog() {
        // DISMISS_OK only closes the dialog. The other two actions navigate with AssortmentSearch
        // as the source.
        DravaNexDialog.newInstance("search") { action ->
            when (action) {
                DravaNexDialog.ActionType.CALL_FOR_SUPPORT ->
                    navigateUsingNavController(
                        SearchFragmentDirections.actionToContactUs(
                            supportPhoneNumber(),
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
        // This is reported right after show, not when the dialog is dismissed.
        searchViewModel.onBlockingDialogShown()
    }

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
     * This is open so that a subclass can supply browseAssortment without nav args. The nav args
     * are read lazily on first access, at the latest in onCreate.
     */
    protected open val browseAssortment: BrowseAssortment by lazy {
        navArgs<SearchFragmentArgs>().value.browseAssortment
    }
    /**
     * Koin uses these parameters only when the view model is first created, and later values are
     * ignored.
     */
    protected val searchViewModel: SearchViewModel by viewModel {
        parametersOf(browseAssortment.trackingSource)
    }
    private val searchInputViewModel: SearchHintViewModel by viewModel()
    private val categoriesViewModel: CategoriesViewModel by viewModel {
        parametersOf(browseAssortment.showRankedPromotions)
    }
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

    private var storeLauncher: ActivityResultLauncher<Intent>? = null
    private var loginLauncher: ActivityResultLauncher<Intent>? = null

    private val nonRankedAdapter: WebshopAdapter by lazy {
        WebshopAdapter(
            object : WebshopAdapter.BasketInteracter {
                override fun onArticleClicked(article: WebshopArticle, position: Int) =
                    openProduct(article, position)

                override fun onAddToBasketClicked(article: WebshopArticle, position: Int) =
                    addToBasketViewModel.onAddToBasketClicked(article, position)
            }
        )
    }

    private val rankedAdapter: WebshopAdapter by lazy {
        WebshopAdapter(
            object : WebshopAdapter.BasketInteracter {
                override fun onArticleClicked(article: WebshopArticle, position: Int) =
                    openProduct(article, position)

                override fun onAddToBasketClicked(article: WebshopArticle, position: Int) =
                    addToBasketViewModel.onAddToBasketClicked(article, position)
            })
    }

    private val headerAdapter: LoadingStateAdapter by lazy { LoadingStateAdapter() }

    private var searchTextWatcher: TextWatcher? = null
    private var hintShown: Boolean = false
    /**
     * The helper is created on first access, which needs an attached context. On a grant it
     * navigates to the scanner.
     */
    private val cameraPermission: CameraPermission by lazy {
        CameraPermissionHelper(
            requireContext(),
            permissionRequest,
            getString(R.string.General_CameraPermissionWarning_Title),
            getString(
                R.string.ShoppingList_Scan_CameraPermissionInfo_Body,
                getString(R.string.Main_Company_Name)
            )
        ) { scanWithPermissionGranted() }
    }

    override fun bindActions() = with(binding) {
        searchToolbar.toolbar.setNavigationOnClickListener { onCloseClick(it) }
        searchToolbar.AssortmentSearchBarCancel.setOnClickListener { clearSearchText() }
        // A click and gaining focus make the same two view-model calls.
        searchToolbar.AssortmentSearchBar.setOnClickListener { searchLocal() }
        searchToolbar.AssortmentSearchBar.setOnFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(view, hasFocus)
        }
        searchToolbar.AssortmentSearchBar.setOnEditorActionListener { view, actionId, event ->
            onSearchEditorAction(view, actionId, event)
        }
        searchToolbar.AssortmentScanBarcode.setOnClickListener { onScanClicked(it) }
        // The text is cleared through the cancel button's handler, which also requests focus and
        // opens the keyboard, and then focus is requested once more.
        searchErrorContainer.setEmptyAction {
            searchViewModel.onEmptyStateAction(EmptyState.State.EMPTY)
            searchToolbar.AssortmentSearchBarCancel.performClick()
            searchToolbar.AssortmentSearchBar.requestFocus()
        }
        initSearchBar()
        loginHint.loginHintButton.setOnClickListener { onAvailabilityFenceClick(it) }
        articlesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The keyboard is hidden only when a drag starts, not on fling or settle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                    searchViewModel.onListScrolled()
                }
            }
        })
        searchErrorContainer.setErrorAction { onErrorActionClick(this, it) }
        pendingOrNoBusinessHint.pendingOrNoBusinessHintButton.setOnClickListener { onNoBusinessClick(it) }
    }

    private fun onNoBusinessClick(
        @Suppress("UNUSED_PARAMETER") it: View
    ) {
        pendingOrNoBusinessViewModel.onRegisterClicked()
    }

    private fun searchLocal() {
        searchViewModel.onSearchBarClicked()
        searchInputViewModel.onSearchBarFocused(binding.searchToolbar.AssortmentSearchBar.text?.toString())
    }

    private fun onSearchFocusChanged(
        @Suppress("UNUSED_PARAMETER") v: View,
        hasFocus: Boolean
    ) {
        // Losing focus is ignored, so clearFocus calls elsewhere do not reach the view models.
        if (hasFocus) {
            searchViewModel.onSearchBarClicked()
            searchInputViewModel.onSearchBarFocused(binding.searchToolbar.AssortmentSearchBar.text?.toString())
        }
    }

    private fun onSearchEditorAction(
        v: TextView,
        actionId: Int,
        @Suppress("UNUSED_PARAMETER") event: android.view.KeyEvent?
    ): Boolean {
        // Only the search action is consumed. Any other IME action returns false and keeps its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard(v)
            val searchTerm = v.text?.toString()
            binding.searchToolbar.AssortmentSearchBar.clearFocus()
            searchInputViewModel.onSearchSubmitted()
            searchViewModel.onSearchSubmitted(searchTerm)
            // Returning true consumes the action.
            return true
        }
        return false
    }

    private fun onScanClicked(@Suppress("UNUSED_PARAMETER") it: View) {
        hideSoftKeyboard(requireActivity())
        scanWithPermissionUnclear()
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") it: View) {
        onBackPressed()
    }

    private fun onAvailabilityFenceClick(@Suppress("UNUSED_PARAMETER") it: View) {
        loginHintViewModel.onFenceHidden()
        navigateToLogin(FirebaseParameters.FirebaseSource.AvailabilityFence, loginLauncher)
    }

    private fun hideKeyboard(v: TextView) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    private fun initSearchBar() {
        binding.searchToolbar.AssortmentSearchBar
            .textChangesFlow { watcher -> searchTextWatcher = watcher }
            .debounce(500L)
            .onEach { text ->
                searchViewModel.onSearchQueryChanged(text)
                searchInputViewModel.search(text.toString())
                // The cancel button follows the debounced text, so it appears up to 500 ms after
                // the first character.
                binding.searchToolbar.AssortmentSearchBarCancel.setVisible(text.toString().length > 0)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // Detaches the watcher so that setting the text programmatically does not trigger a new search
    private fun removeSearchTextWatcher() {
        if (searchTextWatcher == null) {
            return
        }
        binding.searchToolbar.AssortmentSearchBar.removeTextChangedListener(searchTextWatcher)
        searchTextWatcher = null
    }

    private fun clearSearchText() {
        binding.searchToolbar.AssortmentSearchBar.text.clear()
        binding.searchToolbar.AssortmentSearchBar.requestFocus()
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.searchToolbar.AssortmentSearchBar, 1)
    }

    override fun bindLiveData() {
        pendingOrNoBusinessViewModel.showSignUpFlow
            .onEach { showSignUpFlow ->
                if (showSignUpFlow) {
                    showLoginCancelled()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        pendingOrNoBusinessViewModel.approvedBusinessFlow.observe(viewLifecycleOwner) { state ->
            handleBusinessState(state)
        }
        pendingOrNoBusinessViewModel.noBusinessFlow.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                openWebView(it)
            }
        }
        pendingOrNoBusinessViewModel.inactiveFlow.observe(viewLifecycleOwner) {
            showConnectionErrorBody()
        }
        pendingOrNoBusinessViewModel.headerImageFlow
            .onEach {
                navigateToNativeSignup(SignupOrigin.Search, binding.searchContainer)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        addToBasketViewModel.actionState.onEach {
            when (it) {
                is AddToBasketAction.Completed.Added -> showSnackbar(R.string.General_AddedToBasket_Snackbar_Message)
                is AddToBasketAction.Completed.QuantityChanged -> showSnackbar(R.string.General_QuantityChanged_Basket_Snackbar_Message)
                is AddToBasketAction.Completed.Removed -> showSnackbar(R.string.General_RemovedFromBasket_Snackbar_Message)
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        addToBasketViewModel.cartFlow
            .onEach {
                // Actions that are not Completed leave the rows untouched. A Completed action
                // carries the adapter position in its quantityBundle.
                if (it !is AddToBasketAction.Completed) return@onEach
                if (it is AddToBasketAction.Completed.Added && it.quantityBundle.type == QuantityBundle.Type.LIST) {
                    // Only a LIST bundle that was just Added waits 5550 ms before its row is
                    // redrawn. Quantity changes, removals and other added types redraw at once.
                    delay(5550L)
                }
                // The position is applied to whichever adapter is current, so isRankedPromotions
                // must agree with the adapter that updateArticlesAdapter installed.
                if (searchViewModel.isRankedPromotions()) {
                    rankedAdapter.notifyItemChanged(it.quantityBundle.position)
                } else {
                    nonRankedAdapter.notifyItemChanged(it.quantityBundle.position)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        addToBasketViewModel.quantityEventsFlow.onEach { (bundle, quantity, position) ->
            showAddToBasketDialog(bundle, quantity, position)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        loginSuggestionViewModel.loginSignals.onEach { loginState ->
            if (!loginState) {
                animateHideLoginSuggestion()
            } else {
                with(binding.loginSuggestion) {
                    // The translation and alpha are reset because a previous hide animation leaves
                    // the bar shifted up and transparent.
                    translationY = 0f
                    alpha = 1f
                    visibility = View.VISIBLE
                }
                loginSuggestionViewModel.logLoginViewAction("search-loginSuggestion-show")
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The watcher is detached before setText and attached again after, so the programmatic
        // text never reaches the debounced search, while typing afterwards still does.
        searchInputViewModel.searchState.onEach { (query, hasFocus) ->
            removeSearchTextWatcher()
            binding.searchToolbar.AssortmentSearchBar.setText(query)
            binding.searchToolbar.AssortmentSearchBar.clearFocus()
            initSearchBar()
            hideKeyboard(binding.searchToolbar.AssortmentSearchBar)
            searchViewModel.onSearchSuggestionSelected(query, hasFocus)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showAddToBasketDialog(
        article: CompanionBundle,
        quantity: Float?,
        position: Int
    ) {
        val quantityPiece = article.pieceCount(quantity)
        QuantityDialogLauncher(
            article,
            quantityPiece,
            { quantityBundle -> addToBasketViewModel.addToBasket(quantityBundle, position) },
            childFragmentManager,
            addToBasketViewModel.basketId,
            true
        ).show()
    }

    private fun showPageError(pageError: SearchState.SearchErrorState) {
        updateContentTopMargin()
        // A dismissible error also opens the blocking-code dialog on top of the state shown below.
        if (pageError.isDismissible()) {
            showSupportDialog()
        }
        binding.lottieProgress.showProgress(false)

        // A network error that is not visible shows only a snackbar and leaves the list as it is.
        // A visible one replaces the list with the no-connection state. Any other error shows the
        // generic error.
        if (pageError.cause is ApiException.NetworkException && !pageError.isVisible()) {
            showConnectionErrorSnackbar()
        } else if (pageError.cause is ApiException.NetworkException && pageError.isVisible()) {
            binding.searchPullToRefresh.visibility = View.GONE
            showErrorState(EmptyState::showNoConnection)
        } else {
            binding.searchPullToRefresh.visibility = View.GONE
            showErrorState(EmptyState::showError)
        }
    }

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

    private fun showConnectionErrorBody() {
        // A duration of -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(
            binding.root,
            R.string.General_Error_CantConnectToServer_Body,
            -1
        ).show()
    }

    private fun showSnackbar(message: Int) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }

    private fun showEmptyState(searchTerm: String) {
        searchViewModel.onEmptyResults()
        updateContentTopMargin()
        binding.lottieProgress.showProgress(false)
        binding.searchPullToRefresh.setVisible(false)
        with(binding.searchErrorContainer) {
            setTitle(R.string.Search_EmptyState_Header, searchTerm)
            showEmpty()
        }
    }

    /**
     * A null state falls back to the login-cancelled hint, the same as an approved business.
     */
    private fun handleBusinessState(state: BusinessesState?) = when (state) {
        BusinessesState.NO_BUSINESS -> showNoBusinessState()
        BusinessesState.PENDING_BUSINESS -> showPendingBusinessState()
        BusinessesState.APPROVED_BUSINESS -> showLoginCancelled()
        else -> showLoginCancelled()
    }

    private fun showNoBusinessState() = with(binding) {
        articlesRecyclerView.setVisible(false)
        searchToolbar.AssortmentSearchBarCancel.setVisible(false)
        storeSelectorComponent.setVisible(false)
        searchFilterScrollView.setVisible(false)
        loginHint.loginHintContainer.setVisible(false)
        pendingOrNoBusinessHint.pendingOrNoBusinessHintContainer.setVisible(true)
        // inputType 0 is TYPE_NULL, so the search bar takes no text input until Idle sets it back
        // to 1 (TYPE_CLASS_TEXT).
        searchToolbar.AssortmentSearchBar.inputType = 0
    }

    /**
     * A pending business shows exactly the same UI as no business.
     */
    private fun showPendingBusinessState() {
        showNoBusinessState()
    }

    private fun openWebView(urlTokenPair: Pair<String?, String?>) {
        val intent = Intent(activity, WebViewActivity::class.java)
        // The pair holds the URL first and the authorization value second.
        intent.putExtra("URL", urlTokenPair.first)
        intent.putExtra("Authorization", urlTokenPair.second)
        launchActivity(intent)
    }

    /**
     * hintShown stops repeated Show states from stacking more hint transactions. An existing hint
     * found by tag is shown again rather than added twice.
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

    private fun showLoginCancelled() {
        binding.loginHint.loginHintDescription.text =
            getString(R.string.Search_Login_Cancelled_Body, getString(R.string.Main_Company_Name))
        binding.loginHint.loginHintContainer.setVisible(true)
        loginHintViewModel.setAvailable()
    }

    /**
     * popBackStack removes the top entry, which is the one added by showSearchHintFragment under
     * the hint's tag.
     */
    private fun dismissSearchHint() {
        hintShown = false
        childFragmentManager.popBackStack()
    }

    private fun refreshArticles() {
        setRefreshing(true)
        searchViewModel.retryLoad()
    }

    private fun handleStoreSelected(intent: StoreSelectorEvent.StoreSelectorArgsBuilder) {
        searchViewModel.onStoreSelectorOpened()
        launchActivity(intent.build(), storeLauncher)
    }

    override fun prepareDebugDialog(): GenericDebugMenuFragment =
        DebugMenuFragment()

    private fun hideLoginSuggestion() {
        loginSuggestionViewModel.logHideAction("search-loginSuggestion-hide")
    }

    private fun animateHideLoginSuggestion() {
        binding.loginSuggestion.animate()
            .alpha(0f)
            .translationY(-binding.loginSuggestion.height.toFloat())
            .setDuration(200L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The hide animation can end after the fragment is detached, so the binding is
                    // touched only while it is added.
                    if (isAdded) {
                        binding.loginSuggestion.visibility = View.GONE
                        updateContentTopMargin()
                    }
                }
            })
    }

    private fun openProduct(article: WebshopArticle, position: Int) =
        navigateUsingNavController(
            SearchFragmentDirections.actionToProduct(
                ProductArgs(
                    feature = Feature.Search,
                    adapterPosition = position,
                    id = article.shopVariantId,
                    searchQuery = article.name,
                    showPromotions = searchViewModel.isPromotionsSource(),
                    source = searchViewModel.getSearchFeatureSource()
                )
            )
        )

    override fun getArticleIndex(tag: String?, adapterItemId: String?): Int? =
        searchViewModel.getArticleIndex(adapterItemId)

    private fun openRankedPromotions() {
        searchViewModel.onCategoryFilterClicked()
        navigateUsingNavController(SearchFragmentDirections.actionToCategories(browseAssortment.showRankedPromotions))
    }

    override fun getVisibleArticles(
        @Suppress("UNUSED_PARAMETER") tag: String?
    ) = if (isVisible) {
        val lm = binding.articlesRecyclerView.layoutManager
        // The list is empty unless the fragment is visible and the list has children. The
        // completely-visible positions can be RecyclerView.NO_POSITION when no row fits fully.
        if (lm != null && lm is androidx.recyclerview.widget.LinearLayoutManager && lm.childCount > 0 && nonRankedAdapter.itemCount > 0) {
            val firstVisiblePosition = lm.findFirstCompletelyVisibleItemPosition()
            val lastVisiblePosition = lm.findLastCompletelyVisibleItemPosition()
            searchViewModel.getVisibleArticles(firstVisiblePosition, lastVisiblePosition)
        } else emptyList()
    } else {
        emptyList()
    }

    /**
     * This fragment always handles back itself through onBackPressed.
     */
    override fun isBackPressedDispatcherActive(): Boolean = true

    override fun notifyCardAddedSuccessfully(isAccountCreationSuccessful: Boolean) {
        super.notifyCardAddedSuccessfully(isAccountCreationSuccessful)
        qualtricsViewModel.triggerAddCardSurvey(isAccountCreationSuccessful)
    }

    /**
     * While a SearchHintFragment is attached, back closes the hint through the view model instead
     * of leaving the screen. If the hint is attached but the back stack is empty, back does
     * nothing.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        when (childFragmentManager.findFragmentByTag(SearchHintFragment::class.java.simpleName)) {
            null -> {
                hideSoftKeyboard(requireActivity())
                navigateBackWithNavController()
            }
            else -> if (childFragmentManager.backStackEntryCount > 0) {
                searchInputViewModel.onCategorySelected()
                hideSoftKeyboard(requireActivity())
                binding.searchToolbar.AssortmentSearchBar.clearFocus()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launchers are registered in onCreate, because Activity Result launchers must be
        // registered before the fragment is started.
        initActivityLaunchers()
        // This is the first read of browseAssortment, which fixes it for the life of the fragment.
        searchViewModel.onAssortmentBrowsed(browseAssortment)
        searchInputViewModel.setCountryCode(browseAssortment)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.searchToolbar.basketToolbarItem.onDestroy()
        loginHintViewModel.reset()
        pendingOrNoBusinessViewModel.resetAvailability()
        searchViewModel.onScreenDestroyed()
        // Closing here pairs with the lazy creation of scope.
        scope.close()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DefaultArticleImpressionTracker.setListener(null)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        searchViewModel.onSearchVisibilityChanged(hidden)
    }

    override fun onNavigationCalled() {
        super.onNavigationCalled()
        searchViewModel.onNavigatedAway()
        loginHintViewModel.onPause()
        pendingOrNoBusinessViewModel.onViewDisappear()
    }

    /**
     * The granted flag is not read here, and the rationale dialog is shown for every result.
     */
    override fun onPermissionRequestResult(granted: Boolean) {
        cameraPermission.showRationaleDialog()
    }

    override fun onResume() {
        super.onResume()
        // The impression listener is set on every resume and cleared only in onDestroyView.
        DefaultArticleImpressionTracker.setListener(this)
        binding.searchToolbar.basketToolbarItem.onResume()
        searchInputViewModel.loadInitialState()
        loginSuggestionViewModel.observeLoginSuggest()
    }

    override fun onReturnFromFragment() {
        super.onReturnFromFragment()
        searchViewModel.onScreenAppear()
        loginHintViewModel.onResume()
        pendingOrNoBusinessViewModel.onFenceHidden()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchViewModel.startTracking()
        // This sets the soft input mode on the host activity's window, not only on this fragment.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding.searchPullToRefresh.setOnRefreshListener { refreshArticles() }
        binding.searchToolbar.basketToolbarItem.setup(
            requireActivity(),
            Feature.Search,
            searchViewModel.getSearchFeatureSource()
        )
        checkForVeldeVo(
            Feature.Search,
            FirebaseParameters.FirebaseSource.AssortmentSearch
        )
        binding.storeSelectorComponent.bind(searchViewModel.getSearchFeatureSource())
        binding.storeSelectorComponent.setOnStartSelector { handleStoreSelected(it) }
        binding.loginSuggestion.setOnHideClicked { hideLoginSuggestion() }
        binding.loginSuggestion.setOnLoginClicked { onLoginSuggestionLogin() }
        // A granted permission result opens the scanner directly.
        cameraPermission.result.onEach { granted ->
            if (granted) {
                scanWithPermissionGranted()
            }
        }.launchIn(
            viewLifecycleOwner.lifecycleScope
        )

        qualtricsViewModel.surveyFlow.onEach { surveyId ->
            qualtricsViewModel.displaySurveyIntercept(
                requireContext(),
                surveyId,
                when {
                    searchViewModel.isRankedPromotionsSearch() -> Parameters.Values.Source.RANKED_PROMOTIONS
                    else -> Parameters.Values.Source.SEARCH
                }
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Only the first component of the emitted value is used, as the row index to redraw after
        // the snackbar.
        searchViewModel.getPagingFlow().onEach { (itemIndex) ->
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

        pendingOrNoBusinessViewModel.loadStatesFlow
            .onEach { stateStringRes ->
                if (stateStringRes != null) {
                    binding.pendingOrNoBusinessHint.pendingOrNoBusinessHintText.text =
                        getString(stateStringRes)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        pendingOrNoBusinessViewModel.onCloseFlow
            .onEach { closeIconRes ->
                if (closeIconRes != null) {
                    binding.pendingOrNoBusinessHint.pendingOrNoBusinessHintImage.setImageResource(
                        closeIconRes
                    )
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        pendingOrNoBusinessViewModel.onBackFlow
            .onEach { buttonStringRes ->
                if (buttonStringRes != null) {
                    binding.pendingOrNoBusinessHint.pendingOrNoBusinessHintButton.text =
                        getString(buttonStringRes)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        pendingOrNoBusinessViewModel.hintVisibleFlow
            .onEach { isVisible ->
                binding.pendingOrNoBusinessHint.pendingOrNoBusinessHintContainer.setVisible(
                    isVisible
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        pendingOrNoBusinessViewModel.visibilityFlow
            .onEach { visibility ->
                binding.pendingOrNoBusinessHint.pendingOrNoBusinessHintButton.visibility =
                    visibility
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        nonRankedAdapter.loadStateFlow
            .distinctUntilChanged { old, new ->
                old.source.prepend.endOfPaginationReached == new.source.prepend.endOfPaginationReached
            }
            .filter { it.refresh is LoadState.NotLoading }
            .onEach {
                binding.articlesRecyclerView.smoothScrollToPosition(0)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The non-ranked load states go to onRefreshLoadStates, while the ranked ones at the
        // bottom go to onLoadStatesChanged.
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

        searchViewModel.getPromotionPagingFlow()
            .onEach { pagingData ->
                rankedAdapter.submitData(pagingData)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        searchViewModel.getAssortmentPagingFlow()
            .onEach { pagingData ->
                nonRankedAdapter.submitData(pagingData)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        searchViewModel.getRefreshStateFlow()
            .onEach { searchState ->
                handleSearchState(searchState)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        searchViewModel.getAppendStateFlow()
            .onEach { loadState ->
                headerAdapter.setLoadState(loadState)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        searchInputViewModel.getAppendStateFlow()
            .onEach { hintState ->
                when (hintState) {
                    SearchHintState.Show -> showSearchHintIfNeeded()
                    SearchHintState.Hide -> dismissSearchHint()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        categoriesViewModel.filterFlow.onEach {
            binding.filterCategory.assortmentFilterCategory.text = it.label
            searchViewModel.onCategoryFilterSelected(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.loginHint.loginHintDescription.text =
            getString(R.string.Search_Login_Cancelled_Body, getString(R.string.Main_Company_Name))
        binding.loginHint.loginHintIcon.setImageResource(if (versionProvider.isMakro()) R.drawable.bg_trolley_makro else R.drawable.bg_trolley)
        updateSearchHint()
    }

    private fun updateSearchHint() {
        with(binding.searchToolbar.AssortmentSearchBar) {
            if (isAccessibilityEnabled()) {
                // The visible hint is replaced by the spoken description only while accessibility
                // is on.
                hint = constructContentDescription(R.string.Voiceover_SearchBar)
            }
        }
    }

    private fun handleSearchState(searchState: SearchState) {
        updateFilters(searchState)
        binding.searchToolbar.AssortmentScanBarcode.showOrHide(searchState.isScanVisible())
        binding.storeSelectorComponent.showOrHide(searchState.isStoreSelectorVisible())
        when (searchState) {
            is SearchState.Loaded.Articles -> {
                binding.searchPullToRefresh.showOrHide(true)
                binding.searchErrorContainer.showOrHide(false)
                updateArticlesAdapter(false)
                // PromotedArticles still uses the non-ranked adapter. Only RankedPromotions
                // switches to rankedAdapter.
                if (searchState.shouldRefresh) {
                    nonRankedAdapter.refresh()
                }
                binding.searchPullToRefresh.isRefreshing = false
                binding.lottieProgress.showProgress(false)
            }
            is SearchState.Loaded.PromotedArticles -> {
                binding.searchPullToRefresh.showOrHide(true)
                binding.searchErrorContainer.showOrHide(false)
                updateArticlesAdapter(false)
                if (searchState.shouldRefresh) {
                    nonRankedAdapter.refresh()
                }
                binding.searchPullToRefresh.isRefreshing = false
                binding.lottieProgress.showProgress(false)
            }
            is SearchState.Loaded.RankedPromotions -> {
                binding.searchPullToRefresh.showOrHide(true)
                binding.searchErrorContainer.showOrHide(false)
                updateArticlesAdapter(true)
                if (searchState.shouldRefresh) {
                    rankedAdapter.refresh()
                }
                binding.searchPullToRefresh.isRefreshing = false
                binding.lottieProgress.showProgress(false)
            }
            is SearchState.Idle -> {
                // The confirmation dialog opens only when the flag is set and a store is present.
                val (showConfirmation, store) = searchState.storeConfirmation
                if (showConfirmation && store != null) {
                    showConfirmationDialog(
                        store,
                        source = searchViewModel.getSearchFeatureSource(),
                        onConfirmed = { refreshAfterStoreChange() },
                        launcher = storeLauncher
                    )
                }
                loginHintViewModel.onStoreChanged()
                focusSearchIfNeeded()
                with(binding) {
                    searchToolbar.searchBarInputContainer.visibility = View.VISIBLE
                    searchToolbar.searchBarHeadline.visibility = View.VISIBLE
                    searchToolbar.AssortmentScanBarcode.visibility =
                        if (searchState.isScanVisible()) View.VISIBLE else View.GONE
                    // This restores text input, which showNoBusinessState turns off.
                    searchToolbar.AssortmentSearchBar.inputType = 1
                    loginHint.loginHintContainer.setVisible(false)
                    pendingOrNoBusinessHint.pendingOrNoBusinessHintContainer.setVisible(false)
                    articlesRecyclerView.setVisible(true)
                    searchToolbar.AssortmentSearchBarCancel.setVisible(false)
                    storeSelectorComponent.visibility =
                        if (searchState.isStoreSelectorVisible()) View.VISIBLE else View.GONE
                    storeSelectorComponent.update()
                }
            }
            is SearchState.BusinessCheck -> pendingOrNoBusinessViewModel.checkBusinessState()
            is SearchState.Loading -> binding.lottieProgress.showProgress(true)
            is SearchState.Empty -> showEmptyState(searchState.searchTerm)
            is SearchState.SearchErrorState -> showPageError(searchState)
        }
    }

    private fun updateFilters(searchTerm: SearchState) {
        // The filter row is shown when either chip can be shown: category when enabled, promotions
        // when cached.
        binding.searchFilterScrollView.setVisible(searchTerm.isEnabled() || searchTerm.isCached())
        // Loading, error and empty states carry their own promotions flag, so the chip keeps its
        // checked state while a filtered search loads or fails.
        val isPromotionsChecked =
            searchTerm is SearchState.Loaded.PromotedArticles ||
                searchTerm is SearchState.Loaded.RankedPromotions ||
                (searchTerm is SearchState.Loading && searchTerm.isPromotionsFilterSelected) ||
                (searchTerm is SearchState.SearchErrorState && searchTerm.isPromotionsFilterSelected) ||
                (searchTerm is SearchState.Empty && searchTerm.isPromotionsFilterSelected)
        with(binding.filterCategory.assortmentFilterCategory) {
            visibility =
                if (searchTerm.isEnabled()) View.VISIBLE else View.GONE
            text = searchTerm.getLabel() ?: getString(R.string.Search_Filter_Category_Choose_All)
            // The listeners are set again on every state, and each call replaces the previous one.
            setOnClickListener { onCategoryFilterClick(it) }
            setOnCloseIconClickListener { onCategoryFilterClose(it) }
            // With accessibility on, the close icon is hidden. A click on the chip does the same
            // as the close icon.
            if (isAccessibilityEnabled()) isCloseIconVisible = false
        }

        with(binding.filterPromotion.assortmentFilterPromotion) {
            visibility =
                if (searchTerm.isCached()) View.VISIBLE else View.GONE
            text = getString(R.string.Search_Filter_Promotions)
            isChecked = isPromotionsChecked
            setOnClickListener { onPromotionsFilterClick(this, it) }
        }
    }

    private fun updateArticlesAdapter(isSearch: Boolean) {
        val newAdapter = if (isSearch) rankedAdapter else nonRankedAdapter
        // The list is always ConcatAdapter(articles, headerAdapter), so the first child tells
        // which article adapter is shown.
        val existingAdapters = binding.articlesRecyclerView.adapter as? ConcatAdapter
        val currentAdapter = existingAdapters?.adapters?.firstOrNull()

        // The RecyclerView is rebuilt only when switching between ranked and non-ranked. Repeated
        // Loaded states with the same adapter keep the scroll position.
        if (currentAdapter == null || currentAdapter != newAdapter) {
            setupArticlesRecyclerView(
                binding.articlesRecyclerView,
                ConcatAdapter(newAdapter, headerAdapter)
            )
        }
    }

    private fun setupArticlesRecyclerView(view: RecyclerView, adapter: ConcatAdapter) =
        with(view) {
            // A new layout manager is installed on every switch, so the list starts again from the
            // top.
            layoutManager = AppLinearLayoutManager(requireContext())
            this.adapter = adapter
            // This declares that adapter changes never change the RecyclerView's own size.
            setHasFixedSize(true)
            // Up to 20 off-screen rows are kept bound before they are recycled.
            setItemViewCacheSize(20)
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                // Impressions are re-evaluated each time any row is attached or detached.
                override fun onChildViewAttachedToWindow(view: View) {
                    DefaultArticleImpressionTracker.trackVisibleArticles(tag = searchViewModel.getTrackingTag())
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    DefaultArticleImpressionTracker.trackVisibleArticles(tag = searchViewModel.getTrackingTag())
                }
            })
        }

    protected open fun initActivityLaunchers() {
        storeLauncher = registerStartActivityForResult { onStoreResult(it) }
        loginLauncher = registerStartActivityForResult { onLoginResult(it) }
    }

    private fun scanWithPermissionGranted() {
        navigateUsingNavController(
            SearchFragmentDirections.actionToScan(
                if (searchViewModel.isRankedPromotions()) {
                    // Ranked promotions report the two sources concatenated into one string.
                    FirebaseParameters.FirebaseSource.PromotedArticles + FirebaseParameters.FirebaseSource.AssortmentSearch
                } else {
                    FirebaseParameters.FirebaseSource.AssortmentSearch
                },
                null
            )
        )
    }

    private fun scanWithPermissionUnclear() {
        searchViewModel.onBarcodeScannerOpened()
        cameraPermission.request()
    }

    private fun onStoreResult(result: ActivityResult) {
        // A cancelled store selection leaves the search unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            searchViewModel.restartSearch()
        }
    }

    private fun onLoginResult(result: ActivityResult) {
        // A cancelled login leaves the search unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            searchViewModel.onSearchStarted()
        }
    }

    // Focuses the search bar and opens the keyboard once the layout is ready
    private fun focusSearchIfNeeded() {
        // viewLifecycleOwner throws when there is no view, so this must run only while the view
        // exists.
        if (browseAssortment.initSearchTerms &&
            viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED
        ) {
            // The focus is delayed until after layout and then for another 400 ms. isVisible is
            // checked again because the fragment may be hidden by then.
            view?.onLayoutReady {
                view?.postDelayed({
                    if (isVisible) {
                        binding.searchToolbar.AssortmentSearchBar.requestFocus()
                        binding.searchToolbar.AssortmentSearchBar.showKeyboard()
                    }
                }, 400L)
            }
        }
    }

    private fun refreshAfterStoreChange() {
        // A confirmation is forwarded only if the store actually changed.
        if (searchViewModel.hasStoreChanged()) {
            searchViewModel.onStoreConfirmed()
        }
    }

    private fun onLoginSuggestionLogin() {
        loginSuggestionViewModel.logLoginAction("search-loginSuggestion-login")
        navigateToLogin(FirebaseParameters.FirebaseSource.AssortmentSearch, loginLauncher)
    }

    /**
     * The top margin of the error container is the sum of the heights of the visible bars. For
     * example, if store_selector_height resolves to 48 px and search_filter_height to 40 px, with
     * the login suggestion gone, the margin is 88 px.
     */
    private fun updateContentTopMargin() {
        val storeSelectorHeight = if (binding.storeSelectorComponent.visibility == android.view.View.VISIBLE)
            // getDimension returns pixels as a Float, and toInt drops the fraction.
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







    private val basketAdapter: BasketAdapter by inject()


    /**
     * Created on first use. The two adapters differ only in the interacter, which sets the source
     * reported for their actions.
     */
    private val rankedPromotionsAdapter by lazy {
        AssortmentAdapter(basketInteracter = PromotedSearchBasketInteracter(this))
    }


    private val assortmentAdapter by lazy {
        AssortmentAdapter(basketInteracter = AssortmentSearchBasketInteracter(this))
    }


    private fun showArticleDetail(article: WebshopArticle, position: Int) {
    }


    /**
     * This is a nested class, not an inner one, so it reaches the fragment only through this
     * explicit reference.
     */
    private class AssortmentSearchBasketInteracter(private val fragment: SearchFragment) : AssortmentAdapter.BasketInteracter {
        override fun addBundle(bundle: CompanionBundle, bundlePosition: Int) {
            // The interaction is recorded first, with the basket adapter's source id, and then the
            // basket is changed.
            fragment.searchViewModel.onBundleArticleInteracted(
                ArticleInteraction.AddToCart(fragment.basketAdapter.getSourceId()),
                bundle,
                bundlePosition,
            )
            fragment.basketAdapter.addBundle(bundle, bundlePosition)
        }

        override fun addArticle(article: WebshopArticle, adapterPosition: Int) {
            fragment.searchViewModel.onArticleSelected(article, adapterPosition)
            fragment.showArticleDetail(article, adapterPosition)
        }

        override fun removeBundle(bundle: CompanionBundle, bundlePosition: Int) {
            fragment.basketAdapter.removeBundle(bundle, bundlePosition)
        }

        override fun isBundleInBasket(bundle: CompanionBundle?): Boolean = fragment.basketAdapter.isBundleInBasket(bundle)
        override fun getQuantityInBasket(bundle: CompanionBundle?): Int = fragment.basketAdapter.getQuantityInBasket(bundle)
        override fun updateArticleQuantity(articleId: String, bundleId: String, adapterPosition: Int) {
            // Reported as plain assortment search. The promoted interacter reports a combined
            // source instead.
            SelectPersonalListFragment.show(
                FirebaseParameters.FirebaseSource.AssortmentSearch,
                adapterPosition,
                articleId, bundleId,
                fragment.childFragmentManager,
            ) {
                // The view model is told of the list change before the row is redrawn. The adapter
                // is picked by which list is showing when the dialog returns, not by which
                // interacter opened it. adapterPosition is the value captured when the dialog was
                // opened.
                fragment.searchViewModel.onPersonalListUpdated(adapterPosition)
                when (fragment.searchViewModel.isShowingPromotions()) {
                    true -> fragment.rankedPromotionsAdapter.notifyItemChanged(adapterPosition)
                    false -> fragment.assortmentAdapter.notifyItemChanged(adapterPosition)
                }
            }
        }
    }


    private class PromotedSearchBasketInteracter(private val fragment: SearchFragment) : AssortmentAdapter.BasketInteracter {
        override fun getQuantityInBasket(bundle: CompanionBundle?): Int = fragment.basketAdapter.getQuantityInBasket(bundle)
        override fun addBundle(bundle: CompanionBundle, bundlePosition: Int) {
            fragment.searchViewModel.onBundleArticleInteracted(
                ArticleInteraction.AddToCart(fragment.basketAdapter.getSourceId()),
                bundle,
                bundlePosition,
            )
            fragment.basketAdapter.addBundle(bundle, bundlePosition)
        }

        override fun addArticle(article: WebshopArticle, adapterPosition: Int) {
            fragment.searchViewModel.onArticleSelected(article, adapterPosition)
            fragment.showArticleDetail(article, adapterPosition)
        }

        override fun removeBundle(bundle: CompanionBundle, bundlePosition: Int) {
            fragment.basketAdapter.removeBundle(bundle, bundlePosition)
        }

        override fun isBundleInBasket(bundle: CompanionBundle?): Boolean = fragment.basketAdapter.isBundleInBasket(bundle)
        override fun updateArticleQuantity(articleId: String, bundleId: String, adapterPosition: Int) {
            // This follows the same flow as the assortment interacter, except that the source
            // joins promoted articles with assortment search.
            SelectPersonalListFragment.show(
                FirebaseParameters.FirebaseSource.PromotedArticles + FirebaseParameters.FirebaseSource.AssortmentSearch,
                adapterPosition,
                articleId, bundleId,
                fragment.childFragmentManager,
            ) {
                fragment.searchViewModel.onPersonalListUpdated(adapterPosition)
                when (fragment.searchViewModel.isShowingPromotions()) {
                    true -> fragment.rankedPromotionsAdapter.notifyItemChanged(adapterPosition)
                    false -> fragment.assortmentAdapter.notifyItemChanged(adapterPosition)
                }
            }
        }
    }

    /**
     * The Koin scope is created lazily on first access, tied to this fragment, and closed in
     * onDestroy.
     */
    override val scope: Scope by lazy { createScope(this) }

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



    private fun setupOnBackPressedHandler() {
        // The callback is bound to this fragment's lifecycle. Because the handler does nothing,
        // back presses stop here while the fragment is started and do not reach the default back
        // behaviour.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            this@SearchFragment.handleOnBackPressed()
        }
    }


    private fun handleOnBackPressed() = Unit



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
