/*
 * Checks the texts that the webshop price and bundle helpers produce: formatted prices with VAT
 * labels, per-kilogram wording, whole-piece counts for weighed goods and promotion validity
 * phrases. Expected strings are built with the same currency formatter and string resources, so
 * the assertions follow the Robolectric application's locale instead of fixed text.
 */
package app.errors2

import android.content.Context
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.Fulfillment
import com.pelratro.app.companion.data.models.webshop.Price
import com.pelratro.app.companion.data.models.webshop.Promotion
import com.pelratro.app.companion.data.models.webshop.ValueUnit
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebshopPriceTextTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Net 10.0 and gross 11.9 are the current prices, and 12.0 and 14.28 are the struck-through
     * ones, so each price type maps to a value no other type has.
     */
    private val price = Price(articleGross = 11.9, articleNet = 10.0, strikeThroughNet = 12.0, strikeThroughGross = 14.28, appliedAdjustments = null)

    /**
     * Converts to Float before formatting, matching what the formatter takes.
     */
    private fun eur(value: Double) = CompanionCurrency.format(value.toFloat(), "EUR")
    private fun text(id: Int) = context.getString(id)

    /**
     * By default the excluding-VAT label is shown and the including-VAT label is hidden; isNet
     * decides which price counts as primary.
     */
    private fun format(type: PriceType, isNet: Boolean, perKilogram: Boolean = false, excludingVat: Boolean = true, includingVat: Boolean = false) =
        price.formatPrice(context, type, "EUR", perKilogram, isNet, showExcludingVat = excludingVat, showIncludingVat = includingVat)

    @Test
    fun thePriceOfTheModeComesFirstAndEachValueCarriesItsOwnVatLabel() {
        assertEquals("${eur(10.0)} ${text(R.string.General_Pricing_ExcludingVat)}", format(PriceType.PRIMARY, isNet = true))
        // In net mode the secondary price is the gross 11.9, and with showIncludingVat false it
        // gets no label.
        assertEquals(eur(11.9), format(PriceType.SECONDARY, isNet = true))
        assertEquals("${eur(14.28)} ${text(R.string.General_Pricing_IncludingVat)}", format(PriceType.PRIMARY_OLD, isNet = false, includingVat = true))
        // In gross mode the old secondary price is the struck-through net 12.0, labelled as
        // excluding VAT.
        assertEquals("${eur(12.0)} ${text(R.string.General_Pricing_ExcludingVat)}", format(PriceType.SECONDARY_OLD, isNet = false))
        // A missing net price in net mode gives null instead of text, even with both labels
        // enabled.
        assertEquals(null, Price(articleGross = 1.0, articleNet = null).formatPrice(context, PriceType.PRIMARY, "EUR", false, true, true, true))
    }

    @Test
    fun onlyTheCurrentPrimaryPriceIsShownPerKilogram() {
        // The per-kilogram resource wraps the primary net price and adds no VAT label.
        assertEquals(context.getString(R.string.ArticleDetails_Weighted_PricePerKg, eur(10.0)), format(PriceType.PRIMARY, isNet = true, perKilogram = true))
        // The struck-through price ignores perKilogram and keeps its usual labelled form.
        assertEquals("${eur(12.0)} ${text(R.string.General_Pricing_ExcludingVat)}", format(PriceType.PRIMARY_OLD, isNet = true, perKilogram = true))
    }

    @Test
    fun weighedAmountsCountWholePieces() {
        val weighed = CompanionBundle(weightArticle = true, weightPerPiece = ValueUnit("500", "g"))
        // 1250 over a 500 g piece is 2.5, which is cut down to 2 whole pieces.
        assertEquals(2, weighed.pieceCount(1250f))
        // A bundle that is not weighed cuts the amount itself: 3.7 gives 3.
        assertEquals(3, CompanionBundle("piece").pieceCount(3.7f))
        // A missing amount counts as zero pieces.
        assertEquals(0, weighed.pieceCount(null))
    }

    @Test
    fun aPromotionIsValidTodayForSomeDaysOrNotYet() {
        val now = DateTime.now()
        fun validity(start: DateTime?, end: DateTime?) =
            CompanionBundle("x").promotionValidity(context, Fulfillment(price = Price(promotion = Promotion(startDate = start?.toDate(), endDate = end?.toDate()))))

        // With no start date, an end three days away reads as currently valid.
        assertEquals(text(R.string.Promotions_PromotedArticle_CurrentlyValid), validity(null, now.plusDays(3)))
        // A promotion that ends now reads as valid today.
        assertEquals(text(R.string.Promotions_PromotedArticle_ValidToday), validity(now.minusDays(1), now))
        // Running from yesterday to three days ahead shows a count of 4 days.
        assertEquals(
            context.getString(R.string.Promotions_PromotedArticle_Valid, "4 ${text(R.string.General_Days)}"),
            validity(now.minusDays(1), now.plusDays(3))
        )
        // A promotion that has not started yet, or one that ended yesterday, gives no text at all.
        assertEquals(null, validity(now.plusDays(1), now.plusDays(3)))
        assertEquals(null, validity(now.minusDays(5), now.minusDays(1)))
    }
}
