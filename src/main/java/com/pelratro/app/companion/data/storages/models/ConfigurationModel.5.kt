package com.pelratro.app.companion.data.storages.models

import availability.AvailabilityStatus
import t1.c_2

data class ConfigurationModel(
    val login: Login
) {

    /**
     * b2c, nextCmsHosts and passwordlessLogin are nullable, so readers must handle a configuration
     * without them.
     */
    data class Default(
        @c_2("locale") val locale: String,
        @c_2("online-account-name") val onlineAccountName: String,
        @c_2("price") val price: Price,
        @c_2("search-filters") val searchFilters: SearchFilters,
        @c_2("store")val store: Int,
        @c_2("timezone") val timeZone: String,
        @c_2("idam-native-app-sso") val idamNativeAppSSO: IdamNativeAppSSO,
        @c_2("b2c") val b2c: B2c?,
        @c_2("next-cms-hosts") val nextCmsHosts: List<String>?,
        @c_2("passwordless-login") val passwordlessLogin: PasswordlessLogin?
    ) {

        /**
         * primaryPrice picks which of gross and net is primary; each PriceType only says whether
         * its label is shown.
         */
        data class Price(
            @c_2("currency") val currency: String,
            @c_2("gross") val gross: PriceType,
            @c_2("net") val net: PriceType,
            @c_2("primary") val primaryPrice: PrimaryPrice
        ) {

            data class PriceType(
                @c_2("label") val shouldDisplayLabel: Boolean
            )

            enum class PrimaryPrice {
                @c_2("net") NET,
                @c_2("gross") GROSS
            }
        }

        data class B2c(
            @c_2("mshop-workaround") val mshopWorkaround: MshopWorkaround?
        ) {

            /**
             * Has no fields, so only whether mshopWorkaround is null or not carries any
             * information.
             */
            class MshopWorkaround
        }

        data class IdamNativeAppSSO(
            val pp: Entity,
            val production: Entity
        ) {
            /* Chooses the production entity or the pre-production (pp) one. */
            fun getEntity(isProductionAPI: Boolean): Entity = if (isProductionAPI) production else pp

            data class Entity(
                @c_2("host") val url: String,
                @c_2("realm-id") val realmId: String
            )
        }

        /**
         * Empty like MshopWorkaround; whether passwordlessLogin is non-null is its only signal.
         */
        class PasswordlessLogin
    }

    class FsdGermany

    class DeleteOnlineAccount

    /* Widget whose visibility and availability are set by lists and customer segment / home store filters. */
    data class LordaTix(
        @c_2("visible") override var visibleFor: List<String>?,
        @c_2("available") override var availableFor: List<String>?,
        @c_2("customer-segment-filter") override var customerSegmentFilter: CustomerSegmentFilter?,
        @c_2("home-store-filter") override var homeStoreFilter: HomeStoreFilter?
    ) : AvailabilityStatus()

    data class ForgotPassword(
        @c_2("api") val api: Api?
    ) {
        /**
         * Has a single value, so a null api is the only other state.
         */
        enum class Api {
            @c_2("idam")
            IDAM
        }
    }

}
