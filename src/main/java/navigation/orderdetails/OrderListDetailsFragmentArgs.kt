/*
 * Reads the navigation arguments for the order list details screen from a Bundle into an immutable
 * data class that holds a string and a FirebaseSource. fromBundle is the only way in: it requires
 * both keys to be present and non-null and throws IllegalArgumentException otherwise. A caller
 * therefore gets either a fully populated instance or an exception.
 */
package navigation.orderdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

data class OrderListDetailsFragmentArgs(val OrderListDetailsExtra: String, val source: FirebaseParameters.FirebaseSource) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OrderListDetailsFragmentArgs {
      // Setting the class loader lets the bundle unmarshal Parcelable or Serializable values of
      // app classes such as FirebaseSource.
      bundle.setClassLoader(OrderListDetailsFragmentArgs::class.java.classLoader)
      val __OrderListDetailsExtra : String?
      if (bundle.containsKey("OrderListDetailsExtra")) {
        __OrderListDetailsExtra = bundle.getString("OrderListDetailsExtra")
        if (__OrderListDetailsExtra == null) {
          throw IllegalArgumentException("Argument \"OrderListDetailsExtra\" is marked as non-null " +
              "but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"OrderListDetailsExtra\" is missing and does not have an android:defaultValue")
      }
      val __source : FirebaseParameters.FirebaseSource?
      if (bundle.containsKey("source")) {
        // The type is checked by reflection before the value is read; an enum passes because enums
        // are Serializable.
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java) ||
            Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          // Bundle.get is untyped, so a stored value of another type throws ClassCastException
          // here.
          __source = bundle.get("source") as FirebaseParameters.FirebaseSource?
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is still rejected.
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
      }
      return OrderListDetailsFragmentArgs(__OrderListDetailsExtra, __source)
    }
  }
}
