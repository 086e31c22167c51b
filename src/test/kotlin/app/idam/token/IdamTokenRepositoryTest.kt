/*
 * Checks how the IDAM token repository gets realm tokens, keeps them in memory and stores them
 * encrypted. The AuthApi stub returns whatever answer holds and logs each grant type, together
 * with its realm, refresh token or code, into calls. The DAO stub keeps rows in a map keyed by
 * token name and user hash. The crypto stub adds an enc: prefix so that stored values are visibly
 * encrypted. The repository runs in its own scope, which is cancelled after each test.
 */
package app.idam.token

import app.auth.Credentials
import app.auth.Realm
import app.auth.api.AuthApi
import app.errors.ApiException
import app.logging2.Crypto
import app.settings.SettingsStore
import com.pelratro.app.companion.auth.data.services.models.IDAMLoginTokenResponse
import com.pelratro.app.companion.database.model.token.RoomTokenEntity
import com.pelratro.app.companion.database.model.token.TokenRoomDao
import com.pelratro.app.companion.networking.IDAMNetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.unused
import java.util.Date

class IdamTokenRepositoryTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val rows = mutableMapOf<Pair<String, Int>, RoomTokenEntity>()
    private val calls = mutableListOf<String>()
    /**
     * A test sets this before the call it should affect; every API method returns it.
     */
    private var answer: IDAMNetworkResponse<IDAMLoginTokenResponse> = issued("new")

    /** expires_in is in seconds, as the IDAM server sends it. */
    private fun issued(access: String, expiresIn: Int = 1800) = IDAMNetworkResponse.Success(
        IDAMLoginTokenResponse("Bearer", access, "$access-refresh", null, expiresIn, null), 200, Headers.headersOf()
    )

    private val api = object : AuthApi by unused() {
        override suspend fun requestClientToken(grantType: String, clientId: String, clientSecret: String, realmId: String) =
            answer.also { calls += "$grantType $realmId" }

        override suspend fun refreshToken(
            grantType: String, clientId: String, clientSecret: String, realmId: String, refreshToken: String?, nativeSsoToken: String?
        ) = answer.also { calls += "$grantType $refreshToken" }

        override suspend fun exchangeAuthorizationCode(
            grantType: String, clientId: String, clientSecret: String, realmId: String, redirectUri: String?, code: String?, deviceUUID: String?
        ) = answer.also { calls += "$grantType $code" }
    }

    private val dao = object : TokenRoomDao by unused() {
        override suspend fun save(tokenEntity: RoomTokenEntity) {
            // Saving again under the same name and user replaces the earlier row.
            rows[tokenEntity.name to tokenEntity.userName] = tokenEntity
        }

        override suspend fun get(name: String, userName: Int) = rows[name to userName]
    }

    private val crypto = object : Crypto by unused() {
        override fun encrypt(value: String) = "enc:$value"
        override fun decrypt(value: String) = value.removePrefix("enc:")
    }

    private val settings = object : SettingsStore by unused() {
        override var useProduction = false
    }

    private val repository = IdamTokenRepository(api, dao, settings, crypto, scope)

    /**
     * The code value, device, is what the authorization code exchange sends, as calls shows later.
     */
    private val customer = Credentials.RealmCredentials("ann", redirectUri = "otp", code = "device", deviceUUID = null, realmId = "ALEX_REALM")

    @After
    fun stop() = scope.cancel()

    @Test
    fun aClientTokenIsRequestedOnceThenServedFromMemory() = runBlocking {
        assertEquals("new", repository.resolveAccessToken(Realm.BETTY).getOrThrow().accessToken)
        // The client row is named idamBettyClient under the hash of client, and its access token
        // is stored encrypted.
        assertEquals("enc:new", rows.getValue("idamBettyClient" to "client".hashCode()).accessToken)

        assertEquals("new", repository.resolveAccessToken(Realm.BETTY).getOrThrow().accessToken)
        // The second resolve was served from memory without another request.
        assertEquals(listOf("client_credentials BETTY_REALM"), calls)
    }

    @Test
    fun aTokenOfFiveMinutesExpiresAtTheSameTimeInMemoryAndStored() = runBlocking {
        answer = issued("new", expiresIn = 300)
        val token = repository.resolveAccessToken(Realm.BETTY).getOrThrow()
        // Both expiry times must agree within five seconds, so the 300 seconds are turned into a
        // date the same way in memory and in the row.
        assertEquals(rows.getValue("idamBettyClient" to "client".hashCode()).expiresAt.time.toDouble(), token.expiresAt.time.toDouble(), 5_000.0)
    }

    @Test
    fun anExpiredCustomerTokenIsRefreshedAMissingOneExchangesTheCode() = runBlocking {
        // An expiry of epoch 0 makes this stored row already expired.
        rows["idamAlexCustomer" to "ann".hashCode()] =
            RoomTokenEntity("ann".hashCode(), "idamAlexCustomer", Date(0), "enc:old", null, "enc:old-refresh")
        // The expired row is refreshed with its decrypted refresh token instead of exchanging the
        // code.
        assertEquals("new", repository.storeTokens(Realm.ALEX, customer, skipCache = false, save = true).getOrThrow().accessToken)
        // The new refresh token replaces the stored one, still encrypted.
        assertEquals("enc:new-refresh", rows.getValue("idamAlexCustomer" to "ann".hashCode()).refreshToken)

        // No BETTY customer row exists, so the code is exchanged; save = false keeps the result
        // out of the DAO.
        repository.storeTokens(Realm.BETTY, customer, skipCache = false, save = false).getOrThrow()
        assertEquals(listOf("refresh_token old-refresh", "authorization_code device"), calls)
        assertEquals(null, rows["idamBettyCustomer" to "ann".hashCode()])
    }

    @Test
    fun anIdamErrorIsTheFailureAndNothingIsStored() = runBlocking {
        val error = ApiException.UnauthorizedException(Exception(), 401, "denied")
        answer = IDAMNetworkResponse.Error(error)

        // The API's exception is passed on unchanged as the failure.
        assertEquals(error, repository.storeTokens(Realm.ALEX, customer, skipCache = false, save = true).exceptionOrNull())
        assertTrue(rows.isEmpty())
    }
}
