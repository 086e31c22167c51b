/*
 * Turns the allow-list service's network response into a Result of domain allow-list businesses,
 * mapping each business entry and each of its allow-list ids.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.allowList.AllowListBusiness
import com.pelratro.app.companion.data.services.allowlist.AllowListService
import com.pelratro.app.companion.networking.NetworkResponse

class AllowListRepositoryImpl(
    private val allowListService: AllowListService
) : AllowListRepository {
    override suspend fun getAllowList(token: BearerToken, countryCode: String): Result<List<AllowListBusiness>> {
        return when(val result = allowListService.getAllowLists(token, countryCode)) {
            is NetworkResponse.Success -> {
                // A success with no body is still reported as a failure, carrying a plain
                // Throwable with no message.
                if(result.body != null) {
                    Result.success(result.body.businessData.map {
                        AllowListBusiness(
                            cardholderId = it.cardholderId,
                            businessId = it.businessId,
                            allowlist = it.allowlist.map {
                                // Only the allow-list id is carried over from each service
                                // allow-list entry.
                                AllowListBusiness.AllowList(it.allowListId)
                            }
                        )
                    })
                } else {
                    Result.failure(Throwable())
                }
            }
            is NetworkResponse.Error -> {
                // API errors pass their apiError through as the failure cause.
                Result.failure(result.apiError)
            }
            else -> {
                // Any other response kind also fails with a bare Throwable.
                Result.failure(Throwable())
            }
        }
    }
}
