/*
 * Gson-mapped model of a media payload: Media holds nullable lists of banners, coupons, native
 * banners and personalized coupons, each item type being built on BaseMedia. BaseMedia keeps the
 * fields they share, such as the image, the store list, date strings, priority, link, id and two
 * flags. It turns the date strings into Date values only when asked, using UTC formatters that
 * each instance creates lazily. Every subclass builds its equals and hashCode by first asking its
 * parent, then adding its own fields. FeatureLink describes an in-app target, with the feature
 * name mapped to an enum.
 */
package com.pelratro.app.companion.data.services.media.models

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Every list is nullable, so callers must handle a missing list; as a data class, equality
 * compares the four lists element by element through each item's own equals.
 */
data class Media(
    val banners: List<Banner>?,
    val coupons: List<Coupon>?,
    @Suppress("unused")
    val nativeBanners: List<NativeBanner>? = null,
    @SerializedName("personalizedCampaigns") val personalizedCoupons: List<PersonalizedCoupons>?
) {

    /**
     * Read from the JSON key personalizedCampaigns; it always passes a null url to Coupon, and gcn
     * stays mutable after parsing.
     */
    @Suppress("unused")
    class PersonalizedCoupons(
        id: String?,
        barcodeImage: String?,
        conditions: String?,
        title: String?,
        var gcn: String?,
        image: String?,
        visibleFromString: String? = null,
        visibleUntilString: String? = null,
        priority: Int = 0
    ) : Coupon(
        id = id,
        barcodeImage = barcodeImage,
        conditions = conditions,
        title = title,
        url = null,
        image = image,
        visibleFromString = visibleFromString,
        visibleUntilString = visibleUntilString,
        priority = priority
    ) {
        /**
         * Coupon's comparison runs first, so gcn is only checked once all parent fields match; two
         * null gcn values count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PersonalizedCoupons) return false
            if (!super.equals(other)) return false

            if (gcn != other.gcn) return false

            return true
        }

        /**
         * Folds gcn onto Coupon's hash with the 31 multiplier, a null gcn adding 0, so equal
         * objects hash alike.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + (gcn?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * The barcode image is read from the JSON key barcode-image; the link handed to BaseMedia is
     * always null for coupons.
     */
    @Suppress("unused")
    open class Coupon(
        id: String?,
        @SerializedName("barcode-image") val barcodeImage: String?,
        val conditions: String?,
        val title: String?,
        val url: String?,
        image: String?,
        visibleFromString: String? = null,
        visibleUntilString: String? = null,
        priority: Int = 0
    ) : BaseMedia(
        image = image,
        visibleFromString = visibleFromString,
        visibleUntilString = visibleUntilString,
        priority = priority,
        link = null,
        id = id,
    ) {
        /**
         * After BaseMedia's checks, conditions, title and url are compared in that order, with the
         * first mismatch returning false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Coupon) return false
            if (!super.equals(other)) return false

            if (conditions != other.conditions) return false
            if (title != other.title) return false
            if (url != other.url) return false

            return true
        }

        /**
         * Each step multiplies the running value by 31 and adds the next field's hash, 0 for null:
         * with a parent hash h and only title set, the result is 31 * (31 * (31 * h + 0) + title
         * hash) + 0.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + (conditions?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Unlike coupons, banners pass useSSO and useInAppWebView through to BaseMedia; their link is
     * always null.
     */
    class Banner(
        id: String?,
        val url: String?,
        val customReportId: String?,
        image: String?,
        visibleFromString: String? = null,
        visibleUntilString: String? = null,
        priority: Int = 0,
        useSSO: Boolean,
        useInAppWebView: Boolean
    ) : BaseMedia(
        image = image,
        visibleUntilString = visibleUntilString,
        visibleFromString = visibleFromString,
        priority = priority,
        link = null,
        id = id,
        useSSO = useSSO,
        useInAppWebView = useInAppWebView
    ) {
        /**
         * Adds url and customReportId to the parent comparison; the flags are already compared in
         * BaseMedia.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Banner) return false
            if (!super.equals(other)) return false

            if (url != other.url) return false
            if (customReportId != other.customReportId) return false

            return true
        }

        /**
         * Mirrors equals: url then customReportId are folded in, nulls adding 0.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (customReportId?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * The constructor requires image, link and stores to be non-null, though BaseMedia stores them
     * as nullable fields.
     */
    class NativeBanner(
        id: String?,
        val customReportId: String?,
        image: String,
        link: FeatureLink,
        priority: Int = 0,
        // Not an optional value in this case
        stores: List<Int>,
        visibleFromString: String? = null,
        visibleUntilString: String? = null
    ) : BaseMedia(
        id = id,
        image = image,
        link = link,
        priority = priority,
        stores = stores,
        visibleFromString = visibleFromString,
        visibleUntilString = visibleUntilString
    ) {
        /**
         * Only customReportId is compared here; link and stores are checked in BaseMedia.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NativeBanner) return false
            if (!super.equals(other)) return false

            if (customReportId != other.customReportId) return false

            return true
        }

        /**
         * Folds customReportId onto the parent hash, with null adding 0.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + (customReportId?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Date fields arrive as raw strings under hyphenated JSON keys and are parsed only when one of
     * the date accessors is called.
     */
    open class BaseMedia(
        val image: String? = null,
        val branches: List<String>? = null,
        val stores: List<Int>? = null,
        @SerializedName("visible-from") val visibleFromString: String? = null,
        @SerializedName("visible-until") val visibleUntilString: String? = null,
        @SerializedName("start-date") val startString: String? = null,
        @SerializedName("end-date") val endString: String? = null,
        @SerializedName("priority") val priority: Int = 0,
        val link: FeatureLink?,
        var id: String? = null,
        var useSSO: Boolean = false,
        var useInAppWebView: Boolean = false
    ) {
        /**
         * Per-instance cache, one formatter per pattern, filled by the getters below; reading a
         * field directly before its getter ran would throw.
         */
        private lateinit var dateFormatterLong: SimpleDateFormat
        private lateinit var dateFormatterShort: SimpleDateFormat


        /**
         * Both visibility accessors pass no coupon type, so they always use the short yyyy-MM-dd
         * pattern; a null or blank string gives null.
         */
        fun visibleUntil(): Date? = parseDate(visibleUntilString, null)
        fun visibleFrom(): Date? = parseDate(visibleFromString, null)

        /**
         * The coupon type picks the pattern for start and end dates; callers that omit it get the
         * short pattern.
         */
        fun startDate(couponType: CouponType? = null): Date? =
            parseDate(startString, couponType)

        fun endDate(couponType: CouponType? = null): Date? =
            parseDate(endString, couponType)

        // Without a coupon type the short date format is used
        private fun parseDate(dateString: String?, couponType: CouponType?): Date? =
            if (dateString.isNullOrBlank()) null else when (couponType) {
                // The short parser reads only the leading date, so a full timestamp string still
                // parses here, giving midnight UTC of that day.
                CouponType.REGULAR_COUPON -> getDateFormatterShort().parse(dateString)
                // The long pattern needs the time part; a date-only string makes parse throw
                // ParseException, which reaches the caller of startDate or endDate.
                CouponType.PERSONALIZED_COUPON -> getDateFormatterLong().parse(dateString)
                else -> getDateFormatterShort().parse(dateString)
            }

        // The formatters are created on first use
        private fun getDateFormatterLong(): SimpleDateFormat {
            if (!::dateFormatterLong.isInitialized) {
                // T and Z are quoted literals, so Z is matched as text rather than read as an
                // offset; setting UTC below makes the clock time count as UTC.
                dateFormatterLong = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).also {
                    it.timeZone = TimeZone.getTimeZone("UTC")
                }
            }
            return dateFormatterLong
        }

        private fun getDateFormatterShort(): SimpleDateFormat {
            if (!::dateFormatterShort.isInitialized) {
                // With UTC set, a yyyy-MM-dd string resolves to the start of that day in UTC, not
                // in the device's zone.
                dateFormatterShort = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).also {
                    it.timeZone = TimeZone.getTimeZone("UTC")
                }
            }
            return dateFormatterShort
        }


        /**
         * An empty list matches no store and returns false, unlike null: with stores [3, 7], store
         * 7 gives true and store 5 gives false.
         */
        fun isAvailableForStore(storeId: Int): Boolean =
        // No data means available for all
            stores?.any { it == storeId } ?: true


        /**
         * Only branches and the two visibility strings are printed; the other fields do not
         * appear.
         */
        override fun toString(): String = "BaseMedia(" +
                "branches=${branches}," +
                "visible-from=${visibleFromString}," +
                "visible-until=${visibleUntilString}" +
                ")"

        /**
         * All twelve constructor properties are compared in declaration order, while the cached
         * formatters are left out, so whether dates were parsed never affects equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BaseMedia) return false
            if (!super.equals(other)) return false

            if (image != other.image) return false
            if (branches != other.branches) return false
            if (stores != other.stores) return false
            if (visibleFromString != other.visibleFromString) return false
            if (visibleUntilString != other.visibleUntilString) return false
            if (startString != other.startString) return false
            if (endString != other.endString) return false
            if (priority != other.priority) return false
            if (link != other.link) return false
            if (id != other.id) return false
            if (useSSO != other.useSSO) return false
            if (useInAppWebView != other.useInAppWebView) return false

            return true
        }

        /**
         * Uses the same twelve properties in the same order as equals, each nullable one adding 0
         * when null.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + (image?.hashCode() ?: 0)
            result = 31 * result + (branches?.hashCode() ?: 0)
            result = 31 * result + (stores?.hashCode() ?: 0)
            result = 31 * result + (visibleFromString?.hashCode() ?: 0)
            result = 31 * result + (visibleUntilString?.hashCode() ?: 0)
            result = 31 * result + (startString?.hashCode() ?: 0)
            result = 31 * result + (endString?.hashCode() ?: 0)
            result = 31 * result + priority.hashCode()
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + useSSO.hashCode()
            result = 31 * result + useInAppWebView.hashCode()
            return result
        }
    }

    /**
     * As a data class, its generated equals covers all five properties, which is what BaseMedia
     * compares through link; publication-slug maps to slug.
     */
    data class FeatureLink(
        @SerializedName("subsys-id") val subsysId: String?,
        @SerializedName("feature") val feature: FeatureLinkItem?,
        @SerializedName("group-slug") val groupSlug: String?,
        @SerializedName("publication-slug") val slug: String?,
        val page: Int?
    ) {
        /**
         * Gson matches the serialized names below to these constants; a feature string matching
         * none of them leaves feature null.
         */
        enum class FeatureLinkItem {
            @SerializedName("invoices")
            INVOICES,

            @SerializedName("invoices-settings")
            INVOICES_SETTINGS,

            @SerializedName("shopping-allowance-de")
            SHOPPING_ALLOWANCE_DE,

            @SerializedName("article-details")
            ARTICLE_DETAILS,

            @SerializedName("renmebex")
            RENMEBEX,

            @SerializedName("ecatalogs")
            ECATALOGS
        }
    }
}
