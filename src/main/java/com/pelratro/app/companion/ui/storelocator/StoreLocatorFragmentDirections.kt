/*
 * Builds the navigation action from the store locator to the store map, putting the store id into
 * a bundle that StoreMapFragmentArgs.fromBundle later reads back under the same key.
 */
package com.pelratro.app.companion.ui.storelocator

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R

class StoreLocatorFragmentDirections private constructor() {
    private data class ActionStoreLocatorFragmentToStoreMapFragment(
        private val extraStoreId: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_storeLocatorFragment_to_storeMapFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key must match the one fromBundle checks, or the map screen throws.
                result.putInt("extraStoreId", this.extraStoreId)
                return result
            }
    }

    companion object {
        fun actionToStoreMap(
            extraStoreId: Int
        ): NavDirections = ActionStoreLocatorFragmentToStoreMapFragment(extraStoreId)
    }
}
