/*
 * Single allergy entry: a display label plus optional meta information.
 */
package com.pelratro.app.companion.data.models.webshop

data class AllergyMeta(val label: String?, val metaInfo: String?)
