/*
 * Models one discount level and checks whether it is usable.
 */
package com.pelratro.app.companion.data.models.webshop

data class DnrLevel(
    val threshold: Double?,
    val singleGross: Double?,
    val singleNet: Double?,
    val relativeDiscount: Double?
) {

    fun isDnrValid(isNetPrimary: Boolean): Boolean {
        return isDnrValid() && if (isNetPrimary) {
            singleNet != null
        } else {
            singleGross != null
        }
    }

    /**
     * Needs a threshold and a strictly positive relative discount, so a zero discount is invalid.
     */
    fun isDnrValid(): Boolean {
        return threshold != null && relativeDiscount != null && relativeDiscount > 0
    }
}
