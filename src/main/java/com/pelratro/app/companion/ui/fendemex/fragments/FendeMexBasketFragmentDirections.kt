/*
 * Navigation directions lead from the basket screen. Each private action class pairs a navigation
 * action id with the arguments it carries, and the companion functions are the only way to build
 * them, returned as plain NavDirections. Each read of arguments builds a new Bundle; object
 * arguments go in as Parcelable or Serializable under fixed keys, and the choice comes from a
 * run-time check of the declared argument type. If the type is neither, reading arguments throws
 * UnsupportedOperationException. As data classes, two actions with equal arguments are equal.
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
 * The private constructor leaves the class usable only through its companion object.
 */
public abstract class FendeMexBasketFragmentDirections private constructor() {
  private data class ActionFendeMexBasketFragmentToFendeMexScanScaleFragment(
    public val source: FirebaseSource,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_fendeMexBasketFragment_to_fendeMexScanScaleFragment

    /**
     * The compiler cannot prove the casts below, hence the suppression; only the branch that
     * matches the declared type ever runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check looks at the declared class, not the value, so every instance of one action
        // takes the same branch, and Parcelable wins when a type implements both.
        if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          // The exception is thrown when arguments is read, not when the action is created.
          throw UnsupportedOperationException(FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This follows the scan-scale action's pattern, with the same "source" key but a different
   * action id.
   */
  private data class ActionFendeMexBasketFragmentToFendeMexTillFragment(
    public val source: FirebaseSource,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fendeMexBasketFragment_to_fendeMexTillFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The product arguments go under the key "productArgs", which the product destination must read
   * with the same name.
   */
  private data class ActionFendeMexBasketFragmentToProductFragment(
    public val productArgs: ProductArgs,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fendeMexBasketFragment_to_productFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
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

  private data class ActionFendeMexBasketFragmentToFendeMexIntroductionFragment(
    public val storeSelection: Boolean,
    public val source: FirebaseSource,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_fendeMexBasketFragment_to_fendeMexIntroductionFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A Boolean is stored directly with no type check, and it is written before source, so the
        // bundle holds both keys.
        result.putBoolean("storeSelection", this.storeSelection)
        if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * These factories build the private action classes and hand callers only the NavDirections
   * interface.
   */
  public companion object {
    public fun toFendeMexScanScaleFragment(source: FirebaseSource): NavDirections =
        ActionFendeMexBasketFragmentToFendeMexScanScaleFragment(source)

    public fun toFendeMexTillFragment(source: FirebaseSource): NavDirections =
        ActionFendeMexBasketFragmentToFendeMexTillFragment(source)

    public fun toProductFragment(productArgs: ProductArgs): NavDirections =
        ActionFendeMexBasketFragmentToProductFragment(productArgs)

    /**
     * storeSelection and source are passed through in that order to the introduction action.
     */
    public fun toFendeMexIntroductionFragment(storeSelection: Boolean, source: FirebaseSource):
        NavDirections = ActionFendeMexBasketFragmentToFendeMexIntroductionFragment(storeSelection, source)
  }
}
