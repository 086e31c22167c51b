/*
 * Turns one optional CompanionBundle plus the caller's ControllerCompanion settings into display
 * values: price texts, promotion text, availability icon and label, colours, unit text and image
 * URLs. Most values are lazy properties computed on first read. Many of them go through
 * cheapestFulfillment or cheapestPrice, which both depend on the search filter's fulfillment type
 * and on whether net price mode is active. The four price texts are the exception: they are filled
 * once in init by updatePrices, which forces cheapestPrice and currency at construction. equals
 * and hashCode read every lazy property, so comparing or hashing an instance computes all of them.
 */
package app.article.price

import android.widget.ImageView
import app.errors2.ArticleTagType
import app.errors2.isTrue
import app.errors2.bundleAvailability
import app.errors2.fulfillmentAvailability
import app.errors2.isAfterToday
import app.errors2.isBeforeNow
import app.errors2.isBeforeToday
import app.errors2.isSameDay
import app.errors2.loadImageWithRetry
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.article.OrderedPrice
import com.pelratro.app.companion.data.models.shoppinglist.ShoppingListArticle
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

/**
 * A null bundle is allowed; the derived values then fall back to empty, false, null or the UNKNOWN
 * tag.
 */
open class ArticlePriceViewModel(
    val bundle: CompanionBundle?,
    val controllerCompanion: ControllerCompanion,
) {

    /**
     * isInPersonalList and isInBasket are mutable. equals and hashCode read isInPersonalList, so
     * changing it changes equality and the hash of the owning view model; isInBasket and the later
     * fields are not compared.
     */
    data class ControllerCompanion(
        val isPromotionSearch: Boolean = false,
        val isDepotSelected: Boolean = false,
        val priceConfiguration: ConfigurationModel.Default.Price,
        val searchFilterResult: AssortmentSearchFilters.Result,
        var isInPersonalList: Boolean = false,
        val associatedShoppingListArticle: ShoppingListArticle? = null,
        var isInBasket: Boolean = false,
        val isBasketAvailable: Boolean = false,
        val isShoppingListAvailable: Boolean = false,
        val shouldShowSwipeAnimation: Boolean = true,
    )

    /**
     * computeUnitDescriptor picks WeightedBundle for weighted bundles, carrying the weight per
     * piece, and CommonBundle with the bundle descriptor otherwise.
     */
    sealed class UnitDescriptor {
        data class CommonBundle(val descriptor: String?) : UnitDescriptor()
        data class WeightedBundle(val weightUnitRes: Int, val value: String?, val unit: String?) :
            UnitDescriptor()
    }

    /**
     * duration is set only in the "valid for N days" case of createPromotionText.
     */
    data class PromotionText(val textRes: Int, val duration: Duration? = null) {
        data class Duration(val days: Int, val daysTextRes: Int)
    }

    val currency: String by lazy { computeCurrency() }

    val description: String by lazy { computeDescription() }

    val isPromotionSearch: Boolean by lazy { computeIsPromotionSearch() }

    val cheapestPrice: Price? by lazy { computeCheapestPrice() }

    val isPriceAvailable: Boolean by lazy { computePriceAvailable() }

    val unitDescriptor: UnitDescriptor by lazy { computeUnitDescriptor() }

    /**
     * When this is null, the promotion flags and the promotion text fall back to bundle.price.
     */
    private val cheapestFulfillment: Fulfillment? by lazy { computeCheapestFulfillment() }

    private val isPromotionPrice: Boolean by lazy { computeIsPromotionPrice() }

    val availability: ArticleTagType? by lazy { computeAvailability() }

    val imageResId: Int by lazy { computeImageResId() }

    val textResId: Int by lazy { computeTextResId() }

    val colorRes: Int by lazy { computeColorRes() }

    val largeImageUrls: List<String> by lazy { computeLargeImageUrls() }

    val promotion: PromotionText? by lazy { computePromotion() }

    private val isPromotionsLabelVisible: Boolean by lazy { computeIsPromotionsLabelVisible() }

    val hasPromotion: Boolean by lazy { computeHasPromotion() }

    val isCipPrice: Boolean by lazy { computeIsCipPrice() }

    /**
     * These are assigned only by updatePrices, which runs once from init, so they stay fixed for
     * the instance's lifetime.
     */
    var primaryPriceText: PriceText? = null
        private set
    var oldPrimaryPriceText: PriceText? = null
        private set
    var secondaryPriceText: PriceText? = null
        private set
    private var oldSecondaryPriceText: PriceText? = null

    /**
     * The lazy delegates are declared above this block, so they already exist when updatePrices
     * reads cheapestPrice and currency; moving this block above them would touch uninitialized
     * delegates.
     */
    init {
        val isNetPrice = isNetPriceMode()
        // isTrue collapses the nullable result, null when there is no bundle, into a plain
        // Boolean.
        val isWeighted = (bundle?.isWeighted()).isTrue
        updatePrices(isNetPrice, isWeighted)
    }

    /**
     * Returns null when the price is null. Only a weighted price gets the per-kg label, and the
     * VAT label follows whichever price mode the caller passes in.
     */
    private fun createPriceText(
        price: Double?,
        currency: String,
        isNetPriceActive: Boolean,
        isWeighted: Boolean,
    ): PriceText? {
        return if (price == null) {
            null
        } else {
            PriceText(
                weightTextRes = if (isWeighted) {
                    R.string.ArticleDetails_Weighted_PricePerKg
                } else {
                    null
                },
                text = CompanionCurrency.format(price.toFloat(), currency),
                vat = vatLabelRes(isNetPriceActive),
            )
        }
    }

    /**
     * Worked example: an end date three days after today skips the same-day branch, gives
     * daysUntilEnd = 3 and yields a Duration of 4 days, because the +1 counts today as well.
     */
    private fun createPromotionText(price: Price?): PromotionText? {
        if (price == null || price.promotion == null) return null

        // Number of days from today until the promotion's end date
        val daysUntilEnd = Days.daysBetween(DateTime.now().toLocalDate(), LocalDate(price.promotion!!.endDate)).days

        return if (price.promotion!!.startDate == null || price.promotion!!.endDate == null) {
            PromotionText(R.string.Promotions_PromotedArticle_CurrentlyValid)
        } else if (price.promotion!!.startDate.isBeforeNow() || price.promotion!!.endDate.isBeforeToday().isTrue
        ) {
            null
        } else if (price.promotion!!.endDate.isSameDay().isTrue) {
            PromotionText(R.string.Promotions_PromotedArticle_ValidToday)
        } else if (price.promotion!!.endDate.isAfterToday().isTrue && daysUntilEnd != 0) {
            PromotionText(
                R.string.Promotions_PromotedArticle_Valid,
                PromotionText.Duration(daysUntilEnd + 1, R.string.General_Days),
            )
        } else {
            null
        }
    }

    /**
     * The net and gross configurations each decide on their own whether their VAT label is shown;
     * a hidden label gives null, so PriceText.vat is null.
     */
    private fun vatLabelRes(isNetPriceActive: Boolean): Int? {
        return if (isNetPriceActive) {
            if (controllerCompanion.priceConfiguration.net.shouldDisplayLabel) {
                R.string.General_Pricing_ExcludingVat
            } else {
                null
            }
        } else {
            if (controllerCompanion.priceConfiguration.gross.shouldDisplayLabel) {
                R.string.General_Pricing_IncludingVat
            } else {
                null
            }
        }
    }

    /**
     * true exactly when a cheapest price was found.
     */
    private fun computePriceAvailable() = cheapestPrice?.let { true } ?: false

    private fun computeLargeImageUrls() = bundle?.getLargeImageUrls() ?: listOf()

    /**
     * OrderedPrice orders the prices by the active mode. The secondary texts are labelled with the
     * opposite VAT mode (isNetPrice.not()), and only the primary price can carry the per-kg label.
     */
    private fun updatePrices(isNetPrice: Boolean, isWeighted: Boolean) {
        val orderedPrice = OrderedPrice(cheapestPrice, isNetPrice)

        val pricePrimary = orderedPrice.pricePrimary
        val priceOldPrimary = orderedPrice.priceOldPrimary
        val priceSecondary = orderedPrice.priceSecondary
        val priceOldSecondary = orderedPrice.priceOldSecondary

        primaryPriceText =
            createPriceText(pricePrimary, currency, isNetPrice, isWeighted)

        oldPrimaryPriceText =
            createPriceText(priceOldPrimary, currency, isNetPrice, false)

        secondaryPriceText =
            createPriceText(priceSecondary, currency, isNetPrice.not(), false)

        oldSecondaryPriceText =
            createPriceText(priceOldSecondary, currency, isNetPrice.not(), false)
    }

    /**
     * This is recomputed on every call, including during construction via computeCheapestPrice and
     * computeCheapestFulfillment.
     */
    fun isNetPriceMode() = NetDallaBex.isNetPrice(controllerCompanion.priceConfiguration)

    private fun computeIsCipPrice() = (cheapestFulfillment?.isCipPrice).isTrue

    /**
     * When a fulfillment exists but its price is null, the elvis yields false without trying
     * bundle.price, because the fallback applies to the whole if expression.
     */
    private fun computeIsPromotionsLabelVisible() = if (cheapestFulfillment != null) {
        cheapestFulfillment!!.price?.isPromotionsLabelVisible()
    } else {
        bundle?.price?.isPromotionsLabelVisible()
    } ?: false

    /**
     * Uses the same source preference, with the same no-fallback behaviour, as
     * computeIsPromotionsLabelVisible.
     */
    private fun computeIsPromotionPrice() = if (cheapestFulfillment != null) {
        cheapestFulfillment!!.price?.isPromotionPrice()
    } else {
        bundle?.price?.isPromotionPrice()
    } ?: false

    /**
     * Null when there is no bundle; otherwise it is the bundle's cheapest fulfillment for the
     * filtered type in the current price mode.
     */
    private fun computeCheapestFulfillment() = bundle?.getCheapestFulfilmentForType(
        controllerCompanion.searchFilterResult.fulfillmentType,
        isNetPriceMode()
    )

    private fun computeColorRes() = if (isPromotionPrice) {
        R.color.promotionColor
    } else {
        R.color.brand1
    }

    /**
     * The price is chosen the same way as in the promotion flags, then passed to
     * createPromotionText, which may still return null, for example for an expired promotion.
     */
    private fun computePromotion() = if (isPromotionsLabelVisible) {
        if (cheapestFulfillment != null) {
            cheapestFulfillment!!.price
        } else {
            bundle?.price
        }.let(::createPromotionText)
    } else {
        null
    }

    /**
     * The fulfillment's availability wins; if it is null, the bundle-level availability is used.
     * When both are null, the image and text fall back to UNKNOWN.
     */
    private fun computeAvailability(): ArticleTagType? {
        return cheapestFulfillment?.fulfillmentAvailability() ?: bundle?.bundleAvailability()
    }

    /**
     * This is not cached: each call asks the bundle again for the filtered fulfillment type and
     * the current price mode.
     */
    fun hasBulkDiscounts(): Boolean {
        val result = bundle?.areBulkDiscountsAvailable(
            controllerCompanion.searchFilterResult.fulfillmentType,
            isNetPriceMode()
        )
        return result.isTrue
    }

    /**
     * Reads largeImageUrls, which is an empty list when there is no bundle.
     */
    fun bindImage(imageView: ImageView, imagesLeftRightPadding: Boolean) {
        imageView.loadImageWithRetry(largeImageUrls, imagesLeftRightPadding)
    }

    /**
     * With a depot selected, the Fsd image set is always used. Otherwise the regular image is
     * used, but a missing availability still falls back to UNKNOWN's Fsd image.
     */
    private fun computeImageResId() = if (controllerCompanion.isDepotSelected) {
        (availability ?: ArticleTagType.UNKNOWN).imageResIdFsd
    } else {
        availability?.imageResId ?: ArticleTagType.UNKNOWN.imageResIdFsd
    }

    private fun computeTextResId() = (availability ?: ArticleTagType.UNKNOWN).textResId

    /**
     * For a weighted bundle, value and unit may still be null if weightPerPiece is absent.
     */
    private fun computeUnitDescriptor() = if ((bundle?.isWeighted()).isTrue) {
        UnitDescriptor.WeightedBundle(
            R.string.ArticleDetails_Weighted_Unit,
            bundle?.weightPerPiece?.value,
            bundle?.weightPerPiece?.unit
        )
    } else {
        UnitDescriptor.CommonBundle(bundle?.bundleDescriptor)
    }

    private fun computeCheapestPrice() = bundle?.getCheapestPrice(controllerCompanion.searchFilterResult.fulfillmentType, isNetPriceMode())

    private fun computeCurrency() = controllerCompanion.priceConfiguration.currency

    /**
     * Gives an empty string rather than null when there is no bundle or no description.
     */
    private fun computeDescription() = bundle?.description ?: ""

    private fun computeIsPromotionSearch() = controllerCompanion.isPromotionSearch

    /**
     * false whenever the promotion text is null, including when createPromotionText rejects the
     * dates.
     */
    private fun computeHasPromotion() = promotion != null && isPromotionsLabelVisible

    /**
     * Only the companion fields listed here and the derived values take part in equality, so
     * instances that differ only in isInBasket, basket or list availability, or swipe animation
     * count as equal. Reading the lazy properties here forces their computation.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is open, so a subclass instance never equals a base-class instance.
        if (javaClass != other?.javaClass) return false

        other as ArticlePriceViewModel

        if (bundle != other.bundle) return false
        if (controllerCompanion.isPromotionSearch != other.controllerCompanion.isPromotionSearch) return false
        if (controllerCompanion.isDepotSelected != other.controllerCompanion.isDepotSelected) return false
        if (controllerCompanion.priceConfiguration != other.controllerCompanion.priceConfiguration) return false
        if (controllerCompanion.searchFilterResult != other.controllerCompanion.searchFilterResult) return false
        if (controllerCompanion.isInPersonalList != other.controllerCompanion.isInPersonalList) return false
        if (currency != other.currency) return false
        if (description != other.description) return false
        if (isPromotionSearch != other.isPromotionSearch) return false
        if (cheapestPrice != other.cheapestPrice) return false
        if (isPriceAvailable != other.isPriceAvailable) return false
        if (unitDescriptor != other.unitDescriptor) return false
        if (cheapestFulfillment != other.cheapestFulfillment) return false
        if (isPromotionPrice != other.isPromotionPrice) return false
        if (availability != other.availability) return false
        if (imageResId != other.imageResId) return false
        if (textResId != other.textResId) return false
        if (colorRes != other.colorRes) return false
        if (largeImageUrls != other.largeImageUrls) return false
        if (promotion != other.promotion) return false
        if (isPromotionsLabelVisible != other.isPromotionsLabelVisible) return false
        if (hasPromotion != other.hasPromotion) return false
        if (isCipPrice != other.isCipPrice) return false
        if (primaryPriceText != other.primaryPriceText) return false
        if (oldPrimaryPriceText != other.oldPrimaryPriceText) return false
        if (secondaryPriceText != other.secondaryPriceText) return false
        if (oldSecondaryPriceText != other.oldSecondaryPriceText) return false
        return true
    }

    /**
     * This folds the same fields as equals, in the same order, with the usual multiply-by-31 step;
     * both methods must be changed together to keep equal instances hashing equally.
     */
    override fun hashCode(): Int {
        var result = bundle?.hashCode() ?: 0
        result = 31 * result + controllerCompanion.isPromotionSearch.hashCode()
        result = 31 * result + controllerCompanion.isDepotSelected.hashCode()
        result = 31 * result + controllerCompanion.priceConfiguration.hashCode()
        result = 31 * result + controllerCompanion.searchFilterResult.hashCode()
        result = 31 * result + controllerCompanion.isInPersonalList.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + isPromotionSearch.hashCode()
        result = 31 * result + (cheapestPrice?.hashCode() ?: 0)
        result = 31 * result + isPriceAvailable.hashCode()
        result = 31 * result + unitDescriptor.hashCode()
        result = 31 * result + (cheapestFulfillment?.hashCode() ?: 0)
        result = 31 * result + isPromotionPrice.hashCode()
        result = 31 * result + (availability?.hashCode() ?: 0)
        // The resource ids are plain Ints, so they are added directly without calling hashCode.
        result = 31 * result + imageResId
        result = 31 * result + textResId
        result = 31 * result + colorRes
        result = 31 * result + largeImageUrls.hashCode()
        result = 31 * result + (promotion?.hashCode() ?: 0)
        result = 31 * result + isPromotionsLabelVisible.hashCode()
        result = 31 * result + hasPromotion.hashCode()
        result = 31 * result + isCipPrice.hashCode()
        result = 31 * result + (primaryPriceText?.hashCode() ?: 0)
        result = 31 * result + (oldPrimaryPriceText?.hashCode() ?: 0)
        result = 31 * result + (secondaryPriceText?.hashCode() ?: 0)
        result = 31 * result + (oldSecondaryPriceText?.hashCode() ?: 0)
        return result
    }

    /**
     * weightTextRes and vat are optional string resources, and text is the amount already
     * formatted in the configured currency.
     */
    data class PriceText(
        val weightTextRes: Int?,
        val text: String,
        val vat: Int?,
    )
}
