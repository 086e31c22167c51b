/*
 * Decodes one allergy group: its JSON "value" array becomes allergies, while key and label keep
 * their own names.
 */
package com.pelratro.app.companion.data.services.webshop.models

import com.google.gson.annotations.SerializedName

data class AllergiesResponse(
    val key: String?,
    val label: String?,
    @SerializedName("value") val allergies: List<AllergyValue>?,
)
