/*
 * Rebuilds the product screen's navigation arguments from a Bundle and requires a non-null
 * ProductArgs under the key "productArgs"; every other case throws.
 */
package com.pelratro.app.companion.ui.product

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.data.models.product.ProductArgs
import java.io.Serializable

data class ProductFragmentArgs(public val productArgs: ProductArgs) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProductFragmentArgs {
      // The class loader is set before reading so the Bundle can restore the ProductArgs class
      // from this app's classes.
      bundle.classLoader = ProductFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("productArgs")) {
        throw IllegalArgumentException("Required argument \"productArgs\" is missing and does not have an android:defaultValue")
      }
      val productArgs: ProductArgs?
      if (Parcelable::class.java.isAssignableFrom(ProductArgs::class.java) || Serializable::class.java.isAssignableFrom(ProductArgs::class.java)) {
        productArgs = bundle.get("productArgs") as ProductArgs?
      } else {
        throw UnsupportedOperationException(ProductArgs::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Bundle.get returns null for an absent key as well, but the containsKey check above means a
      // null here is a stored null.
      if (productArgs == null) {
        throw IllegalArgumentException("Argument \"productArgs\" is marked as non-null but was passed a null value.")
      }
      return ProductFragmentArgs(productArgs)
    }
  }
}
