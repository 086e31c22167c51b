/*
 * Reads the screen's single navigation argument, rankedPromotions, from a Bundle into an immutable
 * value.
 */
package app.search.categories

import android.os.Bundle
import androidx.navigation.NavArgs

data class CategoriesFragmentArgs(val rankedPromotions: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoriesFragmentArgs {
            bundle.classLoader = CategoriesFragmentArgs::class.java.classLoader
            val __rankedPromotions : Boolean
            // The argument has no default, so a bundle without the key fails at once with
            // IllegalArgumentException; a present key is read with getBoolean.
            if (bundle.containsKey("rankedPromotions")) {
                __rankedPromotions = bundle.getBoolean("rankedPromotions")
            } else {
                throw IllegalArgumentException("Required argument \"rankedPromotions\" is missing and does not have an android:defaultValue")
            }
            return CategoriesFragmentArgs(__rankedPromotions)
        }
    }
}
