/*
 * Gson model pairing gross and net amounts as non-nullable doubles.
 */
package com.pelratro.app.companion.data.services.orderoverview.model

import com.google.gson.annotations.SerializedName

data class PriceSummaryDTO (
  @SerializedName("gross")
  val gross: Double,
  @SerializedName("net")
  val net: Double)
