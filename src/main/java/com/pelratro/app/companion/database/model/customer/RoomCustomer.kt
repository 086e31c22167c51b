/*
 * Customer row together with its cards, which Room fills by matching card.customerId to the
 * customer id. Every column is passed unchanged to RoomCustomerEntity.
 */
package com.pelratro.app.companion.database.model.customer

import androidx.room.Relation
import java.util.UUID

/*----------------------------------------------------------------------------------------------------------------------------
Relationships
----------------------------------------------------------------------------------------------------------------------------*/
class RoomCustomer(
	id:String = UUID.randomUUID().toString(),
    firstName:String?,
    middleName:String?,
    lastname:String?,
	fullname: String?,
    tier:String?,
	isPasswordless: Boolean,
	isSelected: Boolean = false,
	@Relation(
		entity = RoomCustomerCardEntity::class,
		parentColumn = "id",
		entityColumn = "customerId"
	) var cards: List<RoomCustomerCard>
) : RoomCustomerEntity(id, firstName, middleName, lastname, fullname, tier, isPasswordless, isSelected)
{
	/**
	 * Builds a blank customer with a fresh random UUID, no names or tier, unselected and without
	 * cards; only the passwordless flag varies.
	 */
	constructor(isPasswordless : Boolean) : this(
		firstName = null,
		middleName = null,
		lastname = null,
		fullname = null,
		tier = null,
		isPasswordless = isPasswordless,
		cards = emptyList()
	)
}
