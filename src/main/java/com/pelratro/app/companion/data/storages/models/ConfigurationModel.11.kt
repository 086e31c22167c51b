package com.pelratro.app.companion.data.storages.models

import availability.AvailabilityStatus
import t1.c_2

data class ConfigurationModel(
    val promotions: Promotions,
) {
    class Orders

    /**
     * Overrides only visibleFor and availableFor; the filter members stay as AvailabilityStatus
     * declares them.
     */
    data class OrderOverview(
        @c_2("visible")
        override var visibleFor: List<String>?,
        @c_2("available")
        override var availableFor: List<String>?,
    ) : AvailabilityStatus()

    data class OrderLists(
        @c_2("visible")
        override var visibleFor: List<String>?,
        @c_2("available")
        override var availableFor: List<String>?,
        @c_2("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @c_2("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
        @c_2("store-selector")
        val storeSelector: StoreSelector?,
        @c_2("search-filters")
        val searchFilters: SearchFilters?,
    ) : AvailabilityStatus()

    /**
     * Unlike OrderLists this is a plain class, so two instances with equal fields are still
     * unequal and there is no copy().
     */
    class PersonalLists(
        @c_2("visible")
        override var visibleFor: List<String>?,
        @c_2("available")
        override var availableFor: List<String>?,
        @c_2("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @c_2("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
        @c_2("scan-barcode")
        val scanBarcode: Search.ScanBarCode?,
        @c_2("search-filters")
        val searchFilters: SearchFilters?,
        @c_2("store-selector")
        val storeSelector: StoreSelector?,
    ) : AvailabilityStatus()

    /**
     * Declares no overrides, so it carries only what AvailabilityStatus itself defines.
     */
    class PersonalizationConsent : AvailabilityStatus()

    /**
     * Also a plain class, so it has no generated equals or copy() either.
     */
    class PersonalizedRecommendations(
        @c_2("visible")
        override var visibleFor: List<String>?,
        @c_2("available")
        override var availableFor: List<String>?,
        @c_2("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @c_2("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
        @c_2("store-selector")
        val storeSelector: StoreSelector?,
    ) : AvailabilityStatus()

    class DallaBex(
        @c_2("visible")
        override var visibleFor: List<String>?,
        @c_2("available")
        override var availableFor: List<String>?,
        @c_2("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @c_2("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
    ) : AvailabilityStatus()

    /**
     * Every field except api may be null, so callers must handle each filter being absent.
     */
    data class Promotions(
        val api: Api,
        @c_2("available")
        override var availableFor: List<String>?,
        @c_2("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @c_2("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
        @c_2("store-selector")
        val storeSelector: StoreSelector?,
        @c_2("search-filters")
        val searchFilters: SearchFilters?,
        @c_2("visible")
        override var visibleFor: List<String>?,
    ) : AvailabilityStatus() {

        // Each entry carries its own c_2 string, so renaming an entry leaves that string
        // unchanged.
        enum class Api {
            @c_2("recommendations")
            RECOMMENDATIONS,
            @c_2("search")
            SEARCH,
        }
    }

    /**
     * Not an AvailabilityStatus, so no visibility or filter fields apply here.
     */
    data class PushNotification(
        @c_2("update")
        val update: Int,
    )
}
