/*
 * Picks the top-ranked saved store for the customer's selected card, and returns each missing step
 * as a Result failure instead of throwing. Only an approved business goes on. The card barcode is
 * turned into the canonical customer number, which serves as the repository key.
 */
package preferred.stores

import app.companion.util.BarcodeParser
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.errors.preferredstores.PreferredStoreErrors
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.preferredstores.PreferredStore
import com.pelratro.app.companion.data.repositories.PreferredStoresRepository

class GetHighestRankedStoreUseCase(private val repository: PreferredStoresRepository) {

    suspend operator fun invoke(customerUi: CustomerUi): Result<PreferredStore> {
        when (customerUi.selectedBusinessState) {
            BusinessesState.APPROVED_BUSINESS -> {
                // good
            }

            else -> return Result.failure(CustomerDataError.PendingBusiness)
        }
        val selectedCard = customerUi.selectedCard!!
        val customerNumber = BarcodeParser.buildCanonicalNumber(selectedCard.barcodeNumber)

        val preferredStores = repository.getStoreForCustomer(customerNumber)
            ?: return Result.failure(PreferredStoreErrors.NoSavedStores)

        // The lowest rank wins, and a null rank sorts last as Int.MAX_VALUE, so ranks [3, null, 1]
        // pick 1. An empty store list gives HighestRankNotFound.
        val highestRankedStore = preferredStores.stores.minWithOrNull(compareBy { it.rank ?: Int.MAX_VALUE })
            ?: return Result.failure(PreferredStoreErrors.HighestRankNotFound)

        return Result.success(highestRankedStore)
    }

}
