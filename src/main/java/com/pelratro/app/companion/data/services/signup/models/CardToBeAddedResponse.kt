/*
 * Reply naming a main card plus existing and recurvable cards; each list and the main card are
 * nullable, and all entries share the MainCard shape.
 */
package com.pelratro.app.companion.data.services.signup.models

data class CardToBeAddedResponse(
    val existingCards: List<MainCard>?,
    val mainCard: MainCard?,
    val recurvableCards: List<MainCard>?
) {
    data class MainCard(
        val cardNumber: String,
        val companyName: String?,
        val type: String
    )
}
