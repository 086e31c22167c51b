/*
 * Wraps the list of businesses awaiting approval, each with a name, identifiers, HoReCa and FSD
 * flags and an optional customer segment.
 */
package com.pelratro.app.companion.data.models.customer

data class PendingBusiness(val pendingBusinesses: List<Business>) {
    data class Business(
        val isHoReCa: Boolean,
        val isFSD: Boolean,
        val name: String?,
        val businessId: String?,
        val branch: String?,
        val customerSegment: CustomerSegment?
    ) {
        enum class CustomerSegment {
            HORECA, TRADER, SERVICES, COMPANIES_AND_OFFICES;
        }
    }
}
