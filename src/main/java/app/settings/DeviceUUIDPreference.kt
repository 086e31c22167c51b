package app.settings

/**
 * Gives the persistent id of this app installation; the same value on every read.
 */
interface DeviceUUIDPreference {
    val deviceUUID: String
}
