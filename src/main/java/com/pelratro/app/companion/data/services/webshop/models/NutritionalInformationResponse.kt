/*
 * Groups one nutrition label with three value sets that all share the Per100gResponse shape.
 */
package com.pelratro.app.companion.data.services.webshop.models

data class NutritionalInformationResponse(
    var label: String?,
    var per100g: Per100gResponse?,
    var perServing: Per100gResponse?,
    var gda: Per100gResponse?
)
