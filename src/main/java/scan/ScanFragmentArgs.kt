/*
 * Rebuilds the scan screen's navigation arguments from a Bundle, requiring both keys to be present
 * and throwing otherwise.
 */
package scan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import java.io.Serializable

data class ScanFragmentArgs(val trackingSource: FirebaseSource, val listId: String?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the FirebaseSource value with
            // this class's own loader.
            bundle.classLoader = ScanFragmentArgs::class.java.classLoader
            val firebaseSource = when {
                bundle.containsKey("trackingSource") -> {
                    // This checks the declared type, not the stored value, so it passes or fails
                    // the same way for every bundle; a stored null still throws.
                    if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java) ||
                        Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
                        bundle.get("trackingSource") as FirebaseSource?
                            ?: throw IllegalArgumentException("Argument \"trackingSource\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(FirebaseSource::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                else -> throw IllegalArgumentException("Required argument \"trackingSource\" is missing and does not have an android:defaultValue")
            }
            val listId = when {
                // The listId key is mandatory, but its value may be null, which getString returns
                // as is.
                bundle.containsKey("listId") -> {
                    bundle.getString("listId")
                }
                else -> throw IllegalArgumentException("Required argument \"listId\" is missing and does not have an android:defaultValue")
            }
            return ScanFragmentArgs(firebaseSource, listId)
        }
    }
}
