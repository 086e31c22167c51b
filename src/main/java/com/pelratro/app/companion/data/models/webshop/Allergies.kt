/*
 * Named allergy group holding a nullable list of labelled allergy entries.
 */
package com.pelratro.app.companion.data.models.webshop

data class Allergies(val key: String?, val label: String?, val allergies: List<AllergyMeta>?)
