/*
 * Gson models for one depot record from the depot service. Every field is nullable, so a missing
 * JSON key becomes null instead of failing the parse. The nested classes mirror the store id,
 * address, contact and printout objects, and printableName builds a display name from the printout
 * and store names.
 */
package com.pelratro.app.companion.data.services.depots.models

import com.google.gson.annotations.SerializedName

/**
 * printableName returns an empty string only when the print name is blank or absent and storeName
 * is null; for example, printName "  " with storeName "Mitte" gives "Mitte".
 */
data class Depot(
    @SerializedName("storeName")
    val storeName: String?,
    @SerializedName("storeId")
    val storeId: StoreId?,
    @SerializedName("addressInformation")
    val addressInformation: AddressInformation?,
    @SerializedName("contactInformation")
    val contactInformation: ContactInformation?,
    @SerializedName("printoutInformation")
    val printoutInformation: PrintoutInformation?,
    @SerializedName("timeZone")
    val timeZone: String?,
    @SerializedName("timeZoneId")
    val timeZoneId: String?
) {
    // Prefers a non-blank print name, otherwise falls back to the store name
    val printableName
        get() = printoutInformation?.printName?.takeIf { it.isNotBlank() } ?: (storeName ?: "")

    data class StoreId(
        @SerializedName("country")
        val country: String?,
        @SerializedName("fullId")
        val fullId: String?,
        @SerializedName("locationNumber")
        val locationNumber: String?,
        @SerializedName("locationType")
        val locationType: String?
    )

    /**
     * building and state are typed Any?, so Gson fills them with whatever JSON shape arrives, such
     * as a string, number, map or list.
     */
    data class AddressInformation(
        @SerializedName("addressCountry")
        val addressCountry: String?,
        @SerializedName("building")
        val building: Any?,
        @SerializedName("city")
        val city: String?,
        @SerializedName("district")
        val district: String?,
        @SerializedName("houseNumber")
        val houseNumber: String?,
        @SerializedName("postalCode")
        val postalCode: String?,
        @SerializedName("province")
        val province: String?,
        @SerializedName("state")
        val state: Any?,
        @SerializedName("street")
        val street: String?
    )

    data class ContactInformation(
        @SerializedName("emailAddress")
        val emailAddress: String?,
        @SerializedName("faxNumber")
        val faxNumber: String?,
        @SerializedName("phoneNumber")
        val phoneNumber: String?,
        @SerializedName("url")
        val url: String?
    )

    /**
     * printName takes precedence over storeName in printableName whenever it is not blank.
     */
    data class PrintoutInformation(
        @SerializedName("footerLeft")
        val footerLeft: String?,
        @SerializedName("footerMiddle")
        val footerMiddle: String?,
        @SerializedName("footerRight")
        val footerRight: String?,
        @SerializedName("printName")
        val printName: String?
    )
}
