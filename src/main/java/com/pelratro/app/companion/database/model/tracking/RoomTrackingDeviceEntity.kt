/*
 * Holds the app version and the operating system name and version as plain strings.
 */
package com.pelratro.app.companion.database.model.tracking

data class RoomTrackingDeviceEntity (
    val appVersion: String,
    val osName: String,
    val osVersion: String
)
