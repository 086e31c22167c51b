/*
 * Shows the invoice list for InvoicesViewModel, which is created with the navigation source and
 * drives the screen through flows: the state, the two item lists, the tab selection, loading,
 * errors, logout and hint requests. bindActions wires the toolbar, the tab buttons, pull to
 * refresh, the empty state's retry, the login hint and both lists. bindLiveData collects the flows
 * into the views. Each tab has its own adapter and RecyclerView, with sticky headers, and at most
 * one list is visible at a time. Lifecycle hooks report appearing, disappearing and closing to the
 * view model.
 */
package com.pelratro.app.companion.ui.mrinvoice

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CustomerInvoicesBinding
import app.invoices.list.InvoiceListAdapter
import app.invoices.list.InvoiceListAdapter.ListItem
import app.invoices.printouts.InvoicesViewModel
import app.invoices.printouts.PrintoutsPromptViewModel
import app.state.HintRequest
import app.state.UiState
import app.view.binding.fragmentViewBinding
import app.view.setVisible
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.base.BaseFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import stickyheaders.StickyHeadersDecoration

/**
 * The invoices list, start of the invoice graph: the customer's own invoices and, when there are
 * any, the other cardholders' invoices behind a two-button switch, grouped by month with sticky
 * headers. A tap on an invoice opens its InvoiceDetailSheet.
 */
class MrInvoiceFragment : BaseFragment(R.layout.invoice_fragment) {

    private val args by navArgs<MrInvoiceFragmentArgs>()

    /**
     * The source from the navigation arguments is handed to Koin as the view model's parameter.
     */
    private val viewModel: InvoicesViewModel by viewModel { parametersOf(args.source) }

    /**
     * Shared with MrInvoicePrintoutSheet, which takes the activity's instance too, so the messages
     * of the printout prompt reach this screen.
     */
    private val printoutsViewModel: PrintoutsPromptViewModel by activityViewModel()

    /**
     * Bound from requireView, so it is only valid once the view exists.
     */
    private val binding by fragmentViewBinding { fragment ->
        CustomerInvoicesBinding.bind(fragment.requireView())
    }

    private val customerInvoicesAdapter by lazy {
        // Each adapter gets its own click handler, carrying the tab it belongs to.
        InvoiceListAdapter(InvoiceClickHandler(customerTab = true))
    }

    private val otherInvoicesAdapter by lazy {
        InvoiceListAdapter(InvoiceClickHandler(customerTab = false))
    }

    override fun bindActions() {
        binding.toolbar.setNavigationOnClickListener {
            navigateBackWithNavController()
        }

        // Each tab button updates the view model and switches the views at once, and
        // customerTabSelectedFlow and otherTabSelectedFlow keep them in sync later.
        binding.myInvoicesButton.setOnClickListener {
            viewModel.selectCustomerTab()
            showTab(customerTab = true)
        }

        binding.otherInvoicesButton.setOnClickListener {
            viewModel.selectOtherTab()
            showTab(customerTab = false)
        }

        // The spinner stops when loadingEventsFlow emits false or when an error message arrives.
        binding.invoiceRefreshLayout.setOnRefreshListener {
            viewModel.onRefresh()
        }
        // The refresh layout holds both lists, so it asks the one shown whether it can scroll up.
        binding.invoiceRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            visibleList().canScrollVertically(-1)
        }

        // The empty state's retry reloads through onRefreshAndReload rather than the plain
        // onRefresh of the pull gesture.
        binding.invoiceEmptyState.errorAction = { viewModel.onRefreshAndReload() }

        binding.loginHint.loginHintButton.setOnClickListener {
            // The login hint opens the login with the same source the screen was opened with.
            navigateToLogin(args.source)
        }

        setUpList(binding.customerInvoiceRecyclerView, customerInvoicesAdapter)
        setUpList(binding.otherCustomerInvoiceRecyclerView, otherInvoicesAdapter)
    }

    override fun bindLiveData() {
        viewModel.viewStateFlowReadOnlyFlow.onEach {
            showState(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.customerInvoiceItems.onEach {
            // A new mutable copy is submitted for each emission, so the adapter always receives a
            // new list instance.
            customerInvoicesAdapter.submitList(it.toMutableList())
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.otherInvoiceItems.onEach {
            otherInvoicesAdapter.submitList(it.toMutableList())
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The switch shows only while the other cardholders have invoices.
        viewModel.hasInvoicesFlow.onEach {
            binding.layoutFilterInvoices.setVisible(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.customerTabSelectedFlow.onEach {
            binding.myInvoicesButton.isSelected = it
            binding.customerInvoiceRecyclerView.setVisible(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.otherTabSelectedFlow.onEach {
            binding.otherInvoicesButton.isSelected = it
            binding.otherCustomerInvoiceRecyclerView.setVisible(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Loading drives both the pull-to-refresh spinner and the progress animation.
        viewModel.loadingEventsFlow.onEach {
            binding.invoiceRefreshLayout.isRefreshing = it
            binding.lottieProgress.setLoading(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A page that failed to load more turns its load-more row back from a spinner.
        viewModel.refreshEventsFlow.onEach {
            // Lists that are still empty are skipped.
            listOf(customerInvoicesAdapter, otherInvoicesAdapter)
                .filter { adapter -> adapter.currentList.isNotEmpty() }
                .forEach { adapter -> adapter.hideLoadMoreProgress() }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorMessagesFlow.onEach {
            // An error also ends a pull-to-refresh that is still spinning.
            binding.invoiceRefreshLayout.isRefreshing = false
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A regular logout closes the screen.
        viewModel.invoiceEventsFlow.onEach {
            navigateBackWithNavController()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.hintRequestsFlow.onEach {
            // Only HintRequest.REQUEST opens the printout sheet. When the sheet calls back, the
            // view model is told the screen appeared again.
            if (it == HintRequest.REQUEST) {
                MrInvoicePrintoutSheet.show(childFragmentManager) { viewModel.onViewAppear() }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The printout prompt's outcome, with the way to the invoice settings, where printing can
        // be switched again.
        printoutsViewModel.messageEventsFlow.onEach {
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG)
                .setAction(R.string.Invoices_TurnOffPrinting_Snackbar_Button) {
                    navigateUsingNavController(
                        MrInvoiceFragmentDirections.actionToInvoiceSettings(Appearance.Builder().build())
                    )
                }
                .show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both run after the collectors above are launched: their states and hint requests are not
        // replayed.
        viewModel.loadFeatureAvailability()
        viewModel.checkHintOnStart()
    }

    override fun onResumeOrBackFromHidden() {
        super.onResumeOrBackFromHidden()
        viewModel.onViewAppear()
    }

    override fun onPauseOrGoingIntoHidden() {
        // The view model is told before the base class handles the pause.
        viewModel.onViewDisappear()
        super.onPauseOrGoingIntoHidden()
    }

    override fun onDestroy() {
        // Runs in onDestroy rather than onDestroyView, so it is called once per fragment instance,
        // not on each view rebuild.
        viewModel.onFeatureClose()
        super.onDestroy()
    }

    /**
     * Back from the login: the invoices are available now if the customer may see them.
     */
    override fun onActivityResultLauncherResult(activityResult: ActivityResult) {
        super.onActivityResultLauncherResult(activityResult)
        viewModel.loadFeatureAvailability()
    }

    private fun setUpList(list: RecyclerView, adapter: InvoiceListAdapter) {
        list.adapter = adapter
        list.addItemDecoration(StickyHeadersDecoration(adapter))
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // onScroll is reported only when a list enters the settling state, as after a fling,
            // not on every scrolled pixel.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    viewModel.onScroll()
                }
            }
        })
    }

    private fun showTab(customerTab: Boolean) {
        binding.myInvoicesButton.isSelected = customerTab
        binding.otherInvoicesButton.isSelected = !customerTab
        binding.customerInvoiceRecyclerView.setVisible(customerTab)
        binding.otherCustomerInvoiceRecyclerView.setVisible(!customerTab)
    }

    /**
     * Any visibility of the other list except VISIBLE falls back to the customer list, including
     * when both lists are hidden in the Cancelled state.
     */
    private fun visibleList(): RecyclerView =
        if (binding.otherCustomerInvoiceRecyclerView.visibility == View.VISIBLE) {
            binding.otherCustomerInvoiceRecyclerView
        } else {
            binding.customerInvoiceRecyclerView
        }

    private fun showState(state: UiState) {
        // The login hint is set before the when, so every state other than Cancelled hides it.
        binding.loginHint.root.setVisible(state == UiState.Cancelled)
        when (state) {
            // Reloading: the progress animation shows while no cached invoices can be shown.
            is UiState.Toggle -> {
                binding.invoiceEmptyState.showLoading()
                // For example, enabled false shows the progress animation, and enabled true hides
                // it.
                binding.lottieProgress.setLoading(!state.enabled)
            }
            UiState.Loading -> {
                binding.invoiceEmptyState.showLoading()
                binding.lottieProgress.setLoading(true)
            }
            UiState.Success -> {
                binding.invoiceEmptyState.showLoading()
                binding.lottieProgress.setLoading(false)
            }
            UiState.Idle -> {
                binding.lottieProgress.setLoading(false)
                binding.invoiceEmptyState.showEmptyState()
            }
            UiState.Failure -> {
                binding.lottieProgress.setLoading(false)
                binding.invoiceEmptyState.showNoConnectionState()
            }
            // The customer may not see invoices: the login hint takes the list's place.
            UiState.Cancelled -> {
                binding.lottieProgress.setLoading(false)
                binding.invoiceEmptyState.showLoading()
                binding.loginHint.loginHintTitle.setText(R.string.Invoices_Login_Cancelled_Title)
                // Both lists are hidden; the tab buttons can show one again through showTab.
                binding.customerInvoiceRecyclerView.setVisible(false)
                binding.otherCustomerInvoiceRecyclerView.setVisible(false)
            }
        }
    }

    private fun openInvoice(invoice: ListItem.Invoice) {
        // The view model turns the list item into the detail shown by the sheet.
        InvoiceDetailSheet.newInstance(viewModel.toInvoiceDetail(invoice))
            .show(childFragmentManager, InvoiceDetailSheet.getTag())
    }

    /**
     * One per list, so a tap is tracked against the tab the invoice was shown in.
     */
    private inner class InvoiceClickHandler(
        private val customerTab: Boolean
    ) : InvoiceListAdapter.Interacter {

        override fun onInvoiceClick(invoice: ListItem.Invoice, position: Int) {
            // The tap is tracked for the tab this handler belongs to, and then the invoice opens.
            if (customerTab) {
                viewModel.onCustomerInvoiceClicked(invoice)
            } else {
                viewModel.onOtherInvoiceClicked(invoice)
            }
            openInvoice(invoice)
        }

        override fun onLoadMore(nextLink: String) {
            // The next link comes from the list's load-more row and is passed unchanged to the
            // view model.
            viewModel.loadMore(nextLink)
        }
    }
}
