/*
 * Declares the Qualtrics survey contract. Plain calls save and read an order status and a
 * personal-list flag. Suspend calls queue, fetch and delete surveys keyed by trigger, add
 * parameters and evaluate intercepts. Two clear calls reset the queue and the preferences.
 */
package com.pelratro.app.companion.data.repositories

import com.pelratro.app.companion.data.models.orderoverview.OverviewOrder
import com.pelratro.app.companion.data.models.qualtrics.InterceptResult
import com.pelratro.app.companion.data.models.qualtrics.QualtricsOrderStatus
import com.pelratro.app.companion.data.models.qualtrics.QualtricsParameters
import com.pelratro.app.companion.data.models.qualtrics.QualtricsSurvey
import com.qualtrics.digital.Qualtrics

interface QualtricsRepository {

    fun saveNewOrderStatusForSurvey(orderStatus: OverviewOrder.Status)
    fun getOrderStatusForSurvey(): QualtricsOrderStatus?

    suspend fun putQualtricsSurveyInQueue(survey: QualtricsSurvey)
    suspend fun getQualtricsSurveyFromQueue(trigger: String): QualtricsSurvey?
    suspend fun deleteQualtricsSurveyFromQueue(trigger: String)

    fun savePersonalListStatusForSurvey(wasOpened: Boolean)
    fun getPersonalListStatusForSurvey(): Boolean

    suspend fun addParameter(param: QualtricsParameters)

    suspend fun clearSurveysQueue()

    fun clearQualtricsPreferences()

    suspend fun evaluateQualtricsIntercept(interceptId: String): InterceptResult
    /**
     * Hands out the Qualtrics SDK object itself, for uses this interface does not wrap.
     */
    suspend fun getInstance(): Qualtrics
}
