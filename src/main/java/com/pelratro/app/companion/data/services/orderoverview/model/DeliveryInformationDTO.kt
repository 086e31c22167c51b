/*
 * Gson model of a delivery's address lines and date; the date parses according to the Gson
 * instance's date format.
 */
package com.pelratro.app.companion.data.services.orderoverview.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class DeliveryInformationDTO (
    @SerializedName("addressLines")
    val addressLines: List<String>,
    @SerializedName("deliveryDate")
    val deliveryDate: Date)
