/*
 * Shows a bottom sheet of basket addresses and passes the cart URL for the chosen one back to the
 * caller. Rows from cartUpdatesFlow fill the adapter, and a row tap goes to the view model through
 * selectAddress. Each URL the view model then emits on cartUrlFlow closes the sheet and is handed
 * to onAddressSelected. The dialog expands fully once shown, and appear and disappear events are
 * reported in onCreate and onDestroy.
 */
package app.basket.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.basket2.BasketAddressAdapter
import app.errors2.expand
import app.view.binding.fragmentViewBinding
import app.view.setThrottledClickListener
import app.viewmodel.createViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.basket.BasketAddress
import app.databinding.BasketBinding2
import com.pelratro.app.companion.utils.base.BaseBottomSheetFragment
import koin.ext.getKoinScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.lifecycleScope

class BasketAddressSwitchBottomSheet : BaseBottomSheetFragment(R.layout.basket_address_switch_bottom_sheet) {

    private val viewBinding: BasketBinding2 by fragmentViewBinding { fragment -> BasketBinding2.bind(fragment.requireView()) }

    // Resolved through the DI container against this fragment's own store
    private val viewModel: BasketViewModel by lazy(LazyThreadSafetyMode.NONE) {
        createViewModel(
                BasketViewModel::class,
                viewModelStore,
                extras = defaultViewModelCreationExtras,
                qualifier = null,
                scope = getKoinScope(),
                parameters = null
        )
    }

    private val adapter: BasketAddressAdapter by lazy { createAdapter() }

    /**
     * Set by the caller. As a plain property it is not saved, so a recreated sheet falls back to
     * the no-op.
     */
    var onAddressSelected: (yandexAddressUrl: String) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's container view can only be found once the dialog is shown. If it is missing,
        // the sheet is not expanded.
        dialog.setOnShowListener { setupBottomSheet(it) }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected on the view's lifecycle, so emissions after the view is destroyed are not
        // handled. The sheet is dismissed even if its state was already saved, and then the URL is
        // passed on.
        viewModel.cartUrlFlow.onEach {
            dismissAllowingStateLoss()
            onAddressSelected(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewBinding.basketAddressRecyclerView.adapter = adapter
        viewModel.loadBaskets()
    }

    private fun createAdapter(): BasketAddressAdapter {
        return BasketAddressAdapter(::selectAddress)
    }

    override fun bindActions() {
        viewBinding.Basket_ShowBasket.setThrottledClickListener { viewModel.onShowBasketClicked() }
        viewModel.cartUpdatesFlow.onEach { adapter.setData(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupBottomSheet(it: DialogInterface) {
        val bottomSheetDialog = it as BottomSheetDialog
        bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).expand()
        }
    }

    private fun selectAddress(basketAddress: BasketAddress) {
        viewModel.onAddressSelected(basketAddress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the report in onDestroy, so both follow the fragment's lifetime rather than
        // its view's.
        viewModel.trackSelectAddressAppear()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.trackSelectAddressDisappear()
    }
}
