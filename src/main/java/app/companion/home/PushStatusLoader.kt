/*
 * Reads whether push notifications are enabled and passes the result to the view model's loaded
 * callback.
 */
package app.companion.home

import kotlinx.coroutines.CoroutineScope

internal class PushStatusLoader(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val enabled = viewModel.pushNotificationManager.notificationsEnabled()
        viewModel.onPushEnabledLoaded(enabled)
    }
}
