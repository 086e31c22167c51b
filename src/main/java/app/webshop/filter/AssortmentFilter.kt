/*
 * Resolves which assortment search filters apply to a feature and applies them to webshop articles
 * and bundles. The companion functions read the feature's config section from CountryRepository2.
 * If that section gives no filters, they use the selected country's filters, and then
 * fallbackConfiguration's default filters. The constructor takes the address branch for
 * collect-and-deliver and the store branch otherwise, and keeps that branch's result fields and
 * query set. filterArticles passes the articles through three filter stages in a lazy sequence.
 * collectQueryParams copies the query filters, and matchesBundle checks a bundle against the
 * stored fulfillment types and delivery modes.
 */
package app.webshop.filter

import app.tallevik.CountryRepository2
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.Filter
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.models.webshop.toAssortmentResult
import com.pelratro.app.companion.data.models.webshop.toAssortmentSearch
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.data.storages.models.fallbackConfiguration

/**
 * When filters is null, or the chosen branch is missing, every field is null: filterArticles then
 * keeps all non-null articles, collectQueryParams returns an empty set, and matchesBundle throws.
 */
class AssortmentFilter(filters: AssortmentSearchFilters?, isCollectAndDeliver: Boolean) {

    companion object {

        /**
         * Falls back to the fallback configuration's default when either the configuration or its
         * searchFilters is null.
         */
        private fun toSearchFilters(configuration: ConfigurationModel.Default?): AssortmentSearchFilters {

            return configuration?.searchFilters?.let {
                it.toAssortmentSearch()
            } ?: fallbackConfiguration.default.searchFilters.toAssortmentSearch()
        }

        private suspend fun loadDefaultFilters(
            repository: CountryRepository2,
            isCollectAndDeliver: Boolean
        ): AssortmentFilter {
            val searchFilters = toSearchFilters(repository.loadSelectedCountry())

            return AssortmentFilter(searchFilters, isCollectAndDeliver)
        }

        suspend fun filtersFor(
            repository: CountryRepository2,
            feature: Feature,
            isCollectAndDeliver: Boolean
        ): AssortmentFilter {
            // The listed features read their own config section; any other feature returns the
            // country defaults at once and skips the null check below.
            val searchFilters = when (feature) {
                Feature.Promotions ->
                    repository.loadPromotionsConfig()?.searchFilters

                Feature.Search ->
                    repository.loadSearchConfig()?.searchFilters

                Feature.SearchScanBarcode ->
                    repository.loadScanBarcodeConfig()?.searchFilters

                Feature.MShopClickAndCollect ->
                    repository.loadMShopClickAndCollectConfig()?.searchFilters

                Feature.OrderLists ->
                    repository.loadOrderListsConfig()?.searchFilters

                else ->
                    return loadDefaultFilters(repository, isCollectAndDeliver)

            }
            // A feature section that loads but has no searchFilters also ends up on the country
            // defaults.
            if (searchFilters != null) {
                return AssortmentFilter(
                    searchFilters.toAssortmentSearch(),
                    isCollectAndDeliver
                )
            }

            return loadDefaultFilters(repository, isCollectAndDeliver)
        }

        suspend fun queryParamsFor(
            repository: CountryRepository2,
            feature: Feature,
            isCollectAndDeliver: Boolean
        ): Set<Filter> {
            // Builds a whole AssortmentFilter only to read its query set.
            return filtersFor(repository, feature, isCollectAndDeliver).collectQueryParams()
        }

        suspend fun resultFor(
            repository: CountryRepository2,
            featureCore: Feature?,
            isCollectAndDeliver: Boolean
        ): AssortmentSearchFilters.Result {
            // Unlike filtersFor, the feature may be null; null and unlisted features give null
            // here and so use the country's filters.
            val searchFilters = when (featureCore) {
                Feature.Promotions ->
                    repository.loadPromotionsConfig()?.searchFilters

                Feature.Search ->
                    repository.loadSearchConfig()?.searchFilters

                Feature.SearchScanBarcode ->
                    repository.loadScanBarcodeConfig()?.searchFilters

                Feature.MShopClickAndCollect ->
                    repository.loadMShopClickAndCollectConfig()?.searchFilters

                Feature.OrderLists ->
                    repository.loadOrderListsConfig()?.searchFilters

                else -> null
            }

            if (searchFilters != null) {
                return resultFrom(isCollectAndDeliver, searchFilters.toAssortmentSearch())
            }
            return resultFrom(
                isCollectAndDeliver,
                toSearchFilters(repository.loadSelectedCountry())
            )
        }

        /**
         * Picks the address or store result from the given filters. If that result is absent, it
         * converts the fallback default's result instead. That path throws IllegalStateException
         * when the fallback lacks the branch, and NullPointerException when the branch has no
         * result.
         */
        private fun resultFrom(
            isCollectAndDeliver: Boolean,
            filters: AssortmentSearchFilters,
        ): AssortmentSearchFilters.Result {

            return if (isCollectAndDeliver) {
                filters.address?.result ?: (
                    checkNotNull(fallbackConfiguration.default.searchFilters.address).result!!
                ).toAssortmentResult()
            } else {
                filters.store?.result ?: (
                    checkNotNull(fallbackConfiguration.default.searchFilters.store).result!!
                ).toAssortmentResult()
            }
        }
    }

    private val deliveryModes: List<String>?
    private val fulfillmentTypes: List<String>?
    private val promotion: Boolean?
    private val queryParams: HashSet<Filter>?

    init {
        // Both result and queryParams come from the same branch, so the two can't mix address and
        // store settings.
        val result = if (isCollectAndDeliver) filters?.address?.result else filters?.store?.result
        deliveryModes = result?.deliveryMode
        fulfillmentTypes = result?.fulfillmentType
        promotion = result?.promotion
        queryParams =
            if (isCollectAndDeliver) filters?.address?.query else filters?.store?.query
    }

    /**
     * Each require helper throws IllegalArgumentException when its field is null; filterArticles
     * calls them behind the matching has check.
     */
    private fun requirePromotion() = promotion ?: throw IllegalArgumentException("Promotional filter unavailable")

    private fun hasPromotion() = promotion != null

    private fun hasDeliveryModes() = deliveryModes != null
    private fun hasFulfillmentTypes() = fulfillmentTypes != null
    /**
     * An empty query set counts as absent, the same as null.
     */
    private fun hasQueryParams() = queryParams?.isNotEmpty() == true

    private fun requireDeliveryModes() = deliveryModes ?: throw IllegalArgumentException("Delivery modes unavailable")
    private fun requireFulfillmentTypes() = fulfillmentTypes ?: throw IllegalArgumentException("Fulfillment types unavailable")
    private fun requireQueryParams() = queryParams ?: throw IllegalArgumentException("Query params unavailable")

    /**
     * Both fulfillment types and delivery modes must be configured, or this throws before the
     * bundle is checked.
     */
    fun matchesBundle(bundle: CompanionBundle): Boolean {
        return bundle.inFulfillmentTypes(requireFulfillmentTypes()) &&
            bundle.inDeliveryModes(requireDeliveryModes())
    }

    fun filterArticles(
        sourceArticles: List<WebshopArticle?>?,
        filterNotPromotedProductForHKD: Boolean = false
    ): List<WebshopArticle> {
        // A null list gives an empty list, and null entries are dropped before any stage runs.
        return sourceArticles?.asSequence()?.filterNotNull()?.filter {
            if (hasPromotion()) {
                // With promotion true, an article stays if it is promoted or DNR for the
                // fulfillment types. This step reads the fulfillment types without checking them
                // first, so they must be configured too.
                if (requirePromotion()) {
                    it.isPromoted() || it.isDnrForFulfillment(requireFulfillmentTypes())
                } else {
                    it.isNotPromoted()
                }
            } else {
                // no promotion filter configured
                true
            }
        }?.filter {
            // For example, with delivery modes set and fulfillment types null, only the delivery
            // mode check applies. With neither set, every article passes this stage.
            if (hasDeliveryModes() && hasFulfillmentTypes()) {
                it.inDeliveryModes(requireDeliveryModes()) && it.inFulfillmentTypes(requireFulfillmentTypes())
            } else if (hasDeliveryModes()) {
                it.inDeliveryModes(requireDeliveryModes())
            } else if (hasFulfillmentTypes()) {
                it.inFulfillmentTypes(requireFulfillmentTypes())
            } else {
                true
            }
        }?.filter {
            // This stage runs only when the caller asks for it and fulfillment types exist;
            // otherwise it keeps every article.
            if (filterNotPromotedProductForHKD && hasFulfillmentTypes()) {
                it.isPromotedForFulfillmentType(requireFulfillmentTypes()) ||
                    it.isDnrForFulfillment(requireFulfillmentTypes())
            } else {
                true
            }
        }?.toList() ?: emptyList()
    }

    fun collectQueryParams(): Set<Filter> {
        // A new set is returned, so changes the caller makes do not reach the stored queryParams.
        val params = mutableSetOf<Filter>()
        if (hasQueryParams()) {
            params.addAll(requireQueryParams())
        }
        return params
    }
}
