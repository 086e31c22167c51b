package com.pelratro.app.companion.ui.digitalcard

/**
 * The loyalty points shown on the digital card: the points label of the selected card, or none.
 */
sealed class LoyaltyPointsState {
    data object NotAvailable : LoyaltyPointsState()

    data class Available(val points: String) : LoyaltyPointsState()
}
