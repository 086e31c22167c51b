/*
 * Mutable UI model of one customer card, with its status flags, business details, loyalty values
 * and allow lists. The segment is kept as the plain string customerSegmentRealm and converted to
 * and from CustomerSegment through the get and set methods. Matching against a response card goes
 * through BarcodeParser rather than string equality.
 */
package com.pelratro.app.companion.data.models.customer

import app.companion.util.BarcodeParser
import com.pelratro.app.companion.data.services.companioncard.model.PersonDetailsResponse
import java.util.Date

data class CustomerCardUi(
    var cardId: String,
    var barcodeNumber: String,
    var isActive: Boolean = false,
    var isCreditCustomer: Boolean = false,
    var isHorecaCustomer: Boolean = false,
    var isFSD: Boolean = false,
    var businessName: String?,
    var businessBranch: String?,
    var businessId: String?,
    var email: String?,
    var egatBarcodeNumber: String?,
    var cardType: String?,
    var isFoodCustomer: Boolean = false,
    var loyaltyPoints: String?,
    var loyaltyQualificationPoints: String?,
    var customerSegmentRealm: String?,
    var isLegalRepresentative: Boolean = false,
    var isBlocked: Boolean = false,
    var isPendingBusiness: Boolean = false,
    var gracePeriodValidUntilDate: Date? = null,
    var isSelected: Boolean = false,
    var allowLists: List<AllowListUi>,
) {
    /**
     * Finds the constant whose name equals the stored string exactly; a null or unrecognised
     * string returns null, not UNDEFINED.
     */
    fun getCustomerSegment(): CustomerSegment? = CustomerSegment.entries.firstOrNull { it.name == customerSegmentRealm }

    fun setCustomerSegment(value: CustomerSegment?) {
        customerSegmentRealm = value?.name
    }

    fun isEqualToCardFromResponse(card: PersonDetailsResponse.Card): Boolean {
        // Compares this card's barcodeNumber with the response card's customerNumber using
        // BarcodeParser.matchesBarcode instead of plain equality.
        return BarcodeParser.matchesBarcode(barcodeNumber, card.customerNumber)
    }

    val isBarcodeNotEmpty: Boolean get() = barcodeNumber.isNotEmpty()

    /**
     * True only when egatBarcodeNumber is neither null nor empty.
     */
    val isEgatBarcodeNumberAvailable: Boolean
        get() = egatBarcodeNumber.isNullOrEmpty().not()
}
