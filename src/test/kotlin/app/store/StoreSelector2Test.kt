/*
 * Checks which store StoreSelector2 selects, based on the confirmed store, the stores that exist
 * and the country's store. selector builds a selector from stubs set by its three arguments, plus
 * a real StoreSelectionPreferences, and appends every store it selects to selected. The address,
 * delivery depot and ranking collaborators are delegated to unused().
 */
package app.store

import app.business.AddressManager
import app.storage.StoreSelectionPreferences
import app.tallevik.CountryRepository2
import com.google.gson.Gson
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource
import com.pelratro.app.companion.data.repositories.StoresRepository
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferred.stores.GetHighestRankedStoreUseCase
import testing.unused

@RunWith(RobolectricTestRunner::class)
class StoreSelector2Test {

    private val selected = mutableListOf<Int>()

    /**
     * Only the id and name depend on the argument; the remaining fields are fixed or null.
     */
    private fun store(id: Int) = MetroStore(id, "s$id", "c", "r", null, null, null, null, null, null, null, null, null, null, null, null)

    private fun selector(confirmedStore: Int?, stores: List<Int>, countryStore: Int) = StoreSelector2(
        unused<AddressManager>(),
        unused<SetDeliveryDepotUseCase>(),
        StoreSelectionPreferences(RuntimeEnvironment.getApplication()),
        GetHighestRankedStoreUseCase(unused()),
        object : SelectStoreUseCase {
            override suspend fun selectStore(store: Store, customer: CustomerUi?, source: StoreUpdateSource) {
                selected += store.id
            }
        },
        object : GetSelectedStore {
            // Without a confirmed store, the selected store id is 0.
            override fun invoke() = Store(confirmedStore ?: 0, false)
        },
        object : StoresRepository by unused() {
            override suspend fun get() = stores.map(::store)
            override suspend fun isStoreExist(storeId: Int) = storeId in stores
        },
        object : IsStoreSelectionConfirmed {
            // A store counts as confirmed exactly when one was passed in.
            override fun invoke() = confirmedStore != null
        },
        object : CountryRepository2 by unused() {
            override suspend fun loadSelectedCountry(): ConfigurationModel.Default =
                Gson().fromJson("""{"store":$countryStore}""", ConfigurationModel.Default::class.java)
        }
    )

    @Test
    fun aConfirmedStoreThatStillExistsIsKept() = runBlocking {
        selector(confirmedStore = 5, stores = listOf(3, 5, 7), countryStore = 7).selectStoreForCustomer(null)
        // Store 5 is confirmed and still exists, so no selection is made.
        assertEquals(emptyList<Int>(), selected)
    }

    @Test
    fun withoutAUsableStoreTheCountrysStoreIsChosenElseTheFirst() = runBlocking {
        // The confirmed store 9 no longer exists, so the country's store 7 is chosen.
        selector(confirmedStore = 9, stores = listOf(3, 7), countryStore = 7).selectStoreForCustomer(null)
        // The country's store 7 is not among 3 and 5, so the first store, 3, is chosen.
        selector(confirmedStore = null, stores = listOf(3, 5), countryStore = 7).selectStoreForCustomer(null)
        // With no stores at all, nothing is selected.
        selector(confirmedStore = null, stores = emptyList(), countryStore = 7).selectStoreForCustomer(null)
        assertEquals(listOf(7, 3), selected)
    }
}
