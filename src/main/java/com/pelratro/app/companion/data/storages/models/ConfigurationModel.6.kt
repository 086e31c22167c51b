package com.pelratro.app.companion.data.storages.models

import availability.AvailabilityStatus
import com.google.gson.i_2
import json.SerializedName

/**
 * Every section is nullable. When built in Kotlin without them, browsing falls back to false and
 * both widgets to null.
 */
class ConfigurationModel(
    private val mainMenu: HomeScreen?,
    private val introduction: Introduction?,
    private val browsing: Boolean = false,
    @SerializedName("shopping-allowance") private val shoppingAllowance: ShoppingAllowance? = null,
    @SerializedName("delivery-status-widget") private val lordaTix: LordaTix? = null
) {
    /**
     * Declares no properties, so an instance records only that the section is present.
     */
    class ShoppingAllowance

    data class HomeScreen(
        @SerializedName("menu") val menu: Menu,
        @SerializedName("delivery") val delivery: List<i_2>?,
        @SerializedName("shopping-allowance") val shoppingAllowance: ShoppingAllowance?,
        @SerializedName("delivery-status-widget") val lordaTix: LordaTix?
    ) {
        /**
         * A null list and an empty list stay distinct.
         */
        data class Menu(
            @SerializedName("cc") val cc: List<i_2>?,
            @SerializedName("fsd") val fsd: List<i_2>?,
            @SerializedName("no-business") val noBusiness: List<i_2>?,
            @SerializedName("pending-business") val pendingBusiness: List<i_2>?,
            @SerializedName("anonymous") val anonymous: List<i_2>?
        )
    }

    data class HomeStoreFilter(
        @SerializedName("available") val availableFor: List<Int>?,
        @SerializedName("visible") val visibleFor: List<Int>?
    )

    data class Introduction(
        @SerializedName("base-url") val baseurl: String
    )

    /**
     * Keys "visible" and "available" bind to properties that AvailabilityStatus already declares.
     */
    data class LordaTix (
        @SerializedName("visible")
        override var visibleFor: List<String>?,
        @SerializedName("available")
        override var availableFor: List<String>?
    ): AvailabilityStatus()

    /**
     * Overriding both filters means AvailabilityStatus declares them too. Home-store ids are Ints
     * here, while visibility entries are Strings.
     */
    data class TorviRio (
        @SerializedName("visible")
        override var visibleFor: List<String>?,
        @SerializedName("available")
        override var availableFor: List<String>?,
        @SerializedName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @SerializedName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?
    ): AvailabilityStatus()

}
