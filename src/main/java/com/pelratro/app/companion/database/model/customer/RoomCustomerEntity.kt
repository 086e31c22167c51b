/*
 * Customer table row. The id defaults to a random UUID, and isSelected is the flag that the DAO's
 * selection queries read and clear.
 */
package com.pelratro.app.companion.database.model.customer

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "customer")
open class RoomCustomerEntity(
	@PrimaryKey var id: String = UUID.randomUUID().toString(),
    var firstName:String?,
    var middleName:String?,
    var lastname: String?,
	var fullname:String?,
    var tier:String?,
	var isPasswordless: Boolean,
	var isSelected: Boolean = false
)
