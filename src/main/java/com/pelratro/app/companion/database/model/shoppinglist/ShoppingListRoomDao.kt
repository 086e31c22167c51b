/*
 * Suspending Room access to the shopping list: read every entry with its cached webshop article
 * inside one transaction, or delete all entries.
 */
package com.pelratro.app.companion.database.model.shoppinglist

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ShoppingListRoomDao {
    @Transaction
    @Query("SELECT * FROM shopping_list_item")
    suspend fun getShoppingList(): List<RoomShoppingListItem>

    @Query("DELETE FROM shopping_list_item")
    suspend fun deleteShoppingList()
}
