package com.pelratro.app.companion.data.services.companioncard

import T7.f
import T7.i_2
import T7.s_2
import T7.t_2
import app.auth.BearerToken
import com.pelratro.app.companion.data.services.companioncard.model.GetUserInfoResponse
import com.pelratro.app.companion.data.services.companioncard.model.PersonDetailsResponse
import com.pelratro.app.companion.networking.NetworkResponse
import endpoint.Endpoint

/**
 * Both calls are suspending and take the bearer token under the name "Authorization".
 */
interface CompanionCardService {
  @Endpoint("/companion-card/v1/person/details")
  @f("companion-card/v1/person/details")
  suspend fun getPersonDetails(
    @i_2("Authorization") bearerToken: BearerToken,
    @t_2("waiting-for-card") waitingForCard: Boolean? = null,
  ): NetworkResponse<PersonDetailsResponse>

  /**
   * userId fills the {userId} placeholder in the path.
   */
  @Endpoint("/companion-card/v1/users")
  @f("/companion-card/v1/users/{userId}")
  suspend fun getUserInfo(
    @i_2("Authorization") token: BearerToken,
    @s_2("userId") userId: String,
  ): NetworkResponse<GetUserInfoResponse>
}
