/*
 * Closed set of screen states, one of which carries an enabled flag.
 */
package app.state

sealed class UiState {

    object Idle : UiState()

    object Loading : UiState()

    object Success : UiState()

    object Failure : UiState()

    object Cancelled : UiState()

    class Toggle(
        val enabled: Boolean
    ) : UiState()
}
