/*
 * Shows a bottom sheet that asks the user to confirm a store for click and collect before
 * starting. Each time the sheet resumes, it asks the view model to check the selected store. The
 * three flows collected in bindActions then switch the sheet between two states: the store name
 * with start enabled, or an error message with start disabled. The host sets onStoreConfirmed and
 * onContinue. Either change-store button launches the store selector activity with a filtered list
 * of stores. Appearance is logged in onCreate and disappearance on dismiss.
 */
package com.pelratro.app.companion.ui.mshopclickandcollect

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.clickcollect.StoreConfirmationViewModel
import com.pelratro.app.companion.R
import app.databinding.StoreSelectionStatusBinding
import com.pelratro.app.companion.ui.storeselector.StoreSelectorArgs
import com.pelratro.app.companion.utils.base.BaseBottomSheetFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.view.binding.fragmentViewBinding
import app.view.setVisible

class OnboardingStoreSelectorFragment : BaseBottomSheetFragment (
		layoutId = R.layout.click_and_collect_onboarding_store_selector_fragment
) {

	companion object {
		val TAG: String = OnboardingStoreSelectorFragment::class.java.simpleName
	}

	private val binding: StoreSelectionStatusBinding by fragmentViewBinding { fragment ->
		StoreSelectionStatusBinding.bind(fragment.requireView())
	}
	private val viewModel: StoreConfirmationViewModel by viewModel()

	// Called after the user confirmed the selected store
	var onStoreConfirmed: () -> Unit = {}

	// Called before the store selector is opened
	var onContinue: () -> Unit = {}

	// region Override region
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		with(binding) {
			cancelButton.setOnClickListener {
				viewModel.logPendingAction()
				dismiss()
			}

			// Start is enabled only by showStore, so this runs only after the view model has
			// reported a valid store name. The host callback fires before the sheet is dismissed.
			startButton.setOnClickListener {
				viewModel.logStartAction()
				onStoreConfirmed()
				dismiss()
			}

			// The error state and the normal state each have their own change-store button, and
			// both take the same path.
			errorChangeStoreButton.setOnClickListener { openClickAndCollect() }

			changeStoreButton.setOnClickListener { openClickAndCollect() }
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel.logAppear()
	}

	override fun onResume() {
		super.onResume()
		// Running the check in onResume repeats it when the user comes back from the store
		// selector activity, so a newly chosen store is shown.
		viewModel.checkSelectedStore()
	}

	override fun onDismiss(dialog: DialogInterface) {
		viewModel.logDisappear()
		super.onDismiss(dialog)
	}

	override fun bindActions() {
		with(viewModel) {
			// The collectors are tied to the view lifecycle, so they stop when the view is
			// destroyed. The value of a depot event is ignored, and any event shows the no-store
			// state.
			depotEvents
				.onEach { showNoStore() }
				.launchIn(viewLifecycleOwner.lifecycleScope)

			invalidStoreName
				.onEach { showStoreUnavailable(it) }
				.launchIn(viewLifecycleOwner.lifecycleScope)

			validStoreName
				.onEach { showStore(it) }
				.launchIn(viewLifecycleOwner.lifecycleScope)
		}
	}
	// endregion

	// region Private region
	private fun showNoStore() {
		with(binding) {
			storeGroup.setVisible(false)
			noStoreGroup.setVisible(true)
			errorText.text = getString(R.string.ClickAndCollect_StoreConfirmation_StoreSelection_NoStore)
			startButton.isEnabled = false
		}
	}

	private fun showStoreUnavailable(storeName: String?) {
		with(binding) {
			storeGroup.setVisible(false)
			noStoreGroup.setVisible(true)
			// The store name is inserted into the formatted error message, while the no-store case
			// uses a fixed message.
			errorText.text = getString(R.string.ClickAndCollect_StoreConfirmation_StoreSelection_NotAvailable, storeName)
			startButton.isEnabled = false
		}
	}

	private fun showStore(storeName: String?) {
		with(binding) {
			storeGroup.setVisible(true)
			noStoreGroup.setVisible(false)
			storeNameText.text = storeName
			startButton.isEnabled = true
		}
	}

	private fun openClickAndCollect() {
		onContinue()
		viewModel.logChooseAction()
		// The stores returned here are passed to FilteredListMode, so the selector offers only
		// those stores.
		val selectableStores = viewModel.loadStores()
		requireContext().let {
			startActivity(
					StoreSelectorArgs.Builder(it)
							.setContentMode(StoreSelectorArgs.ContentMode.FilteredListMode(selectableStores))
							.setFeature("mshop-click-and-collect")
							.setSource(FirebaseParameters.FirebaseSource.ClickAndCollect)
							.build()
			)
		}
	}
	// endregion
}
