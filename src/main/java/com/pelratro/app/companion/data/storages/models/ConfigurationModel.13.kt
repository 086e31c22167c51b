package com.pelratro.app.companion.data.storages.models

import availability.AvailabilityStatus
import app.category.CategoryType
import com.google.gson.annotations.SerializedName
import com.google.gson.k_2

class ConfigurationModel(

    private val login: Login,

    private val search: Search,
) {

    /**
     * JSON keys differ from property names, so they are mapped with SerializedName. Every field is
     * nullable because Gson leaves missing keys null.
     */
    data class Search(

        @SerializedName("visible")
        override var visibleFor: List<String>?,

        @SerializedName("available")
        override var availableFor: List<String>?,

        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,

        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,

        @SerializedName("store-selector")
        val storeSelector: StoreSelector?,

        @SerializedName("reset-filters")
        val resetFilters: Int?,

        @SerializedName("filters")
        val filters: List<CategoryType>?,

        @SerializedName("scan-barcode")
        val scanBarcode: ScanBarCode?,

        @SerializedName("search-filters")
        val searchFilters: SearchFilters?,

        @SerializedName("suggest-login")
        val suggestLogin: SuggestLogin?,

        ) : AvailabilityStatus(), StoreSelectable {

        /**
         * Returns a new list, so callers cannot change the parsed filters through it. Returns null
         * when "filters" was absent.
         */
        fun availableFilters(): List<CategoryType>? = filters?.toList()

        /**
         * Store selection is enabled whenever the "store-selector" key is present, whatever the
         * object holds.
         */
        override fun isStoreSelectable(): Boolean = storeSelector != null

        /**
         * Barcode scanning has its own availability, visibility and search filters, separate from
         * those of Search.
         */
        data class ScanBarCode(

            @SerializedName("available")
            override var availableFor: List<String>?,

            @SerializedName("visible")
            override var visibleFor: List<String>?,

            @SerializedName("customer-segment-filter")
            override var customerSegmentFilter: CustomerSegmentFilter?,

            @SerializedName("home-store-filter")
            override var homeStoreFilter: HomeStoreFilter?,

            @SerializedName("search-filters")
            val searchFilters: SearchFilters?,

            ) : AvailabilityStatus()
    }

    data class SearchFilters(

        val address: Address?,

        val store: Store?,

        ) {

        data class Address(

            val result: Result?,

            val query: k_2?
        )

        /**
         * Address and Store share this result shape.
         */
        data class Result(
            @SerializedName("delivery-mode")
            val deliveryMode: List<String>?,

            @SerializedName("fulfillment-type")
            val fulfillmentType: List<String>?,

            val promotion: Boolean?,
        )

        data class Store(

            val result: Result?,

            val query: k_2?
        )
    }

    class SuggestLogin

    class ShoppingAllowance
}
