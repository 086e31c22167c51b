/*
 * Declares the Retrofit calls that read, add and remove push category subscriptions for the
 * companion app. All three calls use the same path and bearer token header. They differ only by
 * HTTP method and body, and each wraps its reply in NetworkResponse.
 */
package com.pelratro.app.companion.data.services.pushnotificationsetting

import api.Endpoint
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PUT
import app.auth.BearerToken
import com.pelratro.app.companion.data.services.pushnotificationsetting.model.PushPreference
import com.pelratro.app.companion.networking.NetworkResponse

interface PushNotificationSettingsService {
    /**
     * The reply body is parsed into PushPreference, which the repository flattens into display
     * items.
     */
    @Endpoint("/registration/v1/pushCategories/subscription")
    @GET("/companion-push-registration/v1/pushCategories/subscription/companion-app")
    suspend fun getPushNotificationPreference(@Header("Authorization") token: BearerToken): NetworkResponse<PushPreference>

    /**
     * The body is the list of category names to subscribe to, and a successful reply carries no
     * content.
     */
    @Endpoint("/registration/v1/pushCategories/subscription")
    @PUT("/companion-push-registration/v1/pushCategories/subscription/companion-app")
    suspend fun subscribePushNotificationPreference(
        @Header("Authorization") token: BearerToken, @Body categories: List<String>
    ): NetworkResponse<Unit>

    @Endpoint("/registration/v1/pushCategories/subscription")
    @HTTP(
        method = "DELETE",
        path = "/companion-push-registration/v1/pushCategories/subscription/companion-app",
        hasBody = true
    )
    suspend fun unSubscribePushNotificationPreference(
        @Header("Authorization") token: BearerToken, @Body categories: List<String>
    ): NetworkResponse<Unit>
}
