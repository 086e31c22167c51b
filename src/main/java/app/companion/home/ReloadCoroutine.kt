package app.companion.home

/** Refreshes the home items. */
internal class ReloadCoroutine(private val viewModel: HomeViewModel) {
    suspend fun run() {
        // Does the same as RefreshCoroutine; ReloadOnFlagChange launches this one.
        viewModel.refreshHomeItems()
    }
}
