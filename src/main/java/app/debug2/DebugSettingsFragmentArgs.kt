/*
 * Holds the one required navigation argument, an Appearance, for the debug settings destination
 * and rebuilds it from a Bundle. Equality, hash code and text form all depend on appearance alone,
 * so two instances with equal appearances compare equal. fromBundle runs three checks in order and
 * throws on the first one that fails: the key must exist, Appearance must be Parcelable or
 * Serializable, and the stored value must be non-null.
 */
package app.debug2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.Appearance
import java.io.Serializable

class DebugSettingsFragmentArgs(
    val appearance: Appearance
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DebugSettingsFragmentArgs

        if (appearance != other.appearance) return false

        return true
    }

    override fun hashCode(): Int {
        return appearance.hashCode()
    }

    override fun toString(): String {
        return "DebugSettingsFragmentArgs(appearance=$appearance)"
    }

    companion object {

        /**
         * Reconstructs the navigation arguments into a [DebugSettingsFragmentArgs]
         * instance. This method can be used both when getting arguments from a destination's
         * [android.app.Activity.getIntent]Activity.getIntent,
         * or from a destination's
         * [android.app.Fragment.getArguments]Fragment.getArguments.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DebugSettingsFragmentArgs {
            // Setting this class's loader lets the bundle unparcel the Appearance value.
            bundle.classLoader = DebugSettingsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("appearance")) {
                throw IllegalArgumentException("Required argument \"appearance\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Appearance::class.java) &&
                !Serializable::class.java.isAssignableFrom(Appearance::class.java)
            ) {
                throw UnsupportedOperationException(
                    Appearance::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The untyped bundle lookup is deprecated; a stored value of another type makes this
            // cast throw ClassCastException, while a stored null passes the cast and is rejected
            // below.
            @Suppress("DEPRECATION")
            val appearance = bundle["appearance"] as Appearance?
            if (appearance == null) {
                throw IllegalArgumentException("Argument \"appearance\" is marked as non-null but was passed a null value.")
            }
            return DebugSettingsFragmentArgs(appearance)
        }
    }

}
