/*
 * Shows a paged list of the user's orders, with order details and their article lists shown as
 * child fragments inside a bottom sheet. View-model flows drive the loading indicator, the empty
 * state, the refresh state, snackbars and the list's visibility, while the fragment reports
 * adapter load states, scrolling and sheet state back to the view model. Orders are only observed
 * once an address is selected; otherwise the address selector runs first. The sheet's content is a
 * child back stack: order details come first, then an article list, and back presses unwind it
 * before the screen is left.
 */
package com.pelratro.app.companion.ui.ordersoverview

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrderProduct
import com.pelratro.app.companion.data.models.product.ProductArgs
import app.databinding.OrdersListBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import app.errors2.clearBackStack
import app.errors2.expand
import app.errors2.hide
import app.errors2.isExpanded
import app.orders.ui.LoadStateFooterAdapter
import app.orders.ui.OrdersOverviewFragmentArgs
import app.survey.SurveyViewModel
import app.view.binding.fragmentViewBinding
import app.view.doOnGlobalLayout
import app.view.setVisible
import app.view.toggleVisibility
import stickyheaders.StickyHeadersDecoration
import addressselector.AddressSelectorFragment
import lansabex.ArticleListBottomSheet
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrdersOverviewFragment :
    BaseFragment(R.layout.order_overview_fragment),
    OverviewOrdersAdapter.OnOrderClickListener {

    private val ordersViewModel by viewModel<OrdersOverviewViewModel>()
    private val qualtricsViewModel by viewModel<SurveyViewModel>()

    /**
     * Bound from requireView, so it is only valid between onViewCreated and onDestroyView.
     */
    private val binding by fragmentViewBinding { fragment ->
        OrdersListBinding.bind(fragment.requireView())
    }

    /**
     * Lazy on the fragment rather than the view, so one adapter instance is reused if the view is
     * recreated; it reports clicks back to this fragment.
     */
    private val ordersAdapter: OverviewOrdersAdapter by lazy { createOrdersAdapter() }
    private val loadStateAdapter: LoadStateFooterAdapter by lazy { createLoadStateAdapter() }

    private val args by navArgs<OrdersOverviewFragmentArgs>()

    /**
     * Assigned in onViewCreated; onBackPressed or showOrderDetails reached before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailsBottomSheetBehaviour: BottomSheetBehavior<*>

    override fun isBackPressedDispatcherActive() = true

    /**
     * Each sheet page is added to the child back stack, so more than one entry means an article
     * list sits above order details, e.g. details then articles gives 2 and back returns to
     * details.
     */
    private val hasBackStack: Boolean
        get() = childFragmentManager.backStackEntryCount > 1

    /**
     * Measured heights stay 0 until the first layout pass, so sheet sizing waits until both the
     * root and toolbar have real sizes.
     */
    private val isLayoutMeasured: Boolean
        get() = binding.root.measuredHeight > 0 && binding.toolbar.measuredHeight > 0

    override fun bindActions() {}

    override fun bindLiveData() {}

    /**
     * The current snapshot lets the view model locate the order among loaded items; no refresh is
     * asked for because the order came from already loaded data.
     */
    override fun onOrderClick(order: OverviewOrdersAdapter.Item.Order) {
        ordersViewModel.onOrderSelected(ordersAdapter.snapshot(), order)
        showOrderDetails(order.number, refreshOrder = false)
    }

    /**
     * With the sheet expanded, back pops the article list if one is stacked, otherwise it hides
     * the sheet; only a collapsed or hidden sheet leaves the screen.
     */
    override fun onBackPressed() {
        when {
            hasBackStack && detailsBottomSheetBehaviour.isExpanded() ->
                childFragmentManager.popBackStack()
            !hasBackStack && detailsBottomSheetBehaviour.isExpanded() ->
                detailsBottomSheetBehaviour.hide()
            else -> navigateBackWithNavController()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate and paired with onFeatureClosed in onDestroy, so it runs once per
        // fragment instance, not once per view recreation.
        ordersViewModel.onFeatureOpened(args.source)
    }

    override fun onDestroy() {
        super.onDestroy()
        ordersViewModel.onFeatureClosed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.basket.onDestroy()
        // Pairs with onListShown at the end of onViewCreated.
        ordersViewModel.onListHidden()
    }

    override fun onResume() {
        super.onResume()
        binding.basket.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            navigateBackWithNavController()
        }
        binding.swipeRefresh.setOnRefreshListener {
            ordersViewModel.onPullToRefresh()
        }

        binding.ordersEmptyState.emptyAction = {
            ordersViewModel.onRefreshRequested()
        }

        // Launched in the view lifecycle scope, so every collection here is cancelled in
        // onDestroyView and set up again on the next view.
        ordersAdapter.loadStateFlow.onEach {
            ordersViewModel.onLoadStatesChanged(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        ordersViewModel.getAppendLoadStateFlow().onEach {
            loadStateAdapter.loadState = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        ordersViewModel.getRefreshingState().onEach {
            // Only a true value triggers a reload; false values are ignored.
            if (it) {
                ordersAdapter.refresh()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        ordersViewModel.getLoadingState().onEach {
            binding.lottie.setVisible(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        ordersViewModel.getListEmptyState().onEach {
            if (it) {
                binding.ordersEmptyState.showEmptyState()
            } else {
                binding.ordersEmptyState.visibility = View.GONE
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        ordersViewModel.getAddressSelectedState().onEach {
            // A selected address starts paging straight away; otherwise the selector opens, and
            // its confirm callback starts paging instead.
            if (it) {
                observeOrders()
            } else {
                showSortDialog()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        ordersViewModel.getEmptyState().onEach {
            binding.ordersRecyclerView.toggleVisibility(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        ordersViewModel.getErrorState().onEach {
            binding.swipeRefresh.isRefreshing = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        ordersViewModel.getSnackbarState().onEach {
            if (it != null) {
                // onShown marks the error as shown, and onDismissed requests a retry for every
                // dismissal, whether by timeout, swipe or replacement.
                Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        ordersViewModel.onRetryClicked()
                    }

                    override fun onShown(transientBottomBar: Snackbar?) {
                        ordersViewModel.onErrorShown()
                    }
                }).show()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        qualtricsViewModel.surveyFlow.onEach { interceptId ->
            qualtricsViewModel.displaySurveyIntercept(
                requireContext(),
                interceptId,
                Parameters.Values.Source.ORDER_OVERVIEW
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        ordersViewModel.getDistinctBottomSheetState().observe(viewLifecycleOwner, ::onIntegerEvent)

        binding.ordersRecyclerView.apply {
            adapter = ConcatAdapter(ordersAdapter, loadStateAdapter)
            addItemDecoration(StickyHeadersDecoration(ordersAdapter))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        // Only fling settling is reported; drag and idle states are ignored.
                        RecyclerView.SCROLL_STATE_SETTLING -> ordersViewModel.onScroll()
                    }
                }
            })
        }
        detailsBottomSheetBehaviour = BottomSheetBehavior.from(binding.detailsBottomSheet)
        detailsBottomSheetBehaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                ordersViewModel.onBottomSheetStateChanged(newState)
                // Once the sheet is fully hidden, the child pages are cleared so the next order
                // starts on a fresh stack.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    this@OrdersOverviewFragment.clearBackStack()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // Sizing is retried on global layouts because isLayoutMeasured is false before the first
        // layout pass.
        view.doOnGlobalLayout { updateSheetOffset() }
        qualtricsViewModel.triggerOrderOverviewSurvey()
        binding.basket.setup(
            requireActivity(),
            feature = Feature.OrderOverview,
            source = FirebaseParameters.FirebaseSource.Orders
        )
        // An order id passed in the arguments opens its details at once and asks for a refresh,
        // since no loaded list item backs it.
        args.orderId?.let { showOrderDetails(it, refreshOrder = true) }
        ordersViewModel.onListShown()
    }

    private fun createOrdersAdapter() = OverviewOrdersAdapter(this)

    private fun createLoadStateAdapter() = LoadStateFooterAdapter()

    private fun navigateToProduct(product: OverviewOrderProduct) {
        navigateUsingNavController(
            OrdersOverviewFragmentDirections.actionToProductFragment(
                ProductArgs(
                    feature = Feature.OrderOverview,
                    id = product.articleId,
                    preselectedBundleId = product.bundleId,
                    productName = product.description,
                    trackingSource = FirebaseParameters.FirebaseSource.Orders,
                )
            )
        )
    }

    /**
     * The details page is committed before the sheet expands, so the sheet opens with content
     * already in place.
     */
    private fun showOrderDetails(orderNumber: String, refreshOrder: Boolean) {
        val orderBottomSheetFragment = OrderDetailsFragment.newInstance(
            orderId = orderNumber,
            orderRefreshNeeded = refreshOrder
        )

        // The primary action stacks the article list for the same order; dismissing an error
        // closes the sheet and leaves the screen.
        orderBottomSheetFragment.onPrimaryAction = { openOrderDetails(orderNumber) }
        orderBottomSheetFragment.onErrorDismissed = { closeDetailsSheet() }
        showDetailsFragment(orderBottomSheetFragment)
        detailsBottomSheetBehaviour.expand()
    }

    private fun showDetailsFragment(fragment: BaseFragment) {
        // Replace means only one page is attached in the sheet container, while the back stack
        // keeps earlier pages to restore on pop.
        childFragmentManager.beginTransaction()
            .replace(R.id.detailsBottomSheet, fragment, "Articles")
            .addToBackStack(fragment.tag)
            .commit()
        // Runs the commit synchronously so the fragment is attached before the caller expands the
        // sheet.
        childFragmentManager.executePendingTransactions()
    }

    private fun closeDetailsSheet() {
        detailsBottomSheetBehaviour.hide()
        navigateBackWithNavController()
    }

    private fun updateSheetOffset() {
        if (isLayoutMeasured) {
            // The expanded sheet stops below the toolbar and fills the remaining height, e.g. root
            // 2000 px and toolbar 150 px give offset 150 and sheet height 1850.
            detailsBottomSheetBehaviour.expandedOffset = binding.toolbar.measuredHeight
            val layoutParams = binding.detailsBottomSheet.layoutParams
            layoutParams.height = binding.root.measuredHeight - binding.toolbar.measuredHeight
            binding.detailsBottomSheet.layoutParams = layoutParams
        }
    }

    /**
     * Submits each paging emission bound to the view lifecycle and replays the list's layout
     * animation.
     */
    private fun observeOrders() = ordersViewModel.getPagingData().observe(viewLifecycleOwner) {
        ordersAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        binding.ordersRecyclerView.scheduleLayoutAnimation()
    }

    private fun openOrderDetails(orderNumber: String) {
        // The back handler routes through onBackPressed, which pops this page because the stack
        // then holds two entries; an article tap opens that product.
        val orderDetailsFragment = ArticleListBottomSheet
            .newInstance(
                orderNumber,
                onBackClick = { onBackPressed() },
                onArticleClick = { navigateToProduct(it) },
            )

        showDetailsFragment(orderDetailsFragment)
    }

    /**
     * Confirming an address starts observing orders, and cancelling leaves the screen, since no
     * orders are loaded without an address.
     */
    private fun showSortDialog() = AddressSelectorFragment.showAddressSelector(
        null,
        childFragmentManager,
        onConfirmed = {
            observeOrders()
        },
        onCancelled = {
            navigateBackWithNavController()
        },
        source = FirebaseParameters.FirebaseSource.Orders
    )

    private fun onIntegerEvent(integer: Int?) {}
}
