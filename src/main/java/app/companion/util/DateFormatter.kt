/*
 * Formats dates for display with patterns fixed at construction: four localized from skeletons for
 * the default locale, plus a day.month.year pattern. The formatters are built once and reused, so
 * a later locale change needs a new DateFormatter, and because SimpleDateFormat keeps mutable
 * state, one instance should not be used from several threads at once.
 */
package app.companion.util

import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatter {

    private val timeFormatPattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "HH:mm")
    private val monthYearPattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMM yyyy")
    private val monthDayPattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMM d")
    private val fullDatePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE, MMMM d")

    private val dotDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    /**
     * Same pattern as dotDateFormat, so formatDotDate and formatDotDateShort give identical text.
     */
    private val shortDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    private val timeFormat = SimpleDateFormat(timeFormatPattern, Locale.getDefault())
    private val monthYearFormat = SimpleDateFormat(monthYearPattern, Locale.getDefault())
    private val monthDayFormat = SimpleDateFormat(monthDayPattern, Locale.getDefault())
    private val fullDateFormat = SimpleDateFormat(fullDatePattern, Locale.getDefault())

    @Throws(ParseException::class)
    fun formatReadable(date: String, pattern: String): String {
        val inputFormat = SimpleDateFormat(pattern, Locale.getDefault())
        // parse throws ParseException when the start of the text does not match the caller's
        // pattern; the empty-string branch covers a null result.
        val parsedDate = inputFormat.parse(date) ?: return ""
        return fullDateFormat.format(parsedDate)
    }

    fun formatDotDate(date: Date): String = dotDateFormat.format(date)

    fun formatDotDateShort(date: Date): String = shortDateFormat.format(date)

    fun formatMonthDay(date: Date): String = monthDayFormat.format(date)

    fun formatMonthYear(date: Date): String = monthYearFormat.format(date)

    fun formatTime(date: Date): String = timeFormat.format(date)

    fun formatDateTime(date: Date): String = "${formatDotDate(date)} ${formatTime(date)}"
}
