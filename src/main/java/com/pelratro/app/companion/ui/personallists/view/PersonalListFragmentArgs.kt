/*
 * Carries the three required arguments of the personal list screen (a list id, a list name and a
 * FirebaseSource) and moves them in and out of a Bundle or a SavedStateHandle under the keys
 * "listId", "listName" and "source". toBundle pairs with fromBundle, and toSavedStateHandle pairs
 * with fromSavedStateHandle. Each writer uses the keys its reader looks up, so a round trip gives
 * back an equal data class. The source is stored as Parcelable when FirebaseSource implements it,
 * else as Serializable. Both readers reject a missing key or a null value with
 * IllegalArgumentException.
 */
package com.pelratro.app.companion.ui.personallists.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import java.io.Serializable

data class PersonalListFragmentArgs(
	val listId: String,
	val listName: String,
	val source: FirebaseSource
) : NavArgs {
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putString("listId", this.listId)
		result.putString("listName", this.listName)
		// The test looks at the declared class, not the value, so every call takes the same
		// branch. Parcelable wins when both interfaces apply. An enum FirebaseSource lands in the
		// Serializable branch because every Kotlin enum is Serializable.
		if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
			result.putParcelable("source", this.source as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
			result.putSerializable("source", this.source as Serializable)
		} else {
			// Reached only when FirebaseSource is neither Parcelable nor Serializable. The message
			// names Enum because enums pass the Serializable test.
			throw UnsupportedOperationException(FirebaseSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
		}

		return result
	}

	/**
	 * Uses the same keys and the same type preference as toBundle, so fromSavedStateHandle can
	 * read the result back.
	 */
	fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		result.set("listId", this.listId)
		result.set("listName", this.listName)
		if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
			result.set("source", this.source as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
			result.set("source", this.source as Serializable)
		} else {
			throw UnsupportedOperationException(FirebaseSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
		}

		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): PersonalListFragmentArgs {
			// The bundle's class loader must be able to resolve app classes. Without it, a bundle
			// restored from a parcel can fail to rebuild the stored FirebaseSource when "source"
			// is read.
			bundle.setClassLoader(PersonalListFragmentArgs::class.java.classLoader)
			val __listId : String?
			if (bundle.containsKey("listId")) {
				__listId = bundle.getString("listId")
				if (__listId == null) {
					throw IllegalArgumentException("Argument \"listId\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"listId\" is missing and does not have an android:defaultValue")
			}

			val __listName : String?
			if (bundle.containsKey("listName")) {
				__listName = bundle.getString("listName")
				if (__listName == null) {
					throw IllegalArgumentException("Argument \"listName\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"listName\" is missing and does not have an android:defaultValue")
			}

			val __source : FirebaseSource?
			if (bundle.containsKey("source")) {
				// This is only a type gate. The untyped bundle.get plus the cast reads either
				// storage form. A value of some other class under "source" fails the cast with
				// ClassCastException, not IllegalArgumentException.
				if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java) || Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
					__source = bundle.get("source") as FirebaseSource?
				} else {
					throw UnsupportedOperationException(FirebaseSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}

				if (__source == null) {
					throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
			}

			// All three locals have passed their null checks here, so they smart-cast to the
			// non-null constructor parameters.
			return PersonalListFragmentArgs(__listId, __listName, __source)
		}

		@JvmStatic
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PersonalListFragmentArgs {
			val __listId : String?
			if (savedStateHandle.contains("listId")) {
				__listId = savedStateHandle.get("listId")
				if (__listId == null) {
					throw IllegalArgumentException("Argument \"listId\" is marked as non-null but was passed a null value")
				}
			} else {
				throw IllegalArgumentException("Required argument \"listId\" is missing and does not have an android:defaultValue")
			}

			val __listName : String?
			if (savedStateHandle.contains("listName")) {
				__listName = savedStateHandle.get("listName")
				if (__listName == null) {
					throw IllegalArgumentException("Argument \"listName\" is marked as non-null but was passed a null value")
				}
			} else {
				throw IllegalArgumentException("Required argument \"listName\" is missing and does not have an android:defaultValue")
			}

			val __source : FirebaseSource?
			if (savedStateHandle.contains("source")) {
				if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java) || Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
					__source = savedStateHandle.get("source")
				} else {
					throw UnsupportedOperationException(FirebaseSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}

				if (__source == null) {
					throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
				}
			} else {
				throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
			}

			return PersonalListFragmentArgs(__listId, __listName, __source)
		}
	}
}
