/*
 * Nutrition table, complete when labelled and at least one of its three value sets is complete;
 * null sets count as incomplete.
 */
package com.pelratro.app.companion.data.models.webshop

import app.errors2.orFalse

data class NutritionalInformation(
    val label: String?,
    val per100g: Per100g?,
    val perServing: Per100g?,
    val gda: Per100g?
) {
    val isComplete: Boolean
        get() = label != null && (per100g?.isComplete().orFalse() || perServing?.isComplete().orFalse() || gda?.isComplete().orFalse())
}
