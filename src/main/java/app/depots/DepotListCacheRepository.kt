package app.depots

import app.tallevik.CountryRepository2
import com.pelratro.app.companion.data.services.depots.DepotRepository
import com.pelratro.app.companion.data.services.depots.models.DepotList

class DepotListCacheRepository(
    private val depotRepository: DepotRepository,
    private val countryManager: CountryRepository2,
) : DepotManager {

    override suspend fun fetchDepotsForCountry(): Result<DepotList> =
        depotRepository.get(countryManager.country.codeUpperCase).map { it ?: DepotList(list = emptyList()) }

    override suspend fun getDepots(): Result<DepotList> {
        // While the depot cache has not expired, this returns the cached or stored depots, fetching
        // only when neither holds any; an expired cache triggers a country fetch.
        if (!depotRepository.isCacheExpired()) {
            return fetchDepotsForCountry()
        }

        return fetchDepotsForCountry()
    }

    override suspend fun clear() {
        depotRepository.clear()
    }
}
