/*
 * Logs one shoppingAllowance feature event for the selected customer, tagged with the screen's
 * source. The customer lookup runs inside a coroutine started by the base view model.
 */
package allowance

import android.os.Bundle
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.eligibility2.GetSelectedCustomer
import kotlinx.coroutines.launch

internal class AllowanceTracker(
    private val source: FirebaseParameters.FirebaseSource,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val trackingClient: TrackingClient
) : StateViewModel() {

    fun trackShoppingAllowance() {
        launch {
            val selectedCustomer = getSelectedCustomer()
            trackingClient.logFeatureEvent(
                selectedCustomer.getOrNull(),
                "shoppingAllowance",
                "shoppingAllowance",
                "shoppingAllowance_feature",
                Bundle().apply {
                    // Records where the screen was opened from, with Unknown when no source was
                    // passed.
                    putString("source", source.trackingName)
                }
            )
        }
    }

}
