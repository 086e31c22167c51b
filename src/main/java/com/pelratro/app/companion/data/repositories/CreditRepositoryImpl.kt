/*
 * Loads customer credit from a Room cache or from CreditService, and keeps the cache and its fetch
 * metadata in step. loadCredit uses the cached row unless refresh is set, the metadata reports it
 * expired, or no row exists; in those cases it calls the service. A successful fetch for a credit
 * customer writes the row and records the fetch time in MetadataRepository. A response marking the
 * customer as not a credit customer, or a not-found error, wipes every cached row.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import app.errors.ApiException
import com.pelratro.app.companion.data.errors.credit.CreditErrors
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.credit.Credit
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.credit.CreditService
import com.pelratro.app.companion.data.services.credit.model.toCredit
import com.pelratro.app.companion.database.model.credit.CreditDao
import com.pelratro.app.companion.database.model.credit.RoomCreditEntity
import com.pelratro.app.companion.networking.NetworkResponse
import java.util.Date

internal class CreditRepositoryImpl(
  private val creditService: CreditService,
  private val creditDao: CreditDao,
  private val metadataRepository: MetadataRepository,
) : CreditRepository {

  override suspend fun loadCredit(
    token: BearerToken,
    country: Country,
    customer: CustomerUi,
    refresh: Boolean,
  ): Result<Credit> = if (refresh) {
    requestCreditData(token, country, customer)
  } else {
    // A null from the cache falls through to the network, so an expired or missing row never
    // reaches the caller.
    getCachedCreditData(customer)?.let { Result.success(it) } ?: requestCreditData(token, country, customer)
  }

  override suspend fun clear() {
    creditDao.deleteAll()
  }

  private suspend fun getCachedCreditData(customer: CustomerUi): Credit? {
    val expired = metadataRepository.isCreditDataExpired(customer.id)
    if (expired) {
      // Expiry clears all cached rows, not only this customer's, because clear calls deleteAll.
      clear()
      return null
    }

    // Rows are looked up by cardHolder; a missing row returns null, which makes loadCredit fetch
    // from the network.
    val cachedItem = creditDao.get(cardHolder = customer.cardHolder) ?: return null
    return Credit(
      grantedCredit = cachedItem.grantedCredit,
      exhaustedCredit = cachedItem.exhaustedCredit,
      availableCredit = cachedItem.availableCredit,
      reservedCredit = cachedItem.reservedCredit,
    )
  }

  private suspend fun requestCreditData(
    token: BearerToken,
    country: Country,
    customer: CustomerUi,
  ): Result<Credit> {
    // The country is sent upper-case, and the store and customer numbers are sent as strings.
    when (val response = creditService.getCustomerCredit(
      token = token,
      country = country.codeUpperCase,
      storeId = customer.store.toString(),
      customer = customer.customer.toString(),
      cardholder = customer.cardHolder,
    )) {
      is NetworkResponse.Success -> {
        // A success without a body counts as a failure, not as zero credit.
        val body = response.body ?: return Result.failure(CreditErrors.EmptyResponse)

        if (!body.isCreditCustomer) {
          // This drops all cached credit, so a stale row is not served later for a customer who is
          // no longer a credit customer.
          clear()
          return Result.failure(CreditErrors.NoCreditCustomer)
        }

        val credit = body.toCredit()

        // Store the result in a local database
        creditDao.insert(
          RoomCreditEntity(
            cardHolderId = customer.cardHolder,
            grantedCredit = credit.grantedCredit,
            exhaustedCredit = credit.exhaustedCredit,
            availableCredit = credit.availableCredit,
            reservedCredit = credit.reservedCredit,
          )
        )
        metadataRepository.updateCreditFetchData(customer, Date())
        return Result.success(credit)
      }
      is NetworkResponse.Error -> {
        return when (response.apiError) {
          // A not-found error means the customer has no credit: clear cached data and report it as such.
          is ApiException.NotFoundException -> {
            clear()
            Result.failure(CreditErrors.NoCreditCustomer)
          }
          else -> Result.failure(response.apiError)
        }
      }
      else -> return Result.failure(Throwable())
    }
  }
}
