package app.idam.token

import app.auth.AuthException
import app.auth.BearerToken
import app.auth.Credentials
import app.auth.Realm
import app.auth.api.AuthApi
import com.pelratro.app.companion.data.models.auth.GrantType
import app.cache.ResultCache
import app.debug.debugIdFor
import app.debug.debugSecretFor
import app.logging2.Crypto
import app.logging2.logErrorByName
import app.queue.RequestQueue
import app.settings.SettingsStore
import com.pelratro.app.companion.database.model.token.RoomTokenEntity
import com.pelratro.app.companion.database.model.token.TokenRoomDao
import com.pelratro.app.companion.networking.IDAMNetworkResponse
import com.pelratro.app.companion.networking.NetworkResponse
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A Repository responsible to access and store tokens locally. Token operations run through
 * the request queue and if any error occurs the error callback will be executed.
 *
 * @property requestQueue The queue that runs the token operations.
 * @property clientStore The client store where all temporary tokens will be stored.
 */
internal class IdamTokenRepository(
  private val idamOAuthService: AuthApi,
  private val tokenRoomDao: TokenRoomDao,
  private val debugPreference: SettingsStore,
  private val security: Crypto,
  private val applicationScope: CoroutineScope
): TokenRepository, CoroutineScope {
  /**
   * All token operations are serialized through this queue, which runs on the application scope.
   */
  private val requestQueue = RequestQueue(applicationScope)

  private val clientStore = ResultCache()

  /**
   * The repository's own coroutine context is the queue's, so coroutines launched on it share the
   * queue's lifetime.
   */
  override val coroutineContext: CoroutineContext
    get() = requestQueue.coroutineContext

  /**
   * Represents the types of tokens in this system.
   */
  sealed class TokenResult {
    /**
     * This token is already expired, it cannot be used for any application and needs to be refreshed
     * over the IDAM service.
     */
    class ExpiringToken(val token: BearerToken) : TokenResult()

    /**
     * This token is still valid to being used on the application.
     */
    class ValidToken(val token: BearerToken) : TokenResult()

    /**
     * No usable token is stored under the requested name, or the stored one could not be read.
     */
    object NonExistedToken : TokenResult() {
      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        return other is NonExistedToken
      }

      override fun hashCode(): Int {
        // A fixed hash keeps hashCode consistent with equals, which holds only for this object.
        return -1698288279
      }

      override fun toString(): String {
        return "NonExisted"
      }
    }
  }

  /**
   * Computes the local expiry date of a token: 90% of its lifetime, but never more than
   * 50 minutes from now.
   *
   * @param minutes The minutes which the token is still valid.
   */
  private fun calculateExpiry(minutes: Int): Date {
    val calendar = Calendar.getInstance()

    // Below 50 minutes the lifetime is cut to 90% and truncated: 30 gives 27, 10 gives 9, 1 gives
    // 0 (an expiry of now, never valid). From 50 up it is capped at 50, so 49 gives 44 but 50
    // gives 50. Negative input gives a past date.
    if (minutes < 50) {
      calendar.add(Calendar.MINUTE, (minutes * 0.9).toInt())
    } else {
      calendar.add(Calendar.MINUTE, 50)
    }

    return Date(calendar.timeInMillis)
  }

  /**
   * Expiry date for a token lifetime given in minutes.
   */
  private fun expiryFromMinutes(minutes: Int) = calculateExpiry(minutes)

  /**
   * Recomputes the local expiry from the minutes left until the given date.
   */
  private fun remainingMinutesToExpiry(date: Date): Date {
    val millis = date.time - Date().time
    // TimeUnit.convert truncates toward zero: 119 seconds left become 1 minute, and a past date
    // gives zero or a negative count.
    val expiryMinutes = TimeUnit.MINUTES.convert(millis, TimeUnit.MILLISECONDS).toInt()

    return calculateExpiry(expiryMinutes)
  }

  private fun resolveExpiry(date: Date?, minutes: Int): Date {
    // A known expiry date takes precedence over the minute count.
    return date?.let { remainingMinutesToExpiry(date) } ?: expiryFromMinutes(minutes)
  }

  private fun Date?.isNotExpired(): Boolean {
    // Null and an expiry of exactly now both count as expired.
    return this != null && Date().before(this)
  }

  private suspend fun fetchStoredToken(
    tokenName: String,
    username: String,
  ): TokenResult {
    // The memory cache is keyed by token name only, so a hit here is returned for any username;
    // only the database lookup below also matches the username's hash.
    return (clientStore.find(tokenName) as? app.logging2.ValueStore.ValueState.Present)?.item?.let {
      val bearerToken = it as BearerToken

      // A cached expiresAt is already a local expiry, and the 90% rule is applied again to the
      // time left. For example, 20 minutes left gives 18, so the token is valid. Anything under
      // two minutes left truncates to 0 and counts as expiring.
      val expiry = resolveExpiry(bearerToken.expiresAt, bearerToken.expiresIn)

      return@let if (expiry.isNotExpired()) {
        TokenResult.ValidToken(bearerToken)
      } else {
        TokenResult.ExpiringToken(bearerToken)
      }
    } ?: run {
      // Rows are keyed by token name plus the hashCode of the username, so two usernames with the
      // same hash share a row.
      val token = tokenRoomDao.get(
        name = tokenName,
        userName = username.hashCode())
        ?: return TokenResult.NonExistedToken

      // An unreadable access token is treated as missing. Refresh and id tokens that fail to
      // decrypt just become null.
      val accessToken = security.decrypt(token.accessToken) ?: return TokenResult.NonExistedToken
      val refreshToken = token.refreshToken?.let { security.decrypt(it) }
      val idToken = token.nativeSsoToken?.let { security.decrypt(it) }

      val millis = token.expiresAt.time - Date().time
      val expiryMinutes = TimeUnit.MINUTES.convert(millis, TimeUnit.MILLISECONDS).toInt()

      val bearerToken = BearerToken(accessToken, refreshToken, idToken, expiryMinutes, token.expiresAt)

      // Only unexpired tokens are copied into memory, so an expired stored token is read from the
      // database again on every call. A failed put reports the token as missing even though it was
      // valid.
      if (token.expiresAt.isNotExpired()) {
        try {
          clientStore.put(tokenName, bearerToken)
        } catch (ex: Exception) {
          return TokenResult.NonExistedToken
        }

        TokenResult.ValidToken(bearerToken)
      } else {
        TokenResult.ExpiringToken(bearerToken)
      }
    }
  }

  private suspend fun fetchClientCredentialsToken(realmId: String): Result<BearerToken> {
    val grantType = GrantType.CLIENT_CREDENTIALS
    val debugId = debugIdFor(debugPreference)
    val debugSecret = debugSecretFor(debugPreference)
    val response = idamOAuthService.requestClientToken(
      grantType = grantType.rawValue,
      realmId = realmId,
      clientId = debugId,
      clientSecret = debugSecret)

    return when (response) {
      is IDAMNetworkResponse.Success -> {
        response.body?.let { idamAuthResponse ->

          val expiresIn = idamAuthResponse.expiresIn ?: 1

          Result.success(BearerToken(
            accessToken = idamAuthResponse.accessToken,
            expiresIn = expiresIn,
            expiresAt = expiryFromMinutes(expiresIn / 60)))
        } ?: Result.failure(AuthException.EmptyIDAMAuthResponse)
      }
      is IDAMNetworkResponse.Error -> Result.failure(response.apiError)
      else -> Result.failure(Throwable())
    }
  }

  private suspend fun fetchPasswordToken(
    realmId: String,
    username: String,
    password: String,
  ): Result<BearerToken> {
    val grantType = GrantType.PASSWORD
    val debugId = debugIdFor(debugPreference)
    val debugSecret = debugSecretFor(debugPreference)
    val response = idamOAuthService.loginWithPassword(
      grantType = grantType.rawValue,
      realmId = realmId,
      clientId = debugId,
      username = username,
      password = password,
      userType = "CUST",
      clientSecret = debugSecret)

    return when (response) {
      is IDAMNetworkResponse.Success -> {
        response.body?.let { idamAuthResponse ->
          val expiresIn = idamAuthResponse.expiresIn ?: 1

          Result.success(BearerToken(
            accessToken = idamAuthResponse.accessToken,
            expiresIn = expiresIn,
            expiresAt = expiryFromMinutes(expiresIn / 60)))
        } ?: Result.failure(AuthException.EmptyIDAMAuthResponse)
      }
      is IDAMNetworkResponse.Error -> {
        Result.failure(response.apiError)
      }
      else -> {
        Result.failure(Throwable())
      }
    }
  }

  private suspend fun fetchAuthOrRefreshToken(
    token: BearerToken?,
    realmId: String,
    redirectUri: String?,
    code: String?,
    deviceUUID: String?,
  ): Result<BearerToken> {
    val debugId = debugIdFor(debugPreference)
    val debugSecret = debugSecretFor(debugPreference)

    // With a token the refresh grant is used, passing its refresh token even when that is null.
    // Without one, the authorization code is exchanged.
    val response = token?.let {
      val grantType = GrantType.REFRESH_TOKEN

      idamOAuthService.refreshToken(
        grantType = grantType.rawValue,
        realmId = realmId,
        refreshToken = it.refreshToken,
        nativeSsoToken = it.idToken,
        clientId = debugId,
        clientSecret = debugSecret)

    } ?: run {
      val grantType = GrantType.AUTHORIZATION_CODE

      idamOAuthService.exchangeAuthorizationCode(
        grantType = grantType.rawValue,
        realmId = realmId,
        redirectUri = redirectUri,
        clientId = debugId,
        code = code,
        clientSecret = debugSecret,
        deviceUUID = deviceUUID)
    }

    return when (response) {
      is IDAMNetworkResponse.Success -> {
        response.body?.let { idamAuthResponse ->

          val expiresIn = idamAuthResponse.expiresIn?: 1
          Result.success(BearerToken(
            accessToken = idamAuthResponse.accessToken,
            refreshToken = idamAuthResponse.refreshToken,
            idToken = idamAuthResponse.nativeSsoToken,
            expiresIn = expiresIn,
            expiresAt = expiryFromMinutes(expiresIn / 60)))
        } ?: Result.failure(AuthException.EmptyIDAMAuthResponse)
      }
      is IDAMNetworkResponse.Error -> Result.failure(response.apiError)
      else -> Result.failure(Throwable())
    }
  }

  private suspend fun fetchCustomerToken(
    realmId: String,
    username: String,
    password: String,
  ): Result<BearerToken> {
    val grantType = GrantType.PASSWORD
    val debugId = debugIdFor(debugPreference)
    val debugSecret = debugSecretFor(debugPreference)
    val response = idamOAuthService.loginWithPassword(
      grantType = grantType.rawValue,
      realmId = realmId,
      clientId = debugId,
      username = username,
      password = password,
      userType = "CUST",
      clientSecret = debugSecret)

    return when (response) {
      is IDAMNetworkResponse.Success -> {
        response.body?.let { idamAuthResponse ->

          val nativeSsoToken = idamAuthResponse.nativeSsoToken
            ?: return@let Result.failure(AuthException.EmptySsoTokenResponse)

          val expiresIn = idamAuthResponse.expiresIn ?: 1

          Result.success(BearerToken(
            nativeSsoToken,
            refreshToken = idamAuthResponse.refreshToken,
            idToken = idamAuthResponse.nativeSsoToken,
            expiresIn = expiresIn,
            expiresAt = expiryFromMinutes(expiresIn / 60)))
        } ?: Result.failure(AuthException.EmptySsoTokenResponse)
      }
      is IDAMNetworkResponse.Error -> Result.failure(response.apiError)
      else -> Result.failure(Throwable())
    }
  }

  suspend fun launchInScope(
    block: suspend () -> Unit,
    onError: suspend (Exception) -> Unit,
  ) {
    requestQueue.execute(block, onError)
  }

  /**
   * Runs [block] through the request queue and returns its result; [onError] handles the
   * exceptions of the block.
   */
  suspend fun awaitInScope(
    block: suspend () -> Result<BearerToken>,
    onError: suspend (Exception) -> Unit,
  ): Result<BearerToken> {
    return requestQueue.executeResult(block, onError)
  }

  /**
   * Returns the valid client token of the realm if one exists, otherwise requests a new one
   * with the client credential flow and stores it.
   *
   * @Param realm Indicates the realm of the client token to be retrieved.
   */
  override suspend fun resolveAccessToken(realm: Realm): Result<BearerToken> {
    return awaitInScope(block = {
      when (val result = fetchStoredToken(realm.getClientTokenName(), "client")) {
        is TokenResult.ValidToken -> {
          return@awaitInScope Result.success(result.token)
        }
        is TokenResult.ExpiringToken, is TokenResult.NonExistedToken -> Unit
      }

      val response = fetchClientCredentialsToken(realm.id)

      // This statement will store the idam response inside the
      // repository in case of success of course.
      response.onSuccess { idamResponse ->
        saveToken("client", realm.getClientTokenName(), idamResponse.accessToken, null, null, expiresIn = idamResponse.expiresIn)
        clientStore.put(realm.getClientTokenName(), idamResponse)
      }

      return@awaitInScope response
    }, onError = { exception ->
      exception.logErrorByName("IDAMTokenRepository", "Error during getClientIDAMToken()")
    })
  }

  /**
   * Revokes the refresh token of the given bearer token at the IDAM service. Succeeds right
   * away when the token has no refresh token.
   *
   * @Param token the bearer token whose refresh token is revoked.
   */
  override suspend fun revokeRefreshToken(token: BearerToken): Result<Unit> {
    // Without a refresh token there is nothing to revoke, so no request is sent.
    val refreshToken = token.refreshToken ?: return Result.success(Unit)
    val debugId = debugIdFor(debugPreference)
    val debugSecret = debugSecretFor(debugPreference)
    // This call runs directly, not through the request queue.
    val response = idamOAuthService.revokeToken(
      token = refreshToken,
      hint = "refresh_token",
      clientId = debugId,
      clientSecret = debugSecret)

    return when (response) {
      is NetworkResponse.Success<*> -> Result.success(Unit)

      is NetworkResponse.Error -> Result.failure(response.apiError)
      else -> Result.failure(Throwable())
    }
  }

  /**
   * With password credentials, logs in with the password and returns the token built from the
   * native SSO token. Otherwise returns the customer token stored for the user, valid or
   * expiring, or fails when no token exists.
   *
   * @Param realm the realm id used for the password login.
   * @Param credentials the customer's credentials.
   */
  override suspend fun resolveCustomerToken(
    realm: String,
    credentials: Credentials,
  ): Result<BearerToken> {
    return awaitInScope(block = {
      if (credentials is Credentials.PasswordCredentials) {
        // The password login result is returned without being stored.
        return@awaitInScope fetchCustomerToken(realm, credentials.username, credentials.password)
      }

      return@awaitInScope when (val result = fetchStoredToken(Realm.ALEX.getCustomerTokenName(), credentials.username)) {
        is TokenResult.NonExistedToken -> Result.failure(AuthException.PasswordlessTokenDataIsMissing)
        is TokenResult.ExpiringToken -> Result.success(result.token)
        is TokenResult.ValidToken -> Result.success(result.token)
      }
    }, onError = { exception ->
      exception.logErrorByName("IDAMTokenRepository", "Error during getCustomerIDAMToken()")
    })
  }

  /**
   * When skipCache is false, a valid customer token that already exists is returned. An
   * expiring one is refreshed against the IDAM service; without a token an authorization code
   * is exchanged (or the password login is used). When skipCache is true, the stored customer
   * token is refreshed directly and missing tokens fail.
   * If save is true, a new token is stored.
   *
   * @Param realm the realm of the customer token.
   * @Param credentials the customer's credentials.
   * @Param skipCache whether the cached token check is skipped.
   * @Param save whether the received token is stored.
   */
  override suspend fun storeTokens(
    realm: Realm,
    credentials: Credentials,
    skipCache: Boolean,
    save: Boolean,
  ): Result<BearerToken> {
    return awaitInScope(block = {
      val response = when (skipCache) {
        false -> when (val result = fetchStoredToken(realm.getCustomerTokenName(), credentials.username)) {
          is TokenResult.ValidToken -> return@awaitInScope Result.success(result.token)
          is TokenResult.ExpiringToken -> when (credentials) {
            is Credentials.RealmCredentials -> fetchAuthOrRefreshToken(
              token = result.token,
              realmId = credentials.realmId,
              redirectUri = credentials.redirectUri,
              code = credentials.code,
              deviceUUID = credentials.deviceUUID)
            is Credentials.PasswordCredentials -> fetchPasswordToken(
              realmId = realm.id,
              username = credentials.username,
              password = credentials.password)
          }
          is TokenResult.NonExistedToken -> when (credentials) {
            is Credentials.RealmCredentials -> fetchAuthOrRefreshToken(
              token = null,
              realmId = credentials.realmId,
              redirectUri = credentials.redirectUri,
              code = credentials.code,
              deviceUUID = credentials.deviceUUID)
            is Credentials.PasswordCredentials -> fetchPasswordToken(
              realmId = realm.id,
              username = credentials.username,
              password = credentials.password)
          }
        }
        true -> when (credentials) {
          is Credentials.RealmCredentials -> {
            // With skipCache the memory cache is bypassed and the stored row always goes through
            // the refresh grant, never the code exchange. A missing row or an unreadable access
            // token fails with PasswordlessTokenDataIsMissing.
            val storedToken = tokenRoomDao.get(name = realm.getCustomerTokenName(), userName = credentials.username.hashCode())?.let { token ->
              val accessToken = security.decrypt(token.accessToken) ?: return@awaitInScope Result.failure(AuthException.PasswordlessTokenDataIsMissing)
              val refreshToken = token.refreshToken?.let { security.decrypt(it) }
              val idToken = token.nativeSsoToken?.let { security.decrypt(it) }

              val millis = token.expiresAt.time - Date().time
              val expiryMinutes = TimeUnit.MINUTES.convert(millis, TimeUnit.MILLISECONDS).toInt()

              BearerToken(
                accessToken = accessToken,
                refreshToken = refreshToken,
                idToken = idToken,
                expiresIn = expiryMinutes,
                expiresAt = token.expiresAt)

            } ?: return@awaitInScope Result.failure(AuthException.PasswordlessTokenDataIsMissing)

            fetchAuthOrRefreshToken(
              token = storedToken,
              realmId = credentials.realmId,
              redirectUri = credentials.redirectUri,
              code = credentials.code,
              deviceUUID = credentials.deviceUUID)
          }
          is Credentials.PasswordCredentials -> fetchPasswordToken(
            realmId = realm.id,
            username = credentials.username,
            password = credentials.password)
        }
      }

      // This statement will store the idam response inside the
      // repository in case of success of course.
      if (response.isSuccess) {
        val token = response.getOrThrow()

        // With save false the new token is returned but neither stored nor cached, so the next
        // lookup still sees the old one.
        if (save) {
          // The database write comes first. An encryption failure throws before the memory cache
          // is updated, so both stay on the old token.
          saveToken(
            username = credentials.username,
            tokenName = realm.getCustomerTokenName(),
            accessToken = token.accessToken,
            idToken = token.idToken,
            refreshToken = token.refreshToken,
            expiresIn = token.expiresIn)

          clientStore.put(realm.getCustomerTokenName(), token)
        }
      }

      response

    }, onError = { exception ->
      exception.logErrorByName("IDAMTokenRepository", "Error during getCustomerIDAMToken()")
    })
  }

  /**
   * Encrypts the tokens and saves them under the given token name.
   */
  private suspend fun saveToken(
    username: String,
    tokenName: String,
    accessToken: String,
    idToken: String?,
    refreshToken: String?,
    date: Date? = null,
    expiresIn: Int? = null,
  ) {
    val userId = username.hashCode()

    val accessTokenEncrypted = security.encrypt(accessToken) ?: throw Crypto.CryptoException.EncryptionFailure
    // Optional tokens stay null when absent, but a failed encryption of a present token throws
    // rather than storing null.
    val idTokenEncrypted = idToken?.let { security.encrypt(it) ?: throw Crypto.CryptoException.EncryptionFailure }
    val refreshTokenEncrypted = refreshToken?.let { security.encrypt(it) ?: throw Crypto.CryptoException.EncryptionFailure }
    // expiresIn is in seconds, so it is divided by 60 before the minute rules apply, as for the
    // in-memory copy: 3600 gives 60, capped to 50; 300 gives 5, which becomes 4. Without
    // expiresIn, 50 minutes are used.
    val expiresAt = resolveExpiry(date, expiresIn?.let { it / 60 } ?: 50)

    tokenRoomDao.save(
      RoomTokenEntity(
        userName = userId,
        name = tokenName,
        expiresAt = expiresAt,
        accessToken = accessTokenEncrypted,
        nativeSsoToken = idTokenEncrypted,
        refreshToken = refreshTokenEncrypted
      )
    )
  }

  override suspend fun deleteAllTokens() {
    launchInScope(block = {

      // Before delete anything it will remove all realm tokens from memory.
      clientStore.clear()

      tokenRoomDao.deleteAllTokens()
    }, onError = { exception ->
      exception.logErrorByName("IDAMTokenRepository", "Error during deleteAllTokens()")
    })
  }
}
