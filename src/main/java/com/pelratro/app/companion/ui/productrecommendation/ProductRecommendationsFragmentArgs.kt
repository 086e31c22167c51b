/*
 * Rebuilds the product recommendations screen's navigation arguments from a Bundle. fromBundle
 * requires a non-null "trackingSource" that the bundle can hold, and throws for each failed check
 * instead of returning partial arguments.
 */
package com.pelratro.app.companion.ui.productrecommendation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

/**
 * The "trackingSource" argument the home and more-menu directions put into the bundle.
 */
data class ProductRecommendationsFragmentArgs(public val trackingSource: FirebaseParameters.FirebaseSource) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProductRecommendationsFragmentArgs {
      // The class loader is set before anything is read, so a Parcelable or Serializable source
      // can be unmarshalled with this app's classes.
      bundle.classLoader = ProductRecommendationsFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("trackingSource")) {
        throw IllegalArgumentException("Required argument \"trackingSource\" is missing and does not have an android:defaultValue")
      }
      val trackingSource: FirebaseParameters.FirebaseSource?
      if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java) || Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
        // A value of another type stored under the key makes this cast throw ClassCastException.
        trackingSource = bundle.get("trackingSource") as FirebaseParameters.FirebaseSource?
      } else {
        throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A key that is present but holds null passes containsKey, so null is rejected here.
      if (trackingSource == null) {
        throw IllegalArgumentException("Argument \"trackingSource\" is marked as non-null but was passed a null value.")
      }
      return ProductRecommendationsFragmentArgs(trackingSource)
    }
  }
}
