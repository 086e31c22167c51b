/*
 * Models every state the digital card screen can be in as a sealed hierarchy: a fully populated
 * Visible card, a PendingPhoto state with customer data and photo status, four argument-free
 * singletons, and an Error wrapping a Throwable. Visible replaces the generated equality and
 * hashing, so two Visible states that differ only in egatWithTaxActivated compare equal and hash
 * alike. Anything that skips equal consecutive states would therefore not react to a change of
 * that flag alone.
 */
package com.pelratro.app.companion.ui.digitalcard

import androidx.compose.ui.graphics.Color
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.digitalcard.BarcodeType
import com.pelratro.app.companion.data.models.digitalcard.CustomerPhotoState
import java.util.Date

sealed class DigitalCardState {

    /**
     * Pairs the customer with their card data and adds everything the card view needs: barcode,
     * display flags, colours, photo and points state, and expiry date.
     */
    data class Visible(
        val personalData: Pair<CustomerUi, CustomerCardUi>,
        val barcode: Barcode,
        val showCreditCustomer: Boolean,
        val shouldNoCreditDialogBeDisplayed: Boolean,
        val fullCardName: String,
        val animColors: List<String>,
        val customerPhoto: CustomerPhotoState,
        val loyaltyPoints: LoyaltyPointsState,
        val validUntilDate: Date?,
        val foodBadge: Color?,
        val cardTypeTextColor: Int?,
        val egatWithTaxAvailable: Boolean,
        val egatWithTaxActivated: Boolean,
    ) : DigitalCardState() {

        // egatWithTaxActivated is left out of equality and hashing
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing runtime classes rejects null and every other DigitalCardState subclass, so
            // a Visible never equals a PendingPhoto that holds the same personalData.
            if (javaClass != other?.javaClass) return false

            other as Visible

            if (personalData != other.personalData) return false
            if (barcode != other.barcode) return false
            if (showCreditCustomer != other.showCreditCustomer) return false
            if (shouldNoCreditDialogBeDisplayed != other.shouldNoCreditDialogBeDisplayed) return false
            if (fullCardName != other.fullCardName) return false
            if (animColors != other.animColors) return false
            if (customerPhoto != other.customerPhoto) return false
            if (loyaltyPoints != other.loyaltyPoints) return false
            if (validUntilDate != other.validUntilDate) return false
            if (foodBadge != other.foodBadge) return false
            if (cardTypeTextColor != other.cardTypeTextColor) return false
            if (egatWithTaxAvailable != other.egatWithTaxAvailable) return false

            return true
        }

        /**
         * Folds the same twelve fields that equals compares, and leaves out egatWithTaxActivated
         * as equals does, so equal states always share a hash code. Example: two states that
         * differ only in that flag reach the same value at every step of the chain.
         */
        override fun hashCode(): Int {
            var result = personalData.hashCode()
            result = 31 * result + barcode.hashCode()
            result = 31 * result + showCreditCustomer.hashCode()
            result = 31 * result + shouldNoCreditDialogBeDisplayed.hashCode()
            result = 31 * result + fullCardName.hashCode()
            result = 31 * result + animColors.hashCode()
            result = 31 * result + customerPhoto.hashCode()
            result = 31 * result + loyaltyPoints.hashCode()
            // Null nullable fields contribute 0 to the hash.
            result = 31 * result + (validUntilDate?.hashCode() ?: 0)
            result = 31 * result + (foodBadge?.hashCode() ?: 0)
            result = 31 * result + (cardTypeTextColor?.hashCode() ?: 0)
            result = 31 * result + egatWithTaxAvailable.hashCode()
            return result
        }

        data class Barcode(
            val type: BarcodeType,
            val value: String
        ) {
            companion object {
                /**
                 * Shared fallback instance; being a data class, any Barcode with the same type and
                 * value equals it.
                 */
                val default = Barcode(BarcodeType.ITF22, "")
            }
        }
    }

    /**
     * Carries the customer data alongside the photo status, without the rest of the card fields
     * that Visible holds.
     */
    data class PendingPhoto(
        val personalData: Pair<CustomerUi, CustomerCardUi>,
        val photoState: CustomerPhotoState
    ) : DigitalCardState()

    data object PendingBusiness : DigitalCardState()
    data object Blocked : DigitalCardState()
    data object LoggedOut : DigitalCardState()
    data object NoBusiness : DigitalCardState()
    /**
     * Keeps the Throwable so the UI can react to the failure that caused this state.
     */
    data class Error(val error: Throwable) : DigitalCardState()
}
