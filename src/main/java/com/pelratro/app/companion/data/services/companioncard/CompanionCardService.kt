/*
 * Retrofit interface for companion-card calls; each suspends and returns the parsed body inside a
 * NetworkResponse.
 */
package com.pelratro.app.companion.data.services.companioncard

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import app.auth.BearerToken
import com.pelratro.app.companion.data.services.companioncard.model.GetUserInfoResponse
import com.pelratro.app.companion.data.services.companioncard.model.PersonDetailsResponse
import com.pelratro.app.companion.networking.NetworkResponse
import api.Endpoint

interface CompanionCardService {
  /**
   * Relative path, so Retrofit appends it to the base URL's path; a null waitingForCard omits the
   * query parameter.
   */
  @Endpoint("/companion-card/v1/person/details")
  @GET("companion-card/v1/person/details")
  suspend fun getPersonDetails(
    @Header("Authorization") bearerToken: BearerToken,
    @Query("waiting-for-card") waitingForCard: Boolean? = null,
  ): NetworkResponse<PersonDetailsResponse>

  /**
   * Leading slash makes Retrofit resolve this from the host root, dropping any base URL path.
   */
  @Endpoint("/companion-card/v1/users")
  @GET("/companion-card/v1/users/{userId}")
  suspend fun getUserInfo(
    @Header("Authorization") token: BearerToken,
    @Path("userId") userId: String,
  ): NetworkResponse<GetUserInfoResponse>
}
