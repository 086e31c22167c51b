/*
 * Rebuilds the debug log screen's navigation arguments from a Bundle, and requires a non-null
 * Appearance stored under the "appearance" key.
 */
package app.debuglog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.Appearance
import java.io.Serializable

data class DebugLogFragmentArgs(
  val appearance: Appearance
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DebugLogFragmentArgs {
      // The class loader is set first so that the stored Appearance can be unparcelled with this
      // app's classes.
      bundle.setClassLoader(DebugLogFragmentArgs::class.java.classLoader)
      val __appearance : Appearance?
      if (bundle.containsKey("appearance")) {
        // This type check runs at runtime; an Appearance that is neither Parcelable nor
        // Serializable makes the lookup throw before any value is read.
        if (Parcelable::class.java.isAssignableFrom(Appearance::class.java) ||
            Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
          __appearance = bundle.get("appearance") as Appearance?
        } else {
          throw UnsupportedOperationException(Appearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__appearance == null) {
          throw IllegalArgumentException("Argument \"appearance\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"appearance\" is missing and does not have an android:defaultValue")
      }
      return DebugLogFragmentArgs(__appearance)
    }
  }
}
