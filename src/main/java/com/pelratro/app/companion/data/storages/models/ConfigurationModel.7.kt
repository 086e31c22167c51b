package com.pelratro.app.companion.data.storages.models

import availability.AvailabilityStatus
import com.google.gson.k_2
import serialization.SerializedName

class ConfigurationModel(

    val invoices: Invoices,
    val kickback: Kickback,
    val legal: Legal,
) {
    // Invoices

    data class Invoices(
        @SerializedName("visible") override var visibleFor: List<String>?,

        @SerializedName("available") override var availableFor: List<String>?,

        @SerializedName("customer-segment-filter") override var customerSegmentFilter: CustomerSegmentFilter?,

        @SerializedName("home-store-filter") override var homeStoreFilter: HomeStoreFilter?,

        @SerializedName("store-selector") val storeSelector: StoreSelector?,
        @SerializedName("settings") val settings: Settings?,
    ) : AvailabilityStatus(), StoreSelectable {
        /**
         * Derived on each read with no backing field, so it tracks storeSelector: any
         * store-selector block, even an empty one, makes this true; only a missing block makes it
         * false.
         */
        override val isStoreSelectable: Boolean
            get() = storeSelector != null

        /**
         * Either setting may be absent on its own; callers must handle null for each.
         */
        data class Settings(
            @SerializedName("printout") val printOut: k_2?,
            @SerializedName("email-notification") val emailNotification: k_2?,
        )
    }

    // Kickback

    data class Kickback(
        @SerializedName("visible") override var visibleFor: List<String>?,

        @SerializedName("available") override var availableFor: List<String>?,

        @SerializedName("customer-segment-filter") override var customerSegmentFilter: CustomerSegmentFilter?,

        @SerializedName("home-store-filter") override var homeStoreFilter: HomeStoreFilter?,
    ) : AvailabilityStatus()

    // Legal

    data class Legal(
        @SerializedName("pp") val pp: Entity?,
        @SerializedName("production") val production: Entity?,
    ) {
        /**
         * Every link text is nullable, so a key missing from one environment's entry stays null
         * rather than failing the whole Legal block.
         */
        data class Entity(
            @SerializedName("accessibility-declaration") val accessibilityDeclaration: String?,
            @SerializedName("imprint") val imprint: String?,
            @SerializedName("privacy-policy") val privacyPolicy: String?,
            @SerializedName("privacy-policy-ag") val privacyPolicyAG: String?,
            @SerializedName("terms-of-use") val termsOfUse: String?,
        )
    }
}
