package com.pelratro.app.companion.data.models.signup

/**
 * @property cdmPersonId cdm person id of the user.
 */
data class PersonSignUp(
    val idamUserId: String,
    val cdmPersonId: String,
    val challenge: String
)
