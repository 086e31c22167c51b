/*
 * Models order state as a sealed set: in progress at a step, delivered, or canceled, each with an
 * order date.
 */
package com.pelratro.app.companion.data.models.orderoverview

sealed class States {

    /**
     * Unlike its siblings, not a data class: equality is by identity.
     */
    class InProgress(
            val orderDate: String,
            var arrivalDate: String,
            var arrivalUpdated: Boolean = false,
            val step: Steps
    ) : States() {
        sealed class Steps {
            object Ordered : Steps()
            object Confirmed : Steps()
            object Shipped : Steps()
        }
    }

    data class Delivered(val orderDate: String, val deliverDate: String) : States()
    data class Canceled(val orderDate: String, val cancelDate: String) : States()
}
