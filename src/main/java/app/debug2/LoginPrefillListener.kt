package app.debug2

/**
 * Host of LoginDebugMenuDialog: receives the saved credentials picked in the menu, and its crash
 * action.
 */
interface LoginPrefillListener : ShakeAndCrashListener {
    fun prefillCredentials(username: String, password: String)
}
