package app.storage

import android.content.Context

/**
- Class to save information on push preferences.
- Currently saves if alert "Allow Enable Button" has already been clicked.
 */
class PushPreferenceStore(context: Context) {
    /**
     * Preferences file used only by this class; clearPreferences empties the whole file, not just
     * this one key.
     */
    private val prefs = context.getSharedPreferences(ID, Context.MODE_PRIVATE)

    fun isAllowEnableButtonClicked(): Boolean {
        // Returns false until the flag has been written once.
        return prefs.getBoolean(KEY_ALLOW_ENABLE_BUTTON_CLICKED, false)
    }

    fun setAllowEnableButtonClicked(allowEnableButtonClicked: Boolean) {
        prefs.edit().putBoolean(KEY_ALLOW_ENABLE_BUTTON_CLICKED, allowEnableButtonClicked).apply()
    }

    fun clearPreferences() {
        prefs.edit().clear().apply()
    }

    private companion object {
        private const val KEY_ALLOW_ENABLE_BUTTON_CLICKED = "allow_enable_button_clicked"
        private const val ID = "Push_preferences"
    }
}
