/*
 * Room row for business_address. id defaults to a random UUID string, so each entity built without
 * an explicit id gets a new primary key.
 */
package com.pelratro.app.companion.database.model.businessAddress

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "business_address")
data class RoomBusinessAddressEntity(
    @PrimaryKey
    var id: String = UUID.randomUUID().toString(),
    var customerId: String = "",
    var isSelected: Boolean = false,
    var addressId: String?,
    var country:String?,
    var line1:String?,
    var line2:String?,
    var name:String?,
    var storeNumber:String?
)
