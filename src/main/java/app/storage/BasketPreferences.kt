/*
 * Stores one private SharedPreferences flag recording whether the basket selection was shown; it
 * reads as false until it is set.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

open class BasketPreferences(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences("Basket_preferences", Context.MODE_PRIVATE)

    open fun setBasketSelectionShown(shown: Boolean) {
        preferences.edit().putBoolean("basket_selection_shown", shown).apply()
    }

    open fun isBasketSelectionShown(): Boolean = preferences.getBoolean("basket_selection_shown", false)

    fun clear() {
        // Removes every key in this preferences file, so isBasketSelectionShown returns false
        // again; apply writes to disk asynchronously.
        preferences.edit().clear().apply()
    }

    private companion object
}
