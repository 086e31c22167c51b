package app.session

import app.storage.LoginSuggestionPreferences
import java.util.concurrent.TimeUnit

/**
 * Whether the login suggestion is shown: it shows until the user closes it, and again once
 * [SUGGESTION_PAUSE_MILLIS] have passed since then.
 */
class SessionManager(private val loginSuggestionPreferences: LoginSuggestionPreferences) {

    /** True once the user has closed the login suggestion. */
    fun isLoggedIn(): Boolean = loginSuggestionPreferences.isHidden()

    /** True when the pause since the suggestion was closed is over. */
    fun needsLoginPrompt(): Boolean =
        System.currentTimeMillis() - loginSuggestionPreferences.getHideTime() >= SUGGESTION_PAUSE_MILLIS

    /** Remembers that the user closed the suggestion now. */
    fun markLoginSeen() {
        loginSuggestionPreferences.setHasBeenHidden(true)
        loginSuggestionPreferences.setHideTime(System.currentTimeMillis())
    }

    fun clearSuggestion() = loginSuggestionPreferences.clearSuggestion()

    fun clearLoginSuggestion() = clearSuggestion()

    companion object {
        private val SUGGESTION_PAUSE_MILLIS = TimeUnit.DAYS.toMillis(7)
    }
}
