/*
 * Looks up an article by its scanned barcode for the selected customer. It needs a selected
 * customer with a selected card and an access token from saveCustomer, then sends a request built
 * from the scan id, the selected store, the current country and the default locale. When the
 * repository fails with UnauthorizedException, all tokens are deleted before that failure is
 * returned. Any other result, success or failure, is returned unchanged.
 */
package app.customer

import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import app.logging2.Base64Encoder
import app.store.GetSelectedStore
import app.stores.StoreManager
import app.auth.DeleteAllTokens
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.dallabex.ArticleByBarcode
import com.pelratro.app.companion.data.models.dallabex.FendeMexArticleRequestData
import com.pelratro.app.companion.data.repositories.DallaBexRepository
import java.util.Locale
import javax.inject.Inject

class FendeMexArticleUseCase @Inject constructor(
    private val getCustomerAccessToken: CustomerSaver,
    private val deleteAllTokens: DeleteAllTokens,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val storeManager: StoreManager,
    private val countryManager: CountryRepository2,
    private val base64: Base64Encoder,
    private val dallaBexRepository: DallaBexRepository,
    private val getSelectedStore: GetSelectedStore,
) {

    suspend fun lookUpArticle(
        scanId: String,
        barcode: String,
    ): Result<ArticleByBarcode> {
        val customer = getSelectedCustomer().getOrElse {
            return Result.failure(it)
        }

        // A customer without a selected card fails with NoSelectedBusiness. The card's
        // barcodeNumber, not a business id, is sent as the customer number.
        val businessCode = customer.selectedCard?.barcodeNumber ?: return Result.failure(CustomerDataError.NoSelectedBusiness)

        val accessToken = getCustomerAccessToken.saveCustomer(customer).getOrElse {
            return Result.failure(it)
        }

        val store = getSelectedStore()

        // scanId goes as the session id, while the barcode parameter is sent only as Base64.
        val result = dallaBexRepository.getArticleByBarCode(
            token = accessToken,
            body = FendeMexArticleRequestData(
                sessionId = scanId,
                customerNumber = businessCode,
                storeNumber = store.id.toString(),
                countryCode = countryManager.country.codeLowerCase,
                locale = Locale.getDefault(),
                barcode = base64.encodeBase64(barcode)
            )
        )

        val exception = result.exceptionOrNull()

        // Stored tokens are wiped only on an unauthorized failure, and this happens before the
        // caller sees the error.
        if(exception is ApiException.UnauthorizedException){
            deleteAllTokens()
            return Result.failure(exception)
        }

        // Success and all non-unauthorized failures pass through unchanged.
        return result
    }
}
