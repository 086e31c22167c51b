/*
 * Opens a ProductQuantityDialog seeded with a bundle and its current quantity, passes the
 * submitted QuantityBundle to onSubmitListener and then dismisses the dialog.
 */
package app.bulk

import androidx.fragment.app.FragmentManager
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.utils.data.QuantityBundle
import org.slf4j.LoggerFactory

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
			allowBulk = editable,

			).apply {
			val quantityBundle = QuantityBundle(
				bundle = bundle,
				oldQuantity = quantity,
				newQuantity = if (quantity > 0) quantity else 1
			)
			setQuantityBundle(quantityBundle)
			setQuantityListener {
				onSubmitListener(it)
				dismiss()
			}
		}
		// A failure to show is logged and swallowed, so the caller gets no exception.
		try {
			dialog.show(fragmentManager, null)
		} catch (e: Exception) {
			LoggerFactory.getLogger(QuantityDialogLauncher::class.java).error("BasketBottomSheetDialog could not be shown", e)
		}
	}

}
