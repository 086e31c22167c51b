package com.pelratro.app.companion.data.services.orderoverview.model

import t1.c_2

/**
 * gross and net are non-null Doubles, unlike the fields of PriceDataDTO.
 */
data class PriceSummaryDTO (
  @c_2("gross")
  val gross: Double,
  @c_2("net")
  val net: Double)
