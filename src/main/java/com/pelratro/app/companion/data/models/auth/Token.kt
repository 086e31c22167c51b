/*
 * Holds a named token value; expiresAt defaults to the moment of construction.
 */
package com.pelratro.app.companion.data.models.auth

import java.util.Date

data class Token(
    val userName: Int,
    val name: String,
    val expiresAt: Date = Date(),
    val value: String
)
