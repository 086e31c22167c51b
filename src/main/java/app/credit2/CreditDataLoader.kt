/*
 * Loads credit data for the selected customer in a fixed order: resolve the customer, reject
 * non-credit customers, obtain an access token, then query the credit repository with the current
 * country. Any failure along the way returns early as a failed Result without reaching the
 * repository.
 */
package app.credit2

import app.auth2.CustomerSaver
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.errors.credit.CreditErrors
import com.pelratro.app.companion.data.models.credit.Credit
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.repositories.CreditRepository

/**
 * Implementation of [CreditDataUseCase] that orchestrates access token retrieval
 * and credit data loading with customer context.
 */
internal class CreditDataLoader(
    private val creditRepository: CreditRepository,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryRepository: CountryRepository,
    private val getSelectedCustomer: GetSelectedCustomer,
) : CreditDataUseCase {
    override suspend fun loadCredit(refresh: Boolean): Result<Credit> {
        val customer = getSelectedCustomer().getOrElse { return Result.failure(it) }

        // Runs before the token step, so a non-credit customer gets NoCreditCustomer, which is the
        // one error CreditEligibilityChecker treats as not allowed.
        if (!customer.isCreditCustomer()) {
            return Result.failure(CreditErrors.NoCreditCustomer)
        }

        val accessToken = getCustomerAccessToken.saveCustomer(customer).getOrElse { return Result.failure(it) }
        return creditRepository.loadCredit(
            token = accessToken,
            country = countryRepository.getCountry(),
            customer = customer,
            refresh = refresh,
        )
    }
}
