/*
 * Stored token set keyed by user and name together, so each user has one row per token name.
 */
package com.pelratro.app.companion.database.model.token

import androidx.room.Entity
import java.util.Date

@Entity(primaryKeys = ["userName", "name"], tableName = "token")
data class RoomTokenEntity(
    var userName: Int,
    var name: String,
    var expiresAt: Date = Date(),
    var accessToken: String,
    var nativeSsoToken: String?,
    var refreshToken: String?,
)
