/*
 * Shows a list of webshop articles in a RecyclerView through AssortmentAdapter, fed by the
 * PersonalListViewModel shared with the host activity, and reports lifecycle moments, selections
 * and list additions to the fragment's own DallaBexTracker. Tapping a row opens ProductActivity
 * through a launcher registered in onCreate, and every row is rebound when that screen returns.
 * The fragment is also the adapter's PersonalListsInteractor and AssortmentTracker's source of
 * fully visible articles, registered from onResume until the view is destroyed. All view-bound
 * observers are attached in onViewCreated, and emitPersonalListActions runs only after them.
 */
package com.pelratro.app.companion.ui.dallabex

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import assortment.AssortmentAdapter
import assortment.AssortmentAdapter.PersonalListsInteractor
import assortment.AssortmentAdapter.ViewHolderData
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.personallist.PersonalListsAction
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import app.databinding.ArticlesBinding2
import com.pelratro.app.companion.ui.personallists.view.SelectPersonalListFragment
import com.pelratro.app.companion.ui.product.ProductActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.errors2.registerStartActivityForResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.assortment.tracking2.AssortmentListener.VisibleArticleSource
import app.assortment.tracking2.AssortmentTracker
import app.view.binding.fragmentViewBinding
import personallist.viewmodel.PersonalListViewModel
import personallist.viewmodel.DallaBexTracker

class DallaBexBottomSheetFragment : BaseFragment(R.layout.price_checker_bottom_sheet_fragment),
    PersonalListsInteractor,
    VisibleArticleSource {

    /**
     * Scoped to this fragment and used for the session and tracking calls.
     */
    private val listViewModel by viewModel<DallaBexTracker>()

    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity and its data
     * outlives this fragment's view.
     */
    private val articleViewModel by sharedViewModel<PersonalListViewModel>()

    private val binding by fragmentViewBinding(ArticlesBinding2::bind)

    /**
     * Built on first read, which is the adapter assignment in onViewCreated. Configuration,
     * filters and the price flag are read only at that moment, which is why the price flag is set
     * again later. The shopping-list column starts hidden until personalListEvents turns it on.
     */
    private val adapter by lazy {
        AssortmentAdapter(
            defaultConfiguration = articleViewModel.fetchConfiguration(),
            searchFiltersResult = articleViewModel.fetchSearchFilters(),
            showPrice = articleViewModel.isDepot(),
            showShoppingList = false,
            personalListsInteractor = this,
            coroutineScope = lifecycleScope,
        )
    }

    /**
     * Assigned in onCreate, before the fragment starts. openProductDetails needs it set.
     */
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment creation. It pairs with startDallaBexSession in the navigation
        // observer below.
        listViewModel.endDallaBexSession()

        // When the launched product screen returns, every row is rebound so each reads its state
        // afresh.
        activityLauncher = registerStartActivityForResult {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listViewModel.sendDefaultInteraction()

        binding.articlesRecyclerView.adapter = adapter
        // Keeps the list at the top whenever the adapter changes and on its first layout pass
        binding.articlesRecyclerView.layoutManager = object : LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        ) {

            override fun onAdapterChanged(
                oldAdapter: RecyclerView.Adapter<*>?,
                newAdapter: RecyclerView.Adapter<*>?
            ) {
                super.onAdapterChanged(oldAdapter, newAdapter)

                binding.articlesRecyclerView.scrollToPosition(0)
            }

            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)

                // Later passes (a redrawn row, a return from the details) keep the user's place.
                if (!binding.articlesRecyclerView.isLaidOut) binding.articlesRecyclerView.scrollToPosition(0)
            }
        }
        binding.articlesRecyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {

            override fun onChildViewAttachedToWindow(view: View) {
                AssortmentTracker.onArticlesChanged()
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                AssortmentTracker.onArticlesChanged()
            }
        })

        // The third value the adapter passes is forwarded as the preselected bundle id.
        adapter.setOnItemClickListener { article, articleInfo, pageSource ->
            openProductDetails(article, articleInfo, pageSource)
        }

        // Each emission replaces the whole list and jumps back to the first row.
        articleViewModel.articlesLiveData.observe(viewLifecycleOwner) {
            adapter.submitList(it)

            binding.articlesRecyclerView.scrollToPosition(0)
        }

        // Collection stops with the view's lifecycle. The emitted flag shows or hides the
        // shopping-list control on every row.
        articleViewModel.personalListEvents
            .onEach { isPersonalListEnabled ->
                adapter.setShowShoppingList(isPersonalListEnabled)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        articleViewModel.navigationLiveData.observe(viewLifecycleOwner) {
            // Nothing happens unless consume() returns a value. isDepot() is read again because the
            // adapter only received its value at creation.
            if(it.consume() != null) {
                listViewModel.startDallaBexSession()

                adapter.setShowPrice(articleViewModel.isDepot())

                adapter.notifyDataSetChanged()
            }
        }

        articleViewModel.personalListSubscription
            .onEach {
                // Only BundleUpdatedInList is handled; every other action is ignored. For position
                // 3, the snackbar is shown and only row 3 is rebound.
                if(it is PersonalListsAction.BundleUpdatedInList) {
                    Snackbar.make(binding.root, R.string.General_UpdatedInMShopShoppingLists_Snackbar_Message, Snackbar.LENGTH_LONG).show()

                    adapter.notifyItemChanged(it.position)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Runs only after all the observers and collectors above are attached.
        articleViewModel.emitPersonalListActions()
    }

    override fun bindActions() {}

    /**
     * The hook and its pair, onReturnFromFragment, bracket the time another screen covers this
     * one. They are tracked as the scanning screen disappearing and reappearing.
     */
    override fun onNavigationCalled() {
        super.onNavigationCalled()

        listViewModel.trackScanningDisappear()
    }

    override fun onResume() {
        super.onResume()

        // Stays registered while paused. It is cleared only when the view goes, since
        // getVisibleArticles reads the binding.
        AssortmentTracker.setVisibleArticleSource(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        AssortmentTracker.setVisibleArticleSource(null)
    }

    /**
     * Reported only when the fragment itself is destroyed, not when just its view is.
     */
    override fun onDestroy() {
        super.onDestroy()

        listViewModel.trackScanResultsDisappear()
    }

    override fun onReturnFromFragment() {
        super.onReturnFromFragment()

        listViewModel.trackScanningAppear()
    }

    //region Navigation

    private fun openProductDetails(product: WebshopArticle, articleInfo: ViewHolderData.ArticleInfo, shopBundleId: String?) {
        // The position is looked up in the view model from the row's info, not taken from the
        // adapter.
        listViewModel.trackArticleSelected(product, articleViewModel.indexOfArticle(articleInfo))

        val intent = Intent(activity, ProductActivity::class.java)
        // Packed under the "ProductArgs" key, with Search as the feature and DallaBex as the
        // tracking source.
        intent.putExtra(
            "ProductArgs",
            ProductArgs(
                feature = Feature.Search,
                id = product.shopVariantId,
                preselectedBundleId = shopBundleId,
                productName = product.name,
                trackingSource = FirebaseParameters.FirebaseSource.DallaBex
            )
        )

        launchActivity(intent, activityLauncher)
    }

    //endregion

    //region PersonalListsInteractor

    override fun addToBasket(articleId: String, bundleId: String, position: Int) {
        // The sheet lives in this fragment's child fragment manager. Tracking happens only after
        // the user picks lists, and it uses the bundle the view model holds at the row's position.
        SelectPersonalListFragment.show(
            trackingSource = FirebaseParameters.FirebaseSource.DallaBex,
            position = position,
            articleId = articleId,
            bundleId = bundleId,
            fragmentManager = childFragmentManager,
            onListsSelected = {
                listViewModel.trackAddBundleToList(position, articleViewModel.getBundle(position))
            }
        )
    }

    /**
     * Suspends while the view model checks whether this article and bundle pair is on a personal
     * list.
     */
    override suspend fun isOnShoppingList(articleId: String, bundleId: String): Boolean {
        return articleViewModel.checkBundleInPersonalList(articleId, bundleId)
    }

    //endregion

    //region VisibleArticleSource

    override fun getArticleIndex(tag: String?, adapterItemId: String): Int? {
        // The tag is ignored, and the adapter item id is looked up as a variant id.
        return articleViewModel.indexOfVariant(adapterItemId)
    }

    override fun getVisibleArticles(tag: String?): List<WebshopArticle> {
        val layoutManager = binding.articlesRecyclerView.layoutManager
        val linearLayoutManager = if (layoutManager is LinearLayoutManager) layoutManager else null

        // An empty list comes back when there is no linear layout manager, no attached child views
        // or no items.
        return if (linearLayoutManager == null) {
            emptyList()
        } else if (linearLayoutManager.childCount <= 0 || adapter.itemCount <= 0) {
            emptyList()
        } else {
            // Only fully visible rows count. If rows 2 to 5 are whole and rows 1 and 6 are cut
            // off, the range is 2 to 5. When no row is fully on screen, both calls return
            // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
            val firstVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition()
            articleViewModel.getArticlesInRange(firstVisible, lastVisible)
        }
    }

    //endregion
}
