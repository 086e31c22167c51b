package com.pelratro.app.companion.database.model.mocking

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "request_mock"
)
/**
 * requestTag is the primary key, so each tag holds one mock.
 */
data class RoomRequestMockEntity(
    @PrimaryKey
    var requestTag: String,
    var mockUrl: String,
    var mockGroup: String,
    var isEnable: Boolean
)
