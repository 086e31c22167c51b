/*
 * Reads the required non-null cartId string from a Bundle for the search screen. A missing key or
 * a null value throws IllegalArgumentException, so callers must always supply a cartId.
 */
package com.pelratro.app.companion.ui.mshopclickandcollect

import android.os.Bundle
import androidx.navigation.NavArgs

data class ClickAndCollectSearchFragmentArgs(
    val cartId: String
) : NavArgs {

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ClickAndCollectSearchFragmentArgs {
			val cartId: String?
			bundle.classLoader = ClickAndCollectSearchFragmentArgs::class.java.classLoader
			if (bundle.containsKey("cartId")) {
				cartId = bundle.getString("cartId")
				if (cartId == null) {
					throw IllegalArgumentException("Argument \"cartId\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"cartId\" is missing and does not have an android:defaultValue")
			}
			return ClickAndCollectSearchFragmentArgs(cartId)
		}
	}
}
