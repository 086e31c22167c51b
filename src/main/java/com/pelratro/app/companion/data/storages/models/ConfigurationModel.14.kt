package com.pelratro.app.companion.data.storages.models

import availability.AvailabilityStatus
import serialization.JsonName

@Suppress("unused")
class ConfigurationModel(
    private val signup: Signup,
    @JsonName("tabbar") private val tabbar: Tabbar
) {
    class SuggestLogin

    data class Signup(
        @JsonName("limit-name-input") val limitNameInput: String?,
        @JsonName("pp") val pp: RegisterBusinessUrl?,
        @JsonName("production") val production: RegisterBusinessUrl?
    ) {
        fun getBusinessRegistrationUrl(isProductionApi: Boolean): String? {
            // Unlike ShoppingAllowanceGermany.getUrl, there is no fallback between environments: a
            // missing entry for the selected one returns null.
            return (if (isProductionApi) production else pp)?.url
        }

        data class RegisterBusinessUrl(
            @JsonName("register-business-url") val url: String
        )
    }

    data class ShoppingAllowanceGermany(
        val pp: Entity?,
        val production: Entity?,
        @JsonName("available") override var availableFor: List<String>?,
        @JsonName("visible") override var visibleFor: List<String>?
    ) : AvailabilityStatus() {
        data class Entity(val url: String)

        // Outside the production API the pp entry is preferred; production is the fallback.
        fun getUrl(isProductionApi: Boolean): String? {
            var entity = pp
            if (isProductionApi) {
                // Clearing pp here means the production API always reads production with no
                // fallback to pp, so a missing production entry yields null.
                entity = null
            }
            if (entity == null) {
                entity = production
            }
            return entity?.url
        }
    }

    data class StoreLocator(
        private val map: String?,
        @JsonName("optional-map") private val optionalMap: String?
    ) {

        fun getStoreMap(): String? = map ?: optionalMap

        fun hasStoreMap(): Boolean = getStoreMap() != null

        /**
         * Checks only map, so hasStoreMap can be true while this is false when only optionalMap is
         * set.
         */
        fun isMapEnabled(): Boolean = map != null
    }

    data class Tabbar(
        @JsonName("items") val tabbarItems: List<String>
    )
}
