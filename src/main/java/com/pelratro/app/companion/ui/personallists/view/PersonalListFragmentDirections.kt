/*
 * Builds NavDirections for the three actions that leave the personal list screen: to a product
 * screen, to a scan screen and to a create-or-edit list screen. Callers go through the companion
 * factories only. Each factory returns a private data class that pairs an action id from R with an
 * arguments Bundle. That Bundle is built afresh on every read of arguments. Non-primitive values
 * are stored as Parcelable when their class implements it, else as Serializable, under key names
 * the destination must read with the same spelling.
 */
package com.pelratro.app.companion.ui.personallists.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import java.io.Serializable

/**
 * The private constructor leaves the class as a namespace for the companion factories only.
 */
class PersonalListFragmentDirections private constructor() {
	private data class ActionPersonalListFragmentToProductFragment(
		val productArgs: ProductArgs
	) : NavDirections {
		override val actionId: Int = R.id.action_personalListFragment_to_productFragment

		/**
		 * This is a getter, so every read allocates a new Bundle from the fields. Changes to one
		 * returned Bundle never reach the next.
		 */
		override val arguments: Bundle
			get() {
				val result = Bundle()
				if (Parcelable::class.java.isAssignableFrom(ProductArgs::class.java)) {
					result.putParcelable("productArgs", this.productArgs as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(ProductArgs::class.java)) {
					result.putSerializable("productArgs", this.productArgs as Serializable)
				} else {
					throw UnsupportedOperationException(ProductArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}

				return result
			}
	}

	/**
	 * listId is optional, but its key is still always written. When listId is null, putString
	 * stores null under "listId", so the destination finds the key present with a null value.
	 */
	private data class ActionPersonalListFragmentToScanFragment(
		val trackingSource: FirebaseSource,
		val listId: String?
	) : NavDirections {
		override val actionId: Int = R.id.action_personalListFragment_to_scanFragment

		override val arguments: Bundle
			get() {
				val result = Bundle()
				if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
					result.putParcelable("trackingSource", this.trackingSource as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
					result.putSerializable("trackingSource", this.trackingSource as Serializable)
				} else {
					throw UnsupportedOperationException(FirebaseSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}

				result.putString("listId", this.listId)
				return result
			}
	}

	private data class ActionPersonalListToCreateOrEditListFragment(
		val listData: ListDataForNavigation?,
		val trackingSource: FirebaseSource
	) : NavDirections {
		override val actionId: Int = R.id.action_personalList_to_createOrEditListFragment

		override val arguments: Bundle
			get() {
				val result = Bundle()
				if (Parcelable::class.java.isAssignableFrom(ListDataForNavigation::class.java)) {
					// The nullable cast keeps a null listData legal. Null is stored under
					// "listData" instead of failing the cast, so the key is always present.
					result.putParcelable("listData", this.listData as Parcelable?)
				} else if (Serializable::class.java.isAssignableFrom(ListDataForNavigation::class.java)) {
					result.putSerializable("listData", this.listData as Serializable?)
				} else {
					throw UnsupportedOperationException(ListDataForNavigation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}

				// Uses the same type preference as the listData branch above. Each value checks
				// its own class, so listData and trackingSource may end up stored in different
				// forms.
				if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
					result.putParcelable("trackingSource", this.trackingSource as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
					result.putSerializable("trackingSource", this.trackingSource as Serializable)
				} else {
					throw UnsupportedOperationException(FirebaseSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}

				return result
			}
	}

	/**
	 * Each factory returns the plain NavDirections type, so the private classes stay hidden. For
	 * example, actionPersonalListFragmentToScanFragment(source, null) yields a Bundle with
	 * "trackingSource" set and "listId" mapped to null.
	 */
	companion object {
		fun actionPersonalListFragmentToProductFragment(productArgs: ProductArgs):
						NavDirections = ActionPersonalListFragmentToProductFragment(productArgs)

		fun actionPersonalListFragmentToScanFragment(trackingSource: FirebaseSource, listId: String?):
						NavDirections = ActionPersonalListFragmentToScanFragment(trackingSource, listId)

		fun actionPersonalListToCreateOrEditListFragment(listData: ListDataForNavigation?, trackingSource: FirebaseSource):
						NavDirections = ActionPersonalListToCreateOrEditListFragment(listData, trackingSource)
	}
}
