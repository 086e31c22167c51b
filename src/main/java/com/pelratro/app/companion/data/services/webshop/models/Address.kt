/*
 * Holds one customer address decoded from the webshop JSON. It can also be built from a stored
 * RoomBusinessAddressEntity, so cached and fetched addresses share one type.
 */
package com.pelratro.app.companion.data.services.webshop.models

import com.google.gson.annotations.SerializedName
import com.pelratro.app.companion.database.model.businessAddress.RoomBusinessAddressEntity
import kotlin.jvm.Transient

data class Address(
    @SerializedName("addressId") val addressId: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("line1") val line1: String?,
    @SerializedName("line2") val line2: String?,
    @SerializedName("line3") val line3: Any?,
    @SerializedName("line4") val line4: Any?,
    @SerializedName("name") val name: String?,
    @SerializedName("storeNumber") val storeNumber: String?
) {
    /**
     * Gson skips transient fields, so id is neither read from nor written to JSON. The entity
     * constructor fills it.
     */
    @Transient
    var id = ""

    /**
     * The entity has no line3 or line4, so both are passed as null.
     */
    constructor(entity: RoomBusinessAddressEntity) : this(
        entity.addressId,
        entity.country,
        entity.line1,
        entity.line2,
        null,
        null,
        entity.name,
        entity.storeNumber,
    ) {
        this.id = entity.id
    }
}
