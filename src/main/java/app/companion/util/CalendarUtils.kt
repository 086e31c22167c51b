/*
 * Date helpers built on Calendar, SimpleDateFormat and Android DateUtils, all using the device's
 * default time zone and locale. daysBetween cuts both dates back to midnight through startOfDay
 * before counting whole days. parseActivationDate turns year-month-day text into a Date, or null
 * when parsing fails. The format functions turn a Date into display text.
 */
package app.companion.util

import android.content.Context
import android.text.format.DateUtils
import app.logging2.logErrorByName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue

object CalendarUtils {

    fun formatDateTime(ctx: Context, date: Date): String =
        DateUtils.formatDateTime(ctx, date.time, NUMERIC_DATE_NO_YEAR).toString()

    /**
     * The order of the two dates does not matter because the count is made absolute; for example,
     * 23:00 on one day and 01:00 the next give 1, not 0.
     */
    fun daysBetween(now: Date = Date(), after: Date): Int {
        val previousMidnight = startOfDay(now)
        val upcomingMidnight = startOfDay(after)

        return TimeUnit.MILLISECONDS
            .toDays(upcomingMidnight.time - previousMidnight.time)
            .absoluteValue.toInt()
    }

    private fun startOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar.time
    }

    fun parseActivationDate(activationDateString: String): Date? {
        var returnDate: Date?
        try {
            val dateFormat = SimpleDateFormat(ACTIVATION_DATE_FORMAT, Locale.getDefault())
            returnDate = dateFormat.parse(activationDateString)
        } catch (e: Exception) {
            logErrorByName(e, "CalendarUtils", "Error in getMrInvoicesActivationDate(), " + "Date: $activationDateString")
            returnDate = null
        }
        return returnDate
    }

    fun formatDate(date: Date): String = DateFormatter().formatMonthDay(date)

    fun formatMonthYear(date: Date): String {
        return SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date)
    }

    private const val NUMERIC_DATE_NO_YEAR = DateUtils.FORMAT_NO_YEAR or
            DateUtils.FORMAT_NUMERIC_DATE
    private const val ACTIVATION_DATE_FORMAT = "yyyy-MM-dd"
}
