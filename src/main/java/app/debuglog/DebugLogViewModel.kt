/*
 * Reads the combined log file built by LogbackConfigurator and publishes its text to observers
 * through shared flows. refreshLogs reads the whole file once and emits it on logFlow.
 * startPolling loops every 200 ms and emits only the matching lines on filteredLogFlow until the
 * launching coroutine is cancelled. A read failure is logged and signalled on errorFlow, and the
 * text read so far is still emitted. getLogFileUri exposes the same file through a FileProvider so
 * it can be shared.
 */
package app.debuglog

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.companion.util.LogMarkers
import app.debuglogs.LogbackConfigurator
import app.logging2.logErrorByName
import com.pelratro.app.companion.utils.base.StateViewModel
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebugLogViewModel(private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : StateViewModel() {

    /**
     * These flows have no replay and no buffer, so each emit suspends until current subscribers
     * receive it, and anything emitted before collection starts is dropped.
     */
    private val logFlow: MutableSharedFlow<String> = MutableSharedFlow()
    private val filteredLogFlow: MutableSharedFlow<String> = MutableSharedFlow()
    private val errorFlow: MutableSharedFlow<Unit> = MutableSharedFlow()

    fun getLogs(): SharedFlow<String> = logFlow
    fun getFilteredLogs(): SharedFlow<String> = filteredLogFlow
    fun getErrors(): SharedFlow<Unit> = errorFlow

    /**
     * combines the logs and returns the content of the combined log file
     */
    private suspend fun loadDebugLog(context: Context): String {
        // The logs must be merged before reading, because only the combined file is read below.
        LogbackConfigurator(context).combineAllLogs()

        val sb = StringBuilder()
        try {
            withContext(dispatcher) {
                val br = BufferedReader(FileReader(getLogFile(context)))
                var line: String? = br.readLine()
                while (line != null) {
                    // readLine strips line terminators, so a newline is added back after each
                    // line; a three-line file yields three newline-ended lines.
                    sb.append(line + "\n")
                    line = br.readLine()
                }
                br.close()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            logErrorByName(e, "DebugLogViewModel", "loadDebugLog()")
            errorFlow.emit(Unit)
        }

        return sb.toString()
    }

    private suspend fun loadFilteredDebugLog(context: Context): String {
        LogbackConfigurator(context).combineAllLogs()

        val sb = StringBuilder()
        try {
            withContext(dispatcher) {
                val br = BufferedReader(FileReader(getLogFile(context)))
                var line: String? = br.readLine()
                while (line != null) {
                    // Only lines that contain this fixed marker, in any letter case, are kept, and
                    // each one is preceded by two newlines and "-- ".
                    if (line.contains("FirebaseTrackingClient", ignoreCase = true)) {
                        sb.append("\n\n" + "-- " + line)
                    }
                    line = br.readLine()
                }
                br.close()

            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            logErrorByName(e, "DebugLogViewModel", "loadDebugLog()")
            errorFlow.emit(Unit)
        }
        return sb.toString()
    }

    private fun pollFilteredLogs(context: Context) {
        launch {
            // Each pass merges and rereads the whole file again; calling startPolling twice starts
            // two independent loops.
            while (isActive) {
                val debugLog = loadFilteredDebugLog(context)
                filteredLogFlow.emit(debugLog)
                delay(200)
            }
        }
    }

    private fun getLogFile(context: Context): File {
        val dir = LogMarkers.getExternalFilesDirectory(context)
        return File(dir, "combined.log.txt")
    }

    /**
     * get a URI for sharing
     */
    fun getLogFileUri(context: Context): Uri {
        return FileProvider.getUriForFile(
            context,
            "com.example.digitalcard.provider",
            getLogFile(context)
        )
    }


    fun refreshLogs(context: Context) {
        launch {
            val debugLog = loadDebugLog(context)
            logFlow.emit(debugLog)
        }
    }

    fun startPolling(context: Context) {
        pollFilteredLogs(context)
    }
}
