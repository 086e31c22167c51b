/*
 * Defines the card table, with one row per card keyed by cardId, each row owned by one customer.
 */
package com.pelratro.app.companion.database.model.customer

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date

/**
 * customerId must name an existing customer row. Deleting that customer, or replacing it through a
 * REPLACE insert, deletes its cards, and changing the customer's id rewrites customerId.
 */
@Entity(
	tableName = "card",
	foreignKeys = [
		ForeignKey(
			entity = RoomCustomerEntity::class,
			parentColumns = ["id"],
			childColumns = ["customerId"],
			onUpdate = ForeignKey.CASCADE,
			onDelete = ForeignKey.CASCADE
		)
	])
/**
 * Open so that RoomCustomerCard can add the allow-list relation. gracePeriodValidUntilDate is the
 * only read-only column and defaults to null.
 */
open class RoomCustomerCardEntity(
	@PrimaryKey var cardId: String,
	var customerId: String,
	var barcodeNumber: String,
	var isActive: Boolean = false,
    var isCreditCustomer: Boolean = false,
    var isHorecaCustomer:Boolean = false,
    var isFSD: Boolean = false,
    var businessName: String?,
    var businessBranch: String?,
    var businessId: String?,
    var email: String?,
    var egatBarcodeNumber: String?,
    var cardType: String?,
    var isFoodCustomer: Boolean = false,
    var loyaltyPoints: String?,
    var loyaltyQualificationPoints: String?,
    var customerSegmentRealm:String?,
	var isLegalRepresentative: Boolean = false,
	var isBlocked: Boolean = false,
	var isPendingBusiness: Boolean = false,
    var isSelected: Boolean = false,
    val gracePeriodValidUntilDate : Date? = null
)
