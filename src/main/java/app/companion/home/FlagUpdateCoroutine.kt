package app.companion.home

/** Loads the flag value and applies it to the view model. */
internal class FlagUpdateCoroutine(private val viewModel: HomeViewModel) {
    suspend fun run() {
        // The flag read finishes before the view model applies it.
        val isEnabled = viewModel.tokenUseCase().invoke()
        viewModel.applyFlagState(isEnabled)
    }
}
