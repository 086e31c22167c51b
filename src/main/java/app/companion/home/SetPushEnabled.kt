/*
 * Maps a boolean choice onto the view model's push permission calls: true records allowed, false
 * records denied.
 */
package app.companion.home

import kotlinx.coroutines.CoroutineScope

internal class SetPushEnabled(
    private val enabled: Boolean,
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (enabled) {
            true -> viewModel.setPushPermissionAllowed()
            false -> viewModel.setPushPermissionDenied()
        }
    }
}
