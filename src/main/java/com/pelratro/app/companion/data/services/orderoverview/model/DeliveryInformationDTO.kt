package com.pelratro.app.companion.data.services.orderoverview.model

import t1.c_2
import java.util.Date

/**
 * Both fields are non-null, unlike the fields of PriceDataDTO.
 */
data class DeliveryInformationDTO (
    @c_2("addressLines")
    val addressLines: List<String>,
    @c_2("deliveryDate")
    val deliveryDate: Date)
