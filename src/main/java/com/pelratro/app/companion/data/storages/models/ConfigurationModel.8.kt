package com.pelratro.app.companion.data.storages.models

import availability.AvailabilityStatus
import serialization.SerializedName

/**
 * Every section is nullable, so callers must handle any section being absent.
 */
class ConfigurationModel(
    @SerializedName("MShopCIPLists")
    val mShopCipLists: MShopCipLists?,
    @SerializedName("LoginGermany")
    val loginGermany: Login?,
    @SerializedName("LocalFeatureGermany")
    val localFeatureGermany: LocalFeatureGermany?,
    @SerializedName("MPay")
    val mPay: MPay?,
) {

    /**
     * The pp and production fields have no SerializedName, so their keys match the property names.
     * Unlike the filter fields, they are non-nullable.
     */
    data class LocalFeatureGermany(
        @SerializedName("visible")
        override var visibleFor: List<String>?,

        @SerializedName("available")
        override var availableFor: List<String>?,

        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,

        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,

        val pp: Entity,

        val production: Entity
    ) : AvailabilityStatus() {

        /**
         * Only true returns production; false returns pp, so a wrong flag silently yields the
         * other environment's url.
         */
        fun getEntity(isProductionApi: Boolean): Entity {
            return if (isProductionApi) {
                production
            } else {
                pp
            }
        }

        data class Entity(
            @SerializedName("url")
            val url: String
        )
    }

    data class MShopCipLists(
        @SerializedName("available")
        override var availableFor: List<String>?,

        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,

        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,

        @SerializedName("visible")
        override var visibleFor: List<String>?,

        @SerializedName("store-selector")
        val storeSelector: StoreSelector?,

    ) : AvailabilityStatus()

    /**
     * Same shape and selection rule as LocalFeatureGermany, but its Entity is a separate type, so
     * the two are not interchangeable.
     */
    data class MPay(

        @SerializedName("visible")
        override var visibleFor: List<String>?,

        @SerializedName("available")
        override var availableFor: List<String>?,

        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,

        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,

        val pp: Entity,

        val production: Entity
    ) : AvailabilityStatus() {

        fun getEntity(isProductionApi: Boolean): Entity {
            return if (isProductionApi) {
                production
            } else {
                pp
            }
        }

        data class Entity(
            @SerializedName("url")
            val url: String
        )
    }

    class Login
}
