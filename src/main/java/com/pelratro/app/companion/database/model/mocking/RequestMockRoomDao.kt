package com.pelratro.app.companion.database.model.mocking

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RequestMockRoomDao {

    /**
     * REPLACE means inserting a mock whose requestTag already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(requestMock: RoomRequestMockEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(requestMocks: List<RoomRequestMockEntity>)

    @Query("Delete from request_mock")
    suspend fun deleteAll()

    /**
     * requestTag is the primary key, so at most one row matches; null when none does.
     */
    @Query("Select * from request_mock where requestTag=:requestTag")
    suspend fun get(requestTag: String): RoomRequestMockEntity?

    @Query("Select * from request_mock")
    suspend fun getAll(): List<RoomRequestMockEntity>
}
