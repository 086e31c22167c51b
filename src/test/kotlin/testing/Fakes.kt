package testing

import app.auth.BearerToken
import app.auth.Realm
import app.idam.token.TokenRepository
import java.lang.reflect.Proxy

/** A collaborator that the path under test never reaches: any call fails the test. */
inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
    error("not used: ${method.name}")
} as T

/** A token store that answers every realm with the given result. */
fun tokensAnswering(result: Result<BearerToken>): TokenRepository = object : TokenRepository by unused() {
    override suspend fun resolveAccessToken(realm: Realm) = result
}
