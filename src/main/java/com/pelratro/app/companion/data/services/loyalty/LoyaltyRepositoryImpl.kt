/*
 * Reads, saves and deletes cached loyalty records in storage, and fetches fresh points from the
 * remote service. Reads and saves convert between RoomLoyaltyEntity and Loyalty, keeping the three
 * point fields and leaving customerId only as the storage key. requestPoints does not write to
 * storage, so fetched points are cached only if the caller then passes them to saveCustomerPoints.
 */
package com.pelratro.app.companion.data.services.loyalty

import app.auth.BearerToken
import app.storage.LoyaltyRepository2
import com.pelratro.app.companion.data.models.loyalty.Loyalty
import com.pelratro.app.companion.data.repositories.LoyaltyRepository
import com.pelratro.app.companion.database.model.loyality.RoomLoyaltyEntity
import com.pelratro.app.companion.networking.NetworkResponse

class LoyaltyRepositoryImpl(
    private val service: LoyaltyService,
    private val storage: LoyaltyRepository2
) : LoyaltyRepository {

    override suspend fun getCustomerPoints(customerId: String): Loyalty? {
        // Returns null when storage holds no record for customerId; otherwise it copies status and
        // both point values into a Loyalty.
        return storage.getLoyalty(customerId)?.run {
            Loyalty(
                status = status,
                availablePoints = availablePoints,
                availableQualificationPoints = availableQualificationPoints
            )
        }
    }

    override suspend fun saveCustomerPoints(customerId: String, loyalty: Loyalty): Loyalty {
        // The result is built from what insertLoyalty returns, not from the loyalty argument
        // itself.
        return storage.insertLoyalty(
            RoomLoyaltyEntity(
                customerId = customerId,
                status = loyalty.status,
                availablePoints = loyalty.availablePoints,
                availableQualificationPoints = loyalty.availableQualificationPoints,
            )
        ).run {
            Loyalty(
                status = status,
                availablePoints = availablePoints,
                availableQualificationPoints = availableQualificationPoints
            )
        }
    }

    override suspend fun deleteAllCustomersPoints() {
        storage.deleteAllLoyalties()
    }

    override suspend fun deleteCustomerPoints(customerId: String) {
        storage.deleteLoyalty(customerId)
    }

    override suspend fun requestPoints(
        token: BearerToken,
        countryCode: String,
        storeNumber: String,
        customerNumber: Int,
        cardholderNumber: Int
    ): Result<Loyalty> {
        return service.getLoyaltyPoints(
            token = token,
            countryCode = countryCode,
            storeNumber = storeNumber,
            customerNumber = customerNumber,
            cardholderNumber = cardholderNumber
        ).run {
            when (this) {
                is NetworkResponse.Success -> body?.let {
                    Result.success(
                        Loyalty(
                            status = it.status,
                            availablePoints = it.data?.availablePoints,
                            availableQualificationPoints = it.data?.availableQualificationPoints
                        )
                    )
                } ?: Result.failure(Throwable())
                is NetworkResponse.Error -> Result.failure(apiError)
                else -> Result.failure(Throwable())
            }
        }
    }
}
