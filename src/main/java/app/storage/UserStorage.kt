/*
 * Opens the private "User_Storage" preferences file and exposes the customer id key constant for
 * use elsewhere.
 */
package app.storage

import android.content.Context

class UserStorage(context: Context) {

    private val prefs = context.getSharedPreferences(ID, Context.MODE_PRIVATE)

    companion object {
        private const val ID = "User_Storage"
        const val KEY_CUSTOMER_ID = "customerId"
    }

}
