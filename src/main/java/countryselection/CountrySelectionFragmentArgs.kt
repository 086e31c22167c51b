/*
 * Rebuilds the country-selection screen's navigation arguments from a Bundle, which must hold one
 * non-null FirebaseSource under "trackingSource". fromBundle first points the bundle at this
 * class's class loader, then checks the key, reads and casts the value, and throws if the key is
 * absent or the value is null.
 */
package countryselection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import java.io.Serializable

data class CountrySelectionFragmentArgs(val trackingSource: FirebaseSource) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CountrySelectionFragmentArgs {
            // The bundle needs a class loader that can resolve FirebaseSource before it unpacks
            // the stored value.
            bundle.classLoader = CountrySelectionFragmentArgs::class.java.classLoader

            @Suppress("UNCHECKED_CAST")
            if (bundle.containsKey("trackingSource")) {
                // The type check only passes for a FirebaseSource that is Parcelable or
                // Serializable; otherwise the read is refused with UnsupportedOperationException.
                val trackingSource =
                    if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java) ||
                        Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)
                    ) {
                        bundle.get("trackingSource") as FirebaseSource?
                    } else {
                        throw UnsupportedOperationException("${FirebaseSource::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                        ?: throw IllegalArgumentException("Argument \"trackingSource\" is marked as non-null but was passed a null value.")

                return CountrySelectionFragmentArgs(trackingSource)
            }

            // Reached only when the key is absent, because every path inside the if returns or
            // throws.
            throw IllegalArgumentException("Required argument \"trackingSource\" is missing and does not have an android:defaultValue")
        }

    }

}
