/*
 * Shows a bottom sheet that asks the user to confirm or choose an order address, then reports the
 * outcome through the confirm and cancel callbacks. The companion's showAddressSelector sets the
 * store name, source and callbacks before the sheet is shown. The view model is built with that
 * source once it is first used. The view model's LiveData drives the address view, the warning
 * text and the start button. Choosing or changing the store opens the store selector, and an OK
 * result from it enables confirmation.
 */
package addressselector

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.companion.util.SelectedStoreNameUpdater
import app.errors2.ConsumableValue
import app.errors2.registerStartActivityForResult
import app.view.binding.fragmentViewBinding
import com.pelratro.app.companion.R
import app.databinding.AddressSelectionBinding
import com.pelratro.app.companion.ui.storeselector.StoreSelectorArgs
import com.pelratro.app.companion.utils.base.BaseBottomSheetFragment
import com.pelratro.app.companion.utils.customviews.SelectedAddressView
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Fragment to select or choose a new address for order
 */

class AddressSelectorFragment : BaseBottomSheetFragment(R.layout.fsd_address_selector_layout) {
    /**
     * Set only by showAddressSelector; a non-null value makes the view model treat an address as
     * already selected.
     */
    private var storeName: String? = null
    private var onConfirmed: (() -> Unit)? = null
    private var onCancelled: (() -> Unit)? = null
    /**
     * Must be set before viewModel is first read, because createSourceParams passes it to the view
     * model when the view model is created.
     */
    private var source: FirebaseParameters.FirebaseSource = FirebaseParameters.FirebaseSource.Unknown
    private val viewModel by viewModel<AddressSelectorViewModel>(parameters = { createSourceParams() })
    private val binding by fragmentViewBinding { fragment ->
        AddressSelectionBinding.bind(fragment.requireView())
    }
    private var storeSelectorLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launcher is registered in onCreate because result launchers must be registered
        // before the fragment starts. Only RESULT_OK confirms the address; any other result leaves
        // the current state as it is.
        storeSelectorLauncher = registerStartActivityForResult { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.confirmAddress()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Back is handled here because isCancelable is false, so the dialog does not dismiss
            // itself. Only ACTION_UP runs onCancelled and consumes the key, so one press fires the
            // callback once; ACTION_DOWN and other keys return false.
            setOnKeyListener { _, keyCode, event ->
                when {
                    keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP -> {
                        onCancelled?.invoke()
                        true
                    }

                    else -> false
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.logDisappear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops outside taps and back from dismissing the sheet, so it closes only through the
        // cancel or start buttons.
        isCancelable = false

        // The address state is decided from the name passed in at show time, not from later name
        // updates.
        viewModel.loadStoreAddress(storeName = storeName)
        storeName?.let {
            binding.selectedAddressView.setStoreName(it)
        }
      // Later store-name changes update the label, and null emissions are ignored; launchIn on the
      // view lifecycle scope stops collecting when the view is destroyed.
      SelectedStoreNameUpdater
        .storeNameFlow
        .onEach {
          it?.let {
            binding.selectedAddressView.setStoreName(it)
          }
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.addressState.observe(viewLifecycleOwner, ::applyAddressState)
        viewModel.warningText.observe(viewLifecycleOwner, ::showWarning)
        viewModel.confirmEnabled.observe(viewLifecycleOwner, ::updateConfirmEnabled)
        viewModel.events.observe(viewLifecycleOwner, ::showAddressWarning)
        bindClickListeners()
    }

    //
    //Action Handling
    //

    // Click listeners are bound in onViewCreated
    override fun bindActions() {}

    /**
     * Choose and change each log their own event, then both open the same store selector.
     */
    private fun bindClickListeners() {
        with(binding) {
            cancelButton.setOnClickListener { onCancelClicked(it) }
            startButton.setOnClickListener { onContinueClicked(it) }

            selectedAddressView.onStoreChooseClicked = { onChooseStoreClicked() }
            selectedAddressView.onStoreChangedClicked = { onChangeStoreClicked() }
        }
    }

    /**
     * The sheet is dismissed before the callback runs; dismissAllowingStateLoss still works after
     * the host's state has been saved.
     */
    private fun onCancelClicked(view: View) {
        viewModel.logCancel()
        dismissAllowingStateLoss()
        onCancelled?.invoke()
    }

    private fun onContinueClicked(view: View) {
        viewModel.logContinue()
        dismissAllowingStateLoss()
        onConfirmed?.invoke()
    }

    private fun onChooseStoreClicked() {
        viewModel.logChoose()
        launchStoreSelector()
    }

    private fun onChangeStoreClicked() {
        viewModel.logChange()
        launchStoreSelector()
    }

    //
    //Launch Store Selection Activity
    //

    private fun launchStoreSelector() {
        // Nothing opens if the launcher is null; the selector opens in order-lists mode with the
        // caller's source.
        storeSelectorLauncher?.launch(StoreSelectorArgs.Builder(requireContext())
            .setContentMode(StoreSelectorArgs.ContentMode.OrderListsMode)
            .setFeature("OrderOverview")
            .setSource(source)
            .build())
    }

    //
    //App State
    //
    private fun applyAddressState(state: SelectedAddressView.AddressState) {
        binding.selectedAddressView.state = state
    }

    private fun showWarning(warning: Int) {
        binding.selectedAddressView.setWarningText(warning)
    }

    private fun updateConfirmEnabled(enabled: Boolean) {
        binding.startButton.isEnabled = enabled
    }

    /**
     * Each event is shown once; a consumed value that yields null is skipped. The pair holds a
     * string resource id and its format arguments, which are spread into getString.
     */
    private fun showAddressWarning(value: ConsumableValue<Pair<Int, Array<Any>>>) {
        val data = value.consume()
        if (data != null) {
            val warning = getString(data.first, *data.second)
            binding.selectedAddressView.setWarningText(warning)
        }
    }

    //
    //Source Params
    //
    private fun createSourceParams(): ParametersHolder = parametersOf(source)

    companion object {

        fun showAddressSelector(
            storeName: String?,
            manager: FragmentManager,
            onConfirmed: () -> Unit,
            onCancelled: () -> Unit,
            source: FirebaseParameters.FirebaseSource
        ) {

            // The fragment is shown under the tag "OrdersAddressSelectorFragment"; its fields are
            // set in apply before show, so they are in place before onCreate runs.
            AddressSelectorFragment()
                .apply {
                    this.storeName = storeName
                    this.source = source
                    this.onConfirmed = onConfirmed
                    this.onCancelled = onCancelled
                }.show(manager, "OrdersAddressSelectorFragment")
        }
    }
}
