/*
 * A bottom sheet that asks the user to confirm a store before going on. Choosing or changing the
 * store starts a store-selection activity through the launcher registered in onCreate. A RESULT_OK
 * return makes the view model reload the store name. The name then reaches the view through the
 * storeName LiveData observed in onViewCreated. Confirming dismisses the sheet and then runs the
 * callback passed to show, while cancelling dismisses it without running the callback.
 */
package com.pelratro.app.companion.ui.dallabex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.pelratro.app.companion.R
import app.databinding.StoreConfirmBinding
import com.pelratro.app.companion.ui.storeselector.StoreSelectorArgs
import com.pelratro.app.companion.utils.base.BaseBottomSheetFragment
import com.pelratro.app.companion.utils.customviews.SelectedStoreView
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.errors2.registerStartActivityForResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dallabex.StoreConfirmationViewModel

class StoreSelectorFragment : BaseBottomSheetFragment(R.layout.price_checker_store_selector_layout) {

    private val viewModel: StoreConfirmationViewModel by viewModel()
    private val binding by viewBinding(StoreConfirmBinding::bind)

    /**
     * Runs after the start button dismisses the sheet, and stays null unless show or setOnSelected
     * supplied one.
     */
    private var onSelected: (() -> Unit)? = null
    fun setOnSelected(callback: (() -> Unit)?) {
        onSelected = callback
    }

    private var storeLauncher: ActivityResultLauncher<Intent>? = null

    companion object {
        fun show(manager: FragmentManager, callback: (() -> Unit)?) {
            val fragment = StoreSelectorFragment()
            fragment.setOnSelected(callback)
            // The string tag is the key the FragmentManager stores this sheet under.
            fragment.show(manager, "FendeMexStoreSelectorFragment")
        }
    }

    override fun bindActions() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers must be registered while the fragment is being created, so
        // registration happens here and not on click; every result goes to handleStoreResult.
        storeLauncher = registerStartActivityForResult { handleStoreResult(it) }
        viewModel.trackStoreConfirmationAppear()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.trackStoreConfirmationDisappear()
    }

    override fun onResume() {
        super.onResume()

        // This is checked on every resume, so the start button is re-evaluated each time the sheet
        // returns to the foreground, for example after the store selection activity closes.
        binding.startButton.isEnabled = viewModel.isNotDepot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelButton.setOnClickListener { onCancelClicked(it) }

        binding.startButton.setOnClickListener { onConfirmClicked(it) }

        binding.selectedStoreView.onStoreChangedClicked = { onStoreChanged() }
        binding.selectedStoreView.onStoreChooseClicked = { onStoreChooseClicked() }

        // The view starts in NO_STORE and switches to STORE_SELECTED only when the selection
        // activity returns RESULT_OK.
        binding.selectedStoreView.state = SelectedStoreView.StoreState.NO_STORE
        binding.selectedStoreView.setWarningText(R.string.DallaBex_StoreConfirmation_StoreSelection_NoStore)
        binding.selectedStoreView.setChooseStoreButtonText(R.string.General_ChooseStore)

        // Null names are skipped, so the view keeps whatever name it showed last.
        viewModel.storeName.observe(viewLifecycleOwner) { it?.let(::showStoreName) }
    }

    // region callbacks
    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(view: View) {
        viewModel.onCancel()
        dismissAllowingStateLoss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClicked(view: View) {
        viewModel.trackStoreConfirmationStart()
        dismissAllowingStateLoss()

        // The callback runs after the dismiss is requested, so the caller's follow-up happens with
        // the sheet already on its way out.
        onSelected?.invoke()
    }

    private fun onStoreChanged() {
        viewModel.onChoose()
        launchStoreSelection()
    }

    private fun onStoreChooseClicked() {
        viewModel.onChoose()
        launchStoreSelection()
    }
    // endregion

    // region helpers
    private fun showStoreName(storeName: String) {
        binding.selectedStoreView.setStoreName(storeName)
    }

    private fun launchStoreSelection() {
        // The selection screen opens in filtered-list mode and is tagged with the price-checker
        // feature and the DallaBex tracking source.
        val args = StoreSelectorArgs.Builder(requireContext())
            .setContentMode(StoreSelectorArgs.ContentMode.FilteredListMode())
            .setFeature("price-checker")
            .setSource(FirebaseParameters.FirebaseSource.DallaBex)
            .build()
        storeLauncher?.launch(args)
    }

    private fun handleStoreResult(result: ActivityResult) {
        // Cancelled or other result codes leave both the name and the view state unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.loadStoreName()
            binding.selectedStoreView.state = SelectedStoreView.StoreState.STORE_SELECTED
        }
    }
    // endregion
}
