package app.personallist3

/**
 * Tells whether a bundle of an article is in any of the customer's personal lists.
 */
interface BundleInAnyListContract {
    suspend fun isBundleInAnyList(countryCode: String, bundleId: String): Boolean
}
