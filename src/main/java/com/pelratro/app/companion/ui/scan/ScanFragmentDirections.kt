/*
 * Navigation directions from the scan screen to the product screen. The factory wraps a
 * ProductArgs in a private NavDirections whose arguments bundle stores it under the key
 * productArgs. It is stored as Parcelable if ProductArgs implements that interface, and otherwise
 * as Serializable.
 */
package com.pelratro.app.companion.ui.scan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.product.ProductArgs
import java.io.Serializable

class ScanFragmentDirections private constructor() {
  private data class ActionScanFragmentToProductFragment(
    val productArgs: ProductArgs
  ) : NavDirections {
    override val actionId: Int = R.id.action_scanFragment_to_productFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The type check runs each time arguments is read; if ProductArgs implements neither
        // interface, reading arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ProductArgs::class.java)) {
          result.putParcelable("productArgs", this.productArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductArgs::class.java)) {
          result.putSerializable("productArgs", this.productArgs as Serializable)
        } else {
          throw UnsupportedOperationException(ProductArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionScanFragmentToProductFragment(productArgs: ProductArgs): NavDirections =
        ActionScanFragmentToProductFragment(productArgs)
  }
}
