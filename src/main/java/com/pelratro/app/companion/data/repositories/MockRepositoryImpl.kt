/*
 * Rebuilds the stored request mocks from the list in MockRepository.actualMocks, keeping each
 * known tag's URL and enabled flag, and maps storage entities to Mock objects for reading and
 * saving.
 */
package com.pelratro.app.companion.data.repositories

import app.mocking.RequestMockStorage
import com.pelratro.app.companion.data.models.mocks.Mock
import com.pelratro.app.companion.database.model.mocking.RoomRequestMockEntity

class MockRepositoryImpl(private val storage: RequestMockStorage) : MockRepository {

    override suspend fun checkForNewMocks() {

        // Each entry's first, second and third values become the group, tag and URL, and every
        // mock starts disabled.
        val actualMock = MockRepository.actualMocks.map {
            Mock(it.second, it.third, it.first, false)
        }

        // The old mocks must be read before storage is cleared, or the user's earlier choices
        // would be lost.
        val oldMocks = getAllMocks()

        // Keep the url and enabled state the user already chose for a known tag
        actualMock.forEach { newMock ->
            oldMocks.find { it.tag == newMock.tag }?.let {
                newMock.mockUrl = it.mockUrl
                newMock.isEnable = it.isEnable
            }
        }

        // Clearing before saving drops any stored tag that no longer appears in actualMocks.
        storage.clear()
        storage.saveAll(actualMock.map { RoomRequestMockEntity(it.tag, it.mockUrl, it.mockGroup, it.isEnable) })
    }

    /**
     * The sort is stable, so mocks in the same group keep the order storage returned.
     */
    override suspend fun getAllMocks(): List<Mock> = storage.getAll().map {
        Mock(it.requestTag, it.mockUrl, it.mockGroup, it.isEnable)
    }.sortedBy { it.mockGroup }

    override suspend fun getMock(tag: String): Mock? = storage.getByTag(tag)?.let {
        Mock(it.requestTag, it.mockUrl, it.mockGroup, it.isEnable)
    }

    override suspend fun saveMock(mock: Mock) {
        storage.save(RoomRequestMockEntity(mock.tag, mock.mockUrl, mock.mockGroup, mock.isEnable))
    }
}
