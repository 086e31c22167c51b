package com.pelratro.app.companion.data.services.depots.models

import t1.c_2

/**
 * Every field is nullable, so a depot with missing parts still constructs, and readers must handle
 * null at each level.
 */
data class Depot(
    @c_2("storeName")
    val storeName: String?,
    @c_2("storeId")
    val storeId: StoreId?,
    @c_2("addressInformation")
    val addressInformation: AddressInformation?,
    @c_2("contactInformation")
    val contactInformation: ContactInformation?,
    @c_2("printoutInformation")
    val printoutInformation: PrintoutInformation?,
    @c_2("timeZone")
    val timeZone: String?,
    @c_2("timeZoneId")
    val timeZoneId: String?
) {
    // Prefers a non-blank print name, otherwise falls back to the store name
    val printableName
        get() = printoutInformation?.printName?.takeIf { it.isNotBlank() } ?: (storeName ?: "")

    data class StoreId(
        @c_2("country")
        val country: String?,
        @c_2("fullId")
        val fullId: String?,
        @c_2("locationNumber")
        val locationNumber: String?,
        @c_2("locationType")
        val locationType: String?
    )

    /**
     * building and state are typed Any?, so their shape is not fixed here and they need a cast
     * before use.
     */
    data class AddressInformation(
        @c_2("addressCountry")
        val addressCountry: String?,
        @c_2("building")
        val building: Any?,
        @c_2("city")
        val city: String?,
        @c_2("district")
        val district: String?,
        @c_2("houseNumber")
        val houseNumber: String?,
        @c_2("postalCode")
        val postalCode: String?,
        @c_2("province")
        val province: String?,
        @c_2("state")
        val state: Any?,
        @c_2("street")
        val street: String?
    )

    data class ContactInformation(
        @c_2("emailAddress")
        val emailAddress: String?,
        @c_2("faxNumber")
        val faxNumber: String?,
        @c_2("phoneNumber")
        val phoneNumber: String?,
        @c_2("url")
        val url: String?
    )

    /**
     * A printName of "  " counts as blank, so with storeName null printableName gives "".
     */
    data class PrintoutInformation(
        @c_2("footerLeft")
        val footerLeft: String?,
        @c_2("footerMiddle")
        val footerMiddle: String?,
        @c_2("footerRight")
        val footerRight: String?,
        @c_2("printName")
        val printName: String?
    )
}
