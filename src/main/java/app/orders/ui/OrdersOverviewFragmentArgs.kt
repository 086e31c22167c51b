/*
 * Rebuilds the orders overview navigation arguments from a Bundle. orderId is optional and becomes
 * null when its key is absent. source is required, so a missing key or a null value throws
 * IllegalArgumentException.
 */
package app.orders.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import java.io.Serializable

data class OrdersOverviewFragmentArgs(
    val source: FirebaseSource,
    val orderId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrdersOverviewFragmentArgs {
            // The class loader is set before reading so the stored source object can be restored
            // with this app's classes.
            bundle.classLoader = OrdersOverviewFragmentArgs::class.java.classLoader
            val __orderId : String?
            __orderId = if (bundle.containsKey("orderId")) {
                bundle.getString("orderId")
            } else {
                null
            }
            if (!bundle.containsKey("source")) {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            // This runtime guard requires FirebaseSource to be Parcelable or Serializable (enums
            // are Serializable) before it is read back untyped. Otherwise it throws
            // UnsupportedOperationException.
            if (!Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java) &&
                !Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)
            ) {
                throw UnsupportedOperationException(
                    FirebaseSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val __source : FirebaseSource?
            __source = bundle.get("source") as FirebaseSource?
            if (__source == null) {
                throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            }
            return OrdersOverviewFragmentArgs(__source, __orderId)
        }
    }
}
