package app.storemap

import android.content.Context
import app.tallevik.CountryRepository2
import app.errors2.writeToFile
import com.pelratro.app.companion.data.services.storelocator.StoreLocatorService
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.networking.errorOrNull
import com.pelratro.app.companion.networking.successBody
import okhttp3.ResponseBody
import java.io.File

class StoreMapRepository(
    private val context: Context,
    private val countryManager: CountryRepository2,
    private val storeLocatorService: StoreLocatorService,
) {

    private fun getCachedPdf(storeNumber: Int): File? {
        val fileName = buildFileName(storeNumber)

        // Get storeMap folder in app cache
        val cachedFolderPath = File(context.cacheDir, "storeMaps")

        // Get PDF file in folder of app cache
        val cachedPdfPath = File(cachedFolderPath, fileName)

        // Check if PDF file already exists
        return if (!cachedPdfPath.exists()) null else cachedPdfPath
    }

    private fun getCountryCode(): String = countryManager.country.codeLowerCase
    private fun buildFileName(storeNumber: Int): String {
        val countryCode = getCountryCode()
        // The cache name pairs country code and store number: code "xx" and store 12 give
        // "xx_12.pdf", so a map cached under one country is never reused for another.
        return "${countryCode}_${storeNumber}.pdf"
    }

    /**
     * Fills the <COUNTRY> and <STORENUMBER> placeholders. Returns null when the country rules or
     * their storeMap are missing.
     */
    private suspend fun fetchMapUrl(storeNumber: Int): String? {
        return countryManager.loadStoreLocatorConfig()?.getStoreMap()
            ?.replace("<COUNTRY>", getCountryCode())
            ?.replace("<STORENUMBER>", "$storeNumber")
    }

    /**
     * The URL is resolved before the cache check, so a missing URL fails here even when a PDF is
     * already cached.
     */
    suspend fun checkAvailability(storeNumber: Int): Result<Unit> {
        // Load store map URL
        val mapUrl = fetchMapUrl(storeNumber) ?: return Result.failure(IllegalStateException())

        // Get PDF file in folder of app cache
        if (getCachedPdf(storeNumber) != null) return Result.success(Unit)

        // Try to load map
        val response = storeLocatorService.checkMapAvailability(mapUrl)
        return if (response.isSuccess) {
            Result.success(Unit)
        } else {
            // Falls back to a generic exception when the response carries no error.
            Result.failure(response.errorOrNull() ?: Exception("Error in: checkAvailability"))
        }
    }

    suspend fun getPdfFile(storeNumber: Int): Result<File> {
        // Check if PDF file already exists
        val cachedPdfPath = getCachedPdf(storeNumber)
        // The cache is checked before the URL, so a cached map is returned without any network
        // call.
        if (cachedPdfPath != null) return Result.success(cachedPdfPath)

        // Load functionality response
        val mapUrl = fetchMapUrl(storeNumber) ?: return Result.failure(IllegalStateException())

        // Get map from response
        val response = storeLocatorService.getMap(mapUrl)
        if (response.isSuccess) {
            val cachedFolderPath = File(context.cacheDir, "storeMaps").also {
                if (!it.exists()) it.mkdir()
            }

            // Define path for PDF file in folder of app cache and write PDF file there when it's downloaded for the first time
            val cachedPdfPath = File(cachedFolderPath, buildFileName(storeNumber))
            val responseBody: ResponseBody? = response.successBody()
            // Once the file is written, getCachedPdf finds it and later calls skip the download.
            responseBody?.writeToFile(cachedPdfPath)

            return Result.success(cachedPdfPath)
        }
        return Result.failure(response.errorOrNull() ?: Exception("Error in: getPdfFile"))
    }

    companion object
}
