/*
 * Persists debug-only settings in a private SharedPreferences file, with each property reading its
 * own key and falling back to a fixed default when nothing is stored. Some setters write
 * synchronously with commit, while others queue the write with apply. The production flag's
 * default depends on the build type, and the user list is kept as one JSON string through Gson.
 */
package com.pelratro.app.companion.core.preferences.impl

import android.content.Context
import com.google.gson.Gson
import app.settings.SettingsStore
import app.logging2.BuildInfo

/**
 * Debug preferences class implementation
 *
 * @param context context used to open the debug preferences storage
 * @property versionProvider provides the build type used for the production flag default
 */
class DebugPreferences (
    context: Context,
    private val versionProvider: BuildInfo
) : SettingsStore {

    // Companion object

    /**
     * Companion class implementation
     *
     */
    companion object {

        private const val PREFERENCES_NAME = "Debug_Preferences_Name_Storage"

        /**
         * These key strings identify the stored values, spelling included. Changing any of them
         * leaves values already saved under the old string unread.
         */
        private const val DEBUG_FORCE_MOCKED_RENMEBEX_PRODUCTS = "debug_force_mocked_e_catalog_products"
        private const val DEBUG_SHAKE_THRESHOLD = "debug_shake_threshold"
        private const val DEBUG_SHAKE_GESTURE_ENABLED = "debug_shake_gesture_enabled"
        private const val DEBUG_SETTINGS_MENU_ENABLED = "debug_settings_menu_enebled"
        private const val DEBUG_USE_PRODUCTION_FLAG_NAME = "debug_use_production"
        private const val DEBUG_NATIVE_ECATALOGS_NAME = "debug_native_e_catalogs"
        private const val DEBUG_POSTMAN_MOCK_BASE_URL = "debug_postman_mock_base_url"
        private const val DEBUG_USER_LIST = "debug_user_list"

    }

    private val prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override var forceMockedRenmeBexProducts: Boolean
        get() = prefs.getBoolean(DEBUG_FORCE_MOCKED_RENMEBEX_PRODUCTS, false)
        set(value) {
            // commit writes synchronously and blocks until the value is on disk, unlike the apply
            // used by the shake and menu setters.
            prefs.edit().putBoolean(DEBUG_FORCE_MOCKED_RENMEBEX_PRODUCTS, value).commit()
        }

    override var shakeThreshold: Float
        get() = prefs.getFloat(DEBUG_SHAKE_THRESHOLD, 7f)
        set(value) {
            prefs.edit().putFloat(DEBUG_SHAKE_THRESHOLD, value).apply()
        }

    override var isShakeGestureEnabled: Boolean
        get() = prefs.getBoolean(DEBUG_SHAKE_GESTURE_ENABLED, true)
        set(value) {
            prefs.edit().putBoolean(DEBUG_SHAKE_GESTURE_ENABLED, value).apply()
        }

    override var isDebugMenuEnabled: Boolean
        get() = prefs.getBoolean(DEBUG_SETTINGS_MENU_ENABLED, false)
        set(value) {
            prefs.edit().putBoolean(DEBUG_SETTINGS_MENU_ENABLED, value).apply()
        }

    /**
     * The build type matters only while nothing is stored. Nightly, beta, staging and release
     * default to true, and any other type defaults to false. Once a value has been set, it wins
     * regardless of build type.
     */
    override var useProduction: Boolean
        get() = prefs.getBoolean(
            DEBUG_USE_PRODUCTION_FLAG_NAME, when (versionProvider.buildType) {
                BuildInfo.BuildType.NIGHTLY, BuildInfo.BuildType.BETA, BuildInfo.BuildType.STAGING, BuildInfo.BuildType.RELEASE -> true
                else -> false
            }
        )
        set(value) {
            prefs.edit().putBoolean(DEBUG_USE_PRODUCTION_FLAG_NAME, value).commit()
        }

    /**
     * Read-only here. The elvis repeats the default because getString is typed as nullable.
     */
    override val postmanMockBaseUrl: String
        get() = prefs.getString(
            DEBUG_POSTMAN_MOCK_BASE_URL,
            "https://debug-mock.example"
        ) ?: "https://debug-mock.example"

    override var userList: ArrayList<SettingsStore.Credentials>
        get() = when (val string = prefs.getString(DEBUG_USER_LIST, "")) {
            null, "" -> arrayListOf<SettingsStore.Credentials>()
            else -> {
                val type = UserListTypeToken().type
                Gson().fromJson(string, type)
            }
        }
        set(value) {
            // The whole list is serialized and replaces the previous string, so adding one user
            // means reading the list, changing it and assigning it back.
            val json = Gson().toJson(value)
            prefs.edit().putString(DEBUG_USER_LIST, json).apply()
        }

    override var useNativeECatalogs: Boolean
        get() = prefs.getBoolean(DEBUG_NATIVE_ECATALOGS_NAME, true)
        set(value) {
            prefs.edit().putBoolean(DEBUG_NATIVE_ECATALOGS_NAME, value).commit()
        }

}
