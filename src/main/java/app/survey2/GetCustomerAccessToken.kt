package app.survey2

/**
 * Tells whether the personal list survey may be shown; PersonalListSurveyUseCase answers it from
 * the saved survey status and the personal lists of the selected store.
 */
interface GetCustomerAccessToken {
    suspend fun isSurveyEligible(): Result<Boolean>
}
