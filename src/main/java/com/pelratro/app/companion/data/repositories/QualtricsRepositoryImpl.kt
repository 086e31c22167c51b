/*
 * Wraps the Qualtrics SDK for the app by lazily initializing one cached instance, tagging it with
 * country, platform, brand, version, language and customer-type properties, and evaluating
 * intercepts through a coroutine bridge. Separately, a private SharedPreferences file stores the
 * last order status and personal-list flag for survey targeting. A Room DAO holds a queue of
 * surveys keyed by trigger string. Callers must go through getInstance, which refreshes the
 * default properties each time, before evaluating intercepts or adding parameters.
 */
package com.pelratro.app.companion.data.repositories

import android.content.Context
import android.content.SharedPreferences
import app.logging2.BuildInfo
import com.pelratro.app.companion.data.database.room.model.RoomQualtricsTriggersQueueEntity
import com.pelratro.app.companion.data.database.room.model.toQualtricsSurvey
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrder
import com.pelratro.app.companion.data.models.qualtrics.InterceptResult
import com.pelratro.app.companion.data.models.qualtrics.QualtricsOrderStatus
import com.pelratro.app.companion.data.models.qualtrics.QualtricsParameters
import com.pelratro.app.companion.data.models.qualtrics.QualtricsSurvey
import com.pelratro.app.companion.database.model.qualtrics.QualtricsTriggersQueueDao
import com.qualtrics.digital.IQualtricsCallback
import com.qualtrics.digital.Qualtrics
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class QualtricsRepositoryImpl(
    private val context: Context,
    private val qualtricsTriggersQueueDao: QualtricsTriggersQueueDao,
    private val countryRepository: CountryRepository,
    private val versionProvider: BuildInfo,
    private val customerRepository: CustomerRepository,
    private val applicationScope: CoroutineScope
) : QualtricsRepository {

    // Initializes the SDK on first use; the default properties are refreshed on every access.
    override suspend fun getInstance() = qualtricsInstance?.apply {
        appendDefaultProperties(this)
    } ?: initQualtrics(this).also {
        appendDefaultProperties(it)
    }

    /**
     * Assigned only inside the SDK initialization callback, so it stays null until
     * initializeProject reports back.
     */
    private var qualtricsInstance: Qualtrics? = null

    private val qualtricsAppPreferences: SharedPreferences =
        context.getSharedPreferences(QUALTRICS_STATE_PREFERENCES, Context.MODE_PRIVATE)

    override fun clearQualtricsPreferences() {
        // Wipes both the stored order status and the personal-list flag, so the getters fall back
        // to null and false.
        qualtricsAppPreferences.edit().clear().apply()
    }

    /**
     * Returns null when nothing was saved, otherwise whatever QualtricsOrderStatus.fromString
     * makes of the stored raw string.
     */
    override fun getOrderStatusForSurvey(): QualtricsOrderStatus? {
        qualtricsAppPreferences.getString(ORDER_OVERVIEW, null)?.let {
            return QualtricsOrderStatus.fromString(it)
        }

        return null
    }

    override fun getPersonalListStatusForSurvey(): Boolean =
        qualtricsAppPreferences.getBoolean(PERSONAL_LISTS, false)

    override suspend fun getQualtricsSurveyFromQueue(trigger: String): QualtricsSurvey? =
        qualtricsTriggersQueueDao.getEntryForTrigger(trigger)?.toQualtricsSurvey()

    override suspend fun deleteQualtricsSurveyFromQueue(trigger: String) =
        qualtricsTriggersQueueDao.deleteEntry(trigger)

    override suspend fun putQualtricsSurveyInQueue(survey: QualtricsSurvey) {
        qualtricsTriggersQueueDao.insert(RoomQualtricsTriggersQueueEntity(survey))
    }

    override suspend fun clearSurveysQueue() =
        qualtricsTriggersQueueDao.deleteAllEntries()

    /**
     * Only statuses that fromSubOrderStatus maps to a QualtricsOrderStatus are written; any other
     * status leaves the previously saved value untouched.
     */
    override fun saveNewOrderStatusForSurvey(orderStatus: OverviewOrder.Status) {
        QualtricsOrderStatus.fromSubOrderStatus(orderStatus)?.let {
            qualtricsAppPreferences.edit().putString(ORDER_OVERVIEW, it.raw).apply()
        }
    }

    override fun savePersonalListStatusForSurvey(wasOpened: Boolean) {
        qualtricsAppPreferences.edit().putBoolean(PERSONAL_LISTS, wasOpened).apply()
    }

    /**
     * Suspends until the SDK calls back; the initialization results are ignored, and the instance
     * is cached before resuming so later getInstance calls reuse it.
     */
    private suspend fun initQualtrics(qualtricsRepositoryImpl: QualtricsRepositoryImpl)
            : Qualtrics = suspendCoroutine {
        val qualtrics = Qualtrics.instance()

        qualtrics.initializeProject(
            BRAND,
            PROJECT_ID,
            qualtricsRepositoryImpl.context,
            { initializationResults ->
                qualtricsRepositoryImpl.qualtricsInstance = qualtrics
                it.resume(qualtrics)
            }
        )
    }

    private suspend fun appendDefaultProperties(qualtrics: Qualtrics) {
        // The country lookup is a suspend call, so each getInstance call waits on it before any
        // property is set.
        val countryCode = countryRepository.getCountry().codeLowerCase

        setProperty(qualtrics, QualtricsParameters.Country(countryCode))
        setProperty(qualtrics, QualtricsParameters.Platform())
        setProperty(qualtrics, getBrand())
        setProperty(qualtrics, getAppVersionName())
        // The device language is sent upper-cased, so a default locale language of "en" becomes
        // "EN".
        setProperty(qualtrics, QualtricsParameters.Q_Lauguage(Locale.getDefault().language.uppercase()))
        setProperty(qualtrics, getCustomerType())
    }

    override suspend fun evaluateQualtricsIntercept(interceptId: String): InterceptResult {
        return suspendCoroutine { continuation ->
            applicationScope.launch {
                getInstance().evaluateIntercept(
                    interceptId,
                    IQualtricsCallback { result ->
                        if (result.passed()) {
                            continuation.resume(InterceptResult.Passed)
                        } else {
                            continuation.resume(InterceptResult.NotPassed(result.targetingResultStatus))
                        }
                    }
                )
            }
        }
    }

    override suspend fun addParameter(param: QualtricsParameters) {
        setProperty(getInstance(), param)
    }

    private fun setProperty(qualtrics: Qualtrics, property: QualtricsParameters) {
        // When the SDK exposes no properties object, the value is dropped without error.
        qualtrics.properties?.setString(property.key, property.value)
    }

    private suspend fun getCustomerType(): QualtricsParameters {
        val customer = customerRepository.getSelectedCustomer()

        // Stays "anonymous" only when there is no selected customer at all.
        var type = "anonymous"

        if (customer != null) {
            if (!customer.isCardSelected()) {
                type = "empty"
            } else {
                if (customer.selectedCard != null && customer.selectedCard?.isPendingBusiness == true) {
                    type = "pendingBusiness"
                } else if (customer.selectedCard != null && customer.selectedCard?.isFSD == true) {
                    type = "fsd"
                } else if (customer.selectedCard?.isFSD != false && customer.isB2C()) {
                    type = "b2c"
                } else {
                    type = "cc"
                }
            }
        }

        return QualtricsParameters.CustomerType(type)
    }

    private fun getBrand(): QualtricsParameters {
        val flavor = versionProvider.flavor.value

        // Release builds send the flavor value unchanged, while other builds upper-case it, e.g.
        // flavor "abc" becomes "ABC".
        val brand = if (versionProvider.isRelease) {
            flavor
        } else {
            flavor.uppercase()
        }

        return QualtricsParameters.Brand(brand)
    }

    private fun getAppVersionName(): QualtricsParameters {
        return QualtricsParameters.AppVersion(versionProvider.versionName)
    }
}
