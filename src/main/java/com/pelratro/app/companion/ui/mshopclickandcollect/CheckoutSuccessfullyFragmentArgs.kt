/*
 * Rebuilds the checkout-success screen's arguments from a Bundle, requiring a non-null
 * navigationSource under the "navigationSource" key. A missing, null or unstorable value throws an
 * exception; no default is used.
 */
package com.pelratro.app.companion.ui.mshopclickandcollect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

data class CheckoutSuccessfullyFragmentArgs(
    val navigationSource: FirebaseParameters.FirebaseSource
) : NavArgs {

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): CheckoutSuccessfullyFragmentArgs {
			val navigationSource: FirebaseParameters.FirebaseSource?
			bundle.classLoader = CheckoutSuccessfullyFragmentArgs::class.java.classLoader
			// Absence of the key is an error, because no fallback value is defined.
			if (bundle.containsKey("navigationSource")) {
				// This checks the declared class, not the stored value. Bundle.get only hands back
				// the source if its type is Parcelable or Serializable.
				if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java) ||
					Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)
				) {
					// A key that is present but maps to null still fails, since the property is
					// non-null.
					navigationSource = bundle.get("navigationSource") as FirebaseParameters.FirebaseSource?
					if (navigationSource == null) {
						throw IllegalArgumentException("Argument \"navigationSource\" is marked as non-null but was passed a null value.")
					}
				} else {
					throw UnsupportedOperationException(
						FirebaseParameters.FirebaseSource::class.java.name + " must implement Parcelable or Serializable or must be" +
							" an Enum."
					)
				}
			} else {
				throw IllegalArgumentException("Required argument \"navigationSource\" is missing and does not have an android:defaultValue")
			}
			return CheckoutSuccessfullyFragmentArgs(navigationSource)
		}
	}
}
