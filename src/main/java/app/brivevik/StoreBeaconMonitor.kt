/*
 * Decides from beacon ranging results, which the screen passes in, whether the user stands in the
 * selected store, in another store of the same country, or is still searching. The expected
 * identifiers are cached in resettable lazies: the UUID from cloud configuration, the major from
 * the country's barcode code and the minor from the selected store id. Ranging callbacks write
 * three private state LiveDatas, and observers set up in init forward their true values to the
 * public searching, storeMismatch and rightStore events. startScan and stopScan toggle scanning
 * and post scanStarted or scanStopped, while resetScan reloads identifiers, clears the last
 * result, restarts the timeout and starts scanning.
 */
package app.brivevik

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.pelratro.app.companion.utils.base.StateViewModel
import app.configuration.CloudConfigurationManager
import app.tallevik.CountryRepository2
import app.errors2.ConsumableValue
import app.errors2.isStale
import org.slf4j.LoggerFactory
import app.store.GetSelectedStore
import app.companion.util.createResetManager
import app.companion.util.createResettableLazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.Region

class StoreBeaconMonitor(
    private val countryManager: CountryRepository2,
    private val configurationManager: CloudConfigurationManager,
    private val getSelectedStore: GetSelectedStore
) : StateViewModel() {

    /**
     * The identifiers and the beacon below are cached until [resetManager] is reset;
     * after a reset they are loaded again on next access.
     */
    private val resetManager = createResetManager()

    /**
     * runBlocking blocks the thread that first reads this until the configuration loads. The value
     * is null when the configured string is null or empty.
     */
    private val beaconUUID by createResettableLazy(resetManager) {
        val configuration = runBlocking { configurationManager.getConfiguration(countryManager.country) }
        val uuidString = configuration.zalmeLia?.vanilla?.beaconUUID
        if (uuidString.isNullOrEmpty()) {
            null
        } else {
            Identifier.parse(uuidString)
        }
    }

    private val countryCodeMajor by createResettableLazy<Identifier>(resetManager) {
        Identifier.fromInt(countryManager.getBarcodeCountryCode())
    }

    /**
     * Read from the selected store at first access, so a changed store is seen only after
     * resetManager is reset.
     */
    private val selectedStoreMinor by createResettableLazy(resetManager) {
        Identifier.fromInt(getSelectedStore.invoke().id)
    }

    /**
     * id1 is set only when a UUID is configured. id2 and id3 come from the same calls as the
     * cached major and minor. This is compared with == against ranged beacons.
     */
    private val beacon by createResettableLazy(resetManager) {
        Beacon.Builder().apply {
            beaconUUID?.let {
                setId1(it.toString())
            }
            setId2(Identifier.fromInt(countryManager.getBarcodeCountryCode()).toString())
            setId3(Identifier.fromInt(getSelectedStore.invoke().id).toString())
        }.build()
    }
    /**
     * Set by startRetryTimer and cancelled by stopScan or by a right or wrong store result.
     */
    private var retryJob: Job? = null
    private val _searching = MutableLiveData<ConsumableValue<Boolean>>()
    val searching: LiveData<ConsumableValue<Boolean>> = _searching
    private val _storeMismatch = MutableLiveData<ConsumableValue<Boolean>>()
    val storeMismatch: LiveData<ConsumableValue<Boolean>> = _storeMismatch
    private val _rightStore = MutableLiveData<ConsumableValue<Boolean>>()
    val rightStore: LiveData<ConsumableValue<Boolean>> = _rightStore
    private val _retryFlow = MutableSharedFlow<Unit>()
    val retryFlow: Flow<Unit> = _retryFlow
    private val _scanStarted = MutableLiveData<ConsumableValue<Boolean>>()
    val scanStarted: LiveData<ConsumableValue<Boolean>> = _scanStarted
    private val _scanStopped = MutableLiveData<ConsumableValue<Boolean>>()
    val scanStopped: LiveData<ConsumableValue<Boolean>> = _scanStopped
    /**
     * Written only through markSearching, markRightStore and markWrongStore, and read by the
     * observers in init.
     */
    private val _searchingState = MutableLiveData<ConsumableValue<Boolean>>()
    private val _wrongStoreState = MutableLiveData<ConsumableValue<Boolean>>()
    private val _rightStoreState = MutableLiveData<ConsumableValue<Boolean>>()
    private val logger by lazy { LoggerFactory.getLogger(this::class.simpleName) }
    /**
     * Gates onDidRangeBeacons. It turns false after a result, so later ranging callbacks are
     * ignored until startScan runs again.
     */
    private var scanning = false

    init {
        launch {
            // Only true values are forwarded; the false values written to clear a state are not
            // posted.
            _searchingState.distinctUntilChanged().observeForever {
                if (it.getValue()) {
                    _searching.postValue(it)
                }
            }

            _wrongStoreState.distinctUntilChanged().observeForever {
                if (it.getValue()) {
                    // Cancelling here keeps retryFlow from firing after a result has been shown.
                    retryJob?.cancel()
                    _storeMismatch.postValue(it)
                }
            }

            _rightStoreState.distinctUntilChanged().observeForever {
                if (it.getValue()) {
                    retryJob?.cancel()
                    _rightStore.postValue(it)
                }
            }
        }
    }

    fun startScan() {
        // The guard keeps repeated calls from onStartScanning and onResumeScanning from posting
        // scanStarted again while a scan runs.
        if (!scanning) {
            _scanStarted.postValue(ConsumableValue(true))
            scanning = true
        }
    }

    private fun markSearching() {
        // These flags are set with .value, so this must run on the main thread. The other two
        // flags are cleared before _searchingState turns true.
        _rightStoreState.value = ConsumableValue(false)
        _wrongStoreState.value = ConsumableValue(false)
        _searchingState.value = ConsumableValue(true)
    }

    private fun stopScan() {
        retryJob?.cancel()
        _scanStopped.postValue(ConsumableValue(true))
        scanning = false
    }

    fun onStartScanning() = startScan()

    fun onStopScanning() = stopScan()

    fun onResumeScanning() = startScan()

    fun onScanDestroyed() = stopScan()

    fun onScanPaused() = stopScan()

    fun onScanCancelled() {
        stopScan()
        // Clears the right-store state so a later true value counts as a change.
        _rightStoreState.value = ConsumableValue(false)
    }

    fun onRestartScanning() {
        _rightStoreState.value = ConsumableValue(false)
    }

    /**
     * A new search for the store's beacon: identifiers are read again (the store may have
     * changed), an earlier result is cleared, the timeout runs again and scanStarted asks the
     * screen to range.
     */
    fun resetScan() {
        onRestartSelected()
        onRestartScanning()
        startRetryTimer()
        startScan()
    }

    fun onRestartSelected() {
        resetManager.resetAll()
    }

    /**
     * The job emits on retryFlow once the timeout ends, unless stopScan or a true _wrongStoreState or
     * _rightStoreState cancels it first.
     */
    fun startRetryTimer() {
        retryJob = launch {
            val countryInfo = countryManager.loadZalmeLiaConfig()
            // The timeout is given in seconds. A null config or timeout gives 300 s = 300000 ms,
            // and a value of 60 gives 60000 ms.
            val retryDuration = (countryInfo?.vanilla?.beaconScanTimeout ?: 300) * 1000L
            delay(retryDuration)
            _retryFlow.emit(Unit)
        }
    }

    private fun markRightStore() {
        _rightStoreState.value = ConsumableValue(true)
        _wrongStoreState.value = ConsumableValue(false)
        _searchingState.value = ConsumableValue(false)
    }

    private fun markWrongStore() {
        _rightStoreState.value = ConsumableValue(false)
        _wrongStoreState.value = ConsumableValue(true)
        _searchingState.value = ConsumableValue(false)
    }

    fun onDidRangeBeacons(beacons: Collection<Beacon>, region: Region) {
        if (scanning) {
            // Ranging results for a region with another major are dropped before any state
            // changes.
            if (!isCountryRegion(region)) {
                logger.info("Desired region do not match. Beacon country identifier do not match country from config")
                return
            }
            when {
                // Branch order matters. An empty list means searching, the expected beacon means
                // the right store, another store's beacon means the wrong store, and anything else
                // means searching.
                beacons.isEmpty() -> {
                    markSearching()
                    logger.info("Beacons list is empty. Consider beacon lost")
                }
                // == false fails both when no beacon matches (null) and when the match is stale,
                // so either case moves on to the next branch.
                beacons.firstOrNull { it == beacon }?.isStale() == false -> {
                    logger.info("Beacon found")
                    markRightStore()
                    scanning = false
                }
                beacons.firstOrNull { isOtherStoreBeacon(it) }?.isStale() == false -> {
                    logger.info("Wrong beacon found. Beacon store identifier does not match selected store")
                    markWrongStore()
                    scanning = false
                }
                else -> {
                    logger.info("Beacon lost. There are beacons but no desired one in list")
                    markSearching()
                }
            }
        }
    }

    fun getRegion(): Region {
        // id1 and id3 are null, so the region matches any UUID and store minor that carry this
        // country's major.
        return Region(beaconUUID.toString(), null, countryCodeMajor, null)
    }

    /**
     * With UUID U, major 47 and selected minor 12: U/47/15 gives true, U/47/12 gives false (it is
     * the selected store), and U/46/15 gives false.
     */
    private fun isOtherStoreBeacon(beacon: Beacon): Boolean =
        beacon.id1 == beaconUUID && beacon.id2 == countryCodeMajor && beacon.id3 != selectedStoreMinor

    private fun isCountryRegion(region: Region): Boolean = region.id2 == countryCodeMajor

    companion object
}
