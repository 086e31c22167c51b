/*
 * Display-ready article data: prices arrive preformatted as PriceData, and amount is mutable so a
 * shown count can change in place.
 */
package com.pelratro.app.companion.data.models.fendemex

class FendeMexArticleUiData(
    val id: String,
    val description: String,
    val webshopId: String?,
    val imageUrl: List<String>,
    val primaryPriceData: PriceData,
    val secondaryPriceData: PriceData,
    val totalPriceData: PriceData,
    var amount: Int,
    val isQuantityChangeAllowed: Boolean,
    val isPromoted: Boolean
)
