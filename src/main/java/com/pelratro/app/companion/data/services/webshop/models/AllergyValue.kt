/*
 * Holds one item of an AllergiesResponse list: a label plus optional metaInfo text.
 */
package com.pelratro.app.companion.data.services.webshop.models

data class AllergyValue(
    val label: String?,
    val metaInfo: String?,
)
