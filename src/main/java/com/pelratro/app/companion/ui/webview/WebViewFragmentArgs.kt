/*
 * Rebuilds the web view fragment's navigation arguments from a Bundle, reading each key in turn
 * and throwing IllegalArgumentException as soon as a required key is absent. Only "share" is
 * optional. "url" must also be non-null, while "title", "authorization", "trackingEvent" and
 * "appearance" must be present but may hold null.
 */
package com.pelratro.app.companion.ui.webview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.tracking.FirebaseEvents
import java.io.Serializable

data class WebViewFragmentArgs(
    val url: String,
    val title: String?,
    val trackingEvent: FirebaseEvents.TrackingEvent?,
    val authorization: String?,
    val appearance: Appearance?,
    val share: Boolean = false
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Sets the bundle's class loader first so that Parcelable or Serializable values such
            // as Appearance are unmarshalled with this app's classes when they are read below.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __url: String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                // A key that is present but holds null is rejected for url only; the nullable
                // arguments below accept a stored null.
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __title: String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __trackingEvent: FirebaseEvents.TrackingEvent?
            if (bundle.containsKey("trackingEvent")) {
                // The check is on the declared class, not on the stored value, so it gives the
                // same result for every bundle; a present value of another type fails at the cast
                // below with ClassCastException, while a stored null passes through the nullable
                // cast.
                if (Parcelable::class.java.isAssignableFrom(FirebaseEvents.TrackingEvent::class.java) || Serializable::class.java.isAssignableFrom(
                        FirebaseEvents.TrackingEvent::class.java
                    )
                ) {
                    __trackingEvent = bundle.get("trackingEvent") as FirebaseEvents.TrackingEvent?
                } else {
                    throw UnsupportedOperationException(
                        FirebaseEvents.TrackingEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"trackingEvent\" is missing and does not have an android:defaultValue")
            }
            val __share: Boolean
            // share is the only key allowed to be missing, and it falls back to false, the same
            // value as the constructor default.
            if (bundle.containsKey("share")) {
                __share = bundle.getBoolean("share")
            } else {
                __share = false
            }
            val __authorization: String?
            if (bundle.containsKey("authorization")) {
                __authorization = bundle.getString("authorization")
            } else {
                throw IllegalArgumentException("Required argument \"authorization\" is missing and does not have an android:defaultValue")
            }
            val __appearance: Appearance?
            if (bundle.containsKey("appearance")) {
                // Appearance implements Parcelable, so this branch always reads the value rather
                // than throwing.
                if (Parcelable::class.java.isAssignableFrom(Appearance::class.java) || Serializable::class.java.isAssignableFrom(
                        Appearance::class.java
                    )
                ) {
                    __appearance = bundle.get("appearance") as Appearance?
                } else {
                    throw UnsupportedOperationException(
                        Appearance::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"appearance\" is missing and does not have an android:defaultValue")
            }
            // The values are read in a different order from the constructor's parameter list, so
            // they are passed by position as url, title, trackingEvent, authorization, appearance,
            // share.
            return WebViewFragmentArgs(__url, __title, __trackingEvent, __authorization, __appearance, __share)
        }
    }
}
