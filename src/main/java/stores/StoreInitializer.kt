package stores

import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.repositories.StoresRepository

class StoreInitializer(
    private val storesRepository: StoresRepository,
    private val countryRepository: CountryRepository,
) {
    suspend fun initializeStoreData(countryCode: String? = null) {
        // Seeding happens only while no store data exists, so repeated calls leave it unchanged.
        if (storesRepository.isStoresDataUninitialized()) {
            // An explicit countryCode takes precedence over the repository country, which is passed
            // as a lowercase code.
            val country = countryCode ?: countryRepository.getCountry().codeLowerCase

            storesRepository.initFirstData(country)
        }
    }
}
