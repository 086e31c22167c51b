/*
 * Records in AppPreferences that a login has happened at least once.
 */
package app.customer

import app.storage.AppPreferences

class AppFlagSetter(
    private val appPreferences: AppPreferences
) {
    fun setFlagEnabled() {
        appPreferences.setHasEverLoggedIn(true)
    }
}
