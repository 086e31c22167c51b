/*
 * Shows a grid of catalogues that a view model loads, and opens a chosen catalogue either in a
 * debug viewer or in a web view. On view creation it configures the grid, toolbar and optional
 * store selector. bindActions wires the refresh controls and tab selection, then collects the view
 * model's flows for content, empty, error, loading and store selection; each flow switches the
 * grid against the empty/error layout. Lifecycle callbacks register the fragment as the
 * visible-items provider in TrackingRegistry between onResume and onDestroyView, and report
 * appear, disappear and session events to the view model.
 */
package com.pelratro.app.companion.ui.promotion.catalogues

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player.CachedPlayer
import promotions.catalogue.CatalogueFragmentArgs
import promotions.catalogue.CatalogueAdapter
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.qualtrics.QualtricsTrigger
import com.pelratro.app.companion.data.services.catalogues.model.Catalogue
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import app.databinding.CatalogueLayoutBinding
import com.pelratro.app.companion.ui.ecatalogs.RenmeBexActivity
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.errors.NotConnectedException
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import app.tallevik.CountryRepository2
import app.debug2.DebugMenuDialog2
import app.debug2.DebugMenuFragment
import java.util.Calendar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import app.navigation.ArticleListHost
import app.navigation.NavigationViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.survey.SurveyViewModel
import app.catalog.session.TrackingRegistry
import tracking.VisibleItemsTracker
import app.errors2.orFalse
import app.errors2.setOnTabSelectedListener
import app.view.binding.fragmentViewBinding
import app.view.setVisible
import app.view.visibleOrNull

open class CatalogueFragment : BaseFragment(R.layout.catalogue_fragment), VisibleItemsTracker.Provider {

    protected val navigationViewModel: NavigationViewModel by activityViewModel()
    private val catalogueViewModel: CataloguesViewModel by viewModel()
    private val qualtricsViewModel: SurveyViewModel by viewModel()
    private val countryManager: CountryRepository2 by inject()

    /**
     * Binds lazily against requireView(), so any access to binding before onCreateView or after
     * the view is destroyed throws.
     */
    private val binding by fragmentViewBinding { fragment ->
        CatalogueLayoutBinding.bind(fragment.requireView())
    }

    /**
     * Created once on first use and never reset, so every refresh in this fragment passes the same
     * instant from calendar.time.
     */
    private val calendar: Calendar by lazy {
        Calendar.getInstance()
    }

    private val navArgs: CatalogueFragmentArgs by navArgs()

    /**
     * Reports the open to the view model before launching any screen. A null url or name is sent
     * to the web view as an empty string.
     */
    private fun openCatalogue(itemIndex: Int, isNew: Boolean, eCatalogue: Catalogue) {
        catalogueViewModel.openCatalogue(itemIndex, eCatalogue, isNew)

        if (catalogueViewModel.isDebugEnabled()) {
            RenmeBexActivity.start(
                requireContext(),
                eCatalogue.id,
                source = null
            )
        } else {
            startActivity(
                Intent(requireContext(), WebViewActivity::class.java).apply {
                    putExtra("URL", eCatalogue.url ?: "")
                    putExtra("Share", true)
                    putExtra("title", eCatalogue.name ?: "")
                    putExtra("TrackingSource", "CatalogueFragment")
                }
            )
        }
    }

    /**
     * The view model's flows are collected in viewLifecycleOwner's scope, which stops them with
     * the view; this requires the view to exist when bindActions runs.
     */
    override fun bindActions() {
        // Both swipe layouts (content and error) run the same sequence: clear the video cache,
        // mark refreshing, then reload with both extra flags set to true.
        binding.promotionSwipeRefreshLayout.setOnRefreshListener {
            clearPlayerCache()
            isRefreshing = true
            catalogueViewModel.refreshCatalogues(calendar.time, true, true)
        }
        binding.catalogueErrorSwipeRefreshLayout.setOnRefreshListener {
            clearPlayerCache()
            isRefreshing = true
            catalogueViewModel.refreshCatalogues(calendar.time, true, true)
        }
        // Unlike the swipe handlers, this retry does not set isRefreshing, since no swipe spinner
        // is showing.
        binding.catalogueEmptyState.errorAction = {
            clearPlayerCache()
            catalogueViewModel.refreshCatalogues(calendar.time, true, true)
        }
        binding.promotionTabLayout.setOnTabSelectedListener { position ->
            onTabSelected(position)
        }
        qualtricsViewModel.triggerSurvey(QualtricsTrigger.E_CATALOGS_PRESENTED)

        // An empty result disables store selector scrolling and shows the empty state in place of
        // the grid, stopping the content spinner if a swipe started it.
        catalogueViewModel.emptyCataloguesEventFlow.onEach {
            with(binding) {
                if (promotionSwipeRefreshLayout.isRefreshing) {
                    isRefreshing = false
                    promotionSwipeRefreshLayout.isRefreshing = false
                }
                storeSelectorComponent.setScrollable(false)
                catalogueErrorSwipeRefreshLayout.setVisible(true)
                catalogueEmptyState.showEmptyState()
                catalogueRecyclerView.setVisible(false)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emission builds a fresh adapter with a copied list instead of updating the current
        // one, so the grid is fully rebuilt on every update.
        catalogueViewModel.cataloguesFlow.onEach { catalogues ->
            with(binding) {
                val adapter = CatalogueAdapter(R.layout.catalogue_item)
                adapter.setItems(ArrayList(catalogues))
                adapter.setClickListener { itemIndex, isNew, catalogue ->
                    openCatalogue(itemIndex, isNew, catalogue)
                }
                if (promotionSwipeRefreshLayout.isRefreshing) {
                    isRefreshing = false
                    promotionSwipeRefreshLayout.isRefreshing = false
                }
                storeSelectorComponent.setScrollable(true)
                catalogueErrorSwipeRefreshLayout.setVisible(false)
                catalogueRecyclerView.adapter = adapter
                catalogueRecyclerView.setVisible(true)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A true value means there are no future catalogues, which hides the current/future tabs.
        catalogueViewModel.futureCataloguesEmptyFlow.onEach { isHidden ->
            binding.promotionTabLayout.setVisible(!isHidden)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        catalogueViewModel.loadingStateFlow.onEach { isLoading ->
            binding.lottieProgress.setProgressVisible(isLoading)
            if (isLoading) {
                announceLoadingStarted()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Errors stop both swipe spinners, since the retry may have come from either layout. A
        // NotConnectedException gets its own no-connection state; any other error shows the
        // generic error state.
        catalogueViewModel.loadErrorFlow.onEach { error ->
            with(binding) {
                storeSelectorComponent.setScrollable(false)
                catalogueErrorSwipeRefreshLayout.setVisible(true)
                if (promotionSwipeRefreshLayout.isRefreshing) {
                    isRefreshing = false
                    promotionSwipeRefreshLayout.isRefreshing = false
                }
                if (catalogueErrorSwipeRefreshLayout.isRefreshing) {
                    isRefreshing = false
                    catalogueErrorSwipeRefreshLayout.isRefreshing = false
                }
                if (error is NotConnectedException) {
                    catalogueEmptyState.showNoConnectionState()
                } else {
                    catalogueEmptyState.showErrorState()
                }
                catalogueRecyclerView.setVisible(false)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        catalogueViewModel.selectedStoreStateFlow.onEach { store ->
            showConfirmationDialog(store, source = FirebaseParameters.FirebaseSource.Catalogs)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only RESULT_OK triggers a catalogue reload and video cache clear; cancelled or failed
     * results just reach the base class.
     */
    override fun onActivityResultLauncherResult(activityResult: ActivityResult) {
        super.onActivityResultLauncherResult(activityResult)
        if (activityResult.resultCode == Activity.RESULT_OK) {
            catalogueViewModel.reloadCatalogues()
            CachedPlayer.clearCache(requireContext())
        }
    }

    override fun isBackPressedDispatcherActive(): Boolean {
        return true
    }

    override fun onBackPressed() {
        navigateBackWithNavController()
    }

    /**
     * A tracking source passed in navigation arguments takes priority; only when it is null is the
     * navigation view model's selected source used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        catalogueViewModel.refreshForSource(navArgs.trackingSource ?: navigationViewModel.getSelectedSource())
    }

    override fun onDestroy() {
        // Logged before super.onDestroy so the view model is still usable.
        catalogueViewModel.logDisappearEvent()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onResume, so TrackingRegistry holds no reference to a
        // fragment without a view.
        TrackingRegistry.setProvider(null)
        binding.toolbarLayout.promotionsBasketToolbarItem.onDestroy()
        catalogueViewModel.onDisappear()
    }

    override fun onNavigationCalled() {
        catalogueViewModel.logDisappearEvent()
        super.onNavigationCalled()
    }

    override fun onResume() {
        super.onResume()

        // Registered on every resume; getVisibleCatalogues and getPositionById answer the registry
        // from then on.
        TrackingRegistry.setProvider(this)

        with(binding) {
            // Reloads only when the grid has no adapter or no items, so returning to an already
            // filled list keeps it without a new request.
            if (catalogueRecyclerView.adapter == null || catalogueRecyclerView.adapter?.itemCount == 0) {
                catalogueViewModel.refreshCatalogues(calendar.time)
            }

            // The store update is reported only when the configuration allows store selection.
            storeSelectorComponent.visibleOrNull(isStoreSelectable())?.reportStoreUpdate()

            toolbarLayout.promotionsBasketToolbarItem.onResume()
        }
    }

    override fun onReturnFromFragment() {
        catalogueViewModel.onAppear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            storeSelectorComponent.visibleOrNull(isStoreSelectable())?.configure(
                FirebaseParameters.FirebaseSource.Catalogs,
                getActivityResultLauncher()
            )

            with(catalogueRecyclerView) {
                // Two columns. GridLayoutManager is a LinearLayoutManager subclass, which lets
                // getVisibleCatalogues cast it.
                layoutManager = GridLayoutManager(requireContext(), 2)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // logged once a fling starts settling
                        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            catalogueViewModel.logScrollEvent()
                        }
                    }
                })
            }

            with(toolbarLayout.promotionsBasketToolbarItem) {
                setup(
                    requireActivity(),
                    Feature.Catalogues,
                    FirebaseParameters.FirebaseSource.Catalogs
                )
            }

            // A fragment that is also an ArticleListHost shows no navigation icon; any other
            // instance navigates back on a tap.
            if (this@CatalogueFragment is ArticleListHost) {
                toolbarLayout.toolbar.navigationIcon = null
            } else {
                toolbarLayout.toolbar.setNavigationOnClickListener {
                    onNavigationClick(it)
                }
            }

            // Attaching a child view calls suspendSession and detaching one calls
            // suspendSessionWhenHidden, so scrolling items in and out drives the view model's
            // session handling.
            catalogueRecyclerView.addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    catalogueViewModel.suspendSession()
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    catalogueViewModel.suspendSessionWhenHidden()
                }
            })

            // An activity started with a catalogue URL extra opens it at once in the web view
            // without a transition animation.
            activity?.intent?.getStringExtra("Open_catalogue_url_extra")
                ?.let { openCatalogueUrl ->
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            WebViewActivity::class.java
                        ).apply {
                            putExtra("URL", openCatalogueUrl)
                            putExtra("Share", true)
                        }
                    )

                    activity?.overridePendingTransition(0, 0)
                    // Clearing the activity intent makes later reads return null, so a recreated
                    // view does not open the same URL again.
                    activity?.intent = null
                }

            qualtricsViewModel.surveyFlow.onEach {
                qualtricsViewModel.displaySurveyIntercept(requireContext(), it, Parameters.Values.Source.CATALOGS)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            checkForVeldeVo(Feature.Catalogues, FirebaseParameters.FirebaseSource.Catalogs)

            // Runs after all views are set up, so the load it starts can reach a configured grid
            // and toolbar.
            catalogueViewModel.reloadForToday()
        }
    }

    override fun prepareDebugDialog(): DebugMenuFragment {
        return DebugMenuDialog2()
    }

    /**
     * Clears CachedPlayer's video cache only and leaves calendar unchanged. Refresh and error handlers
     * call this before reloading.
     */
    fun clearPlayerCache() {
        CachedPlayer.clearCache(requireContext())
    }

    private fun onNavigationClick(view: View) {
        navigateBackWithNavController()
    }

    private fun onTabSelected(position: Int) {
        // Position 0 selects CURRENT and 1 selects FUTURE; any other index, for example 2, falls
        // back to CURRENT.
        val tab = when (position) {
            0 -> CataloguesViewModel.CatalogueTab.CURRENT
            1 -> CataloguesViewModel.CatalogueTab.FUTURE
            else -> CataloguesViewModel.CatalogueTab.CURRENT
        }
        catalogueViewModel.selectTab(tab)
    }

    /**
     * Called from onResume and onViewCreated on the main thread; runBlocking waits there until the
     * country catalogue config has loaded.
     */
    private fun isStoreSelectable(): Boolean {
        // handled by configuration.catalogues
        val catalogues: ConfigurationModel.Catalogues? = runBlocking { countryManager.loadCataloguesConfig() }
        // A missing config is passed through orFalse to produce the Boolean result.
        return catalogues?.isStoreSelectable().orFalse()
    }

    /**
     * Returns nothing while the fragment is hidden, the layout manager is not linear, or the grid
     * has no children or items.
     */
    override fun getVisibleCatalogues(): List<Catalogue> {
        return if (isVisible) {
            val layoutManager =
                binding.catalogueRecyclerView.layoutManager as? LinearLayoutManager ?: return emptyList()
            if (layoutManager.childCount > 0 && binding.catalogueRecyclerView.adapter != null &&
                binding.catalogueRecyclerView.adapter!!.itemCount > 0) {
                // With two columns, first 2 and last 7 mean rows two to four are on screen; the
                // view model maps that index range to catalogues.
                val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
                catalogueViewModel.getCataloguesInRange(firstVisibleIndex, lastVisibleIndex)
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
    }

    override fun getPositionById(adapterItemId: Int): Int? {
        // The view model resolves an adapter item id to its list index; null is passed through
        // unchanged.
        return catalogueViewModel.getCataloguesIndex(adapterItemId)
    }

    companion object
}
