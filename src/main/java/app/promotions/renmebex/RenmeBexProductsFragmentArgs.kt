/*
 * Holds the product id array passed to a navigation destination, rebuilt from an Android argument
 * Bundle, with hashing and printing based on the array's elements.
 */
package app.promotions.renmebex

import android.os.Bundle
import androidx.navigation.NavArgs
import java.util.Arrays

class RenmeBexProductsFragmentArgs(
    val productsIds: LongArray
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RenmeBexProductsFragmentArgs {
      // Sets the class loader before reading so the Bundle unparcels its values with this class's
      // loader.
      bundle.classLoader = RenmeBexProductsFragmentArgs::class.java.classLoader
      val __productsIds : LongArray?
      if (bundle.containsKey("productsIds")) {
        __productsIds = bundle.getLongArray("productsIds")
        if (__productsIds == null) {
          throw IllegalArgumentException("Argument \"productsIds\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productsIds\" is missing and does not have an android:defaultValue")
      }
      return RenmeBexProductsFragmentArgs(__productsIds)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RenmeBexProductsFragmentArgs) return false
    if (productsIds != other.productsIds) return false
    return true
  }

  override fun hashCode(): Int {
    // contentHashCode makes two arrays with the same ids, such as [1, 2], give the same hash
    // regardless of identity.
    var result = productsIds.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "RenmeBexProductsFragmentArgs(" +
            "productsIds=${Arrays.toString(productsIds)}" +
            ")"
  }
}
