package app.notifications2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import org.slf4j.LoggerFactory
import app.logging2.BuildInfo
import app.payloads.PayloadHandler
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.utils.data.PushNotification
import com.pelratro.app.companion.utils.data.PushNotification.NotificationChannel2
import com.pelratro.app.companion.utils.data.PushNotification.NotificationTopic

/**
 * Controls the application's visual notifications, such as system notifications and the home screen notification
 */
class NotificationHandler(
    private val context: Context,
    private val buildInfo: BuildInfo,
    private val customerRepository: CustomerRepository,
) : PayloadHandler {
    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * Holds "homeScreenAppearanceCount". A missing value reads as 1, and -1 means permanently
     * hidden.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("Notifications", Context.MODE_PRIVATE)

    companion object

    /**
     * Create a Notification Channel, which is a grouping of notifications, configurable through the OS
     */
    private fun createChannel(channel: NotificationChannel2) {
        // A channel without nameRes gets an empty name. The name resource is formatted with the
        // upper-cased flavor value.
        val name =
            channel.nameRes?.let {
                context.getString(it, buildInfo.flavor.value.uppercase())
            } ?: ""
        val notificationChannel =
            NotificationChannel(
                channel.id,
                name,
                NotificationManager.IMPORTANCE_HIGH,
            )
        notificationChannel.apply {
            description = ""
            enableLights(true)
            lightColor = ContextCompat.getColor(context, R.color.brand1)
        }
        // For an existing id the OS keeps the user's importance setting and only updates name and
        // description.
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Checks if a notification channel exists
     * @param channelTopic the channel to check
     * @return true if the channel exists, false if not
     */
    private fun hasChannel(channelTopic: String): Boolean = notificationManager.getNotificationChannel(channelTopic) != null

    /**
     * Checks if a notification channel is allowed to display notifications
     * @param channelTopic the channel to check
     * @return true if the channel is enabled, false if not
     */
    private fun isChannelEnabled(channelTopic: String): Boolean {
        val notificationChannel: NotificationChannel? = notificationManager.getNotificationChannel(channelTopic)
        // A missing channel gives a null importance, which counts as enabled.
        return notificationChannel?.importance != NotificationManager.IMPORTANCE_NONE
    }

    /**
     * Increments the amount of times the homescreen notification has appeared and can still potentially appear
     */
    private fun NotificationHandler.incrementAppearanceCount() {
        // Starts from 1, so the first increment stores 2.
        val oldAppearances = this.preferences.getInt("homeScreenAppearanceCount", 1)
        this.preferences
            .edit()
            .putInt("homeScreenAppearanceCount", oldAppearances + 1)
            .apply()
    }

    /**
     * Mark the homescreen notification as permanently hidden
     */
    private fun NotificationHandler.disableHomeScreenAppearances() {
        preferences
            .edit()
            .putInt("homeScreenAppearanceCount", -1)
            .apply()
    }

    /**
     * @return true if the homescreen notification has been permanently hidden
     */
    private fun NotificationHandler.isHomeScreenDisabled(): Boolean {
        return this.preferences.getInt("homeScreenAppearanceCount", 1) == -1
    }

    /**
     * @return true if the homescreen notification has been displayed too often
     */
    private fun NotificationHandler.hasReachedAppearanceLimit(): Boolean {
        // From the default of 1, two increments reach this limit.
        return this.preferences.getInt("homeScreenAppearanceCount", 1) >= 3
    }

    /**
     * Checks if a homescreen notification should be shown, and updates the counter of how many times one has already been shown
     * @return true if a homescreen notification should be shown
     */
    override suspend fun updateHomeScreenAppearance(): Boolean {
        val customers: List<CustomerUi> = customerRepository.getAllCustomers()
        // True when at least one card of any customer has isPendingBusiness false.
        val hasNonPendingCard = customers.any {
            customer ->
            (customer.cards.any { !it.isPendingBusiness })
        }

        // With the default count the calls give: 1→2 false, 2→3 false, 3→-1 true, then false
        // forever. The home screen shows once, on the third qualifying call.
        return when {
            // Must come before the limit checks, because -1 is below 3 and would otherwise be
            // incremented back to 0.
            isHomeScreenDisabled() -> {
                false
            } // Once the user disables the homescreen, then it never shows up again

            hasNonPendingCard && !notificationsEnabled() && hasReachedAppearanceLimit() -> {
                disableHomeScreenAppearances()
                true
            }

            hasNonPendingCard && !notificationsEnabled() && !hasReachedAppearanceLimit() -> {
                incrementAppearanceCount()
                false
            }

            else -> {
                false
            }
        }
    }

    /**
     * Processes notification payload data
     */
    override fun handlePayload(payload: Map<String, *>) {
        // A non-String value here throws ClassCastException. Null is passed on to fromString.
        val topicString = payload["notificationTopic"] as String?
        val topic = NotificationTopic.findByTopic(topicString)
        // Creates the channel before posting so the notification has a channel to go to.
        if (!hasChannel(topic.channel.id)) {
            createChannel(topic.channel)
        }
        // The full payload is logged only outside beta builds.
        if (!buildInfo.isBeta) {
            LoggerFactory.getLogger(this.javaClass).debug("Notification payload: {}", payload)
        }
        val notification = PushNotification(context, payload)
        LoggerFactory.getLogger(this.javaClass).debug("NotificationRequestId: ${notification.requestId}")
        // Permission is checked against the channel of the built notification.
        if (!canNotify(notification.topic.channel.id)) return
        // Posting with the same number replaces the earlier notification.
        notificationManager.notify(notification.number, notification.notification)
    }

    /**
     * @param topic the channel to check for permissions
     * @return true if the app is allowed to send notifications
     */
    override fun canNotify(topic: String?): Boolean {
        var result = notificationsEnabled()
        // A null or blank topic checks only the app-wide permission.
        if (topic != null && topic.isNotBlank()) {
            result = result && isChannelEnabled(topic)
        }
        return result
    }

    /**
     * Creates channels for all notification topics.
     * This will ensure that all existing topics can receive notifications from those subscribed to the topic
     */
    override fun createAllChannels() {
        // Recreating an existing channel only updates its name and description.
        NotificationTopic.entries.forEach { createChannel(it.channel) }
    }

    /**
     * Creates channels for all notification topics.
     * This will ensure that all existing topics can receive notifications from those subscribed to the topic
     */
    override fun ensureChannels() {
        NotificationTopic.entries.forEach {
            createChannel(it.channel)
        }
    }

    /**
     * Returns true if the OS has given permission for the app to send notifications.
     */
    override fun notificationsEnabled(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }
}
