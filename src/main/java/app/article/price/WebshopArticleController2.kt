/*
 * Builds the price controller for one webshop article by choosing one of its bundles before the
 * base bundle controller is constructed. It then keeps all non-null bundles sorted by the price
 * that fits the current net or gross mode. The chosen bundle comes from the article's own
 * cheapest-bundle lookup, using the filter's fulfillment types, and falls back to the first listed
 * bundle. Equality, hashing and the string form are built from values the base controller exposes,
 * plus the sorted bundle list.
 */
package app.article.price

import android.content.Context
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.data.NetDallaBex

/**
 * The bundle argument is computed in the companion because no instance members exist yet when the
 * superclass constructor arguments are evaluated.
 */
class WebshopArticleController2(
    context: Context,
    article: WebshopArticle,
    isPromotionBundle: Boolean,
    isFsd: Boolean,
    priceConfiguration: ConfigurationModel.Default.Price,
    searchFilterResult: AssortmentSearchFilters.Result
) : WebshopBundleController(
    context = context,
    bundle = cheapestBundleOf(article, searchFilterResult, isFsd, priceConfiguration),
    isPromotionBundle = isPromotionBundle,
    isFsd = isFsd,
    priceConfiguration = priceConfiguration,
    searchFilterResult = searchFilterResult
) {

    private val article = article

    // Non-null bundles ordered by the price selected for the current pricing mode
    private var bundles = (article.bundles ?: emptyList())
        .filterNotNull()
        .sortedBy { selectPrice(it) }

    /**
     * Reads the pricing mode from the base controller on each call. A null bundle or one without a
     * price object yields null, and sortedBy places nulls before priced bundles, so prices 5.0,
     * null and 3.0 sort as null, 3.0, 5.0.
     */
    private fun selectPrice(bundle: CompanionBundle?): Double? = if (isNetPriceMode()) {
        bundle?.price?.articleNet
    } else {
        bundle?.price?.articleGross
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class matching means an instance of a subclass never equals this one, even when
        // all compared values are identical.
        if (javaClass != other?.javaClass) return false

        other as WebshopArticleController2

        // Every check below reads a property of the base controller except bundles, which is this
        // class's sorted list; the article field is not compared.
        if (context != other.context) return false
        if (currency != other.currency) return false
        if (title != other.title) return false
        if (shouldShowPromotionValidity != other.shouldShowPromotionValidity) return false
        if (promotionValidity != other.promotionValidity) return false
        if (hasPricing != other.hasPricing) return false
        if (pricePrimary != other.pricePrimary) return false
        if (priceOldPrimary != other.priceOldPrimary) return false
        if (priceSecondary != other.priceSecondary) return false
        if (priceOldSecondary != other.priceOldSecondary) return false
        // List equality compares the sorted bundles pairwise, so the same bundles in a different
        // price order would not match.
        if (bundles != other.bundles) return false
        if (bundleDescriptor != other.bundleDescriptor) return false
        if (availabilityImageResource != other.availabilityImageResource) return false
        if (availabilityLabel != other.availabilityLabel) return false
        if (priceColor != other.priceColor) return false
        if (images != other.images) return false

        return true
    }

    /**
     * Uses the same properties as equals, in the same order, so controllers that are equal also
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + shouldShowPromotionValidity.hashCode()
        result = 31 * result + promotionValidity.hashCode()
        result = 31 * result + hasPricing.hashCode()
        result = 31 * result + pricePrimary.hashCode()
        result = 31 * result + priceOldPrimary.hashCode()
        result = 31 * result + priceSecondary.hashCode()
        result = 31 * result + priceOldSecondary.hashCode()
        result = 31 * result + bundles.hashCode()
        result = 31 * result + bundleDescriptor.hashCode()
        // The two Int properties are added directly rather than through hashCode, which returns
        // the same value for an Int.
        result = 31 * result + availabilityImageResource
        result = 31 * result + availabilityLabel.hashCode()
        result = 31 * result + priceColor
        result = 31 * result + images.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists the same properties that equals compares, with bundles printed through their own
        // toString.
        return "WebshopArticleController(" +
                "context=$context, " +
                "currency='$currency', " +
                "title='$title', " +
                "shouldShowPromotionValidity=$shouldShowPromotionValidity, " +
                "promotionValidity='$promotionValidity', " +
                "hasPricing=$hasPricing, " +
                "priceNetFormatted='$pricePrimary', " +
                "priceOldNetFormatted='$priceOldPrimary', " +
                "priceGrossFormatted='$priceSecondary', " +
                "priceOldGrossFormatted='$priceOldSecondary', " +
                "bundles=$bundles, " +
                "bundleDescriptor='$bundleDescriptor', " +
                "availabilityImageResource=$availabilityImageResource, " +
                "availabilityLabel='$availabilityLabel', " +
                "priceColor=$priceColor, " +
                "images=$images" +
                ")"
    }


    companion object {
        /**
         * Asks the article for its cheapest bundle given the filter's fulfillment types, the fsd
         * flag and whether the price configuration selects net prices.
         */
        private fun cheapestBundleOf(
            article: WebshopArticle,
            searchFilterResult: AssortmentSearchFilters.Result,
            isFsd: Boolean,
            priceConfiguration: ConfigurationModel.Default.Price
        ): CompanionBundle? {
            // When the lookup returns null, the first entry of the raw bundle list is used
            // instead; if that list is null or empty, the result is null.
            val cheapest = article.getCheapestBundle(
                fulfillmentTypes = searchFilterResult.fulfillmentType,
                isFsd = isFsd,
                isNetPrimary = NetDallaBex.isNetPrice(priceConfiguration)
            ) ?: article.bundles?.firstOrNull()
            return cheapest
        }
    }
}
