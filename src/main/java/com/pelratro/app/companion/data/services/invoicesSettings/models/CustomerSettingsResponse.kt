package com.pelratro.app.companion.data.services.invoicesSettings.models

import t1.c_2

/**
 * The response body is itself the list of items, so it has no wrapper field.
 */
class CustomerSettingsResponse : ArrayList<CustomerSettingsResponse.CustomerSettingsResponseItem>(){
    data class CustomerSettingsResponseItem(
        @c_2("customer")
        val customer: Customer?,
        @c_2("settings")
        val settings: List<Setting>?
    ) {
        data class Customer(
            @c_2("country")
            val country: String?,
            @c_2("storeId")
            val storeId: Int?,
            @c_2("customerId")
            val customerId: Int?,
            @c_2("cardholderId")
            val cardholderId: Int?
        )

        /**
         * Every field here is nullable, so readers must handle null before use.
         */
        data class Setting(
            @c_2("setting")
            val setting: SettingDetail?,
            @c_2("value")
            val value: Boolean?
        ) {

            data class SettingDetail(
                @c_2("name")
                val name: String?,
                @c_2("description")
                val description: String?,
                @c_2("defaultValue")
                val defaultValue: Boolean?
            ) {
                /**
                 * The label reads Setting rather than SettingDetail.
                 */
                override fun toString(): String =
                    "Setting(name=$name, description=$description, defaultValue=$defaultValue)"
            }

            /**
             * Known setting names; SettingDetail.name stays a plain String, so other names still
             * pass through.
             */
            enum class Name {
                PRINTOUT,
                MAIL_NOTIFICATION
            }

        }
    }
}
