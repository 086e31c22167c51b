package app.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.pelratro.app.companion.data.services.media.models.Media

/**
 * MediaStorage backed by a private preferences file named, through the default storageName,
 * PreferencesMediaStorage.
 */
class PreferencesMediaStorage(context: Context) : MediaStorage {
    override val mediaClass = Media::class.java
    override val preferences: SharedPreferences =
        context.getSharedPreferences(storageName, Context.MODE_PRIVATE)
    override val gson = Gson()
}
