/*
 * Card row extended with its allow lists, which Room loads by cardId when the card is read as part
 * of RoomCustomer.cards. The constructor forwards every column in order to RoomCustomerCardEntity,
 * so a new card column must be added in both places.
 */
package com.pelratro.app.companion.database.model.customer

import androidx.room.Relation
import java.util.Date

/**
 * allowLists has no default, so code that builds a card by hand must pass a list, even an empty
 * one.
 */
class RoomCustomerCard(
    cardId: String,
    customerId: String,
	barcodeNumber: String,
	isActive: Boolean = false,
    isCreditCustomer:Boolean = false,
    isHorecaCustomer:Boolean = false,
    isFSD:Boolean = false,
    businessName: String?,
    businessBranch:String?,
    businessId: String?,
    email: String?,
    egatBarcodeNumber: String?,
    cardType: String?,
    isFoodCustomer: Boolean = false,
    loyaltyPoints: String?,
    loyaltyQualificationPoints:String?,
	customerSegmentRealm: String?,
	isLegalRepresentative: Boolean = false,
	isBlocked: Boolean = false,
	isPendingBusiness: Boolean = false,
	isSelected: Boolean = false,
    gracePeriodValidUntilDate : Date? = null,
    @Relation(
        entity = RoomAllowListEntity::class,
        parentColumn = "cardId",
        entityColumn = "cardId"
    ) var allowLists: List<RoomAllowListEntity>
)
	: RoomCustomerCardEntity(cardId, customerId, barcodeNumber, isActive, isCreditCustomer, isHorecaCustomer, isFSD, businessName, businessBranch, businessId, email,
                            egatBarcodeNumber, cardType, isFoodCustomer, loyaltyPoints, loyaltyQualificationPoints, customerSegmentRealm, isLegalRepresentative,
                            isBlocked, isPendingBusiness, isSelected, gracePeriodValidUntilDate)
