package com.pelratro.app.companion.core

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Timestamp class implementation
 *
 * @property millis time in milliseconds since the epoch
 */
class Timestamp(
    val millis: Long
) {

    // TimestampFormat enum class

    /**
     * TimestampFormat enum
     *
     * @param rawValue date format pattern
     */
    enum class TimestampFormat(val rawValue: String) {
        /**
         * The Z is quoted literal text, not an offset. The output is a UTC time only when format
         * is called with resetToUTC true.
         */
        DEFAULT("yyyy-MM-dd'T'HH:mm:ss'Z'")
    }

    // Class implementation

    /**
     * Formats the millis into a string
     *
     * @param format pattern to format with
     * @param resetToUTC whether to format in UTC instead of the default time zone
     * @return the formatted time
     */
    fun format(format: TimestampFormat = TimestampFormat.DEFAULT, resetToUTC: Boolean = false): String {
        // A new formatter on each call, since SimpleDateFormat instances hold mutable state.
        // Locale.ROOT keeps the digits independent of the device locale.
        val formatter = SimpleDateFormat(format.rawValue, Locale.ROOT)
        if (resetToUTC) {
            formatter.timeZone = TimeZone.getTimeZone("UTC");
        }
        return formatter.format(millis)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Timestamp) return false

        return millis == other.millis
    }

    /**
     * Hashes the same single field equals compares.
     */
    override fun hashCode(): Int {
        return millis.hashCode()
    }

}
