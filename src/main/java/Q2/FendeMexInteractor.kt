/*
 * Coordinates a locally stored basket with remote calls for advice notes, basket calculation and
 * barcode lookup. Basket reads and writes pass straight to the repository, and clearExpiredBasket
 * deletes a stored basket whose creation time plus a given number of minutes lies in the past.
 * Each remote call first resolves the selected customer, then obtains a token from saveCustomer on
 * the injected CustomerSaver, and returns the first failure of those steps as a failed Result. The
 * service's NetworkResponse is then mapped: a success with a body becomes a successful Result, and
 * an error carries its apiError. Only the barcode lookup also deletes all tokens on an
 * unauthorized error.
 */
package Q2

import app.auth2.CustomerSaver
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import app.auth.DeleteAllTokens
import com.pelratro.app.companion.data.errors.fendemex.FendeMexErrors
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticle
import com.pelratro.app.companion.data.models.fendemex.FendeMexBasket
import com.pelratro.app.companion.data.repositories.FendeMexRepository
import com.pelratro.app.companion.data.models.dallabex.ArticleByBarcode
import com.pelratro.app.companion.data.services.dallabex.ArticleByBarcode
import com.pelratro.app.companion.data.services.fendemex.FendeMexService
import com.pelratro.app.companion.data.services.fendemex.models.FendeMexAdviceNoteRequestBody
import com.pelratro.app.companion.data.services.fendemex.models.FendeMexAdviceNoteResponse
import com.pelratro.app.companion.data.services.fendemex.models.FendeMexArticleRequestBody
import com.pelratro.app.companion.data.services.fendemex.models.FendeMexCalculateRequestBody
import com.pelratro.app.companion.data.services.fendemex.models.FendeMexCalculateResponse
import com.pelratro.app.companion.networking.NetworkResponse
import java.util.Calendar

/**
 * Keeps no state of its own; the basket lives in the repository, and a token is requested from the
 * CustomerSaver on each remote call.
 */
class FendeMexInteractor(
    private val getSelectedCustomer: GetSelectedCustomer,
    private val fendeMexService: FendeMexService,
    private val fendeMexRepository: FendeMexRepository,
    private val getCustomerAccessToken: CustomerSaver,
    private val deleteAllTokens: DeleteAllTokens,
) {

    suspend fun clearBasket() {
        fendeMexRepository.clearBasket()
    }

    /**
     * Clears the stored basket once it is older than the given number of minutes.
     */
    suspend fun clearExpiredBasket(expirationTimeInMinutes: Int) {
        // Without a stored basket, or without a creation time on the next line, there is nothing
        // to age, so the method returns and leaves storage untouched.
        val vanillaFendeMexBasket = fendeMexRepository.getVanillaBasket()
            ?: return

        val creationTime = vanillaFendeMexBasket.creationTime ?: return
        val expiryTime = Calendar.getInstance().apply {
            time = creationTime
            add(Calendar.MINUTE, expirationTimeInMinutes)
        }
        // Example: a basket created at 10:00 with 30 minutes expires at 10:30; at 10:31 it is
        // cleared, but at exactly 10:30 before() is false, so it stays. With 0 minutes, any basket
        // created before now is cleared.
        val isBasketExpired = expiryTime.before(Calendar.getInstance())
        if (isBasketExpired) {
            clearBasket()
        }
    }

    suspend fun createAdviceNote(requestBody: FendeMexAdviceNoteRequestBody): Result<FendeMexAdviceNoteResponse> {
        // The customer must be found before a token can be obtained; each getOrElse returns its
        // failure from createAdviceNote itself and skips the network call.
        val customer = getSelectedCustomer().getOrElse { throwable ->
            return Result.failure(throwable)
        }
        val token = getCustomerAccessToken.saveCustomer(customer).getOrElse { throwable ->
            return Result.failure(throwable)
        }
        // The token from saveCustomer authorizes the request.
        val result = fendeMexService.createAdviceNote(token, requestBody)
        if (result is NetworkResponse.Success) {
            val body = result.body ?: return Result.failure(Throwable("Empty response"))
            return Result.success(body)
        } else if (result is NetworkResponse.Error) {
            return Result.failure(result.apiError)
        }
        // Reached for any NetworkResponse that is neither Success nor Error; the failure carries
        // no message.
        return Result.failure(Throwable())
    }

    suspend fun getBasket(): FendeMexBasket? {
        // Null when no basket is stored; otherwise the stored basket is wrapped in a new
        // FendeMexBasket.
        return fendeMexRepository.getVanillaBasket()?.let { FendeMexBasket(it) }
    }

    suspend fun saveArticle(article: FendeMexArticle) {
        fendeMexRepository.insertOrUpdateArticle(article)
    }

    /**
     * Uses the same customer, token and response mapping as createAdviceNote but calls calculate;
     * an empty success body fails with "Empty response".
     */
    suspend fun calculateBasket(requestBody: FendeMexCalculateRequestBody): Result<FendeMexCalculateResponse> {
        val customer = getSelectedCustomer().getOrElse { throwable ->
            return Result.failure(throwable)
        }
        val token = getCustomerAccessToken.saveCustomer(customer).getOrElse { throwable ->
            return Result.failure(throwable)
        }
        val result = fendeMexService.calculate(token, requestBody)
        if (result is NetworkResponse.Success) {
            val body = result.body ?: return Result.failure(Throwable("Empty response"))
            return Result.success(body)
        } else if (result is NetworkResponse.Error) {
            return Result.failure(result.apiError)
        }
        return Result.failure(Throwable())
    }

    suspend fun fetchArticleByBarcode(requestBody: FendeMexArticleRequestBody): Result<ArticleByBarcode> {
        val customer = getSelectedCustomer().getOrElse { throwable ->
            return Result.failure(throwable)
        }
        val token = getCustomerAccessToken.saveCustomer(customer).getOrElse { throwable ->
            return Result.failure(throwable)
        }
        val result =
            fendeMexService.getArticleByBarcode(token, requestBody)
        if (result is NetworkResponse.Success) {
            // Here an empty body maps to FendeMexErrors.EmptyResponse rather than a plain
            // Throwable.
            val body = result.body
                ?: return Result.failure(FendeMexErrors.EmptyResponse)
            return Result.success(ArticleByBarcode(body))
        } else if (result is NetworkResponse.Error) {
            // An unauthorized error deletes all stored tokens before the failure is returned; the
            // other two remote calls return such errors without deleting tokens.
            if (result.apiError is ApiException.UnauthorizedException) {
                deleteAllTokens()
            }
            return Result.failure(result.apiError)
        }
        return Result.failure(Throwable())
    }

    /**
     * Writes through the same repository that getBasket, clearBasket and clearExpiredBasket use.
     */
    suspend fun saveBasket(basket: FendeMexBasket) {
        fendeMexRepository.saveBasket(basket)
    }

}
