/*
 * Shows a customer's order lists in a two-column grid and routes taps, retries and store or
 * address changes back to the view model. The fragment reacts to view-model flows: loading, list
 * results, address checks, refresh events and errors. Each flow is collected in the view lifecycle
 * scope, so collection stops when the view is destroyed. User input comes back as view-model
 * calls, including a list tap, a scroll fling, the store selector and the error-state retry. The
 * view model's trackOpen, onCustomerChanged, onRecentlyBoughtClick, onCipItemClick,
 * onCustomItemClick and onClose calls come from here.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import addressselector.AddressSelectorFragment
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.orderlist.OrderListTriple
import com.pelratro.app.companion.data.models.orderlist.SimpleOrderList
import com.pelratro.app.companion.data.models.qualtrics.QualtricsTrigger
import app.databinding.OrderListBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import com.pelratro.app.companion.utils.tracking.Parameters
import app.tallevik.CountryRepository2
import app.errors.ApiException
import app.errors2.toJson
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.orderlist.ui.OrderListAdapter2
import app.orderlists.OrderListViewModel
import app.survey.SurveyViewModel
import app.view.binding.fragmentViewBinding
import app.view.setVisible

class OrderListsFragment : BaseFragment(R.layout.order_lists_fragment) {

    companion object

    /**
     * Bound from requireView, so the binding can only be used while a view exists.
     */
    private val binding by fragmentViewBinding { fragment -> OrderListBinding.bind(fragment.requireView()) }
    /**
     * Created once per fragment instance and reattached to each new RecyclerView in onViewCreated.
     */
    private val adapter by lazy { OrderListAdapter2() }
    private val viewModel: OrderListViewModel by viewModel()
    private val qualtricsViewModel: SurveyViewModel by viewModel()
    private val countryRepository: CountryRepository2 by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so it fires once per fragment instance, not
        // again when the view is recreated.
        viewModel.trackOpen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.start()
        binding.toolbarBasket.setup(requireActivity(), Feature.OrderLists, FirebaseSource.Orders)
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@OrderListsFragment.context, 2)
            adapter = this@OrderListsFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the settling state counts, so a drag alone does not report and each
                    // fling reports once, after the finger lifts.
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        viewModel.onScroll()
                    }
                }
            })
        }
        binding.storeSelector.configure(
            FirebaseSource.OrderLists,
            getActivityResultLauncher()
        )
        binding.storeSelector.onClick = viewModel::onStoreSelectorClick
        // The collector is registered before triggerSurvey below, so a survey id emitted in reply
        // already has a subscriber.
        qualtricsViewModel.surveyFlow.onEach { surveyId ->
            qualtricsViewModel.displaySurveyIntercept(
                requireContext(),
                surveyId,
                Parameters.Values.Source.ORDER_LISTS
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        qualtricsViewModel.triggerSurvey(QualtricsTrigger.ORDER_LISTS_PRESENTED)
    }

    override fun bindLiveData() {
        super.bindLiveData()
        // The loader and the list are shown inversely, so only one of them is visible at a time.
        viewModel.loadingEventsFlow.onEach { isLoading ->
            binding.loadingView.setVisible(isLoading)
            binding.recyclerView.setVisible(!isLoading)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // A null result is skipped, so the adapter keeps whatever items it last received.
        viewModel.orderListsFlow.onEach { result ->
            result?.let(::renderOrderLists)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // A valid address reloads without forcing; an invalid one opens the address selector,
        // whose outcome then decides between a forced reload and leaving.
        viewModel.ordersOverviewEventsFlow.onEach { addressValid ->
            if (addressValid) {
                reloadOrderLists()
            } else {
                openConfirmation()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // A refresh event hides the list and shows the empty state until the next result or error
        // replaces it.
        viewModel.refreshEventsFlow.onEach {
            resetErrorState()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.errorsFlow.onEach { error ->
            showError(error)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindActions() {
        binding.toolbar.run {
            setNavigationOnClickListener(::onNavigationClick)
        }
        adapter.run {
            onItemClick = ::onOrderListClicked
        }
        binding.errorState.run {
            errorAction = ::onErrorActionClicked
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.onViewVisibilityChanged(hidden)
    }

    override fun onNavigationCalled() {
        super.onNavigationCalled()
        viewModel.onViewDisappear()
    }

    override fun onResume() {
        super.onResume()
        binding.toolbarBasket.refresh()
        // runBlocking holds the main thread until the config loads; the selector is shown only
        // when both the config and its storeSelector are non-null.
        binding.storeSelector.setVisible(
            runBlocking { countryRepository.loadOrderListsConfig() }?.storeSelector != null
        )
    }

    private fun openConfirmation() {
        // The first callback forces a reload with the confirmed address; the second leaves this
        // screen.
        AddressSelectorFragment.showAddressSelector(
            null,
            childFragmentManager,
            {
                reloadOrderLists(true)
            },
            {
                navigateBack()
            },
            FirebaseSource.OrderLists
        )
    }

    private fun reloadOrderLists(force: Boolean = false) {
        viewModel.onCustomerChanged(force)
    }

    override fun onActivityResultLauncherResult(activityResult: ActivityResult) {
        super.onActivityResultLauncherResult(activityResult)
        // Any other result code leaves the current lists in place.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            reloadOrderLists(true)
        }
    }

    private fun renderOrderLists(orderListTriple: OrderListTriple) {
        binding.errorState.isVisible = false
        // The two special lists get fixed localized titles, and a missing article count becomes 0.
        val recentlyOrderedList = orderListTriple.recentlyBoughtList?.let { list ->
            SimpleOrderList(
                getString(R.string.FSDLists_RecentlyOrderedList_Name),
                list.articleCount ?: 0,
                list
            )
        }
        val cipList = orderListTriple.cipList?.let { list ->
            SimpleOrderList(
                getString(R.string.FSDLists_CIPList_Name),
                list.articleCount ?: 0,
                list
            )
        }
        // A list without a name gets an empty title.
        val otherLists = orderListTriple.allOtherLists.map { list ->
            SimpleOrderList(
                list.name.orEmpty(),
                list.articleCount ?: 0,
                list
            )
        }

        // Order is recently ordered, then CIP, then the rest, with missing specials dropped; for
        // example, no recent list, a CIP list and two others gives [CIP, other1, other2].
        val items = (listOf(recentlyOrderedList) + listOf(cipList) + otherLists).filterNotNull()

        adapter.setItems(items)
    }

    private fun onOrderListSelected(title: String, position: Int) {
        // The list kind is found by comparing titles, so a custom list whose name equals one of
        // these localized strings is handled as that special list.
        if (title == getString(R.string.FSDLists_RecentlyOrderedList_Name)) {
            viewModel.onRecentlyBoughtClick()
        } else if (title == getString(R.string.FSDLists_CIPList_Name)) {
            viewModel.onCipItemClick()
        } else {
            // The position is the adapter position, which counts the special lists placed first;
            // with both present, the first custom list is at 2.
            viewModel.onCustomItemClick(position)
        }
    }

    private fun showError(error: Throwable) {
        binding.recyclerView.setVisible(false)
        // Network failures get the no-connection screen; every other throwable gets the generic
        // error screen.
        when (error) {
            is ApiException.NetworkException -> binding.errorState.showNoConnectionState()
            else -> binding.errorState.showErrorState()
        }
    }

    private fun resetErrorState() {
        binding.recyclerView.setVisible(false)
        binding.errorState.showEmptyState()
    }

    private fun onNavigationClick(view: View) {
        requireActivity().finish()
    }

    private fun onOrderListClicked(orderList: SimpleOrderList, position: Int) {
        // The clicked list is passed to the details screen as JSON, with Home as the tracking
        // source.
        navigateUsingNavController(
            OrderListsFragmentDirections.actionToOrderListDetailsFragment(
                SimpleOrderList(
                    orderList.title,
                    orderList.amount,
                    orderList.orderList
                ).toJson(),
                FirebaseSource.Home
            )
        )
        // The view model is told which list was picked after the navigation request has been made.
        onOrderListSelected(orderList.title, position)
    }

    override fun onReturnFromFragment() {
        super.onReturnFromFragment()
        viewModel.onViewAppear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each view sets the basket up again; the last one's collectors stop with its view.
        binding.toolbarBasket.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called once per fragment instance, matching trackOpen in onCreate.
        viewModel.onClose()
    }

    private fun onErrorActionClicked(view: View) {
        // A retry from the error state always forces a reload.
        reloadOrderLists(true)
    }
}
