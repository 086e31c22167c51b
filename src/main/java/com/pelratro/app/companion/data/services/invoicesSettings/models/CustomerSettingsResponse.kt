/*
 * Gson model for a response whose top-level JSON is an array: each element pairs a customer's
 * identifiers with a list of boolean settings. Every field is a nullable Kotlin type, so keys
 * missing from the JSON come through as null.
 */
package com.pelratro.app.companion.data.services.invoicesSettings.models

import com.google.gson.annotations.SerializedName

/**
 * Subclassing ArrayList lets Gson deserialize a bare JSON array straight into this type, with no
 * wrapper object.
 */
class CustomerSettingsResponse : ArrayList<CustomerSettingsResponse.CustomerSettingsResponseItem>(){
    data class CustomerSettingsResponseItem(
        @SerializedName("customer")
        val customer: Customer?,
        @SerializedName("settings")
        val settings: List<Setting>?
    ) {
        data class Customer(
            @SerializedName("country")
            val country: String?,
            @SerializedName("storeId")
            val storeId: Int?,
            @SerializedName("customerId")
            val customerId: Int?,
            @SerializedName("cardholderId")
            val cardholderId: Int?
        )

        data class Setting(
            @SerializedName("setting")
            val setting: SettingDetail?,
            @SerializedName("value")
            val value: Boolean?
        ) {

            data class SettingDetail(
                @SerializedName("name")
                val name: String?,
                @SerializedName("description")
                val description: String?,
                @SerializedName("defaultValue")
                val defaultValue: Boolean?
            ) {
                /**
                 * Replaces the generated data-class toString, so the printed label reads Setting
                 * rather than SettingDetail.
                 */
                override fun toString(): String =
                    "Setting(name=$name, description=$description, defaultValue=$defaultValue)"
            }

            enum class Name {
                PRINTOUT,
                MAIL_NOTIFICATION
            }

        }
    }
}
