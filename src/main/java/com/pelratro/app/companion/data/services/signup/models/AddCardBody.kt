/*
 * Request body for a card lookup, holding the card number and a PIN that may be null.
 */
package com.pelratro.app.companion.data.services.signup.models

data class AddCardBody(
    val cardNumber: String,
    val pin: String?
)
