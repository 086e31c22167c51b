package com.pelratro.app.companion.data.storages.models

import availability.AvailabilityStatus
import json.JsonKey

class ConfigurationModel {
    
    /**
     * Stays null unless a "qualtrics" key fills it.
     */
    @JsonKey("qualtrics")
    private val qualtrics: Qualtrics? = null
    
    data class Qualtrics(
        @JsonKey("surveys")
        val surveys:  List<Surveys>
    ){
        /**
         * Trigger and survey id are non-null, so every entry needs them; sampling rate and trigger
         * delay may be absent.
         */
        data class Surveys(
            @JsonKey("trigger")
            val trigger : String,
            @JsonKey("survey-id")
            val surveyId: String,
            @JsonKey("sampling-rate")
            val samplingRate: Float?,
            @JsonKey("trigger-delay")
            val triggerDelay: Int?
        )
    }
    
    data class ReportError(
        @JsonKey("email")
        val email : List<String>
    )
    
    /**
     * Either mode may be null.
     */
    data class FendeMex(
        @JsonKey("valid-time")
        val validTime : Int,
        @JsonKey("vanilla")
        val vanilla : FendeMexType?,
        @JsonKey("supersmart")
        val supersmart : FendeMexType?
    )
    
    /**
     * The four override properties are declared in AvailabilityStatus but are read from this same
     * JSON block, next to the beacon settings.
     */
    data class FendeMexType(
        @JsonKey("stores")
        val stores: List<Int>?,
        @JsonKey("beaconUUID")
        val beaconUUID: String?,
        @JsonKey("beacon-scan-timeout")
        val beaconScanTimeout: Int?,
        @JsonKey("available")
        override var availableFor: List<String>?,
        @JsonKey("visible")
        override var visibleFor: List<String>?,
        @JsonKey("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @JsonKey("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
    ) : AvailabilityStatus()
    
    
}
