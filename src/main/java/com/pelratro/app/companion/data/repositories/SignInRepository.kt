/*
 * Declares a lookup of whether a customer login uses passwordless sign-in.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken

interface SignInRepository {

    suspend fun getPasswordlessForCustomer(token: BearerToken, login: String): Result<Boolean>
}
