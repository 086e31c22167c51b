/*
 * Rebuilds the introduction screen's navigation arguments from a Bundle. Both storeSelection and a
 * non-null source are required, and a missing or null value throws IllegalArgumentException
 * instead of falling back to a default.
 */
package app.zalmelia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

data class FendeMexIntroductionFragmentArgs(
    val storeSelection: Boolean,
    val source: FirebaseParameters.FirebaseSource
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FendeMexIntroductionFragmentArgs {
            // Uses this class's loader so the stored source value can be unmarshalled with the
            // app's own classes.
            bundle.classLoader = FendeMexIntroductionFragmentArgs::class.java.classLoader
            val storeSelection: Boolean
            // containsKey is checked first because getBoolean returns false for a missing key,
            // which would look the same as a passed false.
            if (bundle.containsKey("storeSelection")) {
                storeSelection = bundle.getBoolean("storeSelection")
            } else {
                throw IllegalArgumentException("Required argument \"storeSelection\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("source")) {
                // This type check runs only when the key is present and throws
                // UnsupportedOperationException if FirebaseSource is neither Parcelable nor
                // Serializable.
                if (!Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java) && !Serializable::class.java.isAssignableFrom(
                        FirebaseParameters.FirebaseSource::class.java
                    )
                ) {
                    throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The nullable cast lets a stored null through so it can be rejected below, while
                // a value of another type fails the cast.
                val source = bundle["source"] as FirebaseParameters.FirebaseSource?
                if (source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                } else {
                    return FendeMexIntroductionFragmentArgs(storeSelection, source)
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
