/*
 * Converts a card-to-be-added response into a serializable model. The response's main card and
 * both of its card lists are copied field by field into the nested MainCard type.
 */
package com.pelratro.app.companion.data.models.signup

import com.pelratro.app.companion.data.services.signup.models.CardToBeAddedResponse
import java.io.Serializable

data class CardToBeAdded(
    val mainCard: MainCard?,
    val recurvableCards: List<MainCard>?,
    val existingCards: List<MainCard>?
) : Serializable {
    /**
     * A null main card or null list in the response stays null here, and an empty list maps to an
     * empty list.
     */
    constructor(cardToBeAddedResponse: CardToBeAddedResponse) : this(
        cardToBeAddedResponse.mainCard?.let { MainCard(it) },
        cardToBeAddedResponse.recurvableCards?.map { MainCard(it) },
        cardToBeAddedResponse.existingCards?.map { MainCard(it) }
    )

    data class MainCard(
        val cardNumber: String,
        val companyName: String?,
        val type: String
    ) : Serializable {
        constructor(mainCardResponse: CardToBeAddedResponse.MainCard) : this(
            mainCardResponse.cardNumber,
            mainCardResponse.companyName,
            mainCardResponse.type
        )
    }
}
