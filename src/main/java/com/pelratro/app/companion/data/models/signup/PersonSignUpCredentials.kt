/*
 * Holds an email and password together as one immutable value.
 */
package com.pelratro.app.companion.data.models.signup

data class PersonSignUpCredentials(
    val email: String,
    val password: String
)
