/*
 * Holds the tracking source argument for KickBack navigation. fromBundle rebuilds it from a
 * Bundle: it reads the "trackingSource" entry and casts it to FirebaseSource. It throws when the
 * key is missing, when the value is null, or when FirebaseSource is neither Parcelable nor
 * Serializable.
 */
package kickback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import java.io.Serializable

data class KickBackFragmentArgs(
    val trackingSource: FirebaseSource
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): KickBackFragmentArgs {
            // The bundle's class loader is set to this class's loader so that parcelable values
            // stored in it can be unmarshalled.
            bundle.classLoader = KickBackFragmentArgs::class.java.classLoader
            val __trackingSource : FirebaseSource?
            if (bundle.containsKey("trackingSource")) {
                // This checks the FirebaseSource class and not the stored value, so it gives the
                // same answer for every bundle.
                if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java) ||
                        Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
                    __trackingSource = bundle.get("trackingSource") as FirebaseSource?
                } else {
                    throw UnsupportedOperationException(FirebaseSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__trackingSource == null) {
                    throw IllegalArgumentException("Argument \"trackingSource\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trackingSource\" is missing and does not have an android:defaultValue")
            }
            return KickBackFragmentArgs(__trackingSource)
        }
    }
}
