/*
 * Keeps one boolean flag in a private SharedPreferences file. Reading it gives false until a value
 * has been stored.
 */
package com.pelratro.app.companion.data.storages.models

import android.content.Context
import android.content.SharedPreferences

class WhatsNewPreferences(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var whatsNewSeen: Boolean
        get() = preferences.getBoolean(WHATS_NEW_SEEN, false)
        set(value) = preferences.edit().putBoolean(WHATS_NEW_SEEN, value).apply()

    private companion object {
        const val PREFERENCES_NAME = "Whats_new_preferences"
        const val WHATS_NEW_SEEN = "whats_new_seen"
    }
}
