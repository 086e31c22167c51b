package app.survey2

import app.personallist3.GetPersonalLists
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.repositories.QualtricsRepository

internal class PersonalListSurveyUseCase(
    private val qualtricsRepository: QualtricsRepository,
    private val getPersonalLists: GetPersonalLists,
    private val getSelectedStore: GetSelectedStore
) :
    GetCustomerAccessToken {

    /**
     * Saves the status of the survey for the personal list.
     * If this was the first time the initial usecase was called, it will only save the status and return false. (From the second check on, returns true when a list is visible in the selected store)
     */
    override suspend fun isSurveyEligible(): Result<Boolean> {
        // A false flag means a first check: the flag is set and no survey is offered yet.
        if (!qualtricsRepository.getPersonalListStatusForSurvey()) {
            qualtricsRepository.savePersonalListStatusForSurvey(true)
            return Result.success(false)
        } else {
            val allPersonalLists = getPersonalLists(refreshFromServer = false)
            if (allPersonalLists.isSuccess) {
                val availableLists = allPersonalLists.getOrNull()
                val selectedStore = getSelectedStore()

                // A list counts if it is globally visible or belongs to the selected store; a null
                // list result counts as none.
                val listsAvailableForStore = availableLists?.any {
                    it.globallyVisible || it.store == selectedStore.id
                }

                // A positive answer clears the flag, so the next call starts as a first check
                // again.
                return Result.success((listsAvailableForStore == true).also {
                    if (it) {
                        qualtricsRepository.savePersonalListStatusForSurvey(false)
                    }
                })
            } else {
                // Passes the fetch error on instead of answering false.
                return Result.failure(
                    allPersonalLists.exceptionOrNull()
                        ?: Exception("Failure while fetching personal lists")
                )
            }
        }
    }
}
