/*
 * Builds Room rows for a feature intro from a VeldeVoResponse feature and its messages. The
 * feature row gets an id built here, and each message row takes a featureId from the caller.
 * Button type, tag and both feature keys are stored as nullable values.
 */
package com.pelratro.app.companion.data.database.room.model

import org.slf4j.LoggerFactory

import com.pelratro.app.companion.data.services.veldeVo.model.VeldeVoResponse
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVo
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVoEntity
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVoMessageEntity

internal fun RoomVeldeVo(
    feature: VeldeVoResponse.Feature,
    appVersion: String,
    country: String?,
): RoomVeldeVo {
    // Example: appVersion 5.2, timestamp 100, key home and country NL give 5.2-100-home-NL. With
    // no country the suffix is dropped, and a null visibility feature puts the text null in its
    // place.
    return RoomVeldeVo(
        // Id combines app version, timestamp, visibility feature key and, if present, the country
        id = appVersion +
            "-" + feature.timestamp +
            "-" + feature.visibilityFeature?.key +
            (country?.let { "-$country" } ?: ""),
        appVersion = appVersion,
        country = country,
        buttonType = feature.button?.type,
        timestamp = feature.timestamp,
        tag = feature.tag?.value,
        visibilityFeature = feature.visibilityFeature?.key,
        presentationFeature = feature.presentationFeature?.key,
    ).also {
        // Logged at debug level after the object is built, so the logged id is the final one.
        LoggerFactory.getLogger(RoomVeldeVoEntity::class.java).debug("feature intro id: " + it.id)
    }
}

/**
 * The message's language is stored as languageTag, and featureId comes from the caller.
 */
internal fun RoomVeldeVoMessageEntity(
    featureId: String,
    message: VeldeVoResponse.Feature.Message,
): RoomVeldeVoMessageEntity {
    return RoomVeldeVoMessageEntity(
        title = message.title,
        content = message.content,
        languageTag = message.language,
        featureId = featureId,
    )
}
