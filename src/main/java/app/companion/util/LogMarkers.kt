package app.companion.util

import android.content.Context
import M7.g_2
import M7.h_2
import java.io.File

object LogMarkers {
    val detailsMarker: g_2 = h_2.a("details")

    fun getExternalFilesDirectory(context: Context): File {
        // Throws if shared storage is unavailable, because getExternalFilesDir then returns null.
        return context.getExternalFilesDir(null)!!
    }
}
