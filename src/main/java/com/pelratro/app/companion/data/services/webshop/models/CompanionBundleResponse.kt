/*
 * Gson-mapped holder for a webshop bundle, nested into image, price, allergen, nutrition,
 * fulfillment and related response types. Every property is nullable and mutable, so any field
 * missing from the JSON simply stays null.
 */
package com.pelratro.app.companion.data.services.webshop.models

import com.google.gson.annotations.SerializedName

data class CompanionBundleResponse(
    @SerializedName("availability")
    var availability: String?,
    var brand: String?,
    var bundleDescriptor: String?,
    var bundleSize: String?,
    var buyable: Boolean?,
    var description: String?,
    var displayId: String?,
    var images: List<ImageResponse>?,
    @SerializedName("allergen")
    var allergies: AllergiesResponse?,
    var info: List<InfoResponse>?,
    var longDescription: String?,
    var nutritionalInformation: List<NutritionalInformationResponse>?,
    var price: PriceResponse?,
    var referencedBundleIds: List<ReferencedBundleIdResponse>?,
    var shopBundleId: String?,
    var shopUrl: String?,
    var weightArticle: Boolean?,
    var weightPerPiece: ValueUnitResponse?,
    var netContentWeight: ValueUnitResponse?,
    var fulfillment: List<FulfillmentResponse>?
)
