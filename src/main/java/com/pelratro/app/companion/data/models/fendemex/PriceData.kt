/*
 * Pairs a currency-formatted price string with an optional integer VAT label resource.
 */
package com.pelratro.app.companion.data.models.fendemex

data class PriceData(val priceWithCurrency: String, val vatLabelResource: Int?)
