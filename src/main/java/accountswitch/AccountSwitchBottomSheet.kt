/*
 * A bottom-sheet dialog lists accounts from HomeAccountsViewModel in a FastAdapter-backed
 * RecyclerView and sends taps back to that view model or to the host's callback properties. The
 * activity-scoped DigitalCardViewModel is shared with the host, and its customer update results
 * drive the per-row refresh state: a refresh tap stores a pending action, and the next update
 * result runs it. Flow collection starts in onViewCreated and bindActions and is tied to the view
 * lifecycle, so it stops when the view is destroyed. The sheet opens fully expanded, and its drag
 * states go to the view model.
 */
package accountswitch

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.digitalcard.CustomerUpdateResult
import app.databinding.AccountSwitcherBinding2
import app.swipe.SwipeCallback
import com.pelratro.app.companion.ui.digitalcard.DigitalCardViewModel
import com.pelratro.app.companion.utils.base.BaseBottomSheetFragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import loading.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSwitchBottomSheet : BaseBottomSheetFragment(R.layout.home_account_switch_bottom_sheet) {

    /**
     * Scoped to this fragment, so the account list and loading state end with the sheet.
     */
    private val accountSwitchViewModel: HomeAccountsViewModel by viewModel()

    /**
     * Scoped to the activity, so this sheet and its host see the same customer update results.
     */
    private val digitalCardViewModel: DigitalCardViewModel by activityViewModel()

    private val itemAdapter by lazy { ItemAdapter<AccountSwitchItem>() }
    /**
     * Wraps the single itemAdapter, so adapter positions match the list last passed to
     * itemAdapter.set.
     */
    private val fastAdapter: FastAdapter<AccountSwitchItem> by lazy { FastAdapter.with(itemAdapter) }

    /**
     * Assigned in setupRecyclerView; reading it before onViewCreated throws.
     */
    private lateinit var touchCallback: SwipeCallback
    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * The host replaces these no-op defaults to react to events in the sheet; each one is invoked
     * from exactly one place below.
     */
    var onItemSelected: () -> Unit = {}
    var onCustomerSelected: (CustomerUi) -> Unit = {}
    var onCloseListener: () -> Unit = {}
    var onConfirmListener: () -> Unit = {}
    var onCancelListener: () -> Unit = {}
    var onAddAccountListener: () -> Unit = {}

    // Runs once the next customer update result arrives
    private var pendingAction: () -> Unit = {}

    private val loadingDialog by lazy {
        LoadingDialog()
    }

    /**
     * Binds the root view returned by onCreateView, so it can only be used after that view exists.
     */
    private val viewBinding: AccountSwitcherBinding2 by viewBinding(AccountSwitcherBinding2::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with onScreenDisappear in onDismiss, so the view model sees one appear and one
        // disappear for each time the sheet is shown.
        accountSwitchViewModel.onScreenAppear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The internal sheet view only exists once the dialog is shown, so the behavior is
        // configured in the show listener rather than here.
        requireDialog().setOnShowListener(::configureBottomSheet)
        return AccountSwitcherBinding2.inflate(inflater, container, false).root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super.onDismiss so the view model hears of the dismissal while the fragment
        // is still attached.
        accountSwitchViewModel.onScreenDisappear()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so the list is fresh after the user comes back from another
        // screen.
        reloadAccounts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is read from the binding before the adapter is attached and is kept
        // for the scroll inside the collector.
        val layoutManager = viewBinding.switcherRecyclerView.layoutManager
        setupRecyclerView()

        accountSwitchViewModel.accounts
            .onEach { list ->
                itemAdapter.set(list)
                // Scrolls to the first item whose isSelectedState is true, so the current account
                // is visible after each list update.
                layoutManager?.scrollToPosition(list.indexOfFirst { it.isSelectedState })
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        digitalCardViewModel.customerUpdatesFlow
            .onEach {
                when (it) {
                    is CustomerUpdateResult.Error -> {
                        // Only refresh errors are reported to the view model, but pending actions
                        // run for every result, so a row waiting on a refresh is re-enabled either
                        // way.
                        if (it.isRefreshing) {
                            accountSwitchViewModel.onInactiveRefreshError()
                        }
                        dispatchPendingActions()
                    }
                    is CustomerUpdateResult.Success -> {
                        dispatchPendingActions()
                        // On success the list is reloaded as well, so rows reflect the updated
                        // customer data.
                        reloadAccounts()
                        accountSwitchViewModel.onInactiveRefreshSuccess()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        accountSwitchViewModel.titleResId
            .onEach { viewBinding.addBusinessButton.setText(getString(it)) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        accountSwitchViewModel.loadAddButtonTitle()
    }

    override fun bindActions() {
        viewBinding.logoutButton.setOnClickListener { onLogoutClick(it) }
        viewBinding.addBusinessButton.setOnClickListener { onAddBusinessClick(it) }

        accountSwitchViewModel.refreshEvents
            .onEach {
                // A refresh event confirms to the host and asks the shared view model to load the
                // customer before the sheet closes.
                onConfirmListener()
                digitalCardViewModel.loadCustomer()
                dismiss()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        accountSwitchViewModel.loadingState
            .onEach {
                if (it) {
                    // The tag names the dialog in the child fragment manager; each true value
                    // calls show and each false value calls dismiss on the same lazy instance.
                    loadingDialog.show(childFragmentManager, "LottieProgressFragment")
                } else {
                    loadingDialog.dismiss()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    var onBusyChanged: (Boolean) -> Unit = {}

    private fun configureBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetInternal = (dialogInterface as BottomSheetDialog).findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        // The non-null assertion relies on the Material dialog layout always containing
        // design_bottom_sheet.
        BottomSheetBehavior.from(bottomSheetInternal!!).run {
            state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging down hides the sheet instead of stopping at the
            // peek height.
            skipCollapsed = true
            addBottomSheetCallback(SheetStateCallback(this@AccountSwitchBottomSheet))
        }
    }

    private fun setupRecyclerView() {
        // A tap on the row and a tap on the details container both lead to selectAccount.
        fastAdapter.onClickListener = ::onItemClick

        fastAdapter.addEventHook(
            object : ClickEventHook<AccountSwitchItem>() {
                override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                    return when (viewHolder) {
                        is AccountSwitchItem.AccountSwitchViewHolder -> viewHolder.detailsContainer
                        else -> null
                    }
                }

                override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<AccountSwitchItem>, item: AccountSwitchItem) {
                    selectAccount(item)
                }
            },
        )

        fastAdapter.addEventHook(
            object : ClickEventHook<AccountSwitchItem>() {
                override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                    return when (viewHolder) {
                        is AccountSwitchItem.AccountSwitchViewHolder -> viewHolder.logoutButton
                        else -> null
                    }
                }

                override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<AccountSwitchItem>, item: AccountSwitchItem) {
                    // The row's logoutButton view passes the row's customer to the host through
                    // confirmCustomer, which then closes the sheet.
                    confirmCustomer(item)
                }
            },
        )

        fastAdapter.addEventHook(
            object : ClickEventHook<AccountSwitchItem>() {
                override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                    return when (viewHolder) {
                        is AccountSwitchItem.AccountSwitchViewHolder -> viewHolder.refreshButton
                        else -> null
                    }
                }

                override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<AccountSwitchItem>, item: AccountSwitchItem) {
                    // The pending action is stored before the refresh is requested, so a result
                    // that arrives right away still finds it.
                    setPendingSelection(item)
                    markItemSelected(item)
                    fastAdapter.notifyAdapterItemChanged(position)
                    accountSwitchViewModel.onInactiveRefresh()
                }
            },
        )

        // The 100 is passed to SwipeCallback's left-swipe distance setter.
        touchCallback = SwipeCallback().setLeftSwipeDistance(100)
        itemTouchHelper = ItemTouchHelper(touchCallback).apply {
            attachToRecyclerView(viewBinding.switcherRecyclerView)
        }
        viewBinding.switcherRecyclerView.adapter = fastAdapter
    }

    private fun markItemSelected(item: AccountSwitchItem) {
        onItemSelected()
        // The row's refresh button stays disabled until applySelection sees pendingRefresh and
        // clears it.
        item.refreshEnabled = false
        item.pendingRefresh = true
        digitalCardViewModel.requestRefresh()
    }

    private fun onItemClick(v: View?, adapter: IAdapter<AccountSwitchItem>, item: AccountSwitchItem, position: Int): Boolean {
        selectAccount(item)
        // Returning false tells FastAdapter the click was not consumed.
        return false
    }

    private fun onLogoutClick(v: View?) {
        accountSwitchViewModel.onLogoutAll()
        onCloseListener()
        dismiss()
    }

    private fun onAddBusinessClick(v: View?) {
        accountSwitchViewModel.onLogin()
        onCancelListener()
    }

    private fun setPendingSelection(item: AccountSwitchItem) {
        // Each refresh tap replaces the previous action, so only the last tapped row is restored.
        // The action is not cleared after it runs, so it runs again on every later update, and the
        // pendingRefresh check makes those later runs do nothing.
        pendingAction = { applySelection(item) }
    }

    private fun applySelection(item: AccountSwitchItem) {
        // Example: tap refresh on row B, and B gets refreshEnabled false and pendingRefresh true.
        // When the next result arrives, B is set back to true and false and redrawn.
        if (item.pendingRefresh) {
            item.pendingRefresh = false
            item.refreshEnabled = true
            fastAdapter.notifyAdapterItemChanged(fastAdapter.getPosition(item))
        }
    }

    private fun dispatchPendingActions() {
        pendingAction()
        // The add-account callback also fires on every customer update result, not only after a
        // refresh tap.
        onAddAccountListener()
    }

    private fun selectAccount(item: AccountSwitchItem) {
        accountSwitchViewModel.onAccountClicked(item)
        // Redraws every row, because a new selection changes the selected state of both the old
        // row and the new one.
        fastAdapter.notifyAdapterDataSetChanged()
    }

    private fun confirmCustomer(item: AccountSwitchItem) {
        onCustomerSelected(item.relatedCustomer)
        dismiss()
    }

    private fun reloadAccounts() {
        accountSwitchViewModel.loadAccounts()
    }

    /**
     * Public counterpart of reloadAccounts, so the host can reload the list.
     */
    fun refreshAccounts() {
        accountSwitchViewModel.loadAccounts()
    }

    /**
     * A nested class may read the sheet's private view model, so every drag or settle state
     * reaches onDragStateChanged. Slide offsets are ignored.
     */
    private class SheetStateCallback(private val sheet: AccountSwitchBottomSheet) :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            sheet.accountSwitchViewModel.onDragStateChanged(newState)
        }
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
}
