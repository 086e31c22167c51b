package app.errors2

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Holds one shared Gson that writes null fields into its output; only this object can replace it.
 */
object Json {
    var gson: Gson = GsonBuilder().serializeNulls().create()
        private set

    fun toJson(any: Any): String {
        return gson.toJson(any)
    }
}
