/*
 * Customer segments, each with its analytics string.
 */
package com.pelratro.app.companion.data.models.customer

enum class CustomerSegment(val analyticsValue: String) {
    HORECA(analyticsValue = "horeca"),
    TRADER(analyticsValue = "trader"),
    /**
     * SERVICES and COMPANIES_AND_OFFICES share "sco", so analyticsValue can't identify one
     * segment.
     */
    SERVICES(analyticsValue = "sco"),
    COMPANIES_AND_OFFICES(analyticsValue = "sco"),
    UNDEFINED(analyticsValue = "undefined")
}
