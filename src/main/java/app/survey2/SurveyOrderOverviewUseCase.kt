package app.survey2

import com.pelratro.app.companion.data.models.qualtrics.SurveyForOrderOverviewResult
import com.pelratro.app.companion.data.repositories.QualtricsRepository

/**
 * Returns the order status to show the survey for, or Ignore when there is none
 */
internal class SurveyOrderOverviewUseCase(private val repository: QualtricsRepository) {
    /**
     * A null stored order status maps to Ignore; any non-null status is wrapped in Display
     * unchanged.
     */
    fun getOrderOverviewResult(): SurveyForOrderOverviewResult =
        repository.getOrderStatusForSurvey()
            ?.let { SurveyForOrderOverviewResult.Display(it) }
            ?: SurveyForOrderOverviewResult.Ignore
}
