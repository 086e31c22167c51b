package app.settings

/**
 * An id of this installation that stays the same across launches (DeviceUuidStore keeps it).
 */
interface DeviceUUIDPreference {
    val deviceUUID: String
}
