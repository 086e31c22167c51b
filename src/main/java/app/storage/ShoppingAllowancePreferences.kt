/*
 * Holds a single nullable shopping allowance id in its own private preferences file. It also
 * offers a way to wipe that file.
 */
package app.storage

import android.content.Context

class ShoppingAllowancePreferences(private val context: Context) {
    private val prefs = context.getSharedPreferences(ID, Context.MODE_PRIVATE)

    fun getShoppingAllowanceId(): String? {
        return prefs.getString(KEY_SHOPPING_ALLOWANCE_ID, null)
    }

    fun setShoppingAllowanceId(shoppingAllowanceId: String?) {
        // In SharedPreferences, putting null removes the key, so passing null makes the getter
        // return null again.
        prefs.edit().putString(KEY_SHOPPING_ALLOWANCE_ID, shoppingAllowanceId).apply()
    }

    fun clearPreferences() {
        prefs.edit().clear().apply()
    }

    private companion object {
        private const val KEY_SHOPPING_ALLOWANCE_ID = "shopping_allowance_id"
        private const val ID = "Shopping_Allowance_Preferences"
    }
}
