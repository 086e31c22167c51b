/*
 * Stores one object of type T as JSON in a private SharedPreferences file named after the concrete
 * class, along with a millisecond timestamp. save writes the JSON and stamps the current time, get
 * reads it back, and lastUpdated returns that stamp.
 */
package storage.cache

import android.content.Context
import android.content.SharedPreferences
import app.logging2.logErrorForObject
import com.google.gson.Gson
import java.util.Date

abstract class SharedPrefsCache<T>(
    context: Context,
    private val dataClass: Class<T>,
) : CloudConfigurationStore<T> {

    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Removes every key in the file, the timestamp too, so lastUpdated falls back to 0 afterwards.
     */
    override suspend fun clear() {
        prefs.edit().clear().apply()
    }

    open fun setExpiresAt(expiresAtMillis: Long) {
        prefs.edit().putLong(NEXT_EXPIRES_TIME_KEY, expiresAtMillis).apply()
    }

    /**
     * Reads the key that setExpiresAt writes, so after save it is the time of the last save.
     */
    override fun lastUpdated(): Long {
        return prefs.getLong(NEXT_EXPIRES_TIME_KEY, 0)
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun get(): T? {
        return try {
            // A missing entry gives null, and malformed JSON throws, which is logged and turned
            // into null.
            gson.fromJson(prefs.getString(DATA_NAME_KEY, null), dataClass)
        } catch (exception: Exception) {
            logErrorForObject(exception, this, "get")
            null
        }
    }

    open val prefsName: String
        get() = javaClass.simpleName

    open suspend fun save(data: T) {
        prefs.edit().putString(DATA_NAME_KEY, gson.toJson(data)).apply()
        setExpiresAt(Date().time)
    }

    companion object {
        private const val DATA_NAME_KEY = "data_name"
        private const val NEXT_EXPIRES_TIME_KEY = "expires_at"
    }
}
