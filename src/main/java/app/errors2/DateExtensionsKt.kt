/*
 * Date helpers built on Calendar and Joda-Time. They give day bounds in the default time zone,
 * elapsed spans, a timestamp one hour ahead, and checks against today or now. Most day checks
 * compare startOfDay and endOfDay results, so the time of day inside a date does not change their
 * answer. Null dates give false, null or "old", depending on the function.
 */
package app.errors2

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Duration

fun java.util.Date.millisBetween(compareTo: java.util.Date = DateTime.now().toDate()): Long =
    Duration(
        DateTime(this),
        DateTime(compareTo)
    ).millis

fun java.util.Date.startOfDay(): java.util.Date {
    val calendar = Calendar.getInstance().apply {
        time = this@startOfDay
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return calendar.time
}

fun java.util.Date.endOfDay(): java.util.Date {
    val calendar = Calendar.getInstance().apply {
        time = this@endOfDay
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }
    return calendar.time
}

fun oneHourFromNow(): Long =
    Calendar.getInstance().apply {
        add(Calendar.HOUR_OF_DAY, 1)
    }.timeInMillis

fun Date?.isOlderThan(time: Long, timeUnit: TimeUnit): Boolean =
    this == null || if (timeUnit == TimeUnit.DAYS) {
        abs(
            Days.daysBetween(
                DateTime.now().toLocalDate(),
                DateTime(this).toLocalDate()
            ).days
        ) >= time
    } else {
        // Other units compare elapsed milliseconds; convert truncates, so 90 minutes in HOURS is
        // 1, which is older than 0 but not older than 1.
        timeUnit.convert(Date().time - this.time, TimeUnit.MILLISECONDS) > time
    }

fun Date?.isAfterDay(compareTo: Date = DateTime.now().toDate()): Boolean = this?.run {
    startOfDay().after(compareTo.endOfDay())
}.isTrue()

fun Date?.isBeforeToday(): Boolean? = this?.run {
    val now = DateTime.now().toDate()
    startOfDay().before(now.startOfDay())
}

fun Date?.isSameDay(): Boolean {
    val date = this?.startOfDay()
    val now = DateTime.now().toDate().startOfDay()
    return date == now
}

fun Date?.isAfterToday(): Boolean? = this?.run {
    val now = DateTime.now().toDate()
    endOfDay().after(now.startOfDay())
}

fun Date?.isBeforeEndOfToday(): Boolean? = this?.run {
    val now = DateTime.now().toDate()
    startOfDay().before(now.endOfDay())
}

/**
 * True when this moment has already passed. A null date gives false.
 */
fun Date?.isBeforeNow(): Boolean = this?.before(Date()).isTrue()
