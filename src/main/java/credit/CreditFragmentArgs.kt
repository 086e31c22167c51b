/*
 * Rebuilds the credit screen's arguments from a navigation Bundle. fromBundle checks, in order,
 * that "source" is present, that FirebaseSource can be stored in a Bundle, and that the stored
 * value is not null, then wraps it.
 */
package credit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import java.io.Serializable

/**
 * Arguments of the credit screen: the tracking source that HomeFragmentDirections and
 * MoreMenuFragmentDirections put under "source".
 */
data class CreditFragmentArgs(
    val source: FirebaseSource
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditFragmentArgs {
            // Sets the class loader before any read, so the Bundle can restore the app's
            // FirebaseSource class.
            bundle.classLoader = CreditFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("source")) {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java) &&
                !Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)
            ) {
                throw UnsupportedOperationException(
                    FirebaseSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null passes the containsKey check and fails here
            // instead; a value of another type fails the cast with ClassCastException.
            val source = bundle.get("source") as FirebaseSource?
                ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            return CreditFragmentArgs(source)
        }
    }
}
