package app.debuglogs

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.companion.util.LogMarkers
import app.logging2.logErrorByName
import java.io.File

object DebugLogsZipManager {

    /**
     * fetch the log files zipped
     * if application encounters any issue while zipping the files
     * retrieve the combined logfiles directly if possible.
     */
    fun getUriToDebugLogs(context: Context): Result<List<Uri>> {
        // The result holds either only the zip's uri, or up to two combined files with the main
        // log first. If no readable file was found, the list is empty and the result is a failure.
        val attachedLogUris = mutableListOf<Uri>()
        try {
            val logbackConfigurator = LogbackConfigurator(context)
            // combine the rolled files of each log into a single file
            logbackConfigurator.combineAllLogs()
            try {
                // compress the combined files and keep the uri of the zip
                logbackConfigurator.zipCombinedLogs()
                val uri = getShareableUri(context, "log.zip")
                if (uri!=null) attachedLogUris.add(uri)
            } catch (e:Exception){
                logErrorByName(e, "DebugLogsZipManager", "Error in logbackConfigurator.zipFiles()")
                // fall back to the combined files, main log file first
                val mainLogUri = getShareableUri(context, "combined.log.txt")
                if (mainLogUri!=null) attachedLogUris.add(mainLogUri)
                val detailsLogUri = getShareableUri(context, "combined.log_details.txt")
                if (detailsLogUri!=null) attachedLogUris.add(detailsLogUri)
            }
        } catch (e: Exception){
            // If combining fails, no files have been collected, so the call returns a failure.
            logErrorByName(e, "DebugLogsZipManager", "Error in getUriToDebugLogs()")
            // do nothing. we cant do any backup plan
        }
        // The failure carries a message-less Throwable, so callers learn only that nothing can be
        // shared.
        return if (attachedLogUris.isNotEmpty()) Result.success(attachedLogUris)
        else Result.failure(Throwable())
    }


    private fun getShareableUri(context: Context, logFileName: String): Uri? {
        val defaultLogDirectory = LogMarkers.getExternalFilesDirectory(context)
        val file = File(defaultLogDirectory, logFileName)
        // The authority must match the provider declared in the manifest. A mismatch makes
        // getUriForFile throw, and the caller's catch block handles that.
        return  if (file.exists() && file.canRead())  FileProvider.getUriForFile(
            context, "de.metro.alex.customer.digitalcard.metro.provider", file
        )else null
    }
}
