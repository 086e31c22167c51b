/*
 * Shows the products whose IDs arrive as navigation arguments in a vertical list, and connects
 * that list to the basket. MultiProductHotspotPresenter supplies the list state and takes product
 * clicks and cart updates. AddToBasketViewModel handles basket clicks and emits the events this
 * screen reacts to: snackbars, presenter reloads and quantity dialogs. Personal-list observation
 * starts once in onCreate. onResume and onPause are tied to the view's creation and destruction,
 * so they run again for each new view.
 */
package com.pelratro.app.companion.ui.ecatalogs

import android.os.Bundle
import android.view.View
import app.basket2.AddToBasketViewModel
import app.bulk.QuantityDialogLauncher
import app.cart.BasketAction
import app.databinding.ArticlesBinding
import app.renmebex.adapters.ProductsAdapter
import app.errors2.pieceCount
import app.promotions.renmebex.RenmeBexProductsFragmentArgs
import app.promotions.renmebex.MultiProductHotspotPresenter
import app.view.binding.fragmentViewBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.personallist.PersonalListsAction
import com.pelratro.app.companion.ui.home.adapters.AppLinearLayoutManager
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import app.renmebex.ProductsState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RenmeBexProductsFragment :
    BaseFragment(R.layout.e_catalog_products_fragment),
    ProductsAdapter.ProductClickListener {

    /**
     * Read lazily on first use of catalogViewModel, so the product IDs must be in the fragment
     * arguments by then.
     */
    private val navArgs by navArgs<RenmeBexProductsFragmentArgs>()

    /**
     * Binds to requireView(), so it may only be touched while the fragment has a view.
     */
    private val binding by fragmentViewBinding { fragment: Fragment ->
        ArticlesBinding.bind(fragment.requireView())
    }

    /**
     * Koin passes the product IDs from the navigation arguments as the presenter's constructor
     * parameters.
     */
    private val catalogViewModel by viewModel<MultiProductHotspotPresenter> {
        parametersOf(navArgs.productsIds)
    }

    /**
     * The feature and the combined Catalogs and Hotspots source are passed as Koin parameters.
     */
    private val addToBasketViewModel: AddToBasketViewModel by viewModel {
        parametersOf(
            Feature.ECatalogsSingle,
            FirebaseSource.Catalogs + FirebaseSource.Hotspots
        )
    }

    /**
     * Lazy and held by the fragment, so one adapter instance is reused when the view is recreated;
     * the fragment itself is the click listener.
     */
    private val productsAdapter by lazy {
        ProductsAdapter(this)
    }

    /**
     * The click and its position go to the presenter before the product's webshop URL is opened.
     */
    override fun onProductClick(item: ProductsAdapter.Item.ProductLinkItem, position: Int) {
        catalogViewModel.onItemClick(item, position)
        openBrowser(item.product.webshopUrl)
    }

    override fun onBasketClick(item: ProductsAdapter.Item.ArticleItem, position: Int) {
        // Items without a bundle are ignored.
        val bundle = item.controller.bundle ?: return
        // A bundle already in the basket opens the quantity dialog; any other is added.
        if (item.controller.controllerCompanion.isInBasket) {
            addToBasketViewModel.updateQuantity(bundle, position)
        } else {
            addToBasketViewModel.addBundle(bundle, position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment instance, unlike onResume, which runs on each view creation.
        catalogViewModel.observePersonalLists()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with onResume in onViewCreated, so the presenter follows the view lifecycle rather
        // than the fragment's.
        catalogViewModel.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            navigateBackWithNavController()
        }

        binding.articlesRecyclerView.layoutManager =
            AppLinearLayoutManager(requireContext(), RecyclerView.VERTICAL)
        binding.articlesRecyclerView.adapter = productsAdapter

        // Called after the adapter is attached, so the first state reaches a ready list.
        catalogViewModel.onResume()
    }

    override fun bindActions() {
    }

    override fun bindLiveData() {
        // Observed with viewLifecycleOwner, so observers from a destroyed view are dropped.
        catalogViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is ProductsState.Empty -> productsAdapter.submitList(null)

                is ProductsState.Success ->
                    productsAdapter.submitList(it.items)

                is ProductsState.Error ->
                    Snackbar
                        .make(requireView(), it.message, Snackbar.LENGTH_LONG)
                        .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                            // Any dismissal, whether by timeout, swipe or a newer snackbar, calls
                            // resetState.
                            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                catalogViewModel.resetState()
                            }
                        })
                        .show()
            }
        }

        catalogViewModel.personalListActions
            .onEach {
                // Only BundleUpdatedInList shows a message; all other list actions are ignored.
                when (it) {
                    is PersonalListsAction.BundleUpdatedInList -> {
                        Snackbar.make(
                            binding.root,
                            R.string.General_UpdatedInMShopShoppingLists_Snackbar_Message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        addToBasketViewModel.getActionFlow()
            .onEach { action ->
                fun showSnackbar(messageResId: Int) {
                    Snackbar
                        .make(requireView(), messageResId, Snackbar.LENGTH_LONG)
                        .show()
                }

                // Non-article actions are skipped. Each of the three article outcomes maps to its
                // own message.
                if (action is BasketAction.ArticleAction) {
                    when (action) {
                        is BasketAction.ArticleAction.ArticleAdded ->
                            showSnackbar(R.string.General_AddedToBasket_Snackbar_Message)
                        is BasketAction.ArticleAction.ArticleChanged ->
                            showSnackbar(R.string.General_QuantityChanged_Basket_Snackbar_Message)
                        is BasketAction.ArticleAction.ArticleRemoved ->
                            showSnackbar(R.string.General_RemovedFromBasket_Snackbar_Message)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        addToBasketViewModel
            .getBasketState()
            .onEach { action ->
                if (action is BasketAction.ArticleAction) {
                    // Items added from a list are reloaded only after a short delay
                    if (action is BasketAction.ArticleAction.ArticleAdded &&
                        action.quantityBundle.source == QuantityBundle.QuantitySource.LIST
                    ) {
                        // Suspending here holds back this collector, so later basket states wait
                        // until the delay ends. If the view is destroyed meanwhile, the scope is
                        // cancelled and the reload is skipped.
                        delay(5550L)
                    }
                    // Every article action, whether added, changed or removed, makes the presenter
                    // reload.
                    catalogViewModel.reload()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        addToBasketViewModel.getCartFlow()
            .onEach {
                // Every cart emission is forwarded, so the presenter can update its items against
                // the current basket.
                catalogViewModel.onCartChanged(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        addToBasketViewModel
            .getQuantityEventsFlow()
            .onEach { (bundle, quantity, itemPosition) ->
                val pieceCount = bundle.pieceCount(quantity)
                // The callback captures itemPosition, so the chosen quantity is sent back for the
                // row that raised the dialog.
                QuantityDialogLauncher(
                    bundle,
                    pieceCount,
                    { quantityBundle: QuantityBundle -> onQuantitySelected(itemPosition, quantityBundle) },
                    childFragmentManager,
                    addToBasketViewModel.getScreenName(),
                    true
                ).show()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Hands the chosen quantity and the original row position back to the basket view model.
     */
    private fun onQuantitySelected(itemPosition: Int, bundle: QuantityBundle) {
        addToBasketViewModel.addQuantityBundle(bundle, itemPosition)
    }
}
