/*
 * Net and gross prices, per article and per single unit, each nullable so PriceDataDTODeserializer
 * can leave unreadable values null.
 */
package com.pelratro.app.companion.data.services.orderoverview.model

import com.google.gson.annotations.SerializedName

data class PriceDataDTO (
    @SerializedName("articleNet")
    val articleNet: Double?,
    @SerializedName("articleGross")
    val articleGross: Double?,
    @SerializedName("singleNet")
    val singleNet: Double?,
    @SerializedName("singleGross")
    val singleGross: Double?)
