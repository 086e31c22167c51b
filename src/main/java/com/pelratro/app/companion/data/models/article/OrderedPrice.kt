/*
 * Sorts the net and gross prices of a Price into primary and secondary slots, so a caller can show
 * the preferred kind first without checking which one it is.
 */
package com.pelratro.app.companion.data.models.article

import com.pelratro.app.companion.data.models.webshop.Price

class OrderedPrice(price: Price?, isNETPrimaryPrice: Boolean) {
    var pricePrimary: Double? = null
    var priceOldPrimary: Double? = null
    var priceSecondary: Double? = null
    var priceOldSecondary: Double? = null

    init {
        // When isNETPrimaryPrice is true, articleNet goes to pricePrimary and articleGross to
        // priceSecondary; when false they swap. A null price leaves all four fields null.
        if (isNETPrimaryPrice) {
            pricePrimary = price?.articleNet
            priceOldPrimary = price?.strikeThroughNet
            priceSecondary = price?.articleGross
            priceOldSecondary = price?.strikeThroughGross
        } else {
            pricePrimary = price?.articleGross
            priceOldPrimary = price?.strikeThroughGross
            priceSecondary = price?.articleNet
            priceOldSecondary = price?.strikeThroughNet
        }
    }
}
