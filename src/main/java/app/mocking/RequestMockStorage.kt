package app.mocking

import com.pelratro.app.companion.database.model.mocking.RequestMockRoomDao
import com.pelratro.app.companion.database.model.mocking.RoomRequestMockEntity

/**
 * Keeps the request mocks of the debug menu in the request_mock table, one row per request tag.
 */
class RequestMockStorage(private val dao: RequestMockRoomDao) {

    suspend fun save(requestMock: RoomRequestMockEntity) = dao.insert(requestMock)

    suspend fun saveAll(requestMocks: List<RoomRequestMockEntity>) = dao.insertAll(requestMocks)

    suspend fun clear() = dao.deleteAll()

    suspend fun getByTag(requestTag: String): RoomRequestMockEntity? = dao.get(requestTag)

    suspend fun getAll(): List<RoomRequestMockEntity> = dao.getAll()
}
