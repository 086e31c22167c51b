/*
 * Declares the Retrofit suspend calls this app makes to its identity service; each call is sent as
 * an HTTP POST. Four of them (password login, token refresh, client token and authorization-code
 * exchange) post form-encoded fields to the same OAuth2 access-token path and differ only in which
 * fields they send. Revocation, password reset and magic-link requests use their own paths and
 * carry a static `Csrf-token` header. The token calls return `IDAMNetworkResponse`, while the
 * others return `NetworkResponse`.
 */
package app.auth.api

import retrofit2.Response
import api.Endpoint
import com.pelratro.app.companion.auth.data.services.models.IDAMLoginTokenResponse
import com.pelratro.app.companion.auth.data.services.models.IDAMResponse
import com.pelratro.app.companion.auth.data.services.models.SendMagicLinkRequestData
import com.pelratro.app.companion.auth.data.services.models.SendMagicLinkResponseData
import com.pelratro.app.companion.networking.IDAMNetworkResponse
import com.pelratro.app.companion.networking.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthApi {
    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path. The
     * leading-slash paths below resolve from the host root instead.
     */
    @Endpoint("/authorize/api/oauth2/access_token")
    @FormUrlEncoded
    @POST("authorize/api/oauth2/access_token")
    suspend fun loginWithPassword(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("realm_id") realmId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("user_type") userType: String
    ): IDAMNetworkResponse<IDAMLoginTokenResponse>

    @FormUrlEncoded
    @Headers("Csrf-token: nocheck")
    @POST("/authorize/api/oauth2/revoke")
    suspend fun revokeToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("token") token: String,
        @Field("token_type_hint") hint: String
    ): NetworkResponse<Response<Unit>>

    /**
     * Sends camelCase form field names, unlike the snake_case fields of the OAuth2 calls. The
     * success and expiration URLs are passed to the server as plain strings.
     */
    @Endpoint("/web/v3/reset-password")
    @FormUrlEncoded
    @Headers("Csrf-token: nocheck")
    @POST("/web/v3/reset-password")
    suspend fun resetPassword(
        @Field("channelName") channelName: String,
        @Field("userType") userType: String,
        @Field("countryCode") countryCode: String,
        @Field("localeId") localeId: String,
        @Field("successUrl") successUrl: String,
        @Field("expirationUrl") expirationUrl: String,
        @Field("clientId") clientId: String,
        @Field("notificationChannel") notificationChannel: String
    ): NetworkResponse<IDAMResponse>

    @Endpoint("/authorize/api/oauth2/access_token")
    @FormUrlEncoded
    @POST("authorize/api/oauth2/access_token")
    suspend fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("realm_id") realmId: String,
        @Field("refresh_token") refreshToken: String?,
        @Field("native_sso_token") nativeSsoToken: String?
    ): IDAMNetworkResponse<IDAMLoginTokenResponse>

    /**
     * Sends only the four fields shared by every access-token call, with no user credentials or
     * tokens.
     */
    @Endpoint("/authorize/api/oauth2/access_token")
    @FormUrlEncoded
    @POST("authorize/api/oauth2/access_token")
    suspend fun requestClientToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("realm_id") realmId: String
    ): IDAMNetworkResponse<IDAMLoginTokenResponse>

    /**
     * This call is not form-encoded, so the request object is serialized by the Retrofit converter
     * as the request body.
     */
    @Endpoint("/authenticate/sendMagicLink")
    @Headers("Csrf-token: nocheck")
    @POST("/authenticate/sendMagicLink")
    suspend fun sendMagicLink(
        @Body requestData: SendMagicLinkRequestData
    ): NetworkResponse<SendMagicLinkResponseData>

    /**
     * The Kotlin parameter `deviceUUID` is sent under the form name `device_context`. Null values
     * for the redirect URI, code or device field are omitted from the body.
     */
    @Endpoint("/authorize/api/oauth2/access_token")
    @FormUrlEncoded
    @POST("authorize/api/oauth2/access_token")
    suspend fun exchangeAuthorizationCode(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("realm_id") realmId: String,
        @Field("redirect_uri") redirectUri: String?,
        @Field("code") code: String?,
        @Field("device_context") deviceUUID: String?
    ): IDAMNetworkResponse<IDAMLoginTokenResponse>

}
