/*
 * Gson model of actual and original quantities as doubles, allowing fractional amounts.
 */
package com.pelratro.app.companion.data.services.orderoverview.model

import com.google.gson.annotations.SerializedName

data class QuantityDTO (
    @SerializedName("actual")
    val actual: Double,
    @SerializedName("original")
    val original: Double)
