/*
 * Holds the trackingSource navigation argument for the allowance screen and rebuilds it from a
 * Bundle, throwing if the value is missing or null.
 */
package allowance

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

data class ShowAllowanceFragmentArgs(
        val trackingSource: FirebaseParameters.FirebaseSource
) : NavArgs {
    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShowAllowanceFragmentArgs {
            // The class loader is set before reading, so a Parcelable or Serializable value can be
            // restored with this class's loader.
            bundle.classLoader = ShowAllowanceFragmentArgs::class.java.classLoader
            val __trackingSource : FirebaseParameters.FirebaseSource
            if (bundle.containsKey("trackingSource")) {
                // The value can only be read when FirebaseSource is Parcelable or Serializable,
                // and otherwise UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java) ||
                        Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
                    // A key that is present but holds null is rejected, because the argument is
                    // non-null.
                    __trackingSource = bundle.get("trackingSource") as FirebaseParameters.FirebaseSource?
                            ?: throw IllegalArgumentException("Argument \"trackingSource\" is marked as non-null " +
                                "but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default value, so a bundle without the key fails here.
                throw IllegalArgumentException("Required argument \"trackingSource\" is missing and does not have an android:defaultValue")
            }
            return ShowAllowanceFragmentArgs(__trackingSource)
        }
    }
}
