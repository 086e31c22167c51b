/*
 * Requests business addresses concurrently for each customer card that has a barcode and passes
 * isFSD, parsing each store number from the card's barcode. Once every request finishes, each
 * success is merged into the repository under its store number and each failure is only logged.
 */
package app.customer

import app.auth.BearerToken
import app.companion.util.BarcodeParser
import app.logging2.logErrorByName
import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.BusinessAddressRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class UpdateCustomerAddressesUseCase(
    private val addressesRepository: BusinessAddressRepository
) : BundleInCurrentListContract {

    override suspend fun updateAddresses(token: BearerToken, customer: CustomerUi): Unit = coroutineScope {

        val requests: List<Deferred<Result<Pair<String, List<Address>>>>> = customer.cards
            .filter { it.isBarcodeNotEmpty && it.isFSD }
            .map { requestBusinessAddresses(token, BarcodeParser.parseStoreNumber(it.barcodeNumber).toString()) }

        // Failures arrive as Result values, so one failed request does not cancel the others, and
        // the saves run one after another in card order.
        requests.awaitAll().forEach { result ->
            result.onSuccess { (storeNumber, addresses) ->
                addressesRepository.saveCustomerCardAddressWithMerge(storeNumber, addresses)
            }
            result.onFailure {
                it.logErrorByName(
                    "UpdateCustomerAddressesUseCase",
                    "requestCustomerBusinessAddresses()"
                )
            }
        }
    }

    private suspend fun CoroutineScope.requestBusinessAddresses(
        token: BearerToken,
        storeNumber: String
    ) = async {
        // Pairs the fetched address list with its store number so the caller knows where to merge
        // it.
        addressesRepository.requestBusinessAddresses(token, storeNumber).map {
            storeNumber to it
        }
    }
}
