/*
 * Reads the store map screen's arguments from a bundle into a typed value. The store id is
 * required, so a bundle without it fails rather than yielding a default.
 */
package com.pelratro.app.companion.ui.storelocator

import android.os.Bundle
import androidx.navigation.NavArgs

data class StoreMapFragmentArgs(
    val extraStoreId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle):
                StoreMapFragmentArgs {
            bundle.classLoader = StoreMapFragmentArgs::class.java.classLoader
            val __extraStoreId : Int
            // containsKey is checked first because getInt would quietly return 0 for a missing
            // key.
            if (bundle.containsKey("extraStoreId")) {
                __extraStoreId = bundle.getInt("extraStoreId")
            } else {
                throw IllegalArgumentException("Required argument \"extraStoreId\" is missing and does not have an android:defaultValue")
            }
            return StoreMapFragmentArgs(__extraStoreId)
        }
    }
}
