/*
 * Keeps a customer's loyalty points cached per card and turns them into a displayable balance.
 * getAvailablePointsLabel reads the cached points while the metadata says they are not expired,
 * and otherwise calls refreshLoyaltyPoints. That refresh requests a token, queries the repository
 * with fields parsed from the card barcode, stamps the fetch time and saves the result under the
 * card's canonical number. Stored points are always keyed by BarcodeParser.buildCanonicalNumber,
 * so reads, writes and deletes must use that same key.
 */
package app.loyalty.points

import app.auth2.CustomerSaver
import app.companion.util.BarcodeParser
import app.tallevik.CountryRepository2
import app.webshop.filter.TokenException
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.loyalty.Loyalty
import com.pelratro.app.companion.data.repositories.LoyaltyRepository
import com.pelratro.app.companion.data.repositories.MetadataRepository
import java.util.Date

class LoyaltyPointsInteractor(
    private val repository: LoyaltyRepository,
    private val countryManager: CountryRepository2,
    private val metadataRepository: MetadataRepository,
    private val getCustomerAccessToken: CustomerSaver,
) {

    suspend fun deleteAllPoints() {
        repository.deleteAllCustomersPoints()
    }

    suspend fun deleteCustomerPoints(customer: CustomerUi) {
        // A null or empty barcode means no card is selected, so nothing is deleted and no error is
        // raised.
        val barcodeNumber = customer.selectedCardBarcodeNumber?.takeIf { it.isNotEmpty() } ?: return
        repository.deleteCustomerPoints(BarcodeParser.buildCanonicalNumber(barcodeNumber))
    }

    // The first point type configured for the country decides which balance is shown
    private suspend fun computeAvailablePoints(loyalty: Loyalty): String? =
        when(countryManager.loadMetroCardConfig()?.loyaltyPoins?.points?.first()) {
            "qualification-points" ->
                loyalty.availableQualificationPoints
            else -> {
                // This branch also covers a missing card config or point list, which makes the
                // first element null.
                loyalty.availablePoints
            }
        }


    suspend fun hasLoyaltyPoints(): Boolean {
        return countryManager.loadMetroCardConfig()?.loyaltyPoins != null
    }

    private suspend fun requestPointsForCustomer(customer: CustomerUi): Result<Loyalty> {
        // A customer with a pending business fails here, before any token is requested.
        if (!customer.hasActiveBusiness()) return Result.failure(CustomerDataError.PendingBusiness)

        val tokenResult = getCustomerAccessToken.saveCustomer(customer)
        val bearerToken = if (tokenResult.isSuccess) {
            tokenResult.getOrThrow()
        } else if (tokenResult.isFailure) {
            // The token error is passed on unchanged when present.
            return Result.failure(tokenResult.exceptionOrNull() ?: TokenException.TokenRequestError())
        } else {
            return Result.failure(TokenException.TokenResultError())
        }

        val barcode = customer.selectedCard?.barcodeNumber ?: ""
        val pointsResult = repository.requestPoints(
            bearerToken,
            countryManager.country.codeLowerCase,
            BarcodeParser.getStoreNumber(barcode).padStart(5, '0'),
            BarcodeParser.getCustomerNumber(barcode),
            BarcodeParser.getCardHolderNumber(barcode).toInt(),
        )
        return if (pointsResult.isSuccess) {
            Result.success(pointsResult.getOrThrow())
        } else {
            Result.failure(pointsResult.exceptionOrNull() ?: Exception("Error in: requestPoints"))
        }
    }

    suspend fun refreshLoyaltyPoints(customer: CustomerUi): Result<Loyalty> {
        val points = requestPointsForCustomer(customer)
        if (points.isSuccess) {
            val availablePoints = points.getOrThrow()
            // The fetch time is recorded before the card check below. If no card is selected, the
            // timestamp is still updated but the points are not saved.
            metadataRepository.updateLoyaltyPointsFetchData(customer, Date())
            val barcodeNumber = customer.selectedCardBarcodeNumber?.takeIf { it.isNotEmpty() } ?: return Result.failure(IllegalStateException("Card is not selected"))
            // The value returned is whatever saveCustomerPoints returns, not the fetched object
            // directly.
            return Result.success(repository.saveCustomerPoints(BarcodeParser.buildCanonicalNumber(barcodeNumber), availablePoints))
        } else if (points.isFailure) {
            return Result.failure(points.exceptionOrNull() ?: IllegalStateException("Loyalty unknown error"))
        }
        return Result.failure(IllegalStateException("Loyalty unknown error"))
    }

    suspend fun getAvailablePointsLabel(customer: CustomerUi): Result<String?> {
        // Cached points are read only while the metadata is unexpired. Once expired, the cache is
        // skipped entirely.
        val customerPoints = if (!metadataRepository.isLoyaltyPointsExpired(customer)) {
            // With fresh metadata but no selected card, the label is null and no request is made.
            val barcodeNumber = customer.selectedCardBarcodeNumber?.takeIf { it.isNotEmpty() } ?: return Result.success(null)
            repository.getCustomerPoints(BarcodeParser.buildCanonicalNumber(barcodeNumber))
        } else {
            null
        }
        if (customerPoints == null) {
            // A cache miss or an expired cache triggers a refresh, which also stores the new
            // points for the next call.
            return refreshLoyaltyPoints(customer).fold(
                onSuccess = { Result.success(computeAvailablePoints(it)) },
                onFailure = { Result.failure(it) }
            )
        } else {
            return Result.success(computeAvailablePoints(customerPoints))
        }
    }
}
