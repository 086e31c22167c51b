/*
 * Result of a customer update: Success holds the customer and a card that may be null, and Error
 * holds the failure together with an isRefreshing flag.
 */
package com.pelratro.app.companion.data.models.digitalcard

import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi

sealed class CustomerUpdateResult {

  data class Success(
    val customer: CustomerUi,
    val card: CustomerCardUi?
  ) : CustomerUpdateResult()

  data class Error(
    val isRefreshing: Boolean,
    val apiErrors: Throwable
  ) : CustomerUpdateResult()
}
