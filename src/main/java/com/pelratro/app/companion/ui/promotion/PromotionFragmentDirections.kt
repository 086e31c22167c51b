/*
 * Builds NavDirections for the two navigation actions that leave the promotion screen, pairing
 * each action id with an argument Bundle. Callers reach them only through the companion factories,
 * since the class constructor and both action classes are private. Each action stores its argument
 * under a fixed key after checking at runtime whether the argument's type is Parcelable or
 * Serializable. The Bundle is rebuilt on every read of arguments.
 */
package com.pelratro.app.companion.ui.promotion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.search.BrowseAssortment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import java.io.Serializable

class PromotionFragmentDirections private constructor() {
  private data class ActionPromotionFragmentToBrowseAssortmentGraph(
    val browseAssortment: BrowseAssortment
  ) : NavDirections {
    override val actionId: Int = R.id.action_promotionFragment_to_browse_assortment_graph

    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is tested first, so a type that implements both interfaces is stored with
      // putParcelable.
      if (Parcelable::class.java.isAssignableFrom(BrowseAssortment::class.java)) {
        result.putParcelable("browseAssortment", this.browseAssortment as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BrowseAssortment::class.java)) {
        result.putSerializable("browseAssortment", this.browseAssortment as Serializable)
      } else {
        // A type that is neither is rejected when arguments is read, not when the directions
        // object is created.
        throw UnsupportedOperationException(BrowseAssortment::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionPromotionFragmentToCatalogueFragment(
    val trackingSource: FirebaseSource?
  ) : NavDirections {
    override val actionId: Int = R.id.action_promotionFragment_to_catalogueFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
        // trackingSource may be null, and the cast to a nullable type stores null under the key
        // rather than failing.
        result.putParcelable("trackingSource", this.trackingSource as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
        result.putSerializable("trackingSource", this.trackingSource as Serializable?)
      }
      return result
    }
  }

  companion object {
    fun toBrowseAssortmentGraph(browseAssortment: BrowseAssortment): NavDirections {
      return ActionPromotionFragmentToBrowseAssortmentGraph(browseAssortment)
    }

    fun toCatalogueFragment(trackingSource: FirebaseSource?): NavDirections {
      return ActionPromotionFragmentToCatalogueFragment(trackingSource)
    }
  }
}
