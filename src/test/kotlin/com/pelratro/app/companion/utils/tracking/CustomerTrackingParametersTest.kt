/*
 * Checks how getCustomerTier and getCustomerType classify a customer. The cases run from no
 * customer at all to single-card customers that differ in business name and in the FSD, pending
 * and selection flags.
 */
package com.pelratro.app.companion.utils.tracking

import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import org.junit.Assert.assertEquals
import org.junit.Test

class CustomerTrackingParametersTest {

    /**
     * Builds a customer with exactly one card, selected by default, so each case changes only the
     * flags it names.
     */
    private fun customer(business: String?, fsd: Boolean = false, pending: Boolean = false, selected: Boolean = true) = CustomerUi(
        "c", null, null, null, null, null,
        listOf(
            CustomerCardUi(
                "card", "123", isFSD = fsd, businessName = business, businessBranch = null, businessId = null, email = null,
                egatBarcodeNumber = null, cardType = null, loyaltyPoints = null, loyaltyQualificationPoints = null,
                customerSegmentRealm = null, isPendingBusiness = pending, isSelected = selected, allowLists = emptyList()
            )
        ),
        isPasswordless = false
    )

    private fun tierAndType(customer: CustomerUi?) = getCustomerTier(customer) to getCustomerType(customer)

    @Test
    fun customersAreTrackedByLoginBusinessAndCard() {
        assertEquals("anonymous" to "anonymous", tierAndType(null))
        // An unselected card gives tier1 and b2c even when it has a business name.
        assertEquals("tier1" to "b2c", tierAndType(customer("shop", selected = false)))
        assertEquals("tier1" to "cc", tierAndType(customer(null)))
        assertEquals("tier3" to "fsd", tierAndType(customer("shop", fsd = true)))
        assertEquals("tier3" to "cc", tierAndType(customer("shop")))
        // With a pending business, both values are unavailable despite the business name.
        assertEquals("unavailable" to "unavailable", tierAndType(customer("shop", pending = true)))
    }
}
