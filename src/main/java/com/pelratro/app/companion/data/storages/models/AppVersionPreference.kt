/*
 * Keeps one nullable app version string under a fixed key in a private SharedPreferences file.
 */
package com.pelratro.app.companion.data.storages.models

import android.content.Context
import android.content.SharedPreferences

class AppVersionPreference(context: Context) {
    private var preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private companion object {
        const val PREFERENCES_NAME = "App_version_preferences"

        const val FEATURE_INTRODUCTION = "feature_introduction"
    }

    fun getAppVersionForFutureIntroduction(): String? {
        return preferences.getString(FEATURE_INTRODUCTION, null)
    }

    fun setAppVersionForFutureIntroduction(value: String?) {
        // Null removes the key; apply() updates memory at once and persists in the background.
        preferences.edit().putString(FEATURE_INTRODUCTION, value).apply()
    }

}
