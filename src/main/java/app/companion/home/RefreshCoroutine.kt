package app.companion.home

/** Refreshes the home items. */
internal class RefreshCoroutine(private val viewModel: HomeViewModel) {
    /**
     * Hands the refresh of the home items to the view model.
     */
    suspend fun run() {
        viewModel.refreshHomeItems()
    }
}
