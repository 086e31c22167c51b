/*
 * Carries the two arguments of CreateOrEditListFragment and converts them to and from a Bundle or
 * a SavedStateHandle. Both writers store values under the keys "listData" and "trackingSource",
 * and both readers look up those same keys, so toBundle pairs with fromBundle and
 * toSavedStateHandle with fromSavedStateHandle. Each argument is stored as Parcelable if its class
 * implements Parcelable, otherwise as Serializable, otherwise the call throws. Readers require
 * both keys to be present; listData may map to null, trackingSource may not.
 */
package com.pelratro.app.companion.ui.personallists.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

/**
 * listData may be null, as CreateListActivity passes it; trackingSource must always be non-null.
 */
data class CreateOrEditListFragmentArgs(
    val listData: ListDataForNavigation?,
    val trackingSource: com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource,
) : NavArgs {

    /**
     * Builds a fresh Bundle on each call and returns it to the caller.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The checks test the declared class, not the runtime value, so a null listData still
        // takes a branch and is written as a null entry under its key; ListDataForNavigation
        // implements only Serializable, so it lands in putSerializable.
        if (Parcelable::class.java.isAssignableFrom(ListDataForNavigation::class.java)) {
            result.putParcelable("listData", this.listData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ListDataForNavigation::class.java)) {
            result.putSerializable("listData", this.listData as Serializable?)
        } else {
            throw UnsupportedOperationException(
                ListDataForNavigation::class.java.name + " must implement Parcelable or " +
                        "Serializable or must be an Enum."
            )
        }
        // Same dispatch for trackingSource; the cast is non-null because the property is non-null.
        if (Parcelable::class.java.isAssignableFrom(com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource::class.java)) {
            result.putParcelable("trackingSource", this.trackingSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource::class.java)) {
            result.putSerializable("trackingSource", this.trackingSource as Serializable)
        } else {
            throw UnsupportedOperationException(
                com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Mirrors toBundle but writes through the SavedStateHandle set operator, using the same keys
     * and the same Parcelable-then-Serializable order.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ListDataForNavigation::class.java)) {
            result["listData"] = this.listData as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(ListDataForNavigation::class.java)) {
            result["listData"] = this.listData as Serializable?
        } else {
            throw UnsupportedOperationException(
                ListDataForNavigation::class.java.name + " must implement Parcelable or " +
                        "Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource::class.java)) {
            result["trackingSource"] = this.trackingSource as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource::class.java)) {
            result["trackingSource"] = this.trackingSource as Serializable
        } else {
            throw UnsupportedOperationException(
                FirebaseParameters.FirebaseSource::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * The readers are static for Java callers and check each key before reading, so a missing
     * argument fails at once with IllegalArgumentException instead of surfacing later as null.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateOrEditListFragmentArgs {
            // Setting the class loader before reading lets the bundle rebuild app classes such as
            // ListDataForNavigation when it deserializes its values.
            bundle.classLoader = CreateOrEditListFragmentArgs::class.java.classLoader

            // Only a missing key throws; a key present with a null value, which toBundle writes
            // for a null listData, yields null. Example: CreateListActivity's arguments with
            // listData = null go through toBundle and come back from fromBundle with listData
            // still null.
            val listData: ListDataForNavigation? =
                if (!bundle.containsKey("listData"))
                    throw IllegalArgumentException("Required argument \"listData\" is missing and does not have an android:defaultValue")
                else if (!Parcelable::class.java.isAssignableFrom(ListDataForNavigation::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ListDataForNavigation::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ListDataForNavigation::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else bundle["listData"] as ListDataForNavigation?

            val trackingSource: com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource =
                if (!bundle.containsKey("trackingSource"))
                    // trackingSource fails here when its key is absent, and again after the lookup
                    // below when the key holds null, because the property is non-null.
                    throw IllegalArgumentException("Required argument \"trackingSource\" is missing and does not have an android:defaultValue")
                else if (!Parcelable::class.java.isAssignableFrom(com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource::class.java) &&
                    !Serializable::class.java.isAssignableFrom(com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource::class.java)
                ) {
                    throw UnsupportedOperationException(
                        com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else bundle["trackingSource"] as com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource?
                ?: throw IllegalArgumentException("Argument \"trackingSource\" is marked as non-null but was passed a null value.")

            return CreateOrEditListFragmentArgs(listData, trackingSource)
        }

        /**
         * Same rules as fromBundle but reads a SavedStateHandle; no class loader is set, and each
         * value comes from the handle's generic get with its type taken from the declared val.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateOrEditListFragmentArgs {
            val listData: ListDataForNavigation? =
                if (!savedStateHandle.contains("listData"))
                    // As in fromBundle, a present key holding null gives a null listData rather
                    // than an error.
                    throw IllegalArgumentException("Required argument \"listData\" is missing and does not have an android:defaultValue")
                else if (!Parcelable::class.java.isAssignableFrom(ListDataForNavigation::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ListDataForNavigation::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ListDataForNavigation::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else savedStateHandle["listData"]

            val trackingSource: com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource =
                if (!savedStateHandle.contains("trackingSource"))
                    // A present trackingSource key holding null reaches the elvis below and throws
                    // IllegalArgumentException.
                    throw IllegalArgumentException("Required argument \"trackingSource\" is missing and does not have an android:defaultValue")
                else if (!Parcelable::class.java.isAssignableFrom(com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource::class.java) &&
                    !Serializable::class.java.isAssignableFrom(com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource::class.java)
                ) {
                    throw UnsupportedOperationException(
                        com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else savedStateHandle["trackingSource"]
                ?: throw IllegalArgumentException("Argument \"trackingSource\" is marked as non-null but was passed a null value")

            return CreateOrEditListFragmentArgs(listData, trackingSource)
        }
    }
}
