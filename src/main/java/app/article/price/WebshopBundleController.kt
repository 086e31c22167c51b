/*
 * Turns one bundle into ready-to-show values: title, descriptor, availability icon and label,
 * price color, image URLs, formatted prices and promotion validity text. Price and fulfilment both
 * come from the bundle's cheapest choice for the search filter's fulfillment type in the net or
 * gross mode set by priceConfiguration, and fulfilment-level data is preferred over bundle-level
 * data. Most values are lazy, but the init block eagerly fills the four lateinit price strings.
 * equals, hashCode and toString read the rendered values, which forces every lazy value they
 * touch.
 */
package app.article.price

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.errors2.ArticleTagType
import app.errors2.bundleAvailability
import app.errors2.fulfillmentAvailability
import app.errors2.isAfterToday
import app.errors2.isBeforeNow
import app.errors2.isBeforeToday
import app.errors2.isSameDay
import app.errors2.isTrue
import app.errors2.loadImageWithRetry
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.article.OrderedPrice
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.Fulfillment
import com.pelratro.app.companion.data.models.webshop.Price
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.data.NetDallaBex
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate

open class WebshopBundleController(
    val context: Context,
    val bundle: CompanionBundle?,
    val isPromotionBundle: Boolean,
    isFsd: Boolean,
    private val priceConfiguration: ConfigurationModel.Default.Price,
    private val searchFilterResult: AssortmentSearchFilters.Result
) {
    val currency by lazy { priceConfiguration.currency }

    val title by lazy { bundle?.description ?: "" }

    /**
     * Filled only by updatePrices from init; the four strings stay fixed for the life of the
     * controller even if the price configuration changes later.
     */
    lateinit var pricePrimary: String
    lateinit var priceOldPrimary: String
    lateinit var priceSecondary: String
    lateinit var priceOldSecondary: String

    val hasPricing by lazy { price != null }

    val bundleDescriptor by lazy {
        when {
            bundle?.isWeighted().isTrue -> context.getString(
                R.string.ArticleDetails_Weighted_Unit,
                bundle?.weightPerPiece?.value + bundle?.weightPerPiece?.unit
            )
            else -> bundle?.bundleDescriptor ?: ""
        }
    }

    val availability by lazy {
        fulfilment?.fulfillmentAvailability() ?: bundle?.bundleAvailability()
    }

    /**
     * FSD mode always uses the FSD image set, with UNKNOWN standing in when availability is null.
     * Otherwise a null availability also falls back to UNKNOWN's FSD image.
     */
    val availabilityImageResource by lazy {
        when {
            isFsd -> (availability ?: ArticleTagType.UNKNOWN).imageResIdFsd
            else -> availability?.imageResId ?: ArticleTagType.UNKNOWN.imageResIdFsd
        }
    }

    val availabilityLabel by lazy {
        context.getString((availability ?: ArticleTagType.UNKNOWN).textResId)
    }

    val priceColor by lazy {
        when {
            isPromotionPrice -> ContextCompat.getColor(context, R.color.promotionColor)
            else -> ContextCompat.getColor(context, R.color.brand1)
        }
    }

    val images by lazy { bundle?.getLargeImageUrls() ?: listOf() }

    val price: Price? by lazy { bundle?.getCheapestPrice(searchFilterResult.fulfillmentType, isNetPriceMode()) }

    val shouldShowPromotionValidity by lazy { promotionValidity.isNotBlank() && promotionsLabelVisible }

    val promotionValidity by lazy {
        if (promotionsLabelVisible) {
            // Reads the fulfilment's price whenever a fulfilment was found, even if that price is
            // null, and only otherwise reads the bundle's price.
            val price = if (fulfilment != null) fulfilment?.price else bundle?.price
            resolvePromotionValidity(price)
        } else {
            ""
        }
    }

    val isCipPrice by lazy {
        fulfilment?.isCipPrice.isTrue
    }

    private val isPromotionPrice by lazy {
        // Unlike promotionsLabelVisible, this chain also falls back to the bundle's price when a
        // fulfilment exists but has no price.
        fulfilment?.price?.isPromotionPrice() ?: bundle?.price?.isPromotionPrice() ?: false
    }

    private val fulfilment: Fulfillment? by lazy {
        bundle?.getCheapestFulfilmentForType(searchFilterResult.fulfillmentType, isNetPriceMode())
    }

    private val promotionsLabelVisible by lazy {
        if (fulfilment != null) {
            fulfilment?.price?.isPromotionsLabelVisible() ?: false
        } else {
            bundle?.price?.isPromotionsLabelVisible() ?: false
        }
    }

    /**
     * Must stay below the lazy declarations. Property initializers and init blocks run in source
     * order, so price and currency would not yet have their delegates if this moved up.
     */
    init {
        updatePrices(isNet = isNetPriceMode(), isWeighted = bundle?.isWeighted().isTrue)
    }

    /**
     * A null amount yields an empty string rather than a label. Only the weighted flag wraps the
     * amount in the per-kg template, and the VAT label, when configured, is appended after a
     * single space.
     */
    private fun formatPrice(price: Double?, currency: String, isNet: Boolean, isWeighted: Boolean): String {
        if (price == null) return ""

        val pricePrimaryFormat = CompanionCurrency.format(price.toFloat(), currency)
        val pricePrimary = if (isWeighted) {
            context.getString(R.string.ArticleDetails_Weighted_PricePerKg, pricePrimaryFormat)
        } else {
            pricePrimaryFormat
        }
        val priceLabel = getPriceLabel(isNet)

        return when {
            priceLabel != null -> pricePrimary + " " + priceLabel
            else -> pricePrimary
        }
    }

    private fun getPriceLabel(isNet: Boolean): String? {
        return when {
            // A true `isNet` flag picks the excluding-VAT text, gated by the net configuration. A
            // false flag picks the including-VAT text, gated by the gross configuration.
            isNet && priceConfiguration.net.shouldDisplayLabel -> context.getString(R.string.General_Pricing_ExcludingVat)
            !isNet && priceConfiguration.gross.shouldDisplayLabel -> context.getString(R.string.General_Pricing_IncludingVat)
            else -> null
        }
    }

    /**
     * An empty result means no validity line. shouldShowPromotionValidity then stays false through
     * its isNotBlank check.
     */
    private fun resolvePromotionValidity(price: Price?): String {
        var result = ""

        if (price != null && price.promotion != null) {
            // Whole calendar days from today to the end date. This is computed before the null
            // checks below, but it is only used when both dates are present.
            val daysToPromoEnd = Days.daysBetween(DateTime.now().toLocalDate(), LocalDate(price.promotion?.endDate)).days

            // A promotion with a missing start or end date is shown as currently valid, without a
            // day count.
            if (price.promotion?.startDate == null || price.promotion?.endDate == null) {
                result = context.getString(R.string.Promotions_PromotedArticle_CurrentlyValid)
            } else if (!price.promotion?.startDate.isBeforeNow() && !price.promotion?.endDate?.isBeforeToday().isTrue) {
                if (price.promotion?.endDate?.isSameDay().isTrue) {
                    result = context.getString(R.string.Promotions_PromotedArticle_ValidToday)
                } else if (price.promotion?.endDate?.isAfterToday().isTrue && daysToPromoEnd != 0) {
                    // The count includes today. An end date 3 days ahead gives daysToPromoEnd 3,
                    // so formatDays(4) is shown.
                    result = context.getString(R.string.Promotions_PromotedArticle_Valid, formatDays(daysToPromoEnd + 1))
                }
            }
        }

        return result
    }

    /**
     * Only exactly 1 takes the singular string. For example, 4 becomes "4 " followed by the plural
     * text, and 0 would also use the plural.
     */
    private fun formatDays(dayCount: Int): String {
        val res = when (dayCount) {
            1 -> R.string.General_Day
            else -> R.string.General_Days
        }

        return "$dayCount " + context.getString(res)
    }

    fun isNetPriceMode() = NetDallaBex.isNetPrice(priceConfiguration)


    /**
     * Only the primary amount gets the weighted per-kg format. The secondary amounts get the VAT
     * label of the opposite mode, so in net mode the secondary line reads as including VAT when
     * that label is enabled.
     */
    private fun updatePrices(isNet: Boolean, isWeighted: Boolean) {
        val priceContainer = OrderedPrice(price, isNet)

        pricePrimary = formatPrice(priceContainer.pricePrimary, currency, isNet, isWeighted)
        priceOldPrimary = formatPrice(priceContainer.priceOldPrimary, currency, isNet, false)
        priceSecondary = formatPrice(priceContainer.priceSecondary, currency, !isNet, false)
        priceOldSecondary = formatPrice(priceContainer.priceOldSecondary, currency, !isNet, false)
    }

    fun bindImage(image: ImageView, isScrolling: Boolean) {
        image.loadImageWithRetry(images, isScrolling)
    }

    /**
     * Delegates to the bundle with the same fulfillment type and net/gross mode that select the
     * displayed price. A null bundle gives false.
     */
    fun hasBulkDiscounts() = bundle?.areBulkDiscountsAvailable(searchFilterResult.fulfillmentType, isNetPriceMode()).isTrue

    /**
     * Compares rendered output, not the bundle itself, so two controllers for different bundles
     * are equal when they display identical text, images, color and resources in the same context.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WebshopBundleController

        if (context != other.context) return false
        if (currency != other.currency) return false
        if (title != other.title) return false
        if (isPromotionBundle != other.isPromotionBundle) return false
        if (shouldShowPromotionValidity != other.shouldShowPromotionValidity) return false
        if (promotionValidity != other.promotionValidity) return false
        if (hasPricing != other.hasPricing) return false
        if (pricePrimary != other.pricePrimary) return false
        if (priceOldPrimary != other.priceOldPrimary) return false
        if (priceSecondary != other.priceSecondary) return false
        if (priceOldSecondary != other.priceOldSecondary) return false
        if (bundleDescriptor != other.bundleDescriptor) return false
        if (availabilityImageResource != other.availabilityImageResource) return false
        if (availabilityLabel != other.availabilityLabel) return false
        if (priceColor != other.priceColor) return false
        if (images != other.images) return false

        return true
    }

    /**
     * The availability resource and the color are already Ints, so they are added directly without
     * hashCode.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + isPromotionBundle.hashCode()
        result = 31 * result + shouldShowPromotionValidity.hashCode()
        result = 31 * result + promotionValidity.hashCode()
        result = 31 * result + hasPricing.hashCode()
        result = 31 * result + pricePrimary.hashCode()
        result = 31 * result + priceOldPrimary.hashCode()
        result = 31 * result + priceSecondary.hashCode()
        result = 31 * result + priceOldSecondary.hashCode()
        result = 31 * result + bundleDescriptor.hashCode()
        result = 31 * result + availabilityImageResource
        result = 31 * result + availabilityLabel.hashCode()
        result = 31 * result + priceColor
        result = 31 * result + images.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebshopArticleController(context=$context, currency='$currency', title='$title'," +
            " isPromotionBundle=$isPromotionBundle, shouldShowPromotionValidity=$shouldShowPromotionValidity," +
            " promotionValidity='$promotionValidity', hasPricing=$hasPricing, priceNetFormatted='$pricePrimary'," +
            " priceOldNetFormatted='$priceOldPrimary', priceGrossFormatted='$priceSecondary'," +
            " priceOldGrossFormatted='$priceOldSecondary', bundleDescriptor='$bundleDescriptor', " +
            "availabilityImageResource=$availabilityImageResource, availabilityLabel='$availabilityLabel'," +
            " priceColor=$priceColor, images=$images)"
    }
}
