/*
 * Bottom sheet that lets the user choose which basket address to view. It collects basketState
 * from the activity-scoped BasketViewModel, copies each address, remembers the one flagged
 * selected, and hands the copies to BasketAddressAdapter, whose tap callback updates
 * selectedAddress. The show-basket button passes the current selection, possibly null, to the
 * listener set through show and then dismisses the sheet. The dialog expands once shown, and
 * onViewCreated attaches the adapter before asking the view model to refresh carts.
 */
package app.basket2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.errors2.expand
import app.view.binding.fragmentViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.basket.BasketAddress
import app.databinding.BasketBinding2
import com.pelratro.app.companion.utils.base.BaseBottomSheetFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BasketAddressBottomSheet : BaseBottomSheetFragment(R.layout.basket_address_switch_bottom_sheet) {

    private val viewModel: BasketViewModel by activityViewModel()

    private val binding by fragmentViewBinding { fragment -> BasketBinding2.bind(fragment.requireView()) }

    /**
     * Lazy, so one adapter exists per sheet instance and its callback always writes to this
     * sheet's selectedAddress.
     */
    private val adapter by lazy {
        BasketAddressAdapter { address ->
            setSelectedAddress(address)
        }
    }

    /**
     * Stays null until the state contains a flagged address or the user taps a row; it is handed
     * to the listener as it stands.
     */
    private var selectedAddress: BasketAddress? = null

    override fun bindActions() {
        // Collection runs in the view lifecycle scope, so it stops when the sheet's view is
        // destroyed.
        viewModel.basketState.onEach {
            // Copies, so selection changes stay local to this sheet
            val basketAddresses: List<BasketAddress> = it.map { it.copy() }
            // When no address is flagged, the previous selection is kept rather than cleared.
            basketAddresses.find { it.selected }?.let { address ->
                selectedAddress = address
            }
            adapter.setData(basketAddresses)

        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's container is only looked up once the dialog is shown; if it is not found,
        // the sheet keeps its default state.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet: FrameLayout? = (dialogInterface as BottomSheetDialog)
                .findViewById(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.expand()
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.Basket_ShowBasket.setOnClickListener {
            // With no listener set, the button only dismisses the sheet.
            onShowBasketClicked?.invoke(selectedAddress)
            dismiss()
        }

        binding.basketAddressRecyclerView.adapter = adapter
        viewModel.refreshCarts()
    }

    private fun setSelectedAddress(basketAddress: BasketAddress) {
        this.selectedAddress = basketAddress
    }

    /**
     * Held only in this fragment instance, so a sheet recreated by the system has no listener.
     */
    private var onShowBasketClicked: ((BasketAddress?) -> Unit)? = null

    fun setOnShowBasketClickedListener(listener: ((BasketAddress?) -> Unit)?) {
        onShowBasketClicked = listener
    }


    companion object {

        fun show(
            fragmentManager: FragmentManager,
            onShowBasketClicked: (BasketAddress?) -> Unit
        ) {
            // The listener is attached before show, so it is in place before the view is created.
            BasketAddressBottomSheet().also {
                it.setOnShowBasketClickedListener(onShowBasketClicked)
            }.show(fragmentManager, "BasketAddressesBottomSheet")
        }
    }
}
