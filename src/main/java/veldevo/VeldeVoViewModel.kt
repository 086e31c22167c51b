/*
 * Loads feature introductions from FeatureIntroManager, turns each stored record into a VeldeVo
 * with text in the device locale, and publishes them through LiveData for the screen.
 * loadFeatureIntroductions also marks each one seen, logs an open event per item and picks the
 * button type to show. fetchIntroduction loads a single introduction by screen id without marking
 * or logging it. The close handlers and trackFeatureEvent only send analytics.
 */
package veldevo

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.companion.veldevo.FeatureIntroManager
import kotlinx.coroutines.launch
import app.eligibility2.GetSelectedCustomer
import app.errors2.toKindOrNone
import app.errors2.toTypeOrNone

import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVo
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVoMessageEntity
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient

import java.util.Locale

class VeldeVoViewModel(
    private val source: FirebaseParameters.FirebaseSource,
    private val manager: FeatureIntroManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val trackingClient: TrackingClient,
) : StateViewModel() {

    private val _introduction = MutableLiveData<List<VeldeVo>>()
    val introduction: LiveData<List<VeldeVo>> = _introduction

    /**
     * Stays unset until a load finds a PRIMARY or TEXT button; a later load without one keeps the
     * old value.
     */
    private val _buttonType = MutableLiveData<VeldeVoButtonType?>()
    val buttonType: LiveData<VeldeVoButtonType?> = _buttonType

    /**
     * Shared by both close handlers and logged after their own action event.
     */
    private fun trackCloseEvent() {
        trackingClient.logViewDisappearEventWithName("introduction")
        trackingClient.logEvent("Feature.Close", EventParams("name", "introduction"))
    }

    /**
     * Asks the manager for text in the device default locale, passing the company name; a null
     * result leaves the message title and content null.
     */
    private fun RoomVeldeVo.buildMessageEntity(
        context: Context
    ): RoomVeldeVoMessageEntity? {
        val companyName = context.getString(R.string.Main_Company_Name)
        val locale = Locale.getDefault()
        return manager.getLocalizedMessage(this, companyName, locale)
    }

    private fun trackOpenEvent(feature: VeldeVo?) {
        // listOfNotNull drops the source parameter when visibilityFeature is null, so the event
        // then carries only the name.
        trackingClient.logEvent(
            "Feature.Open",
            *listOfNotNull(EventParams("name", "introduction"), feature?.visibilityFeature?.let { EventParams("source", it) }).toTypedArray()
        )

        trackingClient.logViewAppearEventWithName("introduction")
    }

    /**
     * Looks the record up again by the introduction id and sets its seen flag for this version; an
     * id with no record is skipped without error.
     */
    private suspend fun loadIntroduction(feature: VeldeVo, version: String = "3.63") {
        val veldeVo = this.manager.getVeldeVo(feature.id, version)

        if (veldeVo != null) {
            this.manager.updateSeenStatus(version, veldeVo, true)
        }
    }

    fun fetchIntroduction(featureId: String?, context: Context) {
        launch {
            // A null featureId becomes the string "null" through toString; when no record is found
            // the LiveData keeps its value.
            val veldeVo = this@VeldeVoViewModel.manager.getVeldeVo(
                screen = featureId.toString(),
                versionName = "3.63"
            )
            if (veldeVo != null) {
                val messageEntity = veldeVo.buildMessageEntity(context)

                val introduction =
                    VeldeVo(
                        id = veldeVo.id,
                        buttonType = veldeVo.buttonType?.toTypeOrNone(),
                        visibilityFeature = veldeVo.visibilityFeature,
                        presentationFeature = veldeVo.presentationFeature,
                        timestamp = veldeVo.timestamp,
                        tag = veldeVo.tag?.toKindOrNone(),
                        message = VeldeVoMessage(
                            title = messageEntity?.title,
                            content = messageEntity?.content
                        )
                    )
                // Replaces any list shown before with this single introduction.
                _introduction.value = listOf(introduction)
            }
        }
    }

    fun loadFeatureIntroductions(feature: Feature, context: Context) {
        launch {
            val featureIntroductions = this@VeldeVoViewModel
                .manager
                .getFeatureIntroductions(feature)

            // Filled in the order the manager returns, and that order decides which button type
            // wins below.
            val introductions = mutableListOf<VeldeVo>()
            for (veldeVo in featureIntroductions) {
                val messageEntity = veldeVo.buildMessageEntity(context)

                introductions.add(
                    VeldeVo(
                        id = veldeVo.id,
                        buttonType = veldeVo.buttonType?.toTypeOrNone(),
                        visibilityFeature = veldeVo.visibilityFeature,
                        presentationFeature = veldeVo.presentationFeature,
                        timestamp = veldeVo.timestamp,
                        tag = veldeVo.tag?.toKindOrNone(),
                        message = VeldeVoMessage(
                            title = messageEntity?.title,
                            content = messageEntity?.content
                        )
                    )
                )
            }

            // Published before the seen updates run, so the list is shown before those calls
            // finish.
            _introduction.value = introductions

            // Each item is marked seen and logged one after another, in list order.
            for (introduction in introductions) {
                loadIntroduction(introduction)
                trackOpenEvent(introduction)
            }

            // The first item with a PRIMARY or TEXT button wins; for buttons null, TEXT, PRIMARY
            // the result is TEXT. Other button types never set buttonType.
            val defaultFeature = introductions.firstOrNull {
                it.buttonType == VeldeVoButtonType.PRIMARY
                        || it.buttonType == VeldeVoButtonType.TEXT
            }

            defaultFeature?.buttonType?.let {
                _buttonType.value = it
            }
        }
    }

    fun trackFeatureEvent() {
        launch {
            // When getOrNull gives no value, the event is logged with a null customer.
            val customer = getSelectedCustomer()
            val featureParams = Bundle().apply {
                putString("source", source.trackingName)
            }

            trackingClient.logFeatureEvent(
                customer.getOrNull(),
                "veldeVo",
                "veldeVo",
                "veldeVo_feature",
                featureParams
            )
        }
    }

    /**
     * Logs the close-x action, then the shared disappear and close events.
     */
    fun onCloseClicked() {
        trackingClient.logViewActionEventWithName("introduction-close-x")
        trackCloseEvent()
    }

    /**
     * Same as onCloseClicked, but with the close-ok action name.
     */
    fun onCloseOkClicked() {
        trackingClient.logViewActionEventWithName("introduction-close-ok")
        trackCloseEvent()
    }
}
