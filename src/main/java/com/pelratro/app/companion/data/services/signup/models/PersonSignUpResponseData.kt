package com.pelratro.app.companion.data.services.signup.models

/**
 * The ids the sign-up call gives the new person, and the challenge that the next step answers.
 */
data class PersonSignUpResponseData(
    val idamUserId: String,
    val cdmPersonId: String,
    val challenge: String
)
