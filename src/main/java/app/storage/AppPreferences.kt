package app.storage

/**
 * App-wide values kept across launches (InstallPreferences stores them in SharedPreferences).
 */
interface AppPreferences {
    fun getInstallationId(): String?
    fun setInstallationId(id: String?)
    fun getInstallReferrerUrl(): String?
    fun setInstallReferrerUrl(url: String?)
    fun setTier3WasLoggedIn(isLoggedIn: Boolean)
    fun wasTier3LoggedIn(): Boolean
    fun setHasEverLoggedIn(hasEverLoggedIn: Boolean)
}
