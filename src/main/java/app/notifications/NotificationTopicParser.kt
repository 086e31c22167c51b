/*
 * Turns an Intent that opened the app from a notification into a typed NotificationAction. It
 * reads a topic string extra and matches it against the topic value of each NotificationTopic
 * entry. hasTopicExtra only checks that the topic key is present, while parseTopic returns null
 * when the topic is missing or unrecognised. Every action carries the optional request id, and
 * only the article-details and URL actions read one further string extra.
 */
package app.notifications

import android.content.Intent
import com.pelratro.app.companion.utils.data.PushNotification.NotificationTopic

object NotificationTopicParser {
    fun hasTopicExtra(intent: Intent) = intent.hasExtra("notificationTopicExtraKey")

    fun parseTopic(intent: Intent): NotificationAction? {
        // A missing topic ends parsing with null before the request id is read.
        val topicString = intent.getStringExtra("notificationTopicExtraKey") ?: return null
        val requestId = intent.getStringExtra("notificationRequestId")
        // The incoming string must equal an entry's topic exactly. Any other value falls to the
        // else branch and yields null rather than throwing.
        return when (topicString) {
            NotificationTopic.ARTICLE_DETAILS.topic -> NotificationAction.ArticleDetailsAction(
                requestId = requestId,
                articleId = intent.getStringExtra("ARTICLE_DETAILS")
            )
            NotificationTopic.URL.topic -> NotificationAction.UrlAction(
                requestId = requestId,
                url = intent.getStringExtra("URL")
            )
            NotificationTopic.HOME_SCREEN.topic -> NotificationAction.HomeScreenAction(requestId = requestId)
            NotificationTopic.ECATALOGS.topic -> NotificationAction.ECatalogsAction(requestId = requestId)
            NotificationTopic.PROMOTIONS.topic -> NotificationAction.PromotionsAction(requestId = requestId)
            NotificationTopic.ORDERS.topic -> NotificationAction.OrdersAction(requestId = requestId)
            NotificationTopic.METRO_CARD.topic -> NotificationAction.MetroCardAction(requestId = requestId)
            NotificationTopic.INVOICES.topic -> NotificationAction.InvoicesAction(requestId = requestId)
            NotificationTopic.KICKBACK.topic -> NotificationAction.KickbackAction(requestId = requestId)
            else -> null
        }
    }

    /**
     * Each subclass fixes its own topic, so an action's topic always matches the branch that built
     * it. Being sealed, the hierarchy lets callers match actions exhaustively.
     */
    sealed class NotificationAction(
        val requestId: String?,
        val topic: NotificationTopic
    ) {
        class KickbackAction(requestId: String?) : NotificationAction(requestId, NotificationTopic.KICKBACK)
        class InvoicesAction(requestId: String?) : NotificationAction(requestId, NotificationTopic.INVOICES)
        class MetroCardAction(requestId: String?) : NotificationAction(requestId, NotificationTopic.METRO_CARD)
        class OrdersAction(requestId: String?) : NotificationAction(requestId, NotificationTopic.ORDERS)
        class PromotionsAction(requestId: String?) : NotificationAction(requestId, NotificationTopic.PROMOTIONS)
        class ECatalogsAction(requestId: String?) : NotificationAction(requestId, NotificationTopic.ECATALOGS)
        class HomeScreenAction(requestId: String?) : NotificationAction(requestId, NotificationTopic.HOME_SCREEN)
        /**
         * articleId stays null when its extra is absent, but the action is still created.
         */
        class ArticleDetailsAction(val articleId: String?, requestId: String?) :
            NotificationAction(requestId, NotificationTopic.ARTICLE_DETAILS)
        class UrlAction(val url: String?, requestId: String?) : NotificationAction(requestId, NotificationTopic.URL)
    }
}
