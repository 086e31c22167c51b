package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.loyalty.Loyalty

/**
 * Remote loyalty point lookup plus a per-customer local cache.
 */
interface LoyaltyRepository {
    /**
     * Requests the customer's points
     * @param token current user token
     * @param countryCode country of the user
     * @param storeNumber shops store Number
     * @param customerNumber number of the current customer account
     * @param cardholderNumber card holder number for given customer
     * @return ```Result``` with the points if successful
     */
    suspend fun requestPoints(
        token: BearerToken,
        countryCode: String,
        storeNumber: String,
        customerNumber: Int,
        cardholderNumber: Int
    ): Result<Loyalty>

    /**
     * Reads by string customer id, unlike requestPoints, which takes numeric customer and
     * cardholder numbers.
     */
    suspend fun getCustomerPoints(customerId : String): Loyalty?

    suspend fun saveCustomerPoints(customerId: String, loyalty: Loyalty): Loyalty

    suspend fun deleteCustomerPoints(customerId: String)

    /**
     * Clears every customer's cached points, not just one customer's.
     */
    suspend fun deleteAllCustomersPoints()

}
