/*
 * Holds one card photo per business id, so a second insert for the same businessId replaces the
 * earlier row.
 */
package com.pelratro.app.companion.database.model.customer

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratro.app.companion.core.Timestamp

@Entity(tableName = "customer_card_photo")
data class RoomCustomerCardPhotoEntity(
	@PrimaryKey val businessId: String,
	val path: String,
	val isValid: Boolean,
	val timestamp: Timestamp
)
