/*
 * Turns a nullable coupon into the display strings for one coupon screen, and throws
 * CouponControllerException naming the missing piece when the coupon, a text field, or the start
 * or end date for the given type is absent. All work happens during construction, so an instance
 * either has every property set or is never created. The validity label compares the dates with
 * today, and the date range uses the default locale's date format in the default time zone.
 */
package com.pelratro.app.companion.ui.coupon

import android.content.Context
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.services.media.models.CouponType
import com.pelratro.app.companion.data.services.media.models.Media
import app.errors2.BooleanChecks
import app.errors2.isAfterToday
import app.errors2.isBeforeToday
import app.errors2.isSameDay
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate

class CouponController(
    coupon: Media.Coupon?,
    private val type: CouponType,
    private val context: Context
) {
    private val dateFormat = DateFormat.getDateInstance().apply {
        timeZone = TimeZone.getDefault()
    }

    val title: String
    val image: String
    val barcodeImage: String
    val conditions: String
    val validity: String
    val dateRange: String

    init {
        // A null coupon is reported by its class's simple name rather than by a field name.
        if (coupon == null) throw CouponControllerException(Media.Coupon::class.java.simpleName)
        title = coupon.title ?: throw CouponControllerException("title")
        image = coupon.image ?: throw CouponControllerException("image")
        barcodeImage = coupon.barcodeImage ?: throw CouponControllerException("barcodeImage")
        conditions = coupon.conditions ?: throw CouponControllerException("conditions")

        // Both helpers check the dates again on their own, so each one can be called without the
        // other; computeValidity runs first and reports a missing date.
        validity = computeValidity(coupon)
        dateRange = formatDateRange(coupon)
    }

    private fun computeValidity(coupon: Media.Coupon): String {
        if (coupon.startDate(type) == null) throw CouponControllerException("startDate")
        if (coupon.endDate(type) == null) throw CouponControllerException("endDate")
        return formatValidity(coupon.startDate(type)!!, coupon.endDate(type)!!)
    }

    private fun formatDateRange(coupon: Media.Coupon): String {
        if (coupon.startDate(type) == null) throw CouponControllerException("startDate")
        if (coupon.endDate(type) == null) throw CouponControllerException("endDate")
        return dateFormat.format(coupon.startDate(type)!!) + " - " + dateFormat.format(coupon.endDate(type)!!)
    }

    /**
     * Order matters: an end date of today gives the valid-today label before the expired and
     * not-yet-started checks run. If no check holds, the label is an empty string.
     */
    private fun formatValidity(start: Date, end: Date): String = when {
        BooleanChecks.isTrue(end.isSameDay()) ->
            context.getString(R.string.Promotions_eCatalogs_State_ValidToday)
        BooleanChecks.isTrue(end.isBeforeToday()) ->
            context.getString(R.string.Promotions_eCatalogs_State_Expired)
        BooleanChecks.isTrue(start.isAfterToday()) ->
            context.getString(R.string.Promotions_eCatalogs_State_AvailableFrom, dateFormat.format(start))
        BooleanChecks.isTrue(end.isAfterToday()) -> {
            // Remaining days until the end date, today included
            val days = Days.daysBetween(DateTime.now().toLocalDate(), LocalDate(end))
            // With today on the 10th and an end date on the 12th, daysBetween gives 2, so the
            // label shows "3" followed by the days word.
            val daysString = (days.days + 1).toString() + " " + context.getString(R.string.General_Days)
            context.getString(R.string.Promotions_eCatalogs_State_Valid, daysString)
        }
        else -> ""
    }

    class CouponControllerException(message: String) : Exception(message)
}
