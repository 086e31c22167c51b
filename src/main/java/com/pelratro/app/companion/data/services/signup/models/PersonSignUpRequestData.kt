package com.pelratro.app.companion.data.services.signup.models

/**
 * Sign-up credentials of a new person: the email goes as the external subsystem id, the password
 * as the credential.
 */
data class PersonSignUpRequestData(
    val extMetroSubsysId: String,
    val credential: String
)
