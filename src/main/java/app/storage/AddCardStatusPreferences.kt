/*
 * Stores one on/off flag in a private SharedPreferences file; it reads false until
 * setBusinessSyncEnabled writes true, and clearBusinessSync wipes it again.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

class AddCardStatusPreferences(context: Context) {
    /**
     * Lazy, so the file is opened on first use rather than at construction.
     */
    private val preferences: SharedPreferences by lazy {
        //MODE_PRIVATE: The file is only accessible by this app
        context.getSharedPreferences(ADD_CARD_STATUS, Context.MODE_PRIVATE)
    }

    fun isBusinessSyncEnabled(): Boolean {
        return preferences.getBoolean(BUSINESS_SYNC_PREFERENCE, false)
    }

    fun clearBusinessSync() {
        // Clears the whole file, which sends the flag back to its false default.
        preferences.edit().clear().apply()
    }

    fun setBusinessSyncEnabled() {
        preferences.edit().putBoolean(BUSINESS_SYNC_PREFERENCE, true).apply()
    }

    companion object {
        private const val ADD_CARD_STATUS = "Add_Card_Status_Preferences_Storage"
        private const val BUSINESS_SYNC_PREFERENCE = "business_sync_preference"
    }
}
