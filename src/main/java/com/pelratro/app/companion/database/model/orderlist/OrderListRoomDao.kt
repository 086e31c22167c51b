package com.pelratro.app.companion.database.model.orderlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface OrderListRoomDao {

    /**
     * REPLACE on an existing listId removes the old parent row, and the cascade can remove its
     * stored articles.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(orderList: RoomOrderListEntity, orderListArticles: List<RoomOrderListArticleEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(orderLists: List<RoomOrderListEntity>, orderListArticles: List<RoomOrderListArticleEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrderListArticles(orderListArticles: List<RoomOrderListArticleEntity>)

    @Transaction
    @Query("Select * from order_list")
    suspend fun getOrderList(): List<RoomOrderList>

    /**
     * Returns null for an unknown listId.
     */
    @Transaction
    @Query("Select * from order_list where listId=:listId")
    suspend fun getOrderListById(listId: String): RoomOrderList?

    @Transaction
    @Query("Select * from order_list where isCipList = 1")
    suspend fun getCipList(): RoomOrderList?

    @Transaction
    @Query("Select * from order_list where isRecentlyBoughtList = 1")
    suspend fun getRecentlyBoughtList(): RoomOrderList?

    @Query("Delete from order_list")
    suspend fun deleteAllOrderList()

    /**
     * Articles of the deleted lists go too, through the cascade.
     */
    @Query("Delete from order_list WHERE isCipList=1")
    suspend fun deleteAllCipList()

    @Query("Delete from order_list WHERE isRecentlyBoughtList=1")
    suspend fun deleteAllRecentlyBoughtList()

    /**
     * articleCount is not derived from article rows, so callers keep it in sync.
     */
    @Transaction
    @Query("Update order_list set articleCount=:articleCount where listId=:listId")
    suspend fun updateOrderListArticleCount(listId: String, articleCount: Int)
}
