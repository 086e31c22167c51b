/*
 * Declares how a customer's Credit is loaded, where refresh true forces a network fetch over the
 * cache, and how cached credit is cleared.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.credit.Credit
import com.pelratro.app.companion.data.models.customer.CustomerUi

internal interface CreditRepository {

  suspend fun loadCredit(
    token: BearerToken,
    country: Country,
    customer: CustomerUi,
    refresh: Boolean,
  ): Result<Credit>

  suspend fun clear()
}
