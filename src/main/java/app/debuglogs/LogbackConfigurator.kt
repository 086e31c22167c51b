/*
 * Sets up logback so that app logging goes to two hourly rolling files in the external files
 * directory and to logcat, then on demand merges each log's rolled files into one text file and
 * zips both merged files. configure() rebuilds the logger context: events carrying
 * LogMarkers.detailsMarker go only to log_details.txt, and all other events go to log.txt and
 * logcat. combineAllLogs() must run before zipCombinedLogs(), because the zip reads the combined.*
 * files that it writes. The name patterns used in configure and combineAllLogs must match, or the
 * rolled files are not found.
 */
package app.debuglogs

import android.content.Context
import app.companion.util.LogMarkers
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.android.LogcatAppender
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.filter.Filter
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy
import ch.qos.logback.core.spi.FilterReply
import org.slf4j.LoggerFactory
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * [This class] configures the logBack library settings
 */
class LogbackConfigurator(context: Context) {

    companion object

    // number of hourly rolled files to keep and combine
    private val maxHistoryHours = 3

    /**
     * The directory is resolved only on the first read of logDirectory, so constructing this class
     * does not call LogMarkers, and every later read reuses the same File.
     */
    private val lazyLogDirectory: Lazy<File> = lazy { LogMarkers.getExternalFilesDirectory(context) }


    private val logDirectory: File
        get() = lazyLogDirectory.value

    /**
     * creates a layout pattern and return the corresponding encoder
     */
    private fun createEncoder(context: LoggerContext): PatternLayoutEncoder {
        val encoder = PatternLayoutEncoder()
        encoder.pattern = "%date{yyyy-MM-dd HH:mm:ss} %logger{0} - %msg%n"
        encoder.context = context
        // The encoder must be started before an appender writes with it; configure shares this one
        // instance between both file appenders.
        encoder.start()
        return encoder
    }

    /**
     * Gets the [hour - offset] as a string
     **/
    private fun  formatHourOffset(offset: Int): String {
        // Locale.ROOT keeps the digits in the formatted hour independent of the device locale, so
        // they can match the names that the rolling policy writes.
        val formatter = SimpleDateFormat("yyyy-MM-dd-HH", Locale.ROOT)
        val cal = Calendar.getInstance()
        // Going through Calendar handles day boundaries: at 00:30, an offset of 1 gives the
        // previous day at hour 23.
        cal.add(Calendar.HOUR_OF_DAY, -offset)
        return formatter.format(cal.time)
    }

    private fun listRolledFiles(activeName: String, baseNamePattern: String): List<File?> {
        // With maxHistoryHours = 3, the offsets are 3, 2, 1, so the list runs from oldest to
        // newest; hours with no file stay in the list as nulls.
        val result = (maxHistoryHours downTo 1).map { offset ->
            val formattedHour = formatHourOffset(offset)
            // Only this literal token is replaced, so the pattern passed in must contain it
            // exactly as written here.
            val fileName = baseNamePattern.replace("%d{yyyy-MM-dd-HH}", formattedHour)
            File("$logDirectory/$fileName").takeIf(File::exists)
        }

        val activeFile = File("$logDirectory/$activeName").takeIf(File::exists)
        // The active file goes last because it holds the newest lines, which keeps the combined
        // output in time order.
        return if (activeFile != null) result + activeFile else result
    }

    private fun createRollingAppender(
        context: LoggerContext,
        fileName: String,
        filter: Filter<ILoggingEvent>,
    ): RollingFileAppender<ILoggingEvent> {
        return RollingFileAppender<ILoggingEvent>().apply {
            // Appending keeps earlier lines in the active file when logging is set up again.
            isAppend = true
            this.context = context
            file = "$logDirectory/$fileName"
            addFilter(filter)
        }
    }

    private fun createRollingPolicy(
        context: LoggerContext,
        appender: RollingFileAppender<ILoggingEvent>,
        fileNamePattern: String,
    ): TimeBasedRollingPolicy<ILoggingEvent> {
        return TimeBasedRollingPolicy<ILoggingEvent>().apply {
            // Prefixing the directory puts rolled files next to the active file, which is where
            // listRolledFiles looks for them.
            this.fileNamePattern = "$logDirectory/$fileNamePattern"
            // The history is counted in the pattern's smallest time unit, hours here, matching the
            // three past hours that are later combined.
            setMaxHistory(maxHistoryHours)
            setParent(appender)
            this.context = context
            // setParent links the policy to its appender; configure attaches the policy before
            // starting the appender.
            start()
        }
    }


    private fun combineRolledLogs(activeName: String, baseNamePattern: String) {
        val rolledFiles = listRolledFiles(activeName, baseNamePattern)
        writeCombinedFile(rolledFiles, activeName)
    }

    private fun writeCombinedFile(files: List<File?>, activeName: String) {
        // For example, log.txt becomes combined.log.txt, the name zipCombinedLogs reads; the
        // writer overwrites any earlier combined file.
        val combinedFile = File("$logDirectory/combined.$activeName")
        combinedFile.bufferedWriter().use { writer ->
            files.filterNotNull()
                .forEach { file ->
                    file.forEachLine {
                        // Each line gets a "\n" terminator because forEachLine strips line
                        // endings.
                        writer.write(it + "\n")
                    }
                }
        }
    }

    @Throws(IOException::class)
    private fun zipFiles(files: Array<String>, zipFileName: String) {
        val buffer = ByteArray(8192)
        zipFileName.let {
            val fos = FileOutputStream(it)
            val bos = BufferedOutputStream(fos)
            // Closing the ZipOutputStream also closes the wrapped streams and writes the zip's end
            // records.
            ZipOutputStream(bos).use { zos ->
                files.forEach { filePath ->
                    if (!File(filePath).exists()) return@forEach
                    BufferedInputStream(FileInputStream(filePath), 8192).use { bis ->
                        var bytesRead: Int
                        // Only the name after the last "/" is stored, so entries carry no
                        // directory path.
                        val fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
                        val entry = ZipEntry(fileName)
                        zos.putNextEntry(entry)
                        while (true) {
                            bytesRead = bis.read(buffer, 0, 8192)
                            if (bytesRead == -1) break
                            zos.write(buffer, 0, bytesRead)
                        }
                    }
                }
            }
        }
    }

    /**
     * Rejects any event that carries the details marker and accepts everything else, including
     * null events and events without markers; configure uses it for log.txt and logcat.
     */
    class MarkerDenyFilter : Filter<ILoggingEvent>() {
        override fun decide(event: ILoggingEvent?): FilterReply {
            event?.markers?.let { markers ->
                markers.forEach { marker ->
                    when (marker) {
                        LogMarkers.detailsMarker -> {
                            return FilterReply.DENY
                        }
                    }
                }
            }
            return FilterReply.ACCEPT
        }
    }

    /**
     * The inverse of MarkerDenyFilter: it accepts only events that carry the details marker, so
     * each event lands in exactly one of the two files.
     */
    class MarkerAcceptFilter : Filter<ILoggingEvent>() {
        override fun decide(event: ILoggingEvent?): FilterReply {
            event?.markers?.let { markers ->
                markers.forEach { marker ->
                    when (marker) {
                        LogMarkers.detailsMarker -> {
                            return FilterReply.ACCEPT
                        }
                    }
                }
            }
            return FilterReply.DENY
        }
    }

    fun configure() {
        try {
            // The cast works only when SLF4J is bound to logback-classic; any other binding
            // throws, and the catch below handles it.
            val context = LoggerFactory.getILoggerFactory() as LoggerContext
            // Stop the default configuration
            context.stop()
            // This single filter instance is shared by the main file appender and the logcat
            // appender.
            val markerDenyFilter = MarkerDenyFilter()
            val logAppender = createRollingAppender(context, "log.txt", markerDenyFilter)
            val logPolicy = createRollingPolicy(context, logAppender, "log.%d{yyyy-MM-dd-HH}.txt")
            val detailsAppender = createRollingAppender(context, "log_details.txt", MarkerAcceptFilter())
            val detailsPolicy = createRollingPolicy(context, detailsAppender, "log_details.%d{yyyy-MM-dd-HH}.txt")

            val encoder = createEncoder(context)

            logAppender.apply {
                rollingPolicy = logPolicy
                setEncoder(encoder)
                start()
            }
            detailsAppender.apply {
                rollingPolicy = detailsPolicy
                setEncoder(encoder)
                start()
            }
            val logcatEncoder = PatternLayoutEncoder().apply {
                this.context = context
                // Logcat lines leave out the date and the logger name, keeping only the thread and
                // the message.
                this.pattern = "[%thread] %msg%n"
                start()
            }

            val logcatAppender = LogcatAppender().apply {
                setContext(context)
                setEncoder(logcatEncoder)
                addFilter(markerDenyFilter)
                start()
            }

            // Attaching to ROOT lets every logger that inherits root appenders write through all
            // three appenders.
            val rootLogger = LoggerFactory.getLogger("ROOT") as Logger
            rootLogger.addAppender(logAppender)
            rootLogger.addAppender(detailsAppender)
            rootLogger.addAppender(logcatAppender)
        } catch (e: Exception) {
            // Failures are only printed, so the caller cannot tell whether logging was configured.
            e.printStackTrace()
        }
    }

    fun combineAllLogs() {
        // These names must match the ones used in configure.
        combineRolledLogs("log.txt", "log.%d{yyyy-MM-dd-HH}.txt")
        combineRolledLogs("log_details.txt", "log_details.%d{yyyy-MM-dd-HH}.txt")
    }

    @Throws(IOException::class)
    fun zipCombinedLogs() {
        // The zip is written into the same directory under the name log.zip, which
        // DebugLogsZipManager then looks up.
        zipFiles(
            files = arrayOf(
                "$logDirectory/combined.log.txt",
                "$logDirectory/combined.log_details.txt",
            ), zipFileName = "$logDirectory/log.zip"
        )
    }
}
