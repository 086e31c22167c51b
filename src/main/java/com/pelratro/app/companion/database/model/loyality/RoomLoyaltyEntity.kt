/*
 * Room row in the loyalty table, one per customerId; status and point counts stay nullable
 * strings.
 */
package com.pelratro.app.companion.database.model.loyality

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "loyalty")
class RoomLoyaltyEntity(
    @PrimaryKey var customerId: String,
    var status: String?,
    var availablePoints: String?,
    var availableQualificationPoints: String?,
)
