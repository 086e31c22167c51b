/*
 * Lists the two coupon kinds, each with a fixed tracking label; BaseMedia's date parsing uses the
 * kind to choose a date format.
 */
package com.pelratro.app.companion.data.services.media.models

import java.io.Serializable

enum class CouponType(val trackingName: String) : Serializable {
    PERSONALIZED_COUPON(trackingName = "personalized_campaign"),
    REGULAR_COUPON(trackingName = "coupon"),
}
