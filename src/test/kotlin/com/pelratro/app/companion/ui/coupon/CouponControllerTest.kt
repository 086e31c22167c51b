/*
 * Checks the validity text and the required-field check of CouponController on Media.Coupon
 * objects that Gson parses from JSON built per test. Start and end dates are whole-day offsets
 * from noon today, written in UTC. The expected strings come from the app's own resources, so they
 * follow the test locale.
 */
package com.pelratro.app.companion.ui.coupon

import android.content.Context
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.services.media.models.CouponType
import com.pelratro.app.companion.data.services.media.models.Media
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CouponControllerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Noon keeps each date twelve hours from midnight, so converting to UTC and back stays on the
     * same calendar day for any zone within twelve hours of UTC.
     */
    private val noon = DateTime.now().withTime(12, 0, 0, 0)
    private val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }

    // The JVM (unlike Android) refuses reflection into the media's own SimpleDateFormat fields, so Gson skips them.
    private val gson = GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes) = f.declaredClass == SimpleDateFormat::class.java
        override fun shouldSkipClass(clazz: Class<*>) = false
    }).create()

    /**
     * A null conditions argument makes the template print null unquoted, which gives a JSON null
     * for that field.
     */
    private fun coupon(startDays: Int, endDays: Int, conditions: String? = "c") = gson.fromJson(
        """{"title":"t","image":"i","barcode-image":"b","conditions":${conditions?.let { "\"$it\"" }},
           "start-date":"${utc.format(noon.plusDays(startDays).toDate())}","end-date":"${utc.format(noon.plusDays(endDays).toDate())}"}""",
        Media.Coupon::class.java
    )

    private fun validity(startDays: Int, endDays: Int) = CouponController(coupon(startDays, endDays), CouponType.PERSONALIZED_COUPON, context).validity

    @Test
    fun validityReadsTodayExpiredNotYetOrTheDaysLeftCountingToday() {
        // A coupon that started three days ago and ends today reads as valid today.
        assertEquals(context.getString(R.string.Promotions_eCatalogs_State_ValidToday), validity(-3, 0))
        assertEquals(context.getString(R.string.Promotions_eCatalogs_State_Expired), validity(-3, -1))
        // A coupon starting tomorrow reads as available from that date, in the default date
        // format.
        assertEquals(
            context.getString(R.string.Promotions_eCatalogs_State_AvailableFrom, DateFormat.getDateInstance().format(noon.plusDays(1).toDate())),
            validity(1, 5)
        )
        // Ending in two days gives 3 days, because today is counted: 2 remaining days plus today.
        assertEquals(
            context.getString(R.string.Promotions_eCatalogs_State_Valid, "3 ${context.getString(R.string.General_Days)}"),
            validity(-1, 2)
        )
    }

    @Test
    fun aCouponMissingAFieldIsRefusedNamingIt() {
        val missing = assertThrows(CouponController.CouponControllerException::class.java) {
            CouponController(coupon(-1, 2, conditions = null), CouponType.PERSONALIZED_COUPON, context)
        }
        // The exception message is the bare name of the missing field.
        assertEquals("conditions", missing.message)
    }
}
