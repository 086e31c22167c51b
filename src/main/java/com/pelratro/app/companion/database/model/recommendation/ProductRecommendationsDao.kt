/*
 * Saves recommendation rows, reads them back per businessId and store pair, and clears them all.
 * get returns an empty list when no row matches.
 */
package com.pelratro.app.companion.database.model.recommendation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProductRecommendationsDao {
    /**
     * REPLACE only overwrites a row that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(recommendation: ProductRecommendationEntity)

    @Query("Select * from product_recommendations where businessId=:businessId AND store=:store")
    suspend fun get(businessId: String, store: Int): List<ProductRecommendationEntity>

    @Query("Delete from product_recommendations")
    suspend fun deleteAll()
}
