package app.payloads

/**
 * Shows what push payloads carry as system notifications and decides on the home screen
 * notification hint (NotificationHandler implements it).
 */
interface PayloadHandler {
    /** Counts one more home screen visit; true when the notification hint should show now. */
    suspend fun updateHomeScreenAppearance(): Boolean

    /** Posts the notification a push payload describes. */
    fun handlePayload(payload: Map<String, *>)

    /** Whether the app may notify at all and, for a [topic], on that topic's channel. */
    fun canNotify(topic: String?): Boolean

    fun createAllChannels()

    fun ensureChannels()

    /** Whether the OS lets the app post notifications. */
    fun notificationsEnabled(): Boolean
}
