/*
 * Runs a search screen for adding articles to a click-and-collect cart. Typed text goes to
 * SearchViewModel, whose result, loading and add-outcome flows feed the adapter, progress
 * indicators and an error snackbar. Tapping a row asks the view model to add it to the cart named
 * by the cartId argument, and a successful add marks the row and navigates back. From onResume to
 * onDestroyView the fragment is AssortmentTracker's source of visible articles, and row attach or
 * detach prompts the tracker to recompute.
 */
package com.pelratro.app.companion.ui.mshopclickandcollect

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assortment.tracking2.AssortmentListener
import app.assortment.tracking2.AssortmentTracker
import app.basket.SearchItem
import app.clickcollect.SearchViewModel
import app.tallevik.CountryRepository2
import app.databinding.LottieListBinding
import app.store.GetSelectedStore
import app.view.binding.fragmentViewBinding
import androidx.core.widget.doAfterTextChanged
import app.view.setVisible
import app.view.showKeyboard
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.ui.product.ProductActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClickAndCollectSearchFragment :
    BaseFragment(R.layout.collect_basket_search_fragment),
    ClickAndCollectAdapter.ItemActionListener,
    AssortmentListener.VisibleArticleSource {

    private val viewModel: SearchViewModel by viewModel()
    private val repository: CountryRepository2 by inject()
    private val getSelectedStore: GetSelectedStore by inject()

    /**
     * Built on first access in onViewCreated. The depot flag and the selected country are read
     * once then, with runBlocking holding the calling thread until the country loads.
     */
    private val adapter: ClickAndCollectAdapter by lazy {
        ClickAndCollectAdapter(
            this,
            getSelectedStore().isDepot,
            runBlocking { repository.loadSelectedCountry() }
        )
    }
    /**
     * Bound to requireView, so it is only usable while the fragment has a view.
     */
    private val binding: LottieListBinding by fragmentViewBinding { fragment ->
        LottieListBinding.bind(fragment.requireView())
    }
    /**
     * Read lazily from the navigation arguments; requireArguments throws if the fragment was
     * started without any.
     */
    private val cartId: String by lazy {
        ClickAndCollectSearchFragmentArgs.fromBundle(requireArguments()).cartId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called once per fragment instance rather than per view, and paired with
        // onScreenDisappear in onDestroy.
        viewModel.onScreenAppear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onArticleListShown()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addOnChildAttachStateChangeListener(ChildAttachStateListener())
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A drag released without a fling goes straight to idle and never reaches
                // SETTLING, so only flings report a scroll end here.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    viewModel.onScrollEnd()
                }
            }
        })
        binding.recyclerView.adapter = adapter

        binding.toolbar.toolbar.setNavigationOnClickListener({requireActivity().onBackPressed()})
        val searchInput = binding.toolbar.toolbarEditText
        // Sends the whole current text on every edit, including the empty string when the field is
        // cleared.
        searchInput.doAfterTextChanged {
            viewModel.onSearchTermChanged(
                searchInput.text.toString()
            )
        }
        searchInput.apply {
            requestFocus()
            showKeyboard()
        }
    }

    override fun bindActions() {
        // Collection uses viewLifecycleOwner, which throws if no view exists, so this must run
        // while the view is alive; every collector stops when the view is destroyed.
        viewModel.searchResultsFlow.onEach {
            adapter.setData(it)
            // Rebinds every row for each new result list.
            adapter.notifyDataSetChanged()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.loadingStateFlow.onEach {
            binding.progressBar.setVisible(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Each added item is marked selected in the list before the screen pops back.
        viewModel.addedItemsFlow.onEach {
            adapter.markSelected(it)
            navigateBackWithNavController()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.addItemErrorsFlow.onEach {
            Snackbar.make(binding.root, R.string.General_Error_CantConnectToServer_Body, Snackbar.LENGTH_SHORT).show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.loadingSignalFlow.onEach {
            binding.lottieView.setProgressVisible(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        AssortmentTracker.setVisibleArticleSource(this)
    }

    /**
     * Only navigates back; nothing is sent to the view model for the deselected item.
     */
    override fun onDeselect(item: SearchItem) {
        navigateBackWithNavController()
    }

    override fun onSelect(item: SearchItem, index: Int) {
        viewModel.addItem(item, index, cartId)
    }

    override fun onDetails(item: SearchItem, index: Int) {
        viewModel.openDetails(item, index)
        val intent = Intent(requireActivity(), ProductActivity::class.java)
        intent.putExtra(
            "ProductArgs",
            ProductArgs(
                Feature.MShopClickAndCollect,
                index,
                item.webshopArticle?.shopVariantId,
                preselectedBundleId = item.resolveBundle(
                    viewModel.loadFilters().fulfillmentType,
                    false,
                    viewModel.isNetPriceEnabled()
                )?.shopBundleId ?: item.bundleId,
                productName = item.webshopArticle?.name,
                trackingSource = FirebaseParameters.FirebaseSource.ClickAndCollect,
                sessionFeature = SessionFeature.CLICK_COLLECT
            )
        )
        startActivity(intent)
    }

    override fun onNavigationCalled() {
        super.onNavigationCalled()
        viewModel.onScreenHidden()
    }

    override fun onReturnFromFragment() {
        super.onReturnFromFragment()
        viewModel.onScreenResume()
    }

    /**
     * The tag is ignored; the index comes from the view model's lookup of the adapter item id.
     */
    override fun getArticleIndex(tag: String?, adapterItemId: String): Int? {
        return viewModel.indexOfVariant(adapterItemId)
    }

    override fun getVisibleArticles(tag: String?): List<WebshopArticle> {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return emptyList()
        return if (layoutManager.childCount > 0 && adapter.itemCount > 0) {
            // Only fully visible rows count. If none is fully visible, both positions are
            // RecyclerView.NO_POSITION (-1), and they are passed on unchanged.
            val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
            viewModel.getArticlesInRange(firstVisibleItem, lastVisibleItem)
        } else {
            emptyList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here because getVisibleArticles reads the binding, which is unusable once the
        // view is gone.
        AssortmentTracker.setVisibleArticleSource(null)
    }

    override fun onDestroy() {
        // Reported before super.onDestroy so the view model hears of it while the fragment is
        // still intact.
        viewModel.onScreenDisappear()
        super.onDestroy()
    }

    /**
     * Any row entering or leaving the window makes the tracker query the visible articles again.
     */
    private class ChildAttachStateListener : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            AssortmentTracker.onArticlesChanged()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            AssortmentTracker.onArticlesChanged()
        }
    }

    companion object

}
