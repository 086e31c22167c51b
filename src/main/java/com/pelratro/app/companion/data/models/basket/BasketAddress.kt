/*
 * Holds an address with its id, an optional item count and a selected flag.
 */
package com.pelratro.app.companion.data.models.basket

import com.pelratro.app.companion.data.models.address.Address

data class BasketAddress(
    val addressId: String,
    val address: Address,
    var basketItems: Int?,
    var selected: Boolean
)
