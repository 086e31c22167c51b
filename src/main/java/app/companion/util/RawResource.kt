/*
 * Reads a raw resource, looked up by name, into a String. It returns null if the name is unknown,
 * opening fails or reading fails, and logs the last two cases.
 */
package app.companion.util

import android.content.Context
import android.content.res.Resources
import app.logging2.logErrorByName
import java.io.IOException
import java.io.InputStream

fun Context.readRawResource(name: String): String? {
    val resourceId = resources.getIdentifier(name, "raw", packageName)
    // getIdentifier returns 0 when no raw resource has this name.
    if (resourceId == 0) return null

    val inputStream: InputStream?
    try {
        inputStream = resources.openRawResource(resourceId)
    } catch (e: Resources.NotFoundException) {
        logErrorByName(e, "Context", "openRawResource()")
        return null
    }

    return try {
        inputStream!!.bufferedReader().use { reader -> reader.readText() }
    } catch (e: IOException) {
        logErrorByName(e, "Context", "inputStream.bufferedReader().use()")
        null
    }
}
