/*
 * Plain data classes with no logic: ApiStores wraps the list of stores, and each ApiStore nests
 * its opening hours, departments, management and fuel prices. In ApiStore only id, name, city and
 * storeRssName are non-null, so any other field may be missing and then stays null.
 */
package com.pelratro.app.companion.data.services.stores.model

/**
 * The stores of one country as the stores service (and the bundled store_locator_<country> file)
 * sends them; StoreExtension maps each part to its Room entity.
 */
data class ApiStores(
    val list: List<ApiStore>
) {
    /**
     * The fields are the same as MetroStore's, except that storeRssName is named rssName there.
     */
    data class ApiStore(
        val id: Int,
        val name: String,
        val city: String,
        val storeRssName: String,
        val address: String?,
        val latitude: Double?,
        val longitude: Double?,
        val phone: String?,
        val email: String?,
        val contactUsLink: String?,
        val storePlanLink: String?,
        val url: String?,
        val openingHours: OpeningHours?,
        val departments: List<Department>?,
        val management: List<Management>?,
        val fuelPrices: List<FuelPrice>?
    ) {
        data class Department(
            val email: String?,
            val name: String?,
            val phone: String?
        )

        data class Management(
            val managerName: String?,
            val noteFromManagement: String?,
            val contactInformation: String?,
            val managerImage: String?
        )

        /**
         * Each of the three customer-type slots holds one week of Days, as in
         * MetroStore.OpeningHours.
         */
        data class OpeningHours(
            val description: String?,
            val hoursCustomerType1: Days?,
            val hoursCustomerType2: Days?,
            val hoursCustomerType3: Days?
        ) {
            data class Days(
                val monday: Times?,
                val tuesday: Times?,
                val wednesday: Times?,
                val thursday: Times?,
                val friday: Times?,
                val saturday: Times?,
                val sunday: Times?
            ) {
                /**
                 * from and to stay text exactly as received. closed and nonStop are nullable
                 * flags, and each comes with its own label.
                 */
                data class Times(
                    val from: String?,
                    val to: String?,
                    val closed: Boolean?,
                    val closedLabel: String?,
                    val nonStop: Boolean?,
                    val nonStopLabel: String?
                )
            }
        }

        data class FuelPrice(
            val measure: String?,
            val name: String?,
            val price: String?
        )
    }
}
