/*
 * Builds Room entities for a customer, its cards and each card's allow lists from UI models. The
 * keys that tie these rows together come from the caller: a card takes customerId and an allow
 * list takes cardId. So a caller needs the customer's id before it saves the cards, and a card's
 * cardId before it saves that card's allow lists.
 */
package com.pelratro.app.companion.data.database.room.model

import com.pelratro.app.companion.data.models.customer.AllowListUi
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.database.model.customer.RoomAllowListEntity
import com.pelratro.app.companion.database.model.customer.RoomCustomerCardEntity
import com.pelratro.app.companion.database.model.customer.RoomCustomerEntity

/**
 * Every field, isSelected included, is copied as it is. Cards are not part of this row.
 */
internal fun RoomCustomerEntity(customer: CustomerUi): RoomCustomerEntity {
    return RoomCustomerEntity(
        id = customer.id,
        firstName = customer.firstName,
        middleName = customer.middleName,
        lastname = customer.lastname,
        fullname = customer.fullname,
        tier = customer.tier,
        isPasswordless = customer.isPasswordless,
        isSelected = customer.isSelected,
    )
}

/**
 * customerId is the caller's argument and is not read from card. All other values, the loyalty
 * points and gracePeriodValidUntilDate included, are copied unchanged.
 */
internal fun RoomCustomerCardEntity(customerId: String, card: CustomerCardUi): RoomCustomerCardEntity {
    return RoomCustomerCardEntity(
        cardId = card.cardId,
        customerId = customerId,
        barcodeNumber = card.barcodeNumber,
        isActive = card.isActive,
        isCreditCustomer = card.isCreditCustomer,
        isHorecaCustomer = card.isHorecaCustomer,
        isFSD = card.isFSD,
        businessName = card.businessName,
        businessBranch = card.businessBranch,
        businessId = card.businessId,
        email = card.email,
        egatBarcodeNumber = card.egatBarcodeNumber,
        cardType = card.cardType,
        isFoodCustomer = card.isFoodCustomer,
        loyaltyPoints = card.loyaltyPoints,
        loyaltyQualificationPoints = card.loyaltyQualificationPoints,
        customerSegmentRealm = card.customerSegmentRealm,
        isLegalRepresentative = card.isLegalRepresentative,
        isBlocked = card.isBlocked,
        isPendingBusiness = card.isPendingBusiness,
        isSelected = card.isSelected,
        gracePeriodValidUntilDate = card.gracePeriodValidUntilDate,
    )
}

/**
 * Only allowListId is taken from allowListUi.
 */
internal fun RoomAllowListEntity(cardId: String, allowListUi: AllowListUi): RoomAllowListEntity {
    return RoomAllowListEntity(
        allowListId = allowListUi.allowListId,
        cardId = cardId,
    )
}
