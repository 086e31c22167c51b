/*
 * Answers whether a bundle is in a cardholder's current personal list for a country by passing the
 * query to the repository.
 */
package app.personallist3

import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository

class CurrentListBundleChecker(private val repository: PersonalListRepository) : BundleInCurrentListContract {
    override suspend fun isBundleInCurrentList(countryCode: String, cardholderId: String, bundleId: String): Boolean =
        repository.isBundleInCurrentList(countryCode, cardholderId, bundleId)
}
