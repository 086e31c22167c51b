/*
 * Holds the navigation argument for the account-deletion screen and rebuilds it from a Bundle. The
 * rebuild checks, in order, that the key exists, that the Appearance type can be stored in a
 * Bundle, and that the stored value is not null.
 */
package app.account.deletion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.Appearance
import java.io.Serializable

data class DeleteOnlineAccountFragmentArgs(
    val appearance: Appearance
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteOnlineAccountFragmentArgs {
            // Setting the class loader before any read lets custom Parcelable values in the bundle
            // be unmarshalled with this app's classes.
            bundle.classLoader = DeleteOnlineAccountFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("appearance")) {
                throw IllegalArgumentException("Required argument \"appearance\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Appearance::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
                throw UnsupportedOperationException(Appearance::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null passes the containsKey check and fails here
            // instead.
            val appearance = bundle.get("appearance") as Appearance?
                    ?: throw IllegalArgumentException("Argument \"appearance\" is marked as non-null but was passed a null value.")
            return DeleteOnlineAccountFragmentArgs(appearance)
        }
    }
}
