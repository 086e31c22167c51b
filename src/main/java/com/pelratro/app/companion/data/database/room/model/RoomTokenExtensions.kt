/*
 * Turns a stored token row back into the domain Token, with the stored access token becoming its
 * value.
 */
package com.pelratro.app.companion.data.database.room.model

import com.pelratro.app.companion.data.models.auth.Token
import com.pelratro.app.companion.database.model.token.RoomTokenEntity

fun RoomTokenEntity.toToken(): Token {
    return Token(
        userName = userName,
        name = name,
        expiresAt = expiresAt,
        value = accessToken
    )
}
