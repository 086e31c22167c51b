package app.bulk

import androidx.fragment.app.FragmentManager
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.utils.data.QuantityBundle

class QuantityDialogLauncher(
	private val bundle: CompanionBundle,
	private val quantity: Int,
	private val onSubmitListener: (QuantityBundle) -> Unit = {},
	private val fragmentManager: FragmentManager,
	private val trackingSource: String,
	private val editable: Boolean = false,
) {

	fun show() {
		val dialog = ProductQuantityDialog(
			trackingSource = trackingSource,
			editable = editable,

			).apply {
			val quantityBundle = QuantityBundle(
				productBundle = bundle,
				quantity = quantity,
				packingType = if (quantity > 0) quantity else 1
			)
			setQuantity(quantityBundle)
			setQuantityListener {
				onSubmitListener(it)
				dismiss()
			}
		}
		// show() can throw, for example after the FragmentManager has saved its state. The error
		// is logged and no dialog appears.
		try {
			dialog.show(fragmentManager, null)
		} catch (e: Exception) {
			M7.e.k(QuantityDialogLauncher::class.java).error("BasketBottomSheetDialog could not be shown", e)
		}
	}

}
