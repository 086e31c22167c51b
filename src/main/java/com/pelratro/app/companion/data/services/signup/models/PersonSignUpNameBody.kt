package com.pelratro.app.companion.data.services.signup.models

/**
 * First and last name of the person, sent when the name is set after sign-up.
 */
data class PersonSignUpNameBody(
    val first: String,
    val last: String
)
