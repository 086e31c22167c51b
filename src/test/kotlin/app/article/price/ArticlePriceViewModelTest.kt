/*
 * Checks which prices ArticlePriceViewModel shows for a weighted bundle. The model is built from a
 * price configuration and the fulfillment types picked in the search filters. Its price texts are
 * compared with strings formatted by CompanionCurrency for EUR.
 */
package app.article.price

import app.article.price.ArticlePriceViewModel.PriceText
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.Fulfillment
import com.pelratro.app.companion.data.models.webshop.Price
import com.pelratro.app.companion.data.models.webshop.ValueUnit
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import com.pelratro.app.companion.data.storages.models.ConfigurationModel.Default.Price.PriceType
import com.pelratro.app.companion.data.storages.models.ConfigurationModel.Default.Price.PrimaryPrice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import com.pelratro.app.companion.data.storages.models.ConfigurationModel.Default.Price as PriceConfiguration

class ArticlePriceViewModelTest {

    /**
     * Every model gets net flagged true and gross false; only the primary price and the chosen
     * fulfillment types vary between tests.
     */
    private fun model(bundle: CompanionBundle, primary: PrimaryPrice, types: List<String>?) = ArticlePriceViewModel(
        bundle,
        ArticlePriceViewModel.ControllerCompanion(
            priceConfiguration = PriceConfiguration("EUR", gross = PriceType(false), net = PriceType(true), primaryPrice = primary),
            searchFilterResult = AssortmentSearchFilters.Result(null, types, null),
        )
    )

    private fun eur(value: Double) = CompanionCurrency.format(value.toFloat(), "EUR")

    /**
     * The bundle is weighted, so primary labels are the per-kg text. It has three delivery
     * fulfillments (gross/net 9/10, unpriced, and 11/8) and a pickup at 1/1 that a delivery filter
     * must leave out. Only the first delivery carries a strike-through price (net 12).
     */
    private val bundle = CompanionBundle(
        weightArticle = true,
        weightPerPiece = ValueUnit("500", "g"),
        price = Price(articleGross = 99.0, articleNet = 90.0),
        fulfillment = listOf(
            Fulfillment("delivery", price = Price(articleGross = 9.0, articleNet = 10.0, strikeThroughNet = 12.0, strikeThroughGross = null, appliedAdjustments = null)),
            Fulfillment("delivery", price = null),
            Fulfillment("delivery", price = Price(articleGross = 11.0, articleNet = 8.0)),
            Fulfillment("pickup", price = Price(articleGross = 1.0, articleNet = 1.0)),
        )
    )

    @Test
    fun netModeShowsTheLowestNetPriceOfTheChosenTypeFirstWithItsLabel() {
        // In net mode over delivery, the lowest net is 8 from the third fulfillment, so its gross
        // 11 comes second. That fulfillment has no strike-through price, hence no old price.
        val model = model(bundle, PrimaryPrice.NET, listOf("delivery"))

        assertEquals(PriceText(R.string.ArticleDetails_Weighted_PricePerKg, eur(8.0), R.string.General_Pricing_ExcludingVat), model.primaryPriceText)
        assertEquals(PriceText(null, eur(11.0), null), model.secondaryPriceText)
        assertEquals(null, model.oldPrimaryPriceText)
    }

    @Test
    fun grossModeChoosesByGrossAndPutsTheNetPriceSecond() {
        // In gross mode the lowest gross is 9, from the first fulfillment. Its net 10 comes second
        // with the excluding-VAT label, and the primary text carries no such label.
        val model = model(bundle, PrimaryPrice.GROSS, listOf("delivery"))

        assertEquals(PriceText(R.string.ArticleDetails_Weighted_PricePerKg, eur(9.0), null), model.primaryPriceText)
        assertEquals(PriceText(null, eur(10.0), R.string.General_Pricing_ExcludingVat), model.secondaryPriceText)
    }

    @Test
    fun withoutAFulfillmentOfTheTypeTheBundlePriceIsShownAndWithoutAnyPriceNone() {
        // No fulfillment is of type express, so the bundle's own net price of 90 is expected as
        // primary.
        assertEquals(eur(90.0), model(bundle, PrimaryPrice.NET, listOf("express")).primaryPriceText?.text)

        // A bundle with no price and no chosen fulfillment types gives no price text at all.
        val unpriced = model(CompanionBundle("plain"), PrimaryPrice.NET, null)
        assertFalse(unpriced.isPriceAvailable)
        assertEquals(null, unpriced.primaryPriceText)
    }
}
