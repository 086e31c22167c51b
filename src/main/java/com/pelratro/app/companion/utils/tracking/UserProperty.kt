/*
 * Fixed string keys that name user properties for the tracking code.
 */
package com.pelratro.app.companion.utils.tracking

object UserProperty {
    const val CustomerSegment = "CustomerSegment"
    const val StoreType = "StoreType"
    const val CustomerType = "CustomerType"
    const val SelectedCountry = "SelectedCountry"
}
