/*
 * Default SharedPreferences cache for one Media object: saveMedia stores it as Gson JSON and
 * stamps the time, get parses it back, lastUpdated reads the stamp.
 */
package app.storage

import android.content.SharedPreferences
import com.google.gson.Gson
import com.pelratro.app.companion.data.services.media.models.Media
import app.logging2.logErrorByName
import storage.cache.CloudConfigurationStore
import java.util.Date

interface MediaStorage : CloudConfigurationStore<Media> {
    val mediaClass: Class<Media>
    val gson: Gson
    val preferences: SharedPreferences
    /**
     * Defaults to the implementing class's simple name.
     */
    val storageName: String
        get() = javaClass.simpleName

    fun setExpiresAt(expiresAt: Long) {
        preferences.edit().putLong(EXPIRES_AT_KEY, expiresAt).apply()
    }

    override fun lastUpdated(): Long {
        return preferences.getLong(EXPIRES_AT_KEY, 0L)
    }

    suspend fun saveMedia(media: Media?) {
        val data = gson.toJson(media)
        preferences.edit().putString(STORAGE_KEY, data).apply()
        // Despite the key name, the stored value is the save time in milliseconds, which
        // lastUpdated returns.
        setExpiresAt(Date().time)
    }

    override suspend fun clear() {
        preferences.edit().clear().apply()
    }

    override suspend fun get(): Media? {
        return try {
            val data = preferences.getString(STORAGE_KEY, null)
            gson.fromJson(data, mediaClass)
        } catch (error: Exception) {
            error.logErrorByName("MediaStorage", "get")
            null
        }
    }

    companion object {
        const val STORAGE_KEY = "data_name"
        const val EXPIRES_AT_KEY = "expires_at"
    }
}
