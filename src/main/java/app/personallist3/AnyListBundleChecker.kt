/*
 * Answers whether a bundle is in any personal list for a country by passing the query to the
 * repository.
 */
package app.personallist3

import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository

class AnyListBundleChecker(private val repository: PersonalListRepository) : BundleInAnyListContract {
    override suspend fun isBundleInAnyList(countryCode: String, bundleId: String): Boolean =
        repository.isBundleInAnyList(countryCode, bundleId)
}
