/*
 * Checks that the depot list cache repository asks the depot service only once and then answers
 * from its store. A real DepotRepository wraps a recording DepotService stub and a DepotListStore
 * built on the Robolectric application. The country stub fixes Germany. requested collects each
 * country code the service receives.
 */
package app.depots

import app.storage.DepotListStore
import app.tallevik.CountryRepository2
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.services.depots.DepotRepository
import com.pelratro.app.companion.data.services.depots.DepotService
import com.pelratro.app.companion.data.services.depots.models.Depot
import com.pelratro.app.companion.networking.NetworkResponse
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DepotListCacheRepositoryTest {

    private val requested = mutableListOf<String>()
    /**
     * Only the name is set; every other constructor argument is null.
     */
    private val depot = Depot("Depot Nord", null, null, null, null, null, null)

    private val repository = DepotListCacheRepository(
        DepotRepository(
            object : DepotService {
                // Builds a successful response with status 200 and no headers, then records the
                // code it was asked for.
                override suspend fun load(countryCode: String) =
                    NetworkResponse.Success(listOf(depot), 200, Headers.headersOf()).also { requested += countryCode }
            },
            DepotListStore(RuntimeEnvironment.getApplication()),
        ),
        object : CountryRepository2 by testing.unused() {
            // Only country is overridden; the rest of the repository is delegated to unused().
            override var country: Country = object : Country {
                override val codeLowerCase = "de"
                override val codeUpperCase = "DE"
                override val nameRes = 0
                override val legalName: String? = null
            }
        },
    )

    @Test
    fun theDepotsAreFetchedOnceThenServedFromTheFreshCache() = runBlocking {
        assertEquals(listOf(depot), repository.getDepots().getOrThrow().list)
        assertEquals(listOf(depot), repository.getDepots().getOrThrow().list)
        // The second getDepots call never reached the service, and the service got the upper-case
        // code, not the lower-case one.
        assertEquals(listOf("DE"), requested)
    }
}
