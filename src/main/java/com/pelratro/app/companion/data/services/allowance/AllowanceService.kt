/*
 * Declares the Retrofit calls for allowance invites: one activates an allowance and one generates
 * an invite. Both POST a JSON body, send an optional bearer token in the Authorization header and
 * return a NetworkResponse wrapping the typed reply. Each call carries a project @Endpoint path
 * that differs from its Retrofit @POST path, which adds a companion- prefix to the first segment.
 */
package com.pelratro.app.companion.data.services.allowance

import api.Endpoint

import app.auth.BearerToken

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

import com.pelratro.app.companion.data.services.allowance.models.ActivationRequest
import com.pelratro.app.companion.data.services.allowance.models.ActivationResponse
import com.pelratro.app.companion.data.services.allowance.models.InvitationRequest
import com.pelratro.app.companion.data.services.allowance.models.InvitationResponse
import com.pelratro.app.companion.networking.NetworkResponse

interface AllowanceService {
    /**
     * A null token is allowed for this call.
     */
    @Endpoint("/inviteme/v1/activate")
    @Headers("Content-Type: application/json")
    @POST("/companion-inviteme/v1/activate")
    suspend fun activate(
        @Header("Authorization") token: BearerToken?,
        @Body body: ActivationRequest
    ): NetworkResponse<ActivationResponse>

    @Endpoint("/inviteme/v1/generate-invite")
    @Headers("Content-Type: application/json")
    @POST("/companion-inviteme/v1/generate-invite")
    suspend fun generateInvite(
        @Header("Authorization") token: BearerToken?,
        @Body body: InvitationRequest
    ): NetworkResponse<InvitationResponse>
}
