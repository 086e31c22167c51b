/*
 * Exposes mocks from a repository. Observing runs a new-mock check and then emits the stored list,
 * and saving passes straight to the repository.
 */
package app.mocks

import com.pelratro.app.companion.data.models.mocks.Mock
import com.pelratro.app.companion.data.repositories.MockRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MockService(
    private val mockRepository: MockRepository
) {

    /**
     * The flow is cold: nothing runs until it is collected, and each collector repeats the check
     * and gets exactly one list.
     */
    fun observeMocks(): Flow<List<Mock>> {
        return flow {
            mockRepository.checkForNewMocks()

            emit(mockRepository.getAllMocks())
        }
    }

    suspend fun saveMock(mock: Mock) {
        mockRepository.saveMock(mock)
    }
}
