/*
 * Enumerates card request error codes, pairing each constant with the camel-case string held in
 * rawValue; for example, PIN_REQUIRED pairs with "pinRequired".
 */
package com.pelratro.app.companion.data.services.signup.models

enum class CardToBeAddedResponseError(val rawValue: String) {
        CARD_ALREADY_LINKED_TO_PERSON("cardAlreadyLinkedToPerson"),
        ACCOUNT_ALREADY_CONNECTED("accountAlreadyConnected"),
        PERSON_NAME_IS_MISSING("personNameIsMissing"),
        PIN_REQUIRED("pinRequired"),
        PIN_EXPIRED("pinExpired"),
        B2C_CARD_ALREADY_CONNECTED("b2cCardAlreadyConnected");
    }
