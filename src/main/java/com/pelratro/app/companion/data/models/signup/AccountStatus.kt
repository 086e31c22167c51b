/*
 * Builds the model from the account status response, keeping only its up-to-date flag.
 */
package com.pelratro.app.companion.data.models.signup

import com.pelratro.app.companion.data.services.signup.models.AccountStatusResponseBody

data class AccountStatus(
    val upToDate: Boolean,
) {
    constructor(response: AccountStatusResponseBody) : this(
        response.upToDate,
    )
}
