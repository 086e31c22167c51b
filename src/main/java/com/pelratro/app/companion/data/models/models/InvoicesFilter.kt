/*
 * Bundles a customer's country, store id, customer id and cardholder number into one read-only
 * value, compared by all four fields.
 */
package com.pelratro.app.companion.data.models.models

import com.pelratro.app.companion.data.models.countries.Country

data class InvoicesFilter(
    val customerCountryCode: Country,
    val customerStoreId: Int,
    val customerId: Long,
    val customerCardHolderNumber: Int
)
