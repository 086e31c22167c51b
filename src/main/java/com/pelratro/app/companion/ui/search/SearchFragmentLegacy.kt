/*
 * Shows search results on the fragment_search layout and is its own Koin scope component, whose
 * scope is created on first use. The search results adapter is built lazily with providers that
 * hand it this fragment and an AddToBasketViewModel resolved from the fragment's ViewModelStore.
 * Tile clicks, position taps and the promotions-only toggle come back through method references
 * into this fragment. Timed promotions from SearchViewModel fill the sale view, or the sale view
 * loads ranked categories when there are none. Observers use viewLifecycleOwner and the binding,
 * so they can only be set up once the view exists.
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

/**
 * Second copy of SearchFragment, out of the build: the members of the given SearchFragment.kt (the
 * AssortmentAdapter/BasketAdapter interacters) and of SearchFragment.2.kt (the embedded-search
 * screen on fragment_search: FragmentSearchBinding, SearchResultsAdapter, AnalyticsManager, Product,
 * the sale view) that the screen on SearchResultsBinding (SearchFragment, the nav graph's
 * destination) does not use. Their classes and views exist nowhere in the tree.
 */
class SearchFragmentLegacy : Fragment(R.layout.fragment_search), KoinScopeComponent {
    /**
     * Koin view model scoped to this fragment; its activityScopeVm supplies the selected
     * categories that the sale view is given.
     */
    private val searchViewModel: SearchViewModel by viewModel()
    /**
     * Bound from the fragment_search view with FragmentSearchBinding::bind, so its views are only
     * reachable while that view exists.
     */
    private val binding: FragmentSearchBinding by viewBinding(FragmentSearchBinding::bind)

    /**
     * Resolved from Koin by type when first read.
     */
    private val basketAdapter: BasketAdapter by inject()
    /**
     * Nullable, so onProductTileClick launches nothing while it is unset.
     */
    private var addToBasketLauncher: ActivityResultLauncher<Product>? = null


    /**
     * Lazy, so the adapter and its interacter, which holds this fragment, are only built on first
     * read.
     */
    private val rankedPromotionsAdapter by lazy {
        AssortmentAdapter(basketInteracter = PromotedSearchBasketInteracter(this))
    }


    /**
     * Built lazily, like rankedPromotionsAdapter, with an interacter that receives this fragment.
     */
    private val assortmentAdapter by lazy {
        AssortmentAdapter(basketInteracter = AssortmentSearchBasketInteracter(this))
    }


    private fun showArticleDetail(article: WebshopArticle, position: Int) {
    }


    /**
     * Koin gets AnalyticsScreens.SEARCH as its only parameter; the sale view logging below also
     * uses that screen's name in lower case.
     */
    private val analyticsManager: AnalyticsManager by inject {
        ParametersHolder(mutableListOf(AnalyticsScreens.SEARCH as Any))
    }


    /**
     * An inner class, so each call returns the enclosing fragment; the results adapter reaches the
     * fragment through this function value.
     */
    private inner class FragmentProvider : () -> SearchFragmentLegacy {
        override fun invoke(): SearchFragmentLegacy = this@SearchFragmentLegacy
    }


    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController


    /**
     * Created on first read; its callbacks are references to this fragment's handlers, so tile
     * clicks, position taps and the promotions toggle land in onProductTileClick,
     * onSearchPositionTapEvent and onPromotionsOnlyClick.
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



    /**
     * The callback is tied to this fragment's lifecycle, so the dispatcher only calls it while the
     * fragment is started and drops it once the fragment is destroyed; while it is active, back
     * presses go to handleOnBackPressed instead of the default handling.
     */
    private fun setupOnBackPressedHandler() {
        activity?.onBackPressedDispatcher?.addCallback(this) {
            this@SearchFragmentLegacy.handleOnBackPressed()
        }
    }


    private fun handleOnBackPressed() = Unit



    @OptIn(ExperimentalCoroutinesApi::class)
    private fun initListAdapter() {
        searchResultsAdapter.apply {
            lifecycleScope.launchWhenStarted {
                // distinctUntilChangedBy lets a state through only when refresh changes, so
                // appending more pages does not scroll again. For example, refresh going from
                // Loading to NotLoading, with prepend at its end and append not, scrolls to
                // position 0 once. launchWhenStarted pauses collection while the fragment is
                // stopped.
                loadStateFlow
                    .distinctUntilChangedBy { it.refresh }
                    // Only scroll to top once the refresh is NotLoading, prepend has reached
                    // the end of pagination and append has not
                    .filter { it.refresh is LoadState.NotLoading && it.prepend.endOfPaginationReached && !it.append.endOfPaginationReached }
                    .collect { binding.productsRecycler.scrollToPosition(0) }
            }
        }

    }


    /**
     * Observers use viewLifecycleOwner, so this must run after the view is created; they stop when
     * the view is destroyed.
     */
    private fun observeSearchViewModel() {
        with(searchViewModel) {

            // A non-null list is bound into the sale view; null makes the sale view load ranked
            // categories for the search source instead.
            getTimedPromotionsLiveData().observe(viewLifecycleOwner) { promos ->
                promos?.let {
                    with(binding) {
                        // The contract's end-of-loading callback logs the promotion module with
                        // the lower-cased search screen name; of its three flags, only hasContent
                        // is passed on.
                        saleViewSearch.bindPromotions(searchViewModel.activityScopeVm.getSelectedCategories(), promos, BrazeParameters.BRAZE_MODULE_PROMOTION_BG_SEARCH, object : SaleItemContract{
                            override fun onTilePromotionsLoadingEnded(
                                hasContent: Boolean,
                                isPromotionsOnly: Boolean,
                                hasError: Boolean
                            ) {
                                logScreenModuleEndLoading(AnalyticsScreens.SEARCH.name.lowercase(), AnalyticsScreens.SEARCH.name.lowercase(), BrazeParameters.BRAZE_MODULE_PROMOTION_BG_SEARCH, PRODUCTS, hasContent)
                            }

                            override fun onScrolled(recyclerView: SmartScrollRecyclerView, dx: Int, dy: Int) {}

                        }, analyticsManager, ::onPromotionsOnlyClick, this@SearchFragmentLegacy)
                    }

                } ?: kotlin.run {
                    with(binding) {
                        // With no timed promotions, the sale view is asked for ranked categories
                        // with the SEARCH ranked-promotion source and the lower-cased screen name.
                        saleViewSearch.getRankedSaleCategories(searchViewModel.activityScopeVm.getSelectedCategories(), Parameters.RankedPromotionSource.SEARCH.param, AnalyticsScreens.SEARCH.name.lowercase())
                    }

                }
            }

        }
    }



    /**
     * Shows the no-connection state on resultsEmptyView; the unbound reference
     * EmptyState::showNoConnectionState takes the view as its receiver.
     */
    private fun logDeprecatedNoConnection() {
        val showState: (EmptyState) -> Unit = EmptyState::showNoConnectionState
        showState(binding.resultsEmptyView)
    }


    /**
     * Shows the error state on resultsEmptyView in the same way.
     */
    private fun logDeprecatedError() {
        val showState: (EmptyState) -> Unit = EmptyState::showErrorState
        showState(binding.resultsEmptyView)
    }


    /**
     * Passes only states in which refresh is NotLoading, prepend has reached the end of pagination
     * and append has not.
     */
    private fun paginationEndFlow(flow: Flow<CombinedLoadStates>): Flow<CombinedLoadStates> =
        flow.filter { it.refresh is LoadState.NotLoading && it.prepend.endOfPaginationReached && !it.append.endOfPaginationReached }


    /**
     * Passes states under the same three conditions as paginationEndFlow.
     */
    private fun paginationStartFlow(flow: Flow<CombinedLoadStates>): Flow<CombinedLoadStates> =
        flow.filter { it.refresh is LoadState.NotLoading && it.prepend.endOfPaginationReached && !it.append.endOfPaginationReached }


    override fun onPause() {
        super.onPause()
    }


    fun dockToTop() {
        // The one-second delay only counts while the fragment is started; after it, the embedded
        // search text is cleared.
        lifecycleScope.launchWhenStarted {
            delay(1000)
            with(binding) {
                embeddedSearchEditText.setText("")
            }
        }
    }


    private fun checkAndSetPromotionsMode(needed: Boolean) {
        // Forwards the promotions-only choice to SearchViewModel.
        searchViewModel.onPromotionsOnlyMode(needed)
    }


    private fun onPromotionsOnlyClick(showPromotionsOnly: Boolean) {
        // The mode is set before the event is logged; true logs PROMOTION_FILTER_ENABLED and false
        // logs PROMOTION_FILTER_DISABLED.
        checkAndSetPromotionsMode(showPromotionsOnly)
        if (showPromotionsOnly) {
            logQuick(FirebaseParameters.FirebaseEvent.PROMOTION_FILTER_ENABLED)
        } else {
            logQuick(FirebaseParameters.FirebaseEvent.PROMOTION_FILTER_DISABLED)
        }
    }



    /**
     * CameraPermissionHelper is a shared object, so whatever set its fields last is what it uses.
     * requireActivity throws if the fragment is not attached, so this must run while it is.
     */
    private fun registerPermissionCallbacks() {
        Log.d("search_permission_callbacks", "callbacks will be registered")

        // The callbacks are set before the activity, context and message strings.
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



    /**
     * The product goes to the add-to-basket launcher. The tile's click is turned off only around
     * that launch call.
     */
    private fun onProductTileClick(product: Product, listRequestStatus: LoadState?, tile: View) {

        tile.isClickable = false
        addToBasketLauncher?.launch(product)
        tile.isClickable = true
    }



    /**
     * Resolves AddToBasketViewModel through Koin from this fragment's ViewModelStore, so repeated
     * calls within one fragment get the instance that store already holds. Extras fall back to the
     * fragment's default creation extras, with no qualifier or parameters.
     */
    private inner class SearchViewModelProvider :
        () -> AddToBasketViewModel {

        override fun invoke(): AddToBasketViewModel {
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
            return this@SearchFragmentLegacy
        }

    }



    /**
     * Returns the fragment's arguments, or throws IllegalStateException naming the fragment when
     * none were set.
     */
    private inner class ArgumentsProvider : () -> Bundle {
        override fun invoke(): Bundle {
            return arguments
                ?: throw IllegalStateException("Fragment ${this@SearchFragmentLegacy} has null arguments")
        }
    }



    /**
     * Only logs the tile add-to-basket event; the product and both quantities do not reach the log
     * call.
     */
    fun onQuantityUp(
        product: Product,
        productAddedQuantity: Int,
        productMainQuantity: Int
    ) {
        logSearchClick(FirebaseParameters.FirebaseEvent.SEARCH_SCREEN_TILE_ADD_TO_BASKET)
    }


    // analytics search
    private fun onSearchPositionTapEvent(position: Int){
        // Hands the tapped position to EphemeralEventsThrottle.logSearchPositionTapEvent; the
        // results adapter calls this through searchPositionTapEvent.
        EphemeralEventsThrottle.logSearchPositionTapEvent(position)
    }


    /**
     * Required by KoinScopeComponent; createScope(this) runs on first read, giving this fragment
     * its own scope.
     */
    override val scope: Scope by lazy { createScope(this) }
}
