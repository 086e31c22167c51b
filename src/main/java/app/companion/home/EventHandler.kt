/*
 * Routes one notification action to navigation or an external URL on the home view model, then
 * tracks its topic and calls onNotificationHandled. Kickback, orders and article actions set a
 * one-shot navigation value only when their condition holds, URL actions emit the URL, and every
 * other action is forwarded as topic navigation. Where an action carries a request id, each branch
 * tracks it with true when the action could not be carried out.
 */
package app.companion.home

import app.errors2.ConsumableValue
import app.notifications.NotificationTopicParser.NotificationAction
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.ui.home.HomeFragmentDirections
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.CoroutineScope

internal class EventHandler(
    private val action: NotificationAction,
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (action) {
            is NotificationAction.KickbackAction -> {
                // Both the country check and enabled notifications must pass; if either fails,
                // nothing navigates and the request below is tracked with true.
                val isKickbackSupported = viewModel.countryManager.kickbackAvailableFor() && viewModel.pushNotificationManager.notificationsEnabled()
                if (isKickbackSupported) {
                    viewModel._navigation.value = ConsumableValue(
                        HomeFragmentDirections.actionToKickbackGraph(FirebaseParameters.FirebaseSource.PushNotifications)
                    )
                }
                action.requestId?.let {
                    viewModel.trackNotificationRequest(it, !isKickbackSupported)
                }
            }
            is NotificationAction.ArticleDetailsAction -> {
                // Without an article id there is no product to open, so only tracking runs,
                // passing true.
                if (action.articleId != null)
                    viewModel._navigation.value = ConsumableValue(
                        HomeFragmentDirections.actionToProduct(
                            ProductArgs(
                                Feature.PushNotifications,
                                id = action.articleId,
                                productName = null,
                                trackingSource = FirebaseParameters.FirebaseSource.PushNotifications,
                            )
                        )
                    )
                action.requestId?.let {
                    viewModel.trackNotificationRequest(it, action.articleId == null)
                }
            }
            is NotificationAction.OrdersAction -> {
                val isOrdersSupported = viewModel.countryManager.orderOverviewAvailableFor()
                if (isOrdersSupported) {
                    viewModel._navigation.value = ConsumableValue(
                        HomeFragmentDirections.actionToOrdersOverviewGraph(FirebaseParameters.FirebaseSource.PushNotifications)
                    )
                }

                action.requestId?.let {
                    viewModel.trackNotificationRequest(it, !isOrdersSupported)
                }
            }
            is NotificationAction.UrlAction -> {
                action.url?.let {
                    // The second element of the pair is always null on this path.
                    viewModel._externalUrl.tryEmit(
                        Pair(
                            it,
                            null
                        )
                    )
                }
                action.requestId?.let {
                    viewModel.trackNotificationRequest(it, action.url == null)
                }
            }
            else -> {
                // Any action type not matched above is passed on unchanged, so its handling is
                // left to whatever observes topic navigation.
                viewModel._topicNavigation.value = ConsumableValue(action)
            }
        }

        // Runs after every branch, including ones that navigated nowhere, so each action's topic
        // is tracked exactly once.
        viewModel.trackNotificationTopic(action.topic.topic)
        viewModel.onNotificationHandled()
    }
}
