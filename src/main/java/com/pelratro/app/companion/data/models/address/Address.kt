/*
 * Holds one address record whose fields may all be null, plus a mutable selection flag and a
 * one-line summary.
 */
package com.pelratro.app.companion.data.models.address

data class Address(
    val addressId: String?,
    val country: String?,
    val line1: String?,
    val line2: String?,
    val line3: Any?,
    val line4: Any?,
    val name: String?,
    val storeNumber: String?,
    var isSelected: Boolean = false
) {
    fun toConstructedString(): String {
        // Null lines become empty, so a null line1 with line2 "B" gives ", B"; line3 and line4 are
        // never included.
        return this.line1.orEmpty().trim() + ", " + this.line2.orEmpty().trim()
    }
}
