/*
 * Reads and writes cached category sets, keyed by store and an optional customer.
 */
package com.pelratro.app.companion.database.model.categories

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface CategoriesDao {

    @Transaction
    suspend fun getAll(customerId: String?, storeId: Int): RoomCategories? {
        return if(customerId == null){
            getAllWithoutCustomerId(storeId)
        }else{
            getAllWithCustomerId(customerId, storeId)
        }
    }

    /**
     * Room inserts the parameters in order, so the parent row exists before its article rows
     * reference it; REPLACE overwrites rows with a matching primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(categories: RoomCategoriesEntity, articleCategories: List<RoomArticleCategoryEntity>)

    /**
     * Returns null when no row matches; Room fills the article list through the Relation on
     * RoomCategories.
     */
    @Query("SELECT * FROM categories WHERE customerId=:customerId AND storeId=:storeId")
    suspend fun getAllWithCustomerId(customerId: String, storeId: Int): RoomCategories?

    @Query("SELECT * FROM categories WHERE customerId IS NULL AND storeId=:storeId")
    suspend fun getAllWithoutCustomerId(storeId: Int): RoomCategories?

    @Query("DELETE from categories")
    suspend fun deleteAll()
}
