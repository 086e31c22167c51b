/*
 * Rebuilds the basket screen's arguments from a Bundle, requiring a non-null navigationSource
 * under the "navigationSource" key. A missing, null or unstorable value throws an exception; no
 * default is used.
 */
package com.pelratro.app.companion.ui.mshopclickandcollect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

data class CollectBasketFragmentArgs(
    val navigationSource: FirebaseParameters.FirebaseSource
) : NavArgs {

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): CollectBasketFragmentArgs {
			val navigationSource: FirebaseParameters.FirebaseSource?
			bundle.classLoader = CollectBasketFragmentArgs::class.java.classLoader
			// No fallback value is defined, so an absent key is an error.
			if (bundle.containsKey("navigationSource")) {
				// This checks the declared class, not the value. Bundle.get can only carry the
				// source if its type is Parcelable or Serializable.
				if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java) ||
					Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)
				) {
					// A present key holding null still throws, since the property is non-null.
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
			return CollectBasketFragmentArgs(navigationSource)
		}
	}
}
