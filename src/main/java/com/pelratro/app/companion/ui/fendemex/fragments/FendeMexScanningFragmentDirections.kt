/*
 * Builds the navigation actions that leave the scanning screen. Each companion factory wraps its
 * one argument in a private data class that implements NavDirections. That class gives the
 * destination action id and, when the navigation component reads arguments, packs the value into a
 * new Bundle under a fixed key.
 */
package com.pelratro.app.companion.ui.fendemex.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource

import java.io.Serializable

/**
 * The private constructor means no instance is ever made; only the companion factories are used.
 */
class FendeMexScanningFragmentDirections private constructor() {
  /**
   * Because it is a data class, two actions built with equal sources compare equal.
   */
  private data class ActionFendeMexScanningFragmentToFendeMexBasketFragment(
    private val source: FirebaseSource
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_fendeMexScanningFragment_to_fendeMexBasketFragment

    @Suppress("UNCHECKED_CAST")
    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        // The check runs on the declared type, not on the instance, so every value takes the same
        // branch. Parcelable is tried first, so a type that implements both is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
          __result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
          __result.putSerializable("source", this.source as Serializable)
        } else {
          // Kotlin enums implement Serializable, so they take the branch above. This throws only
          // when arguments is read, not when the action is built.
          throw UnsupportedOperationException(FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }
  }

  private data class ActionFendeMexScanningFragmentToProductFragment(
    private val productArgs: ProductArgs
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fendeMexScanningFragment_to_productFragment

    @Suppress("UNCHECKED_CAST")
    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProductArgs::class.java)) {
          // The key "productArgs" must match the key the product screen reads its argument from.
          __result.putParcelable("productArgs", this.productArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductArgs::class.java)) {
          __result.putSerializable("productArgs", this.productArgs as Serializable)
        } else {
          throw UnsupportedOperationException(ProductArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }
  }

  public companion object {
    /**
     * The return type is the interface, so callers never see the private action classes.
     */
    public fun toFendeMexBasketFragment(source: FirebaseSource): NavDirections =
        ActionFendeMexScanningFragmentToFendeMexBasketFragment(source)

    public fun toProductFragment(productArgs: ProductArgs): NavDirections =
        ActionFendeMexScanningFragmentToProductFragment(productArgs)
  }
}
