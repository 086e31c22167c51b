package com.pelratro.app.companion.data.services.fendemex.models.supersmart

import java.util.Date
import java.util.Locale

/**
 * Asks SuperSmart to validate the scanned basket of a cart at a scale. supersmartOrderId is null
 * for the first validation of a session.
 */
data class SuperSmartValidateRequestBody(
    val cardHolderId: String,
    val cartCode: Long,
    val country: String,
    val items: List<ItemDetails>,
    val scale: Long,
    val languageCode: Locale,
    val shopId: Int,
    val supersmartOrderId: Long?
) {
    /**
     * One scanned article: weighed articles send only weight, counted ones only amount.
     */
    data class ItemDetails(
        val barcode: String,
        val amount: Int?,
        val weight: Double?,
        val updateTimeStamp: Date
    )
}
