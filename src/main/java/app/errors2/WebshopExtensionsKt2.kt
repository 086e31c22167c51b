/*
 * Maps webshop bundles, fulfillments and articles to display data. Each availability string picks
 * an ArticleTagType by enum name, and that type supplies the images. Bundles also get a
 * description, a piece count and promotion validity text. Price formatting picks a net or gross
 * value by price type and adds a VAT label or per-kilogram text from string resources.
 */
package app.errors2

import android.content.Context
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.Fulfillment
import com.pelratro.app.companion.data.models.webshop.Price
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * A null availability, or one that matches no entry name exactly, falls back to UNKNOWN.
 */
fun CompanionBundle.bundleAvailability() =
    availability?.let { ArticleTagType.entries.find { status -> status.name == it } }
        ?: ArticleTagType.UNKNOWN

fun Fulfillment.fulfillmentAvailability() =
    availability?.let { ArticleTagType.entries.find { status -> status.name == it } }
        ?: ArticleTagType.UNKNOWN

fun WebshopArticle.articleAvailability() =
    availability?.let { ArticleTagType.entries.find { status -> status.name == it } }
        ?: ArticleTagType.UNKNOWN

fun CompanionBundle.bundleImageResId(useFsd: Boolean) =
    if (useFsd) bundleAvailability().imageResIdFsd else bundleAvailability().imageResId

fun Fulfillment.fulfillmentImageResId(useFsd: Boolean) =
    if (useFsd) fulfillmentAvailability().imageResIdFsd else fulfillmentAvailability().imageResId

fun CompanionBundle.bundleDescription(context: Context): String =
    if (isWeighted()) {
        context.getString(R.string.ArticleDetails_Weighted_Unit, "${weightPerPiece?.value}${weightPerPiece?.unit}")
    } else {
        bundleDescriptor ?: ""
    }

fun CompanionBundle.pieceCount(amount: Float?): Int =
    if (amount != null && isWeighted()) ((amount / (weightPerPiece?.value?.toFloat() ?: 1F)).toInt()) else amount?.toInt() ?: 0

fun CompanionBundle.promotionValidity(context: Context, fulfillment: Fulfillment?): String? {
    val price = fulfillment?.price ?: this.price
    return price?.promotion?.let { promotion ->
        val days = Days.daysBetween(
            DateTime.now().toLocalDate(),
            LocalDate(promotion.endDate)
        ).days
        // Order matters. Missing dates mean currently valid, and promotions not yet started or
        // already ended give null. Next comes ending today, then a day count that includes today,
        // so ending in 2 days shows 3.
        when {
            promotion.startDate == null || promotion.endDate == null -> {
                context.getString(R.string.Promotions_PromotedArticle_CurrentlyValid)
            }
            promotion.startDate.isAfterDay() || promotion.endDate.isBeforeToday().isTrue() -> {
                null
            }
            promotion.endDate.isSameDay().isTrue() -> {
                context.getString(R.string.Promotions_PromotedArticle_ValidToday)
            }
            promotion.endDate.isAfterToday().isTrue() && days != 0 -> {
                context.getString(
                    R.string.Promotions_PromotedArticle_Valid,
                    "${days + 1} ${context.getString(R.string.General_Days)}"
                )
            }
            else -> null
        }
    }
}

fun Price.formatPrice(
    context: Context,
    priceType: PriceType,
    currency: String?,
    perKilogram: Boolean,
    isNet: Boolean,
    showExcludingVat: Boolean,
    showIncludingVat: Boolean
): String? = when (priceType) {
    // Net pricing shows net first and gross second, and gross pricing does the reverse; the _OLD
    // types use the strike-through values.
    PriceType.PRIMARY -> if (isNet) articleNet else articleGross
    PriceType.PRIMARY_OLD -> if (isNet) strikeThroughNet else strikeThroughGross
    PriceType.SECONDARY -> if (isNet) articleGross else articleNet
    PriceType.SECONDARY_OLD -> if (isNet) strikeThroughGross else strikeThroughNet
}?.let {
    val formattedPrice = CompanionCurrency.format(it.toFloat(), currency)
    val suffix = when (priceType) {
        // The label describes the value shown: primary net gets "excluding VAT" and secondary net
        // gets "including VAT", each only when its flag is set.
        PriceType.PRIMARY, PriceType.PRIMARY_OLD -> when {
            isNet && showExcludingVat -> R.string.General_Pricing_ExcludingVat
            !isNet && showIncludingVat -> R.string.General_Pricing_IncludingVat
            else -> null
        }

        PriceType.SECONDARY, PriceType.SECONDARY_OLD -> when {
            isNet && showIncludingVat -> R.string.General_Pricing_IncludingVat
            !isNet && showExcludingVat -> R.string.General_Pricing_ExcludingVat
            else -> null
        }
    }

    // Per-kilogram text replaces the VAT label and applies only to the current primary price.
    if (priceType == PriceType.PRIMARY && perKilogram) {
        context.getString(R.string.ArticleDetails_Weighted_PricePerKg, formattedPrice)
    } else {
        suffix?.let { "$formattedPrice ${context.getString(it)}" } ?: formattedPrice
    }
}
