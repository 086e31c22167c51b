/*
 * Wraps the address list returned by customerAddresses; the list itself may be null.
 */
package com.pelratro.app.companion.data.services.webshop.models

import com.google.gson.annotations.SerializedName

data class AddressResponse(
    @SerializedName("addresses") val addresses: List<Address>?,
)
