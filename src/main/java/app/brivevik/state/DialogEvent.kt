package app.brivevik.state

import androidx.annotation.StringRes

/**
 * An error for the scanning screen to show: a string resource, or a text as the server gave it.
 */
sealed class DialogEvent {
    data class ResourceMessage(@StringRes val resId: Int) : DialogEvent()
    data class TextMessage(val value: String) : DialogEvent()
}
