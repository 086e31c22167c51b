/*
 * Remembers whether the login suggestion was hidden and when, in a private SharedPreferences file
 * opened at construction; absent values read as false and 0.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

class LoginSuggestionPreferences(context: Context) {
    //MODE_PRIVATE: The file is only accessible by this app
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    fun isHidden(): Boolean {
        return sharedPreferences.getBoolean(HAS_BEEN_HIDDEN_KEY, false)
    }

    /**
     * Returns 0 when no time is stored, for example after clearSuggestion.
     */
    fun getHideTime(): Long {
        return sharedPreferences.getLong(HIDE_TIME_KEY, 0L)
    }

    fun setHasBeenHidden(hasBeenHidden: Boolean) {
        sharedPreferences.edit().putBoolean(HAS_BEEN_HIDDEN_KEY, hasBeenHidden).apply()
    }

    fun setHideTime(time: Long) {
        sharedPreferences.edit().putLong(HIDE_TIME_KEY, time).apply()
    }

    fun clearSuggestion() {
        // Two separate edits, each applied on its own; only these two keys are removed, so other
        // entries in the file stay.
        sharedPreferences.edit().remove(HIDE_TIME_KEY).apply()
        sharedPreferences.edit().remove(HAS_BEEN_HIDDEN_KEY).apply()
    }

    companion object {
        private const val STORAGE_NAME = "Login_Suggestion_Storage"
        private const val HAS_BEEN_HIDDEN_KEY = "login_suggestion_has_been_hidden"
        private const val HIDE_TIME_KEY = "login_suggestion_hide_time"
    }
}
