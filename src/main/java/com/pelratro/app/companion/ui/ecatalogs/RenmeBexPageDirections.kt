/*
 * Builds the navigation action from the catalog page fragment to the products fragment, carrying
 * product ids. toProducts() returns a private action class that holds the array and turns it into
 * arguments.
 */
package com.pelratro.app.companion.ui.ecatalogs

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R

abstract class RenmeBexPageDirections {
  public companion object {
    public fun toProducts(productsIds: LongArray): NavDirections = ActionToProducts(productsIds)

    private class ActionToProducts(
      private val productsIds: LongArray,
    ) : NavDirections {
      public override val actionId: Int = R.id.action_RenmeBexPageFragment_to_RenmeBexProductsFragment
      public override val arguments: Bundle
        get() {
          // A new Bundle is built on every read, so edits to one returned Bundle never reach the
          // action or later reads.
          val result = Bundle()
          result.putLongArray("productsIds", this.productsIds)
          return result
        }

      public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToProducts) return false

        // Compares the array references, not their contents
        if (productsIds != other.productsIds) return false

        return true
      }

      // Hashes the array contents, so two actions with distinct arrays holding equal ids, such as
      // [1, 2], share a hash while equals returns false.
      public override fun hashCode(): Int = productsIds.contentHashCode()

      public override fun toString(): String =
          """ActionRenmeBexPageFragmentToRenmeBexProductsFragment(productsIds=${productsIds.contentToString()})"""
    }
  }
}
