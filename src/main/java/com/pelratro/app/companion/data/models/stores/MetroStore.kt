package com.pelratro.app.companion.data.models.stores

import java.io.Serializable

/**
 * A store of the store locator as the app shows it: address and position, contact links, opening
 * hours per customer type, departments, management and fuel prices. The lists and the opening
 * hours stay null when the data has none, so callers can tell "not loaded" from "none".
 */
data class MetroStore(
    val id: Int,
    val name: String,
    val city: String,
    val rssName: String,
    val address: String?,
    val latitude: Double?,
    val longitude: Double?,
    val phone: String?,
    val email: String?,
    val contactUsLink: String?,
    val storePlanLink: String?,
    val url: String?,
    val departments: List<Department>?,
    val management: List<Management>?,
    val openingHours: OpeningHours?,
    val fuelPrices: List<FuelPrice>?,
) : Serializable {
    data class Department(
        val email: String?,
        val name: String?,
        val phone: String?,
    ) : Serializable

    data class Management(
        val managerName: String?,
        val noteFromManagement: String?,
        val contactInformation: String?,
        val managerImage: String?,
    ) : Serializable

    data class FuelPrice(
        val measure: String?,
        val name: String?,
        val price: String?,
    ) : Serializable

    /**
     * Up to three weeks of opening hours, one per customer type.
     */
    data class OpeningHours(
        val description: String?,
        val hoursCustomerType1: Days?,
        val hoursCustomerType2: Days?,
        val hoursCustomerType3: Days?,
    ) : Serializable {
        data class Days(
            val monday: Times?,
            val tuesday: Times?,
            val wednesday: Times?,
            val thursday: Times?,
            val friday: Times?,
            val saturday: Times?,
            val sunday: Times?,
        ) : Serializable {
            /**
             * The opening times of one day; nonStop marks a day open around the clock.
             */
            data class Times(
                val from: String?,
                val to: String?,
                val closed: Boolean?,
                val closedLabel: String?,
                val nonStop: Boolean?,
                val nonStopLabel: String?,
            ) : Serializable
        }
    }
}
