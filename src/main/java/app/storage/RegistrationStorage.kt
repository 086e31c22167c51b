/*
 * Keeps push registration state in a private preferences file: a registered flag, the last
 * registration time and the Firebase token.
 */
package app.storage

import android.content.Context

class RegistrationStorage(context: Context) {
    private val prefs = context.getSharedPreferences(ID, Context.MODE_PRIVATE)

    fun getLastRegistration(): Long {
        // Returns 0 when no registration time has been stored.
        return prefs.getLong(KEY_LAST_REGISTRATION, 0L)
    }

    fun getFirebaseToken(): String {
        // The default of "" makes the !! hold whenever no token has been stored yet.
        return prefs.getString(KEY_FIREBASE_TOKEN, "")!!
    }

    fun setRegistered(registered: Boolean) {
        prefs.edit().putBoolean(KEY_IS_REGISTERED, registered).apply()
    }

    fun setLastRegistration(lastRegistration: Long) {
        prefs.edit().putLong(KEY_LAST_REGISTRATION, lastRegistration).apply()
    }

    fun setFirebaseToken(value: String) {
        prefs.edit().putString(KEY_FIREBASE_TOKEN, value).apply()
    }

    /**
     * Resets the flag and the time through two separate apply calls. The stored Firebase token is
     * left untouched.
     */
    fun reset() {
        setRegistered(false)
        setLastRegistration(0L)
    }

    companion object {
        private const val KEY_IS_REGISTERED = "is_registered_for_push"
        private const val KEY_LAST_REGISTRATION = "last_registration"
        private const val KEY_FIREBASE_TOKEN = "firebase_token"
        private const val ID = "Push_Registration_Storage"
    }
}
