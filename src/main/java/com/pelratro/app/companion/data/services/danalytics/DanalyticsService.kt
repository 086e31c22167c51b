/*
 * Declares the Retrofit contract for posting analytics interaction events to the
 * companion-danalytics v1 endpoints; Retrofit builds the implementation from these annotations.
 * Each method is a suspending POST, so it must be called from a coroutine. It puts the given token
 * in the Authorization header, sends one request model as the body and returns a NetworkResponse
 * over the raw ResponseBody, leaving the reply unparsed. The methods share no state and need no
 * call order.
 */
package com.pelratro.app.companion.data.services.danalytics

import app.auth.BearerToken
import com.pelratro.app.companion.data.services.danalytics.models.AssortmentInteractionRequestBody
import com.pelratro.app.companion.data.services.danalytics.models.CardInteractionRequestBody
import com.pelratro.app.companion.data.services.danalytics.models.CatalogInteractionRequestBody
import com.pelratro.app.companion.data.services.danalytics.models.CouponWebPortalRequestBody
import com.pelratro.app.companion.data.services.danalytics.models.FsdLeadRequestBody
import com.pelratro.app.companion.data.services.danalytics.models.NativeBannerInteractionRequestBody
import com.pelratro.app.companion.data.services.danalytics.models.PersonalizedCouponInteractionRequestBody
import com.pelratro.app.companion.data.services.danalytics.models.PushNotificationRequestBody
import com.pelratro.app.companion.data.services.danalytics.models.WebBannerInteractionRequestBody
import com.pelratro.app.companion.networking.NetworkResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit turns each BearerToken argument into the Authorization header value through its string
 * conversion for header parameters, so the header's exact text depends on that type.
 */
interface DanalyticsService {
    /**
     * Paths without a leading slash are relative, so Retrofit appends them to the base URL,
     * keeping any path segments the base URL already has.
     */
    @POST("companion-danalytics/v1/assortment-interactions")
    suspend fun sendAssortmentInteraction(
        @Header("Authorization") idamBearerToken: BearerToken,
        @Body body: AssortmentInteractionRequestBody
    ): NetworkResponse<ResponseBody>

    @POST("companion-danalytics/v1/digital-card-interactions/batch")
    suspend fun sendCardInteraction(
        @Header("Authorization") idamBearerToken: BearerToken,
        @Body body: CardInteractionRequestBody
    ): NetworkResponse<ResponseBody>

    @POST("companion-danalytics/v1/renmebex-interactions/batch")
    suspend fun sendCatalogInteraction(
        @Header("Authorization") idamBearerToken: BearerToken,
        @Body body: CatalogInteractionRequestBody
    ): NetworkResponse<ResponseBody>

    @POST("companion-danalytics/v1/fsd-survey")
    suspend fun sendFsdLeadResult(
        @Header("Authorization") idamBearerToken: BearerToken,
        @Body body: FsdLeadRequestBody
    ): NetworkResponse<ResponseBody>

    @POST("companion-danalytics/v1/native-banner-interactions")
    suspend fun sendNativeBannerInteraction(
        @Header("Authorization") idamBearerToken: BearerToken,
        @Body body: NativeBannerInteractionRequestBody
    ): NetworkResponse<ResponseBody>

    /**
     * Only this endpoint takes a list as its body, so it is serialized as an array of coupon
     * interaction objects; an empty list still sends an empty array.
     */
    @POST("companion-danalytics/v1/personalized-coupons-interactions/batch")
    suspend fun sendPersonalizedCouponInteraction(
        @Header("Authorization") idamBearerToken: BearerToken,
        @Body body: List<PersonalizedCouponInteractionRequestBody>
    ): NetworkResponse<ResponseBody>

    /**
     * This path and the coupon web portal path below start with a slash, so Retrofit resolves them
     * from the host root and drops any path the base URL carries. Naming the parameter token still
     * fills the same Authorization header.
     */
    @POST("/companion-danalytics/v1/push-notification-interactions")
    suspend fun sendPushNotificationInteraction(
        @Header("Authorization") token: BearerToken,
        @Body body: PushNotificationRequestBody
    ): NetworkResponse<ResponseBody>

    @POST("/companion-danalytics/v1/coupon-webportal-interactions")
    suspend fun sendCouponWebPortalInteraction(
        @Header("Authorization") token: BearerToken,
        @Body body: CouponWebPortalRequestBody
    ): NetworkResponse<ResponseBody>

    @POST("companion-danalytics/v1/web-banner-interactions")
    suspend fun sendWebBannerInteraction(
        @Header("Authorization") idamBearerToken: BearerToken,
        @Body body: WebBannerInteractionRequestBody
    ): NetworkResponse<ResponseBody>
}
