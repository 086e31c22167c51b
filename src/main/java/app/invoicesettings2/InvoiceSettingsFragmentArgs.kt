/*
 * Reads the invoice settings screen's navigation arguments from a Bundle. fromBundle requires an
 * "appearance" entry and checks that Appearance is Parcelable or Serializable. It returns the args
 * wrapping that value and throws if the entry is absent or null.
 */
package app.invoicesettings2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.Appearance
import java.io.Serializable

data class InvoiceSettingsFragmentArgs(
    val appearance: Appearance
) : NavArgs {

    companion object {
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun fromBundle(bundle: Bundle): InvoiceSettingsFragmentArgs {
            // Sets the class loader before reading so that a Parcelable Appearance can be
            // unmarshalled with this class's own loader.
            bundle.setClassLoader(InvoiceSettingsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("appearance")) {
                throw IllegalArgumentException("Required argument \"appearance\" is missing and does not have an android:defaultValue")
            }
            // This is a check on the Appearance type, not on the stored value. A type that is
            // neither Parcelable nor Serializable could not have been put into a Bundle as this
            // argument.
            if (!Parcelable::class.java.isAssignableFrom(Appearance::class.java) &&
                !Serializable::class.java.isAssignableFrom(Appearance::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${Appearance::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key present with a null value passes the containsKey check above but is rejected
            // here, because appearance is non-null.
            val appearance = bundle.get("appearance") as Appearance?
                ?: throw IllegalArgumentException("Argument \"appearance\" is marked as non-null but was passed a null value.")
            return InvoiceSettingsFragmentArgs(appearance)
        }
    }
}
