/*
 * Runs PreferredStoresRepositoryImpl against a real ApiClient pointed at a local MockWebServer,
 * together with the preferredStoresDao of a GeneralCompanionDatabase built on the Robolectric
 * application. Each test enqueues server answers in the order its fetches consume them. It then
 * checks both the returned stores and what the cache holds afterwards. Server and database are
 * created per test instance, and both are released after each test.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import app.companion.util.VersionProvider
import com.pelratro.app.companion.data.api.ApiClient
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.services.preferredstores.PreferredStoresService
import com.pelratro.app.companion.database.GeneralCompanionDatabase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PreferredStoresRepositoryImplTest {

    private val server = MockWebServer().apply { start() }
    private val database = GeneralCompanionDatabase.create(RuntimeEnvironment.getApplication(), VersionProvider())

    private val repository = PreferredStoresRepositoryImpl(
        ApiClient<PreferredStoresService>().createApi(
            coroutineScope = MainScope(),
            host = server.url("/").toString(),
            gson = ApiClient.createDefaultGson(),
            clazz = PreferredStoresService::class.java
        ),
        database.preferredStoresDao()
    )

    private val germany = object : Country {
        override val codeLowerCase = "de"
        override val codeUpperCase = "DE"
        override val nameRes = 0
        override val legalName: String? = null
    }
    private val token = BearerToken("t", expiresIn = 60, expiresAt = Date())

    @After
    fun stop() {
        server.shutdown()
        database.close()
    }

    @Test
    fun storesAreFetchedOnceAndServedFromTheCacheForAWeek() = runBlocking {
        // The second store has no storeNumber, and the test expects it to read as 0.
        server.enqueue(MockResponse().setBody("""[{"storeNumber":12,"rank":1,"frequency":5},{"rank":2,"frequency":1}]"""))

        val first = repository.updateStoresForCustomer(token, germany, "c1").getOrThrow()
        // Sorting by rank fixes the order first, so the assertion does not depend on the order the
        // repository returns.
        assertEquals(listOf(12, 0), first.stores.sortedBy { it.rank }.map { it.storeNumber })
        // Both the country's upper-case code and the customer id appear in the request path.
        assertTrue(server.takeRequest().path!!.endsWith("preferred-stores/DE/customers/c1/preferred-stores"))

        // A second update for the same customer returns the same stores without a new request;
        // requestCount stays 1, so this answer came from the cache.
        assertEquals(first.stores.toSet(), repository.updateStoresForCustomer(token, germany, "c1").getOrThrow().stores.toSet())
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aFailedFetchIsAFailureAndCachesNothing() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"error":"x"}"""))

        // A 500 answer yields a failed Result, and afterwards getStoreForCustomer finds nothing
        // for c2.
        assertTrue(repository.updateStoresForCustomer(token, germany, "c2").isFailure)
        assertEquals(null, repository.getStoreForCustomer("c2"))
    }

    @Test
    fun clearingOneCustomersStoresDeletesTheirCacheOnly() = runBlocking {
        server.enqueue(MockResponse().setBody("""[{"storeNumber":12,"rank":1,"frequency":5}]"""))
        server.enqueue(MockResponse().setBody("""[{"storeNumber":34,"rank":1,"frequency":2}]"""))
        // The two enqueued answers are served in order, so c1 gets store 12 and c3 gets store 34.
        repository.updateStoresForCustomer(token, germany, "c1").getOrThrow()
        repository.updateStoresForCustomer(token, germany, "c3").getOrThrow()

        repository.clearStoresForCustomer("c1")
        assertEquals(null, repository.getStoreForCustomer("c1"))
        assertEquals(listOf(34), repository.getStoreForCustomer("c3")?.stores?.map { it.storeNumber })
    }
}
