/*
 * Tracks the initial screen and exposes a readiness signal. migrateList runs a cloud configuration
 * refresh for the selected country and a shopping list migration at the same time, waits for both,
 * then marks the model ready. Readiness is kept in a plain field and pushed through readyState,
 * which mergedReady mirrors.
 */
package app.velvono

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.configuration.CloudConfigurationManager
import app.tallevik.CountryRepository2
import app.personallist3.MigrateShoppingListToPersonalListUseCase
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class VelvoNoViewModel(
    private val trackingClient: TrackingClient,
    private val cloudConfigurationManager: CloudConfigurationManager,
    private val countryManager: CountryRepository2,
    private val migrateUseCase: MigrateShoppingListToPersonalListUseCase,
) : StateViewModel() {

    private var ready = false
    private val readyState: MutableLiveData<Boolean> = MutableLiveData()
    private val mergedReady = MediatorLiveData<Boolean>()
    fun getReady(): LiveData<Boolean> = mergedReady


    init {
        // The observer ignores the value it receives and copies the ready field instead, which
        // setReady writes before readyState.
        mergedReady.addSource(readyState, FunctionObserver { mergedReady.value = ready })
    }

    private fun logInitialAppearance() {
        trackingClient.logViewAppearEventWithName("initial")
        trackingClient.logViewActionEventWithName("initial-wait")
        launch {
        }
    }

    fun start() {
        logInitialAppearance()
    }

    fun migrateList(listName: String) {
        launch {
            // awaitAll rethrows the first failure of the two jobs, and setReady is then not
            // reached.
            awaitAll(
                async {
                    // Align the cloud configuration with the selected country before migrating
                    if (countryManager.isCountrySelected()) {
                        // Skipped when no country is selected, while the migration still runs.
                        cloudConfigurationManager.ensureUpToDate(countryManager.country)
                    }
                },
                async {
                    migrateUseCase.migrateShoppingList(listName)
                },
            )
            setReady(true)
        }
    }

    private fun setReady(value: Boolean) {
        ready = value
        readyState.value = value
    }

    fun logDisappearance() {
        trackingClient.logViewDisappearEventWithName("initial")
    }
}
