package com.pelratro.app.companion.data.storages.models

import feature.AvailabilityStatus
import t1.c_2

class ConfigurationModel {

    /**
     * Overrides the availability fields of AvailabilityStatus; stores, pp and production are
     * non-null, so an instance can't be built without them.
     */
    data class MShopClickAndCollect(
        @c_2("available")
        override var availableFor: List<String>?,
        @c_2("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @c_2("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
        @c_2("search-filters")
        val searchFilters: SearchFilters?,
        val stores: List<Int>,
        @c_2("visible")
        override var visibleFor: List<String>?,
        val pp: MShopClickAndCollect.Entry,
        val production: MShopClickAndCollect.Entry
    ) : AvailabilityStatus() {
        /**
         * Holds one cart checkout URL; pp and production each carry their own.
         */
        data class Entry(
            @c_2("cart-checkout-url")
            val cartCheckoutUrl: String
        )
    }

    /**
     * Same availability overrides as MShopClickAndCollect; storeSelector may be null.
     */
    data class MShopRecentlyBoughtLists(
        @c_2("available")
        override var availableFor: List<String>?,
        @c_2("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @c_2("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
        @c_2("visible")
        override var visibleFor: List<String>?,
        @c_2("store-selector")
        val storeSelector: StoreSelector?
    ) : AvailabilityStatus()
}
