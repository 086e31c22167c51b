/*
 * Builds the navigation actions that leave the basket screen. Each action pairs a fixed action id
 * with a Bundle of its arguments. The keys "cartId" and "navigationSource" must match what the
 * target screens' fromBundle methods read.
 */
package com.pelratro.app.companion.ui.mshopclickandcollect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

/**
 * The private constructor means the class is only used through its companion's factory methods.
 */
class CollectBasketFragmentDirections private constructor() {
	companion object {
		fun actionCollectBasketFragmentToCheckoutSuccessfullyFragment(
			navigationSource: FirebaseParameters.FirebaseSource
		): NavDirections = ActionCollectBasketFragmentToCheckoutSuccessfullyFragment(navigationSource)

		fun actionCollectBasketFragmentToClickAndCollectSearchFragment(cartId: String): NavDirections {
			return ActionCollectBasketFragmentToClickAndCollectSearchFragment(cartId)
		}
	}

	private data class ActionCollectBasketFragmentToClickAndCollectSearchFragment(
		val cartId: String
	) : NavDirections {

		override val actionId: Int = R.id.action_collectBasketFragment_to_clickAndCollectSearchFragment

		/**
		 * A fresh Bundle is built on every read, so changing a returned Bundle does not affect the
		 * action.
		 */
		override val arguments: Bundle
			get() {
				val result = Bundle()
				result.putString("cartId", this.cartId)
				return result
			}
	}

	private data class ActionCollectBasketFragmentToCheckoutSuccessfullyFragment(
		val navigationSource: FirebaseParameters.FirebaseSource
	) : NavDirections {

		override val actionId: Int = R.id.action_collectBasketFragment_to_checkoutSuccessfullyFragment

		override val arguments: Bundle
			get() {
				val result = Bundle()
				// Parcelable is tried first, so a type that is both is stored with putParcelable.
				// This check runs each time the arguments are read.
				when {
					Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java) ->
						result.putParcelable("navigationSource", this.navigationSource as Parcelable)
					Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java) ->
						result.putSerializable("navigationSource", this.navigationSource as Serializable)
					else -> {
						throw UnsupportedOperationException(
							FirebaseParameters.FirebaseSource::class.java.name + " must implement Parcelable or Serializable or must be" +
								" an Enum."
						)
					}
				}
				return result
			}
	}
}
