package com.pelratro.app.companion.data.storages.models

import com.google.gson.annotations.SerializedName
import storage.cache.AvailabilityStatus

data class ConfigurationModel(
    @SerializedName("credit") val credit: Credit?
) {
    /**
     * Gson fills these from hyphenated or differently named JSON keys, so the serialized names
     * must stay in step with the payload, not the property names.
     */
    data class Credit(
        @SerializedName("visible") override var visibleFor: List<String>?,
        @SerializedName("available") override var availableFor: List<String>?,
        @SerializedName("customer-segment-filter") override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter") override var homeStoreFilter: HomeStoreFilter?,
    ): AvailabilityStatus()

    data class CouponWebPortalDe(
        @SerializedName("visible") override var visibleFor: List<String>?,
        @SerializedName("available") override var availableFor: List<String>?,
        @SerializedName("pp") val pp: Entity?,
        @SerializedName("production") val production: Entity?
    ): AvailabilityStatus() {
        data class Entity(
            @SerializedName("url") val url: String,
        )

        /**
         * Any value other than true selects the "pp" entry, and the result is null when the chosen
         * entry is missing from the JSON.
         */
        fun getEntity(isProductionApi: Boolean): Entity? {
            return if (isProductionApi) production else pp
        }
    }

    data class CustomerSegmentFilter(
        @SerializedName("available") val availableFor: List<String>?,
        @SerializedName("visible") val visibleFor: List<String>?,
    )

    /**
     * Gson does not enforce Kotlin non-null types, so a missing "fields" key can still leave this
     * null at runtime.
     */
    data class CustomerSupport(
        @SerializedName("fields") val fields: Fields,
        @SerializedName("phone-style") val phoneStyle: PhoneStyle?,
    ) {
        data class PhoneStyle(
            @SerializedName("phone-background-color") val phoneBackgroundColor: String?,
            @SerializedName("phone-costs-background-color") val phoneCostsBackgroundColor: String?,
            @SerializedName("phone-costs-font-color") val phoneCostsFontColor: String?,
            @SerializedName("phone-font-color") val phoneFontColor: String?,
            @SerializedName("type") val type: String,
        )

        data class Fields(
            @SerializedName("email") val email: FieldType?,
            @SerializedName("opening-hours") val openingHours: FieldType?,
            @SerializedName("phone") val phone: FieldType?,
            @SerializedName("phone-costs") val phoneCosts: FieldType?,
        ) {
            /**
             * The derived data is null when value is empty or null and values is absent.
             */
            data class FieldType(
                @SerializedName("value") val value: String?,
                @SerializedName("values") val values: List<String>?,
            ) {
                // A non-empty single value takes precedence over the value list
                val data: List<String>? get() = if (!value.isNullOrEmpty()) listOf(value) else values
            }
        }
    }

    data class DebugLog(
        @SerializedName("keep") val keep: Int?,
    )
}
