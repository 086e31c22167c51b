package com.pelratro.app.companion.core.preferences.impl

import android.content.Context
import app.settings.DeviceUUIDPreference
import java.util.UUID

private const val DEVICE_UUID = "DEVICE_UUID"

private const val PREFERENCES_NAME = "DeviceUUID"

/**
 * Device uuid store
 *
 * Provides a persistent device UUID, generating and storing it on first access.
 *
 * @param context context used to open the preferences storage
 */
class DeviceUuidStore(context: Context) : DeviceUUIDPreference {

    /**
     * Storage is opened on first access, not in the constructor.
     */
    private val prefs by lazy {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    override val deviceUUID: String
        get() = prefs.getString(DEVICE_UUID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(DEVICE_UUID, it).apply() }

}
