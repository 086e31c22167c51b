/*
 * Builds the navigation action from the orders overview screen to the product screen. The
 * companion factory wraps a ProductArgs in a private NavDirections data class. Its arguments
 * getter puts that value into a new Bundle under "productArgs" each time it is read.
 */
package com.pelratro.app.companion.ui.ordersoverview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.product.ProductArgs
import java.io.Serializable

abstract class OrdersOverviewFragmentDirections {

    companion object {
        fun actionToProductFragment(productArgs: ProductArgs): NavDirections =
            ActionOrdersOverviewFragmentToProductFragment(productArgs)
    }

    private data class ActionOrdersOverviewFragmentToProductFragment(val productArgs: ProductArgs) :
        NavDirections {
        override val actionId: Int = R.id.action_ordersOverviewFragment_to_productFragment
        override val arguments: Bundle get() {
            val result = Bundle().apply {
                // Parcelable is tried before Serializable. If ProductArgs implements neither,
                // reading arguments throws instead of returning a Bundle without the product.
                if (Parcelable::class.java.isAssignableFrom(ProductArgs::class.java)) {
                    putParcelable("productArgs", this@ActionOrdersOverviewFragmentToProductFragment.productArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductArgs::class.java)) {
                    putSerializable("productArgs", this@ActionOrdersOverviewFragmentToProductFragment.productArgs as Serializable)
                } else {
                    throw UnsupportedOperationException(ProductArgs::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }
}
