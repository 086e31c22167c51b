/*
 * Shows the click-and-collect basket as a vertical list, with a checkout button that carries the
 * cart total and a bottom sheet of recently bought suggestions that can be quick-added. Two Koin
 * view models supply the data. The basket and suggestion article flows are combined, so each
 * emission refills the basket list and marks which suggestions are already in the basket. Other
 * basket flows drive the loader, error snackbars, the checkout web view, the store name and the
 * move to the success screen. Most taps and scrolls are passed on to the basket view model.
 * Between onResume and onDestroyView the fragment is the assortment tracker's visible-article
 * source and answers its queries by tag string.
 */
package com.pelratro.app.companion.ui.mshopclickandcollect

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assortment.tracking2.AssortmentListener
import app.assortment.tracking2.AssortmentTracker
import app.basket.BasketItem
import app.clickcollect.CollectBasketViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import app.databinding.BasketBinding3
import com.pelratro.app.companion.ui.product.ProductActivity
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.data.NetDallaBex
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.errors2.systemDpToPx
import app.webshop.filter.AssortmentFilter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.bulk.QuantityDialogLauncher
import app.suggestions2.SuggestionItem
import app.suggestions2.SuggestionsAdapter
import app.suggestions2.SuggestionsSheetHelper
import suggestions.SuggestionsSnapHelper
import app.suggestions2.SuggestionsViewModel
import app.view.binding.fragmentViewBinding
import app.view.clicksAsFlow
import app.view.setVisible

/**
 * Acts as the basket adapter's item listener, the suggestion adapter's selection listener and the
 * assortment tracker's source of visible articles, so both adapters and the tracker call back into
 * this one object.
 */
class CollectBasketFragment : BaseFragment(R.layout.collect_basket_fragment),
    ClickAndCollectBasketAdapter.ItemActionListener, SuggestionsAdapter.OnSuggestionSelectedListener,
    AssortmentListener.VisibleArticleSource {

    /**
     * Holds basket state and receives most UI events; many handlers below only forward to it.
     */
    private val basketViewModel: CollectBasketViewModel by viewModel()
    /**
     * Supplies the suggestion articles and their loading flag, which shows or hides the whole
     * bottom sheet.
     */
    private val suggestionsViewModel: SuggestionsViewModel by viewModel()
    /**
     * Binds lazily to the current view via requireView, so it can only be read between view
     * creation and view destruction.
     */
    private val binding by fragmentViewBinding { fragment: Fragment ->
        BasketBinding3.bind(fragment.requireView())
    }
    /**
     * Built on first use, which is in onViewCreated; both constructor values are loaded with
     * runBlocking, so the calling thread waits for the country and the assortment filter before
     * the list can be set up.
     */
    private val basketAdapter: ClickAndCollectBasketAdapter by lazy {
        ClickAndCollectBasketAdapter(
            this,
            runBlocking { basketViewModel.countryManager.loadSelectedCountry() },
            runBlocking {
                // The filter depends on whether the current store is a depot, so it is computed
                // once here and is not rebuilt for this adapter if the store changes later.
                val assortmentFilters =
                    AssortmentFilter.resultFor(
                        basketViewModel.countryManager,
                        Feature.MShopClickAndCollect,
                        basketViewModel.fetchCurrentStore().isDepot
                    )
                assortmentFilters
            }
        )
    }

    /**
     * Computes the sheet sizes and row counts; it needs the coordinator height, which
     * setupSuggestionsList passes in once layout has measured it.
     */
    private val bottomSheetHelper by lazy {
        SuggestionsSheetHelper(requireContext())
    }

    /**
     * Unlike the basket adapter, this one is also handed the sheet helper, so it can size its
     * columns from the same measurements; its compact flag is refreshed in
     * onResumeOrBackFromHidden.
     */
    private val suggestionsAdapter: SuggestionsAdapter by lazy {
        SuggestionsAdapter(
            this,
            basketViewModel.fetchCurrentStore().isDepot,
            runBlocking { basketViewModel.countryManager.loadSelectedCountry() },
            runBlocking {
                AssortmentFilter.resultFor(
                    basketViewModel.countryManager,
                    Feature.MShopClickAndCollect,
                    basketViewModel.fetchCurrentStore().isDepot
                )
            },
            bottomSheetHelper
        )
    }

    /**
     * Assigned in setupSuggestionsList, so the sheet callbacks and the global layout listener may
     * only run after that call.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * Kept so onDestroy can cancel a running checkout button animation.
     */
    private var checkoutAnimator: ViewPropertyAnimator? = null

    /**
     * Called on every emission of the combined flow. A suggestion is flagged when its
     * shopVariantId is among the basket's ids; for example, basket ids [A, B] and suggestions [B,
     * C] give B flagged and C not.
     */
    private fun updateSuggestions(basketList: List<BasketItem>, suggestionResponseList: List<WebshopArticle>) {
        // Basket items without a webshop article add no id, so they can never flag a suggestion.
        val basketItems = basketList.mapNotNull { it.webshopArticle?.shopVariantId }

        suggestionsAdapter.setData(
            suggestionResponseList.map { suggestion ->
                SuggestionItem(suggestion, basketItems.contains(suggestion.shopVariantId))
            }
        )
        // Runs on each emission, so every basket or suggestion change starts the session call
        // again.
        suggestionsViewModel.startSession(SessionFeature.CLICK_COLLECT_RECENTLY_BOUGHT)
    }

    /**
     * Wires the horizontal suggestion list, its scroll and snap reporting, the sheet state
     * callback and the one-time sheet sizing; it must run after the binding exists and before
     * anything reads bottomSheetBehavior.
     */
    private fun setupSuggestionsList() {
        binding.suggestionsRecyclerView.adapter = suggestionsAdapter
        binding.suggestionsRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.suggestionsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the settling state is reported, so a fling is reported once rather than for
                // every drag frame.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    basketViewModel.onRecentlyBoughtScroll()
                }
            }
        })

        val snapHelper = SuggestionsSnapHelper().apply {
            setListener(object : SuggestionsSnapHelper.SnapListener {
                override fun onDragStarted(pos: Int) {
                    /* no-op */
                }

                override fun onDragEnded(pos: Int) {
                    /* no-op */
                }

                // Snapping to a page is reported the same way as a settling fling; drag start and
                // end are ignored.
                override fun onSnapped(direction: SuggestionsSnapHelper.SnapListener.Direction) {
                    basketViewModel.onRecentlyBoughtScroll()
                }
            })
        }
        snapHelper.attachToRecyclerView(binding.suggestionsRecyclerView)

        bottomSheetBehavior = BottomSheetBehavior.from(binding.suggestionsBottomSheet)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Each of the three handled states updates the accessibility description and reports
            // the new sheet state to the view model; the dragging, settling and hidden states are
            // not handled.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.suggestionsBottomSheet.contentDescription =
                            constructContentDescription(
                                R.string.Voiceover_OverlayController_Title,
                                R.string.Voiceover_OverlayController_Maximized
                            )
                        // In the expanded state the adapter takes the helper's span count as items
                        // per column, while half-expanded uses the helper's max rows.
                        suggestionsAdapter.setItemsPerColumn(bottomSheetHelper.getSpanCount())
                        basketViewModel.onRecentlyBoughtDragMid()
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        binding.suggestionsBottomSheet.contentDescription =
                            constructContentDescription(
                                R.string.Voiceover_OverlayController_Title,
                                R.string.Voiceover_OverlayController_Maximized
                            )
                        suggestionsAdapter.setItemsPerColumn(bottomSheetHelper.getMaxRows())
                        basketViewModel.onRecentlyBoughtDragMax()
                    }
                    // Collapsing keeps the current items per column and only switches the
                    // description to the minimized wording.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.suggestionsBottomSheet.contentDescription =
                            constructContentDescription(
                                R.string.Voiceover_OverlayController_Subtitle,
                                R.string.Voiceover_OverlayController_Minimized
                            )
                        basketViewModel.onRecentlyBoughtDragMin()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })

        binding.coordinatorLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Global layout can fire before the coordinator has a size, so the listener waits for
            // a non-zero height and then removes itself, which makes the sizing below run exactly
            // once.
            override fun onGlobalLayout() {
                // to make sure it's the correct height
                if (binding.coordinatorLayout.measuredHeight > 0) {
                    binding.coordinatorLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // height is ready
                    bottomSheetHelper.setParentHeight(binding.coordinatorLayout.measuredHeight)
                    bottomSheetHelper.refreshLayout()
                    bottomSheetHelper.applyTo(bottomSheetBehavior)

                    // The starting sheet state is taken directly from the helper's getVisibleCount
                    // result.
                    bottomSheetBehavior.state = bottomSheetHelper.getVisibleCount()
                }
            }
        })
    }

    /**
     * Moves the search button: with suggestions shown it is anchored to the top end of the bottom
     * sheet and follows the sheet's edge; otherwise it drops the anchor and sits at the bottom end
     * of the coordinator.
     */
    private fun updateSuggestionsLayout(isSuggestionsAreVisible: Boolean) {
        val fabLp = binding.openSearchButton.layoutParams as CoordinatorLayout.LayoutParams
        if (isSuggestionsAreVisible) {
            fabLp.gravity = Gravity.NO_GRAVITY
            fabLp.setAnchorId(R.id.suggestionsBottomSheet)
            fabLp.anchorGravity = Gravity.TOP or Gravity.END
        } else {
            fabLp.gravity = Gravity.BOTTOM or Gravity.END
            fabLp.setAnchorId(View.NO_ID)
            fabLp.anchorGravity = Gravity.NO_GRAVITY
        }
        // Assigning the params back makes the view lay out again with the new anchor.
        binding.openSearchButton.layoutParams = fabLp
    }

    /**
     * Reports the click, then opens the product screen for the item with its position, variant id
     * and preselected bundle, tagged as coming from click-and-collect.
     */
    override fun onItemAction(
        position: Int,
        item: BasketItem,
        source: ClickAndCollectBasketAdapter.ItemActionListener.ItemActionSource
    ) {
        basketViewModel.onItemClicked(position, item, source)

        val intent = Intent(requireActivity(), ProductActivity::class.java)
        intent.putExtra(
            "ProductArgs",
            ProductArgs(
                feature = Feature.MShopClickAndCollect,
                position = position,
                id = item.webshopArticle?.shopVariantId,
                productName = item.name,
                preselectedBundleId = item.selectedBundleId,
                trackingSource = FirebaseParameters.FirebaseSource.ClickAndCollect,
                sessionFeature = SessionFeature.CLICK_COLLECT
            )
        )
        startActivity(intent)
    }

    override fun onItemDelete(item: BasketItem) {
        basketViewModel.deleteItem(item)
    }

    /**
     * A selected suggestion goes to both view models: the basket adds it to the cart, and the
     * suggestions view model adds it to the shopping list with its position.
     */
    override fun onSuggestionSelected(item: SuggestionItem, position: Int) {
        basketViewModel.quickAddRecentlyBought(item)
        suggestionsViewModel.addToShoppingList(item = item, position = position)
    }

    /**
     * Reports the change first, then opens the quantity dialog; the basket itself is only changed
     * once the dialog is submitted.
     */
    override fun onQuantityChanged(item: BasketItem, position: Int) {
        basketViewModel.onItemQuantityChanged()
        showQuantityDialog(item, position)
    }

    /**
     * Both flows are collected in the view lifecycle scope, so they stop when the view is
     * destroyed and the binding is not touched afterwards.
     */
    override fun bindLiveData() {
        basketViewModel.uiEventsLiveData.observe(viewLifecycleOwner) {
            // The error is shown only when consume returns a value, so an event already handled is
            // not shown again when the observer is attached anew.
            if (it != null && it.consume() != null) {
                showConnectionError()
            }
        }
        // combine emits only after both flows have emitted at least once, then again on each
        // change of either, so the basket list stays empty until the suggestions have also
        // arrived.
        basketViewModel.articles.combine(suggestionsViewModel.articles) { articles, suggestions ->
            binding.basketRecyclerView.setVisible(articles.isNotEmpty())
            basketAdapter.data = articles
            // The whole list is redrawn on each emission, since the new data replaces the
            // adapter's list outright.
            basketAdapter.notifyDataSetChanged()

            updateSuggestions(articles, suggestions)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        suggestionsViewModel.loading.onEach {
            showSuggestions(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Collects the remaining basket flows; like bindLiveData, each stops with the view lifecycle.
     */
    override fun bindActions() {
        basketViewModel.loading.onEach {
            showLoading(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        basketViewModel.refreshes.onEach {
            val snackbar = Snackbar.make(
                binding.root,
                R.string.General_Error_CantConnectToServer_Body,
                Snackbar.LENGTH_SHORT
            )
            // The dismissal can arrive after the fragment is detached, so the view model is only
            // told about it while the fragment is still added.
            snackbar.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                    if (!isAdded) {
                        return
                    }
                    basketViewModel.onMainErrorDismissed(event)
                }
            })
            snackbar.show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        basketViewModel.cartChanges.onEach { cart ->
            cart?.let {
                showCartTotal(cart)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Each navigation pair carries the checkout URL first and the authorization value second,
        // both passed to the web view screen with a checkout title.
        basketViewModel.navigations.onEach { pair ->
            val intent = Intent(requireActivity(), WebViewActivity::class.java).apply {
                putExtra("URL", pair.first)
                putExtra("Authorization", pair.second)
                putExtra("title", getString(R.string.General_Checkout))
            }
            launchActivity(intent)
            basketViewModel.onCheckoutAppear()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Once the view model reports that everything is finished, the fragment moves to the
        // success screen and passes on the navigation source from its own arguments.
        basketViewModel.emptyState.onEach { everythingFinished ->
            if (everythingFinished) {
                navigateUsingNavController(
                    navDirections = CollectBasketFragmentDirections
                        .actionCollectBasketFragmentToCheckoutSuccessfullyFragment(
                            navigationSource = CollectBasketFragmentArgs.fromBundle(requireArguments()).navigationSource
                        )
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        basketViewModel.storeNames.onEach { storeName ->
            binding.storeSelectorTextView.text =
                getString(R.string.ClickAndCollect_StoreSelector_ProvidingStore_Title, storeName)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The order matters: the basket adapter is created and attached before setupSuggestionsList,
     * and the click listeners come last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        basketViewModel.onArticleListShown(SessionFeature.CLICK_COLLECT)
        binding.basketRecyclerView.adapter = basketAdapter
        binding.basketRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Every row attach or detach asks the tracker to look again; the tag must match the one
        // handled in getVisibleArticles and getArticleIndex.
        binding.basketRecyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                AssortmentTracker.onArticlesChanged("TrackingClickCollect", SessionFeature.CLICK_COLLECT)
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                AssortmentTracker.onArticlesChanged("TrackingClickCollect", SessionFeature.CLICK_COLLECT)
            }
        })
        binding.basketRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    basketViewModel.onMainScroll()
                }
            }
        })
        // The third empty-state hint line has the company name filled into its placeholder.
        binding.emptyInclude.threeContentTextView.text =
            getString(R.string.ClickAndCollect_EmptyBasket_Hint3, getString(R.string.Main_Company_Name))
        basketViewModel.loadStoreName()

        setupSuggestionsList()
        checkForVeldeVo(Feature.MShopClickAndCollect, FirebaseParameters.FirebaseSource.ClickAndCollect)

        binding.openSearchButton.setOnClickListener {
            basketViewModel.onSearchClicked()
            navigateUsingNavController(
                CollectBasketFragmentDirections
                    .actionCollectBasketFragmentToClickAndCollectSearchFragment(
                        cartId = basketViewModel.getCartId().toString()
                    )
            )
        }
        binding.checkoutButton.setOnClickListener {
            basketViewModel.onCheckoutClick()
        }
        binding.toolbar.setNavigationOnClickListener {
            navigateBackWithNavController()
        }
        // debounce only passes a click after one second without another, so a burst of taps on the
        // store selector gives a single call, one second after the last tap.
        binding.storeSelectorTextView.clicksAsFlow()
            .debounce(1000L)
            .onEach { basketViewModel.onStoreSelectorClicked() }
            .launchIn(lifecycleScope)
    }

    /**
     * Resolves the bundle from the fulfillment type, the depot flag and whether the selected
     * country's price counts as net; if no bundle resolves, no dialog is shown.
     */
    private fun showQuantityDialog(basketItem: BasketItem, position: Int) {
        val selectedBundle = basketItem.resolveBundle(
            basketViewModel.fetchAssortmentResult().fulfillmentType,
            basketViewModel.fetchCurrentStore().isDepot,
            NetDallaBex.isNetPrice(
                runBlocking { basketViewModel.countryManager.loadSelectedCountry() }.price
            )
        ) ?: return
        val currentQuantity = basketItem.count
        QuantityDialogLauncher(
            bundle = selectedBundle,
            quantity = currentQuantity,
            onSubmitListener = { quantityChange ->
                applyQuantity(quantityChange, basketItem, position)
            },
            fragmentManager = childFragmentManager,
            trackingSource = "clickCollect-main",
        ).show()
    }

    /**
     * The item's count is set to the quantity from before the dialog, then the item and the new
     * quantity go to addItemToCart together.
     */
    private fun applyQuantity(quantityChange: QuantityBundle, basketItem: BasketItem, position: Int) {
        with(basketViewModel) {
            basketItem.count = quantityChange.oldQuantity
            addItemToCart(basketItem, quantityChange.newQuantity, position)
        }
    }

    /**
     * The check returns early when the fragment is not added, so the binding and resources are not
     * used then.
     */
    private fun showCartTotal(webshopCart: WebshopCart) {
        if (!isAdded) {
            return
        }
        // In net price mode the total's net value is shown, otherwise the gross; a missing price
        // or total passes null to the formatter.
        val price = if (basketViewModel.isNetPriceMode()) {
            webshopCart.price?.total?.net
        } else {
            webshopCart.price?.total?.gross
        }
        binding.checkoutButton.text = CompanionCurrency.format(price?.toFloat(), basketViewModel.fetchCurrency())
        // Both animations below take half a second on the same animator.
        val animationTime = 500L
        checkoutAnimator = binding.checkoutButton.animate()

        binding.checkoutButton.setVisible(true)

        // An empty cart, whose count is null or zero, shrinks the button to nothing with a brief
        // wind-up and hides it at the end if the fragment is still added.
        if (webshopCart.articleCount == null || webshopCart.articleCount == 0) {
            checkoutAnimator?.apply {
                duration = animationTime
                scaleX(0F)
                scaleY(0F)
                interpolator = AnticipateInterpolator()
                withEndAction {
                    if (isAdded) {
                        binding.checkoutButton.setVisible(false)
                    }
                }
                start()
            }
        } else {
            // A cart with items grows the button back to full size with an overshoot; the start
            // call is skipped when the button is already visible.
            checkoutAnimator?.apply {
                duration = animationTime
                scaleX(1F)
                scaleY(1F)
                interpolator = OvershootInterpolator()
                withEndAction {
                    if (isAdded && binding.checkoutButton.visibility != View.VISIBLE) {
                        binding.checkoutButton.setVisible(true)
                    }
                }
                if (binding.checkoutButton.visibility != View.VISIBLE) {
                    start()
                }
            }
        }
    }

    /**
     * Applies one visibility flag to the search button anchor, the sheet and its shadow, the
     * basket list's margin and padding, and the view model.
     */
    private fun showSuggestions(shouldBeVisible: Boolean) {
        updateSuggestionsLayout(shouldBeVisible)

        binding.suggestionsBottomSheet.setVisible(shouldBeVisible)
        binding.suggestionsBottomSheetShadow.setVisible(shouldBeVisible)

        if (shouldBeVisible) {
            if (isAccessibilityOptionsActive()) {
                binding.suggestionsBottomSheet.contentDescription =
                    constructContentDescription(
                        R.string.Voiceover_OverlayController_Title,
                        R.string.Voiceover_OverlayController_Maximized
                    )
            }
        }

        // The bottom margin equals the sheet's peek height, so the last basket rows are not
        // covered by the collapsed sheet.
        with(binding.basketRecyclerView.layoutParams as ViewGroup.MarginLayoutParams) {
            bottomMargin = if (shouldBeVisible) {
                resources.getDimension(R.dimen.suggestions_peek_height).toInt()
            } else {
                0
            }
        }

        // Padding is half the search button height plus 16 dp, doubled without suggestions. For
        // example, a 56 px half height and 32 px for 16 dp give 88 px, or 176 px when hidden.
        var fabRecyclerPadding =
            resources.getDimension(R.dimen.suggestions_fab_button_half_height).toInt() + 16.systemDpToPx()
        if (!shouldBeVisible) {
            fabRecyclerPadding *= 2
        }

        binding.basketRecyclerView.setPadding(
            /* left */ binding.basketRecyclerView.paddingLeft,
            /* top */ binding.basketRecyclerView.paddingTop,
            /* right */ binding.basketRecyclerView.paddingRight,
            /* bottom */ fabRecyclerPadding
        )

        basketViewModel.setRecentlyBoughtVisible(visible = shouldBeVisible)
    }

    /**
     * The loading announcement is made only when loading starts, not when it ends.
     */
    private fun showLoading(loading: Boolean) {
        binding.lottieProgressView.setLoading(loading)
        if (loading) {
            announceLoadingStarted()
        }
    }

    /**
     * Same snackbar as the refresh error in bindActions, but its dismissal goes to the checkout
     * error handler.
     */
    private fun showConnectionError() {
        val snackbar = Snackbar.make(
            binding.root,
            R.string.General_Error_CantConnectToServer_Body,
            Snackbar.LENGTH_SHORT
        )
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                if (!isAdded) {
                    return
                }
                basketViewModel.onCheckoutErrorDismissed(event)
            }
        })
        snackbar.show()
    }

    override fun onMenuOpened() {
        basketViewModel.onItemContextMenu()
    }

    override fun onActivityResultLauncherResult(result: ActivityResult) {
        super.onActivityResultLauncherResult(result)
        basketViewModel.onCheckoutDisappear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        basketViewModel.onScreenAppear()
    }

    /**
     * Registering on resume and clearing on view destruction limits tracker queries to the time
     * the binding exists.
     */
    override fun onResume() {
        super.onResume()
        AssortmentTracker.setVisibleArticleSource(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AssortmentTracker.setVisibleArticleSource(null)
    }

    override fun onNavigationCalled() {
        super.onNavigationCalled()
        basketViewModel.onScreenHidden()
    }

    override fun onReturnFromFragment() {
        basketViewModel.onBasketShown()
    }

    /**
     * The depot flag is read again, since the store can change while the screen is hidden, and
     * then the suggestions and the basket are refreshed from the start.
     */
    override fun onResumeOrBackFromHidden() {
        suggestionsAdapter.setCompact(runBlocking { basketViewModel.fetchCurrentStore().isDepot })
        suggestionsViewModel.refreshSuggestions()
        basketViewModel.refreshBasketItems(resetLimit = true)
    }

    /**
     * Cancelling the animator stops any pending scale animation and its end action before the
     * fragment goes.
     */
    override fun onDestroy() {
        basketViewModel.onScreenDisappear()
        suggestionsViewModel.flushPendingFeature()
        checkoutAnimator?.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        basketViewModel.onBasketClosed()
        navigateBackWithNavController()
    }

    override fun isBackPressedDispatcherActive() = true

    /**
     * The tag picks the list. An unknown tag, a layout manager that is not linear, or a list with
     * no children gives an empty result; otherwise the range of fully visible positions is passed
     * to the matching view model.
     */
    override fun getVisibleArticles(tag: String?): List<WebshopArticle> {
        val layoutManager: LinearLayoutManager = when (tag) {
            "TrackingClickCollect" -> (binding.basketRecyclerView.layoutManager as? LinearLayoutManager)
            "TrackingClickCollectSuggestionList" -> (binding.suggestionsRecyclerView.layoutManager as? LinearLayoutManager)
            else -> return emptyList()
        } ?: return emptyList()

        val childCount = layoutManager.childCount
        if (childCount <= 0) {
            return emptyList()
        }

        val fromPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val toPosition = layoutManager.findLastCompletelyVisibleItemPosition()

        return when (tag) {
            "TrackingClickCollect" ->
                basketViewModel.getItemsInRange(fromPosition, toPosition)
            "TrackingClickCollectSuggestionList" ->
                suggestionsViewModel.getArticlesPage(fromPosition, toPosition)
            else -> emptyList()
        }
    }

    /**
     * Uses the same tag dispatch as getVisibleArticles; an unknown tag returns null.
     */
    override fun getArticleIndex(tag: String?, adapterItemId: String): Int? {
        return when (tag) {
            "TrackingClickCollect" -> basketViewModel.indexOfVariant(adapterItemId)
            "TrackingClickCollectSuggestionList" -> suggestionsViewModel.indexOfVariant(adapterItemId)
            else -> null
        }
    }

    companion object
}
