/*
 * Contract for loading a customer's photo for a business as a String, either with an explicit
 * token and refresh flag or by business id alone, and for clearing it.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken

interface DigitalCardPhotoRepository {
    suspend fun getCustomerPhoto(
        token: BearerToken,
        businessId: String,
        refresh: Boolean
    ): Result<String>

    suspend fun getCustomerPhoto(
        businessId: String
    ): Result<String>

    suspend fun clear()

    companion object {
        const val HTTP_CODE_OK = 200
        const val HTTP_CODE_PHOTO_NOT_SET_YET = 204
    }
}
