/*
 * Holds a customer's display data and card list, and works out everything else from whichever card
 * is flagged selected. Selection lives on the cards: selectCardWithBarcode rewrites each card's
 * isSelected flag. selectedCard, the business state and the barcode-derived numbers are recomputed
 * from that flag on every read.
 */
package com.pelratro.app.companion.data.models.customer

import app.companion.util.BarcodeParser
import app.companion.util.BarcodeSegment
import java.util.UUID

data class CustomerUi(
    var id: String = UUID.randomUUID().toString(),
    var firstName: String?,
    var middleName: String?,
    var lastname: String?,
    var fullname: String?,
    var tier: String?,
    var cards: List<CustomerCardUi>,
    var isPasswordless: Boolean,
    var isSelected: Boolean = false
) {

    /**
     * Maps any card, selected or not, to pending or approved from its pending flag alone, so it
     * never returns the blocked or no-business states.
     */
    fun getBusinessesState(card: CustomerCardUi): BusinessesState {
        return if (card.isPendingBusiness) {
            BusinessesState.PENDING_BUSINESS
        } else if (!card.isPendingBusiness) {
            BusinessesState.APPROVED_BUSINESS
        } else {
            BusinessesState.APPROVED_BUSINESS
        }
    }

    fun hasActiveBusiness(): Boolean = selectedBusinessState == BusinessesState.APPROVED_BUSINESS
    fun hasNoBusiness(): Boolean = selectedBusinessState == BusinessesState.NO_BUSINESS
    fun hasPendingBusiness(): Boolean = selectedBusinessState == BusinessesState.PENDING_BUSINESS
    fun hasBlockedBusiness(): Boolean = selectedBusinessState == BusinessesState.BLOCKED_BUSINESS
    /**
     * Counts as B2C only when all three business fields are null, and is false when no card is
     * selected.
     */
    fun isB2C(): Boolean = selectedCard?.let {
        it.businessBranch == null && it.businessId == null && it.businessName == null
    } ?: false
    fun isCardSelected(): Boolean = cards.any { it.isSelected }
    fun isFsdCustomer(): Boolean = selectedCard?.isFSD ?: false
    fun isThereAnyFsdCard(): Boolean = cards.any { it.isFSD }
    fun isCreditCustomer(): Boolean = selectedCard?.isCreditCustomer ?: false

    /**
     * The branches are checked in order, so a pending card is reported as pending even if it is
     * also blocked.
     */
    val selectedBusinessState: BusinessesState get() {
        return when {
            !isCardSelected() -> BusinessesState.NO_BUSINESS

            isCardSelected() && selectedCard!!.isPendingBusiness -> BusinessesState.PENDING_BUSINESS

            isCardSelected() && !selectedCard!!.isPendingBusiness && selectedCard!!.isBlocked ->
                BusinessesState.BLOCKED_BUSINESS

            isCardSelected() && !selectedCard!!.isPendingBusiness -> BusinessesState.APPROVED_BUSINESS

            else -> BusinessesState.APPROVED_BUSINESS
        }
    }

    /**
     * If several cards are flagged, the earliest one in the list wins; returns null when none is
     * flagged.
     */
    val selectedCard: CustomerCardUi? get() {
        for (card in cards) {
            if (card.isSelected) return card
        }
        return null
    }

    /**
     * Reassigns every card's flag, so an unmatched barcode clears the selection and a null
     * argument selects only cards whose barcode is null.
     */
    fun selectCardWithBarcode(barcodeNumber: String?) {
        cards.forEach { customerCardUi ->
            customerCardUi.isSelected = customerCardUi.barcodeNumber == barcodeNumber
        }
    }

    val selectedCardBarcodeNumber: String? get() = selectedCard?.barcodeNumber

    val customer: Int get() =
        selectedCardBarcodeNumber.toString().substring(BarcodeSegment.CUSTOMER.range).toInt()

    val store: Int get() {
        val barcode = selectedCardBarcodeNumber.toString()
        // Returns 0 when the barcode text is empty or when the store segment does not parse as an
        // integer.
        if (barcode.isEmpty()) return 0
        return barcode.substring(BarcodeSegment.STORE.range)
            .toIntOrNull() ?: 0
    }

    val storeAsString: String get() =
        selectedCardBarcodeNumber.toString().substring(BarcodeSegment.STORE.range)

    val cardHolder: String get() =
        BarcodeParser.getCardHolderNumber(selectedCardBarcodeNumber.toString())

    val cardHolderId: String get() =
        BarcodeParser.formatBarcode(selectedCardBarcodeNumber.toString())

    val customerHomeStore: Int get() =
        BarcodeParser.parseStoreNumber(selectedCardBarcodeNumber.toString())

    val customerId: String get() =
        BarcodeParser.parseStoreNumber(selectedCardBarcodeNumber.toString()).toString()

    /**
     * Returns an empty string when no card is selected or the selected card has no business id.
     */
    val businessId: String get() = selectedCard?.businessId ?: ""

}
