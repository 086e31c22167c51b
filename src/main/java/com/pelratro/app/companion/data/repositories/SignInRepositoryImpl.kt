/*
 * Asks the companion card service for a customer's user info and turns the network response into a
 * Result holding the passwordless flag. A not-found error whose message parses to the
 * USER_NOT_FOUND code becomes UserInfoErrors.NoFound. Any other API error is passed through
 * unchanged.
 */
package com.pelratro.app.companion.data.repositories

import app.errors.ApiException
import app.auth.BearerToken
import com.google.gson.Gson
import com.pelratro.app.companion.data.errors.login.UserInfoErrors
import com.pelratro.app.companion.data.services.companioncard.CompanionCardService
import com.pelratro.app.companion.data.services.companioncard.model.UserInfoErrorResponse
import com.pelratro.app.companion.networking.NetworkResponse

class SignInRepositoryImpl(
    private val companionCardService: CompanionCardService,
) : SignInRepository {

    override suspend fun getPasswordlessForCustomer(token: BearerToken, login: String): Result<Boolean> {
        return when (val response = companionCardService.getUserInfo(token, login)) {
            is NetworkResponse.Success -> {
                // A missing body or a missing flag counts as not passwordless, and the call still
                // succeeds.
                val passwordless = response.body?.isPasswordless ?: false

                Result.success(passwordless)
            }

            is NetworkResponse.Error -> {
                response.apiError.also {
                    // The return inside this also block leaves the whole function, because also is
                    // inline, so the general failure below is skipped.
                    if (it is ApiException.NotFoundException) {
                        val error = it.errorMessage?.let { message ->
                            Gson().getAdapter(UserInfoErrorResponse::class.java)
                                .fromJson(message)
                        }

                        if (error?.error == "USER_NOT_FOUND") {
                            return Result.failure(UserInfoErrors.NoFound)
                        }
                    }
                }

                Result.failure(response.apiError)
            }

            else -> {
                Result.failure(Throwable())
            }
        }
    }
}
