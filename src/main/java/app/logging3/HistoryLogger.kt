/*
 * Sends each message, formatted with its arguments, to the Android log at the matching level. When
 * a message begins with "API", a timestamped copy is first appended to an in-memory list. Every
 * level method records first and then logs, and the recorded text is the unformatted template.
 */
package app.logging3

import android.util.Log
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.MissingFormatArgumentException

/**
 * This is an example logger that stores the API requests in a list before calling [android.util.Log].
 */
class HistoryLogger : Logger2 {
    private var logHistory = ArrayList<String>()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")

    private fun recordApiMessage(message: String?) {
        // An index of 0 means the message must start with "API", so null or other messages are not
        // recorded.
        if (message != null && message.indexOf("API", 0) == 0) {
            val date = dateFormat.format(Date())
            logHistory.add("$date $message")
        }
    }

    override fun warn(
        tag: String?,
        msg: String?,
        vararg args: Any?,
    ) {
        recordApiMessage(msg)
        Log.w(tag, formatMessage(msg, *args))
    }

    override fun info(
        tag: String?,
        msg: String?,
        vararg args: Any?,
    ) {
        recordApiMessage(msg)
        Log.i(tag, formatMessage(msg, *args))
    }

    override fun errorWithThrowable(
        throwable: Throwable?,
        tag: String?,
        msg: String?,
        vararg args: Any?,
    ) {
        recordApiMessage(msg)
        Log.e(tag, formatMessage(msg, *args), throwable)
    }

    override fun warnWithThrowable(
        throwable: Throwable?,
        tag: String?,
        msg: String?,
        vararg args: Any?,
    ) {
        recordApiMessage(msg)
        Log.w(tag, formatMessage(msg, *args), throwable)
    }

    override fun debug(
        tag: String?,
        msg: String?,
        vararg args: Any?,
    ) {
        recordApiMessage(msg)
        Log.d(tag, formatMessage(msg, *args))
    }

    override fun error(
        tag: String?,
        msg: String?,
        vararg args: Any?,
    ) {
        recordApiMessage(msg)
        Log.e(tag, formatMessage(msg, *args))
    }

    protected fun formatMessage(
        message: String?,
        vararg params: Any?,
    ): String =
        try {
            // Formatting runs only when arguments are given, so a template without arguments
            // passes through unchanged and a stray "%" in it is harmless.
            if (params.isNotEmpty() && message != null) String.format(message, *params) else message!!
        } catch (e: MissingFormatArgumentException) {
            // A template that needs more arguments than were passed is logged as the raw template.
            message!!
        }
}
