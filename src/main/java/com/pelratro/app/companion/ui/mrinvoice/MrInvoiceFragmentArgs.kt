/*
 * Reads the invoices list arguments out of a navigation Bundle. fromBundle requires a non-null
 * "source" entry of type FirebaseSource and wraps it in MrInvoiceFragmentArgs, throwing when the
 * key is missing or its value is null.
 */
package com.pelratro.app.companion.ui.mrinvoice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import java.io.Serializable

/**
 * Arguments of the invoices list: the screen it was opened from, under the "source" key that the
 * home and more menu actions to the invoice graph put.
 */
data class MrInvoiceFragmentArgs(
    val source: FirebaseSource
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MrInvoiceFragmentArgs {
            // Set before any read, so a Parcelable or Serializable value in the bundle resolves
            // against this app's classes.
            bundle.classLoader = MrInvoiceFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("source")) {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            // This checks the declared FirebaseSource type, not the stored value.
            if (!Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java) &&
                !Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)
            ) {
                throw UnsupportedOperationException(
                    FirebaseSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A stored value of some other type throws ClassCastException at this cast, while a
            // stored null gets through to the check below.
            val __source : FirebaseSource?
            __source = bundle.get("source") as FirebaseSource?
            if (__source == null) {
                throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            }
            return MrInvoiceFragmentArgs(__source)
        }
    }
}
