/*
 * Room entity holding credit amounts for a single card holder.
 */
package com.pelratro.app.companion.database.model.credit

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * cardHolderId is the primary key and immutable. The four Double amounts are mutable and stored
 * exactly as given.
 */
@Entity(tableName = "credit")
class RoomCreditEntity(
    @PrimaryKey val cardHolderId: String,
    var grantedCredit: Double,
    var exhaustedCredit: Double,
    var availableCredit: Double,
    var reservedCredit: Double
)
