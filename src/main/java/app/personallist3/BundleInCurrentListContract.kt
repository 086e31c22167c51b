package app.personallist3

/**
 * Tells whether a bundle of an article is in one given personal list.
 */
interface BundleInCurrentListContract {
    suspend fun isBundleInCurrentList(countryCode: String, cardholderId: String, bundleId: String): Boolean
}
