/*
 * Loads the survey instance from the Qualtrics repository each time it is called.
 */
package app.survey2

import com.pelratro.app.companion.data.repositories.QualtricsRepository

internal class SurveyInstanceSource(
    private val repository: QualtricsRepository
) {
    suspend fun loadInstance() = repository.getInstance()
}
