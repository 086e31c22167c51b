/*
 * Drives BasketViewModel with a customer lookup that always fails and a BasketRule that records
 * every feature it is asked about. This shows which selected features reach the basket-selection
 * check.
 */
package app.basket2

import android.os.Looper
import app.eligibility.BasketRule
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.unused

@RunWith(RobolectricTestRunner::class)
class BasketViewModelTest {

    private val asked = mutableListOf<Feature?>()

    private val model = BasketViewModel(
        object : GetSelectedCustomer {
            override suspend fun invoke() = Result.failure<CustomerUi>(Exception("none"))
        },
        unused(), unused(), unused(), unused(), unused(), unused(), unused(),
        object : BasketRule {
            // Always answers true and records the feature, so asked lists exactly the features
            // whose selection got this far.
            override suspend fun isBasketSelectionRequired(feature: Feature?, customer: CustomerUi?) = true.also { asked += feature }
        }
    )

    @Test
    fun theHomeScreenNeverReachesTheCartFlowWhileOtherFeaturesDo() {
        model.onFeatureSelected(Feature.HomeScreen, FirebaseSource.Home)
        model.onFeatureSelected(Feature.Search, FirebaseSource.Home)
        // Runs the work posted on the main looper; without it the rule may not have been called
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Feature.Search), asked)
    }
}
