/*
 * Implements AppPreferences on a private SharedPreferences file, storing the installation id, the
 * install referrer URL and two login flags. Getters return null or false for keys that were never
 * set. Setters write through apply, so the in-memory value changes at once while the disk write
 * happens asynchronously.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

class InstallPreferences(context: Context) : AppPreferences {

    private val preferences: SharedPreferences = context.getSharedPreferences("App_preferences", Context.MODE_PRIVATE)

    override fun getInstallationId(): String? = preferences.getString("unique_app_installation_id", null)

    /**
     * Passing null for id removes the key, so getInstallationId returns null again.
     */
    override fun setInstallationId(id: String?) =
        preferences.edit().putString("unique_app_installation_id", id).apply()

    override fun getInstallReferrerUrl(): String? =
        preferences.getString("install_referrer_url", null)

    override fun setInstallReferrerUrl(url: String?) =
        preferences.edit().putString("install_referrer_url", url).apply()

    override fun setTier3WasLoggedIn(isLoggedIn: Boolean) =
        preferences.edit().putBoolean("tier_3_was_logged_in", isLoggedIn).apply()

    override fun wasTier3LoggedIn(): Boolean = preferences.getBoolean("tier_3_was_logged_in", false)

    override fun setHasEverLoggedIn(hasEverLoggedIn: Boolean) =
        preferences.edit().putBoolean("has_ever_logged_in", hasEverLoggedIn).apply()

    private companion object
}
