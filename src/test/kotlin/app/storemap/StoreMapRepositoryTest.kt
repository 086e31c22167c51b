/*
 * Checks how StoreMapRepository fills in a map URL template, downloads a store's PDF map and keeps
 * it as a file. The country stub fixes Germany and supplies the template through
 * loadStoreLocatorConfig. The service stub returns mapResponse and logs each URL it is asked for.
 * checkMapAvailability throws if called.
 */
package app.storemap

import app.errors.ApiException
import app.tallevik.CountryRepository2
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.services.storelocator.StoreLocatorService
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.networking.NetworkResponse
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreMapRepositoryTest {

    private val requested = mutableListOf<String>()
    /**
     * The body is only %PDF, so the saved file's text can be compared directly.
     */
    private var mapResponse: NetworkResponse<ResponseBody> = NetworkResponse.Success("%PDF".toResponseBody(), 200, Headers.headersOf())

    private fun repository(map: String?) = StoreMapRepository(
        RuntimeEnvironment.getApplication(),
        object : CountryRepository2 by testing.unused() {
            override var country: Country = object : Country {
                override val codeLowerCase = "de"
                override val codeUpperCase = "DE"
                override val nameRes = 0
                override val legalName: String? = null
            }
            override suspend fun loadStoreLocatorConfig() = ConfigurationModel.StoreLocator(null, map)
        },
        object : StoreLocatorService {
            override suspend fun getMap(url: String) = mapResponse.also { requested += url }
            override suspend fun checkMapAvailability(url: String): NetworkResponse<Void> = error("not used")
        }
    )

    @Test
    fun theStoresMapIsDownloadedOnceFromItsCountryUrlThenReadFromTheCache() = runBlocking {
        // <COUNTRY> becomes the lower-case country code and <STORENUMBER> becomes the store id.
        val repository = repository("https://maps.example/<COUNTRY>/<STORENUMBER>.pdf")

        val file = repository.getPdfFile(12).getOrThrow()
        // The cached file name is built from the lower-case country code and the store id.
        assertEquals("de_12.pdf", file.name)
        assertEquals("%PDF", file.readText())
        // A second request returns the same file without another download, as requested shows.
        assertEquals(file, repository.getPdfFile(12).getOrThrow())
        assertEquals(listOf("https://maps.example/de/12.pdf"), requested)
    }

    @Test
    fun withoutAMapUrlOrWhenTheDownloadFailsThereIsNoMap() = runBlocking {
        // With no template in the configuration, the result is an IllegalStateException, and no
        // URL is requested.
        assertTrue(repository(null).getPdfFile(13).exceptionOrNull() is IllegalStateException)

        val error = ApiException.BadRequestException(Exception(), 404, "none")
        mapResponse = NetworkResponse.Error(error)
        // A template without <COUNTRY> still resolves, and the service's error is returned
        // unchanged.
        assertEquals(error, repository("https://maps.example/<STORENUMBER>.pdf").getPdfFile(13).exceptionOrNull())
        // Only the failed download appears, because the case without a template made no call.
        assertEquals(listOf("https://maps.example/13.pdf"), requested)
    }
}
