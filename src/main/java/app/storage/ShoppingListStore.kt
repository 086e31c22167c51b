/*
 * Reads shopping list items from the Room DAO and sorts them newest first. Deleting the list goes
 * straight to the DAO.
 */
package app.storage

import com.pelratro.app.companion.database.model.shoppinglist.RoomShoppingListItem
import com.pelratro.app.companion.database.model.shoppinglist.ShoppingListRoomDao

class ShoppingListStore(private val shoppingListDao: ShoppingListRoomDao) {

    class CreatedDateComparator : Comparator<RoomShoppingListItem> {
        override fun compare(left: RoomShoppingListItem, right: RoomShoppingListItem): Int =
            compareValues(right.createdDate, left.createdDate)
    }

    suspend fun getSortedItems(): List<RoomShoppingListItem> =
        shoppingListDao.getShoppingList().sortedWith(CreatedDateComparator())

    suspend fun deleteAll() {
        shoppingListDao.deleteShoppingList()
    }
}
