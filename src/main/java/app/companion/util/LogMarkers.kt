/*
 * Holds a shared slf4j "details" marker and returns the external files directory, throwing if that
 * directory is null.
 */
package app.companion.util

import android.content.Context
import org.slf4j.Marker
import org.slf4j.MarkerFactory
import java.io.File

object LogMarkers {
    val detailsMarker: Marker = MarkerFactory.getMarker("details")

    fun getExternalFilesDirectory(context: Context): File {
        return context.getExternalFilesDir(null)!!
    }
}
