/*
 * Converts customers between the Room models read through CustomerRoomDao and the UI models the
 * rest of the app uses, and wraps the DAO's reads, writes and deletes. Reads that return
 * CustomerUi are mapped with toCustomerUi, which maps each card and then that card's allow lists
 * in turn. Writes go the other way: toRoomEntities splits a CustomerUi into a customer row, card
 * rows and allow-list rows, and every save hands all three to a single insert call. Selection is
 * kept as a flag on the customer row, so selectCustomer clears the old one before inserting.
 */
package app.storage

import com.pelratro.app.companion.data.database.room.model.RoomCustomerCardEntity
import com.pelratro.app.companion.data.database.room.model.RoomCustomerEntity
import com.pelratro.app.companion.data.database.room.model.RoomAllowListEntity as RoomAllowListEntityFactory
import com.pelratro.app.companion.data.models.customer.AllowListUi
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.database.model.customer.CustomerRoomDao
import com.pelratro.app.companion.database.model.customer.RoomAllowListEntity
import com.pelratro.app.companion.database.model.customer.RoomCustomer
import com.pelratro.app.companion.database.model.customer.RoomCustomerCard
import com.pelratro.app.companion.database.model.customer.RoomCustomerEntity as RoomCustomerEntityRow
import com.pelratro.app.companion.database.model.customer.RoomCustomerCardEntity as RoomCustomerCardEntityRow

class CustomerRepository2(private val customerRoomDao: CustomerRoomDao) {

    /**
     * Copies each field one-for-one; an allow list keeps only its allowListId when wrapped in
     * AllowListUi.
     */
    private fun RoomCustomerCard.toCustomerCardUi(): CustomerCardUi = CustomerCardUi(
        cardId = this.cardId,
        barcodeNumber = this.barcodeNumber,
        isActive = this.isActive,
        isCreditCustomer = this.isCreditCustomer,
        isHorecaCustomer = this.isHorecaCustomer,
        isFSD = this.isFSD,
        businessName = this.businessName,
        businessBranch = this.businessBranch,
        businessId = this.businessId,
        email = this.email,
        egatBarcodeNumber = this.egatBarcodeNumber,
        cardType = this.cardType,
        isFoodCustomer = this.isFoodCustomer,
        loyaltyPoints = this.loyaltyPoints,
        loyaltyQualificationPoints = this.loyaltyQualificationPoints,
        customerSegmentRealm = this.customerSegmentRealm,
        isLegalRepresentative = this.isLegalRepresentative,
        isBlocked = this.isBlocked,
        isPendingBusiness = this.isPendingBusiness,
        isSelected = this.isSelected,
        allowLists = this.allowLists.map { AllowListUi(it.allowListId) },
    )

    /**
     * Nested cards go through toCustomerCardUi, so a customer with two cards yields a CustomerUi
     * with two CustomerCardUi in the same order.
     */
    private fun RoomCustomer.toCustomerUi(): CustomerUi = CustomerUi(
        id = this.id,
        firstName = this.firstName,
        middleName = this.middleName,
        lastname = this.lastname,
        fullname = this.fullname,
        tier = this.tier,
        cards = this.cards.map { it.toCustomerCardUi() },
        isPasswordless = this.isPasswordless,
        isSelected = this.isSelected,
    )

    private fun CustomerUi.toRoomEntities(): Triple<RoomCustomerEntityRow, List<RoomCustomerCardEntityRow>, List<RoomAllowListEntity>> {
        val roomCustomer = RoomCustomerEntity(this)
        // Each card row is keyed by the new customer row's id, which ties the cards to this
        // customer.
        val roomCards = this.cards.map { RoomCustomerCardEntity(roomCustomer.id, it) }
        // Allow lists of all cards are flattened into one list, each row tagged with its own
        // card's cardId; two cards with three allow lists each give six rows.
        val roomAllowLists = this.cards.flatMap{ card -> card.allowLists.map { RoomAllowListEntityFactory(card.cardId, it) } }
        return Triple(roomCustomer, roomCards, roomAllowLists)
    }

    suspend fun deleteCustomer(id: String) = customerRoomDao.deleteById(id)

    suspend fun deleteAllCustomers() = customerRoomDao.deleteAll()


    suspend fun deleteCardsByCustomerId(customerId: String) =
        customerRoomDao.deleteCardByCustomerId(customerId)

    /**
     * Null when the DAO finds no customer for the id.
     */
    suspend fun findCustomerById(id: String) : CustomerUi? = customerRoomDao.getById(id)?.toCustomerUi()

    suspend fun findAllCustomers(): List<CustomerUi> = customerRoomDao.getAll().map { it.toCustomerUi() }

    /**
     * Only the first match is kept, returned as the Room model without mapping; null when the DAO
     * returns no match.
     */
    suspend fun findCustomersByBarcode(barcode: String): RoomCustomer? = customerRoomDao.getByBarcode(barcode).firstOrNull()

    /**
     * Null both when the DAO returns null and when it returns an empty list; with several selected
     * rows only the first is used.
     */
    suspend fun findSelectedCustomer(): CustomerUi? = customerRoomDao.getSelected()?.firstOrNull()?.toCustomerUi()


    suspend fun saveCustomer(customer: CustomerUi) {
        // The destructured name shadows the parameter, so customer in the next line is the entity
        // row.
        val (customer, cards, allowLists) = customer.toRoomEntities()
        customerRoomDao.insert(customer, cards, allowLists)
    }

    suspend fun createCustomer(isPasswordless: Boolean) : CustomerUi {
        val customer = RoomCustomer(isPasswordless)
        customerRoomDao.insert(customer, customer.cards, customer.cards.flatMap { it.allowLists })
        return customer.toCustomerUi()
    }

    // Clears any previous selection, then stores this customer as the selected one.
    suspend fun selectCustomer(customer: CustomerUi) {
        customerRoomDao.removeSelection()
        val (cust, cards, allowLists) = customer.toRoomEntities()
        // The flag is set on the converted row, so the inserted customer is marked selected
        // whatever the CustomerUi's isSelected holds.
        cust.isSelected = true
        customerRoomDao.insert(cust, cards, allowLists)
    }

}
