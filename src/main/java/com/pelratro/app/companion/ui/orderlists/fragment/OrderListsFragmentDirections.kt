/*
 * Builds the navigation action from the order lists screen to the order list details screen. The
 * companion factory wraps a details string and a source value in a private NavDirections data
 * class. Its arguments getter packs both into a new Bundle each time it is read, using the key
 * names the destination reads.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

abstract class OrderListsFragmentDirections {

    companion object {
        fun actionToOrderListDetailsFragment(
            orderListDetailsExtra: String,
            source: FirebaseParameters.FirebaseSource
        ): NavDirections =
            ActionOrderListsFragmentToOrderListDetailsFragment(
                orderListDetailsExtra,
                source
            )
    }

    /**
     * As a data class, two directions built from equal arguments compare equal and hash alike.
     */
    private data class ActionOrderListsFragmentToOrderListDetailsFragment(
        val OrderListDetailsExtra: String,
        val source: FirebaseParameters.FirebaseSource
    ) : NavDirections {
        override val actionId: Int = R.id.action_orderListsFragment_to_orderListDetailsFragment
        override val arguments: Bundle
            get() {
            val result = Bundle().apply {
                // The key is the capitalised property name, so the destination must read exactly
                // "OrderListDetailsExtra".
                putString("OrderListDetailsExtra", this@ActionOrderListsFragmentToOrderListDetailsFragment.OrderListDetailsExtra)
                // Parcelable is checked before Serializable, so a type that implements both goes
                // in as a Parcelable; a type that implements neither throws when arguments is
                // read, instead of leaving "source" out.
                if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
                    putParcelable("source", this@ActionOrderListsFragmentToOrderListDetailsFragment.source as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
                    putSerializable("source", this@ActionOrderListsFragmentToOrderListDetailsFragment.source as Serializable)
                } else {
                    throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
    }
}
