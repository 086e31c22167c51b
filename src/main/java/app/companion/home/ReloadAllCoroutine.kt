package app.companion.home

/** Refreshes the home items. */
internal class ReloadAllCoroutine(private val viewModel: HomeViewModel) {
    suspend fun run() {
        // Does the same as RefreshCoroutine; NotifyOnFlagChange launches this one.
        viewModel.refreshHomeItems()
    }
}
