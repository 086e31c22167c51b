/*
 * Shows a promotions screen with two horizontal lists, offers and catalogues, filled from
 * PromotionsPreviewViewModel LiveData. Clicks open the product screen or a catalogue, or navigate
 * to the full promotions or assortment screens. Lifecycle callbacks tell the preview view model
 * when the screen appears, hides, resumes or pauses. collectResumedState reruns resumedState
 * whenever the view is created, the user returns from another fragment, or an activity result
 * comes back OK. The fragment also serves as an article and catalogue source for tracking, reading
 * visible positions from each list's LinearLayoutManager and mapping them through the view model.
 */
package com.pelratro.app.companion.ui.promotion

import app.promotion.adapters.ArticleIndexSource
import app.promotion.adapters.CataloguesAdapter
import app.promotion.adapters.OffersAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assortment.tracking2.AssortmentTracker
import app.assortment.tracking2.AssortmentListener
import app.basket2.AddToBasketViewModel
import app.catalog.session.CatalogSessionTracker
import app.catalog.session.TrackingRegistry
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.qualtrics.QualtricsTrigger
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.services.catalogues.model.Catalogue
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.ui.ecatalogs.RenmeBexActivity
import com.pelratro.app.companion.ui.product.ProductActivity
import com.pelratro.app.companion.ui.promotion.catalogues.CataloguesViewModel
import com.pelratro.app.companion.ui.search.BrowseAssortment
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource.Promotions
import com.pelratro.app.companion.utils.tracking.Parameters.Values.Source
import app.databinding.EmptyStateBinding
import app.databinding.PromotionCataloguesBinding
import app.debug2.DebugMenuDialog2
import app.debug2.DebugMenuFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import navigation.BackPressHandler
import app.navigation.NavigationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.promotions.preview.PromotionsPreviewViewModel
import app.survey.SurveyViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.view.setThrottledClickListener
import app.view.toggleVisibility
import app.view.visibleOrNull

class PromotionFragment : BaseFragment(R.layout.promotion_fragment), BackPressHandler, ArticleIndexSource, AssortmentListener.VisibleArticleSource, CatalogSessionTracker.SessionListener {

    private val binding: PromotionCataloguesBinding by viewBinding(PromotionCataloguesBinding::bind)

    private val cataloguesViewModel: CataloguesViewModel by viewModel()

    private val promotionViewModel: PromotionsPreviewViewModel by viewModel()

    /**
     * The feature and the Promotions tracking source are passed as Koin parameters when the view
     * model is created, so basket actions started here are tied to promotions.
     */
    private val addToBasketViewModel: AddToBasketViewModel by viewModel {
        parametersOf(Feature.Promotions, Promotions)
    }

    private val navigationViewModel: NavigationViewModel by viewModel()

    private val qualtricsViewModel: SurveyViewModel by viewModel()

    /**
     * Bound with bind on the fragment's view like binding, so its button is found in the same
     * layout.
     */
    private val emptyStateBinding: EmptyStateBinding by viewBinding(EmptyStateBinding::bind)

    /**
     * Built lazily on first use in onViewCreated and kept for the fragment's life, not the view's.
     * It gets the fragment's lifecycleScope, not the view's. A click logs the article and position
     * before opening the product, and onRetry logs the show-all cell before navigating.
     */
    private val offersAdapter: OffersAdapter by lazy {
        OffersAdapter(
            this,
            onClick = { article, position ->
                promotionViewModel.onArticleClicked(article, position)
                openProduct(article, position)
            },
            lifecycleScope,
            onRetry = {
                promotionViewModel.logRankedShowAllCell()
                navigateToBrowseAssortment()
            }
        )
    }

    /**
     * The item click forwards position, the new flag and the catalogue to openCatalogue. The
     * footer logs the show-all cell, then navigates.
     */
    private val cataloguesAdapter: CataloguesAdapter by lazy {
        CataloguesAdapter(
            itemClickListener = { catalogue, isNew, position -> openCatalogue(position, isNew, catalogue) },
            footerClickListener = {
                promotionViewModel.logShowAllCell()
                navigateToPromotions()
            }
        )
    }

    override fun bindActions() {
        // Both swipe layouts hide their spinner at once and set isRefreshing. The loadingLive
        // observer sets the flag back to false when loading ends.
        binding.promotionSwipeRefreshLayout.setOnRefreshListener {
            isRefreshing = true
            binding.promotionSwipeRefreshLayout.isRefreshing = false
            promotionViewModel.onRefreshStarted()
        }

        binding.promotionErrorSwipeRefreshLayout.setOnRefreshListener {
            isRefreshing = true
            binding.promotionErrorSwipeRefreshLayout.isRefreshing = false
            promotionViewModel.onRefreshStarted()
        }

        binding.promotionCataloguesShowMoreButton.setThrottledClickListener {
            promotionViewModel.logShowAllHeader()

            navigateToPromotions()
        }

        binding.promotionOffersShowMoreButton.setThrottledClickListener {
            promotionViewModel.logRankedShowAllHeader()

            navigateToBrowseAssortment()
        }

        // Unlike the swipe handlers, this only restarts the load and leaves isRefreshing
        // unchanged.
        emptyStateBinding.emptyStateButton.setThrottledClickListener {
            promotionViewModel.onRefreshStarted()
        }
    }

    override fun bindLiveData() {
        // Search items feed the offers adapter, and ranked items feed the catalogues adapter.
        promotionViewModel.searchItemsLive.observe(viewLifecycleOwner) { item ->
            offersAdapter.submitList(item)
        }

        promotionViewModel.rankedItemsLive.observe(viewLifecycleOwner) { item ->
            cataloguesAdapter.submitList(item)
        }

        // While loading, the progress view runs and the start is announced. When loading stops,
        // both spinners and the isRefreshing flag are reset.
        promotionViewModel.loadingLive.observe(viewLifecycleOwner) { isLoading ->
            binding.lottieProgress.setLoading(isLoading)
            if (isLoading) {
                announceLoadingStarted()
            } else {
                binding.promotionSwipeRefreshLayout.isRefreshing = false
                binding.promotionErrorSwipeRefreshLayout.isRefreshing = false
                isRefreshing = false
            }
        }

        // The three container checks are separate ifs run in the order loading, empty, error. When
        // several flags are true, every matching call runs, and the error state is applied last.
        promotionViewModel.sectionStatusLive.observe(viewLifecycleOwner) { event ->
            binding.storeSelectorComponent.visibleOrNull(event.storeSelectorVisible)
            binding.promotionSwipeRefreshLayout.toggleVisibility(event.swipeRefreshVisible)
            binding.promotionErrorSwipeRefreshLayout.toggleVisibility(event.errorSwipeRefreshVisible)

            if (event.isLoading) {
                binding.promotionEmptyStateContainer.showLoading()
            }

            if (event.isEmpty) {
                binding.promotionEmptyStateContainer.showEmptyState()
            }

            if (event.hasError) {
                binding.promotionEmptyStateContainer.showErrorState()
            }

            binding.promotionOffersCardView.toggleVisibility(event.offersVisible)
            binding.promotionCataloguesCardView.toggleVisibility(event.cataloguesVisible)
        }

        // Each cart emission is stored in the view model first, then every offer row is redrawn so
        // rows show the new cart. Collection uses the view lifecycle scope, so it stops with the
        // view.
        addToBasketViewModel.getCartFlow().onEach { cart ->
            promotionViewModel.setWebshopCart(cart)
            offersAdapter.notifyDataSetChanged()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * launchWhenResumed waits until the view lifecycle is resumed, then calls resumedState on the
     * IO dispatcher. Each call launches a new coroutine in the view scope.
     */
    private fun collectResumedState() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                promotionViewModel.resumedState(this@PromotionFragment)
            }
        }
    }

    private fun openCatalogue(
        position: Int,
        isNew: Boolean,
        catalogue: Catalogue
    ) {
        // The open is recorded and the item at that position is updated before either branch
        // starts a screen.
        cataloguesViewModel.openCatalogue(
            itemPositionInList = position,
            eCatalogue = catalogue,
            isCatalogueNew = isNew,
        )
        promotionViewModel.updateCatalogueAt(position)

        if (cataloguesViewModel.isDebugEnabled()) {
            cataloguesViewModel.launchCatalogueDetails(catalogue)
        } else {
            // Null url and name become empty strings, so the extras are always non-null strings.
            Intent(requireContext(), WebViewActivity::class.java).apply {
                putExtra("URL", catalogue.url ?: "")
                putExtra("title", catalogue.name ?: "")
                putExtra("Share", true)
                putExtra("TrackingSource", "CatalogueFragment")
            }.also {
                startActivity(it)
            }
        }
    }

    private fun navigateToPromotions() {
        navigateUsingNavController(
            PromotionFragmentDirections.toCatalogueFragment(Promotions)
        )
    }

    private fun navigateToBrowseAssortment() {
        // The builder sets the Promotions source, turns off initial search terms and enables
        // ranked promotions on the browse screen.
        navigateUsingNavController(
            PromotionFragmentDirections.toBrowseAssortmentGraph(
                BrowseAssortment.FragmentBuilder()
                    .setTrackingSource(Promotions)
                    .setInitSearchTerms(false)
                    .enableRankedPromotions()
                    .build()
            )
        )
    }

    private fun openProduct(
        product: WebshopArticle,
        position: Int,
    ) {
        val intent = Intent(activity, ProductActivity::class.java)
        // The product is identified by its shopVariantId. The view model's feature is passed as
        // the session feature.
        intent.putExtra(
            "ProductArgs",
            ProductArgs(
                feature = Feature.Promotions,
                position = position,
                id = product.shopVariantId,
                productName = product.name,
                promotionSearch = true,
                trackingSource = FirebaseSource.PromotedArticles,
                sessionFeature = promotionViewModel.feature,
            )
        )
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The selected source is read and then cleared, so it is used only once. Recreating the
        // fragment later gets whatever source is set at that time.
        val source = navigationViewModel.getSelectedSource()
        navigationViewModel.clearSelectedSource()

        promotionViewModel.onTrackingSourceSelected(source)
    }

    override fun onDestroy() {
        promotionViewModel.onSelectionResumed()

        super.onDestroy()
    }

    /**
     * Called when navigation starts from this screen, so the preview is marked hidden before the
     * next destination shows.
     */
    override fun onNavigationCalled() {
        super.onNavigationCalled()

        promotionViewModel.onPreviewHidden()
    }

    override fun onReturnFromFragment() {
        super.onReturnFromFragment()

        // Returning from another fragment resumes the preview and starts a new resumed-state
        // collection.
        promotionViewModel.onPreviewResumed()
        collectResumedState()
    }

    override fun onActivityResultLauncherResult(activityResult: ActivityResult) {
        super.onActivityResultLauncherResult(activityResult)

        // Only RESULT_OK reloads the preview and collects the resumed state again. Any other
        // result leaves the screen as it is. Results arrive from the launcher given to the store
        // selector in onViewCreated.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            promotionViewModel.startPreviewLoad()
            collectResumedState()
        }
    }

    override fun onResume() {
        super.onResume()

        // The fragment registers itself as the visible-article source and session listener on
        // every resume. onDestroyView clears the session listener.
        AssortmentTracker.setVisibleArticleSource(this)
        TrackingRegistry.setSessionListener(this)
        promotionViewModel.startPreviewRefresh()
        navigationViewModel.showTabbar()
        binding.toolbar.promotionsBasketToolbarItem.onResume()
    }

    override fun onBackPressed() {
        // Back navigation happens only while the fragment is visible. Otherwise the press is
        // consumed with no action.
        if (isVisible) {
            navigateBackWithNavController()
        }
    }

    override fun isBackPressedDispatcherActive(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()

        // The session listener is cleared before the toolbar item is torn down and the preview is
        // paused.
        TrackingRegistry.setSessionListener(null)
        binding.toolbar.promotionsBasketToolbarItem.onDestroy()
        promotionViewModel.onPreviewPaused()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The offers list is given a horizontal LinearLayoutManager here. getVisibleArticles
        // depends on this type and returns an empty list for any other.
        binding.promotionOffersRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.promotionOffersRecyclerView.adapter = offersAdapter
        binding.catalogueRecyclerView.adapter = cataloguesAdapter
        // Each observer keeps the binding it was created with and scrolls that view's list.
        cataloguesAdapter.registerAdapterDataObserver(CataloguesDataObserver(binding))
        offersAdapter.registerAdapterDataObserver(OffersDataObserver(binding))

        // Scroll events from the swipe layout go straight to the view model.
        binding.promotionSwipeRefreshLayout.onScroll = promotionViewModel::onScrolled
        binding.promotionOffersRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the settling state is logged, so a fling that keeps moving after release
                // counts. Dragging and idle states do not.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) promotionViewModel.logRankedScroll()
            }
        })

        // This fires once per item view, not once per section. Scrolling one offer in and one out
        // calls onSectionShown and onSectionHidden once each.
        binding.promotionOffersRecyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                promotionViewModel.onSectionShown()
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                promotionViewModel.onSectionHidden()
            }
        })

        binding.catalogueRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) promotionViewModel.logECatalogsScroll()
            }
        })

        // Catalogue item views call the catalogue session methods in the same way as they attach
        // and detach.
        binding.catalogueRecyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                cataloguesViewModel.suspendSession()
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                cataloguesViewModel.suspendSessionWhenHidden()
            }
        })

        // The store selector gets this fragment's result launcher, so its results come back
        // through onActivityResultLauncherResult.
        binding.storeSelectorComponent.configure(
            source = Promotions,
            activityResultLauncher = getActivityResultLauncher()
        )

        binding.toolbar.promotionsBasketToolbarItem.setup(
            activity = requireActivity(),
            feature = Feature.Promotions,
            source = Promotions,
        )
        // The navigation icon is removed, so the toolbar shows no up arrow.
        binding.toolbar.toolbar.navigationIcon = null
        // Each show-all button's description joins its section title with the show-all text, so a
        // screen reader can tell the two buttons apart.
        binding.promotionOffersShowMoreButton.contentDescription = constructContentDescription(
            *intArrayOf(
                R.string.Promotions_CurrentPromotions_Title_Caps,
                R.string.General_ShowAll
            )
        )
        binding.promotionCataloguesShowMoreButton.contentDescription = constructContentDescription(
            *intArrayOf(
                R.string.Promotions_CurrentCatalogs_Title_Caps,
                R.string.General_ShowAll
            )
        )

        checkForVeldeVo(Feature.Promotions, Promotions)

        binding.storeSelectorComponent.onClick = {
            promotionViewModel.logStoreSelectorOpen()
        }

        // A non-null catalogue starts RenmeBexActivity with its id. Null emissions are ignored.
        cataloguesViewModel.selectedCatalogueFlow.onEach { catalogue ->
            if (catalogue != null) {
                RenmeBexActivity.start(requireContext(), catalogue.id, source = Promotions)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emitted survey name shows an intercept tagged with the promotions source.
        qualtricsViewModel.surveyFlow.onEach { name ->
            qualtricsViewModel.displaySurveyIntercept(requireContext(), name, Source.PROMOTIONS)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Collection starts first, then the preview is marked as appeared, then the survey trigger
        // fires.
        collectResumedState()
        promotionViewModel.onPreviewAppeared()
        qualtricsViewModel.triggerSurvey(QualtricsTrigger.PROMOTED_ARTICLES_PRESENTED)
    }

    override fun getArticleIndex(tag: String?, adapterItemId: String): Int? {
        // The tag is not used. The index comes only from the adapter item id.
        return promotionViewModel.indexOfArticleVariant(adapterItemId)
    }

    /**
     * Returns an empty list unless the fragment is visible, the layout manager is a
     * LinearLayoutManager, and both the child count and item count are above zero. Otherwise the
     * first and last visible positions are passed on: with first 2 and last 4,
     * getSearchItemsRange(2, 4) is returned.
     */
    override fun getVisibleArticles(tag: String?): List<WebshopArticle?> {
        if (isVisible) {
            val layoutManager = binding.promotionOffersRecyclerView.layoutManager as? LinearLayoutManager
                ?: return emptyList()

            return if (layoutManager.childCount > 0 && offersAdapter.itemCount > 0) {
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()

                promotionViewModel.getSearchItemsRange(firstVisible, lastVisible)
            } else {
                emptyList()
            }
        } else {
            return emptyList()
        }
    }

    override fun getCatalogueIndex(adapterItemId: Int): Int? {
        return promotionViewModel.indexOfCatalogue(adapterItemId)
    }

    override fun getVisibleCatalogues(): List<Catalogue> {
        // Works like getVisibleArticles but reads the catalogue list and the ranked items. The
        // catalogue list's layout manager is not set in this code, so the cast decides whether any
        // catalogues are returned.
        if (isVisible) {
            val layoutManager = binding.catalogueRecyclerView.layoutManager as? LinearLayoutManager
                ?: return emptyList()

            return if (layoutManager.childCount > 0 && cataloguesAdapter.itemCount > 0) {
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()

                promotionViewModel.getRankedItemsRange(firstVisible, lastVisible)
            } else {
                emptyList()
            }
        } else {
            return emptyList()
        }
    }

    /**
     * These overrides answer from the view model's current state without touching the views.
     */
    override fun getSearchFilters(): AssortmentSearchFilters.Result {
        return promotionViewModel.fetchSearchFilters()
    }

    override fun isPromotionsVisible(): Boolean {
        return promotionViewModel.isPromotionsVisible
    }

    override fun isDepotStore(): Boolean {
        return promotionViewModel.isDepotStore()
    }

    override fun getConfigurationPrice(): ConfigurationModel.Default.Price? {
        return promotionViewModel.getConfigurationPrice()
    }

    override fun getWebshopCart(): WebshopCart {
        return promotionViewModel.webshopCart
    }

    /**
     * Each call returns a new dialog instance.
     */
    override fun prepareDebugDialog(): DebugMenuFragment {
        return DebugMenuDialog2()
    }

    // Keeps the catalogue list at its start when new items arrive.
    private class CataloguesDataObserver(
        private val binding: PromotionCataloguesBinding
    ) : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // This runs for an insertion at any position. Items added at positionStart 10 still
            // send the list back to position 0. Changes, moves and removals do not scroll.
            binding.catalogueRecyclerView.scrollToPosition(0)
        }
    }

    // Keeps the offers list at its start when new items arrive.
    private class OffersDataObserver(
        private val binding: PromotionCataloguesBinding
    ) : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Like the catalogue observer, only insertions scroll the offers list. Redraws from
            // notifyDataSetChanged on cart updates do not.
            binding.promotionOffersRecyclerView.scrollToPosition(0)
        }
    }

    companion object
}
