/*
 * Holds the navigation arguments for the contact-us screen and rebuilds them from a `Bundle`.
 * `fromBundle` requires both the `appearance` and `source` keys and refuses a null value for
 * either. It throws `IllegalArgumentException` when a key is missing or null, and
 * `UnsupportedOperationException` when the argument type is neither `Parcelable` nor
 * `Serializable`.
 */
package app.contactus.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

data class ContactUsFragmentArgs(

  val appearance: Appearance,

  val source: FirebaseParameters.FirebaseSource

) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle):
        ContactUsFragmentArgs {
      // The bundle's class loader must be able to load this app's classes before `get` unmarshals
      // stored `Parcelable` or `Serializable` values.
      bundle.classLoader = ContactUsFragmentArgs::
      class.java.classLoader
      val __appearance : Appearance?
      if (bundle.containsKey("appearance")) {
        // This checks the declared class, not the stored value. Enums pass because every Kotlin
        // enum is `Serializable`.
        if (Parcelable::class.java.isAssignableFrom(Appearance::class.java) ||
            Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
          __appearance = bundle.get("appearance") as Appearance?
        } else {
          throw UnsupportedOperationException(Appearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is still rejected.
        if (__appearance == null) {
          throw IllegalArgumentException("Argument \"appearance\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"appearance\" is missing and does not have an android:defaultValue")
      }
      val __source : FirebaseParameters.FirebaseSource?
      if (bundle.containsKey("source")) {
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java) ||
            Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          __source = bundle.get("source") as FirebaseParameters.FirebaseSource?
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
      }
      // Both locals are smart-cast to non-null here, because every null path above has already
      // thrown.
      return ContactUsFragmentArgs(__appearance, __source)
    }
  }
}
