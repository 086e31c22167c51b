/*
 * Room row for the price_checker table, holding one shouldShow flag per cardHolderId that is true
 * unless set otherwise.
 */
package com.pelratro.app.companion.database.model.dallabex

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "price_checker")
class RoomDallaBexEntity(@PrimaryKey var cardHolderId: String, var shouldShow: Boolean = true)
