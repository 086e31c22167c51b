/*
 * Tells the view model whether the navigator holds a saved allowance id, as its active flag.
 */
package app.companion.home

import kotlinx.coroutines.CoroutineScope

internal class LoadFlagB(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val isActive = viewModel.navigator.savedAllowanceId != null
        viewModel.onActiveLoaded(isActive)
    }
}
