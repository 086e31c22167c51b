/*
 * Stores and loads customers with their cards, allow lists and card photos through Room. Queries
 * that return RoomCustomer run as transactions because Room fills the card and allow-list
 * relations with extra queries. Selection is a customer column: removeSelection clears it on every
 * row and getSelected reads it back.
 */
package com.pelratro.app.companion.database.model.customer

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface CustomerRoomDao
{
	// Room writes the parameters in declared order within one transaction, so the customer exists
	// before its cards and the cards exist before their allow lists, as the foreign keys require.
	// REPLACE first deletes a clashing customer, which cascades to its old cards.
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insert(customer: RoomCustomerEntity, cards: List<RoomCustomerCardEntity>, allowList: List<RoomAllowListEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomerPhoto(customerCardPhotoEntity: RoomCustomerCardPhotoEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(customers: List<RoomCustomerEntity>, cards: List<RoomCustomerCardEntity>, allowList: List<RoomAllowListEntity>)

    @Query("SELECT * FROM customer_card_photo WHERE businessId=:businessId")
    suspend fun getCustomerCardPhoto(businessId : String): RoomCustomerCardPhotoEntity?

    @Transaction
	@Query("SELECT * FROM customer WHERE id=:id")
    suspend fun getById(id: String?): RoomCustomer?

	@Query("SELECT * FROM customer")
	@Transaction
    suspend fun getAll(): List<RoomCustomer>

	@Query("DELETE FROM customer")
    suspend fun deleteAll()

    @Query("UPDATE customer SET isSelected=0")
    suspend fun removeSelection()

    @Query("SELECT * FROM customer WHERE isSelected=1")
    @Transaction
    suspend fun getSelected(): List<RoomCustomer>?

    @Query("SELECT * FROM customer LEFT JOIN card ON customer.id = card.customerId WHERE card.barcodeNumber=:barcodeNumber")
    @Transaction
    suspend fun getByBarcode(barcodeNumber: String): List<RoomCustomer?>

    @Query("DELETE FROM card WHERE customerId=:id")
    suspend fun deleteCardByCustomerId(id: String)

    // The cascading foreign keys also remove this customer's cards and those cards' allow lists.
    @Query("DELETE FROM customer WHERE id=:id")
    suspend fun deleteById(id: String)

    @Query("DELETE FROM customer_card_photo")
    suspend fun deleteCustomerCardPhoto()

    @Query("DELETE FROM customer_card_photo WHERE businessId=:businessId")
    suspend fun deleteCustomerCardPhoto(businessId: String)
}
