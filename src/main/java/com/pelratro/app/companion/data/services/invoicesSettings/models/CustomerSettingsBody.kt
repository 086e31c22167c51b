/*
 * Models the settings update request as a list of per-customer entries, each holding named boolean
 * flags.
 */
package com.pelratro.app.companion.data.services.invoicesSettings.models

import com.google.gson.annotations.SerializedName

/**
 * Extending ArrayList makes Gson write the body as a top-level JSON array, not as an object.
 */
class CustomerSettingsBody : ArrayList<CustomerSettingsBody.CustomerSettingsBodyItem>() {

    data class CustomerSettingsBodyItem(
        @SerializedName("customer")
        val customer: String,
        @SerializedName("settings")
        val settings: List<Setting>,
    ) {

        /**
         * Settings can only be a name with a true or false value.
         */
        data class Setting(
            @SerializedName("setting")
            val setting: String,
            @SerializedName("value")
            val value: Boolean,
        )
    }
}
