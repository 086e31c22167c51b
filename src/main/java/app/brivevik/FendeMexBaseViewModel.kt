/*
 * Shared base for view models that keep one enabled flag and check the selected store against the
 * country configuration. The flag lives in a private field and is mirrored to observers through
 * state with postValue, so setEnabled, toggleEnabled and disable all update both. publishState
 * re-posts the current value. The store checks and getValidTime each reload the configuration from
 * CountryRepository2 and compare it with the id from GetSelectedStore.
 */
package app.brivevik

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tallevik.CountryRepository2
import app.errors2.isTrue
import app.errors2.isWrappedWith
import app.store.GetSelectedStore
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient

abstract class FendeMexBaseViewModel(
        private val trackingClient: TrackingClient,
        private val countryManager: CountryRepository2,
        protected val getSelectedStore: GetSelectedStore) : StateViewModel() {

    companion object

    /**
     * A feature counts as present when its configuration block is non-null, even if that block has
     * no store list.
     */
    private suspend fun hasVanilla() = countryManager.loadZalmeLiaConfig()?.vanilla != null
    private suspend fun hasSupersmart() = countryManager.loadZalmeLiaConfig()?.supersmart != null

    private var enabled: Boolean = false
    private val mutableState = MutableLiveData<Boolean>()
    val state: LiveData<Boolean> = mutableState


    // Without a configured store list every store qualifies; without a valid time none does.
    suspend fun isSupersmartStore(): Boolean {
        if (!hasSupersmart()) return false

        val id = getSelectedStore().id
        val validTime = countryManager.loadZalmeLiaConfig()?.validTime
        val supersmartStores = countryManager.loadZalmeLiaConfig()?.supersmart?.stores
        if (supersmartStores == null) return true
        if (validTime == null) return false
        // With validTime set and stores [42, 7], store 42 passes the contains check and store 5
        // does not.
        return countryManager.loadZalmeLiaConfig()?.supersmart?.stores?.contains(id).isTrue
    }

    // Without a configured store list every store qualifies.
    suspend fun isVanillaStore(): Boolean {
        if (!hasVanilla()) return false

        val id = getSelectedStore().id
        val vanillaStores = countryManager.loadZalmeLiaConfig()?.vanilla?.stores
        if (vanillaStores == null) return true
        return countryManager.loadZalmeLiaConfig()?.vanilla?.stores?.contains(id).isTrue
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    open fun publishState() {
        mutableState.postValue(enabled)
    }

    open fun toggleEnabled() {
        setEnabled(!enabled)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        // postValue delivers to observers later on the main thread, so isEnabled sees the new
        // value before observers do.
        mutableState.postValue(enabled)
    }

    fun logEventWithParams(event: String, vararg eventParams: EventParams) {
        trackingClient.logEvent(event, *eventParams)
    }

    fun disable() {
        setEnabled(false)
    }

    suspend fun getValidTime(): Int {
        // Falls back to 150 when the configuration or its validTime is missing.
        return countryManager.loadZalmeLiaConfig()?.validTime ?: 150
    }

    /**
     * Checks whether the barcode is wrapped with the given type and carries the selected store's id
     * at positions 3 to 7.
     * @param barcode FullBarCode
     * @param targetBarcodeType type the barcode has to be wrapped with
     */
    fun matchesStoreBarcode(barcode: String, targetBarcodeType: String): Boolean {
        if (barcode.isWrappedWith(targetBarcodeType)) {
            try {
                // The characters at indexes 3 to 7 are parsed as an int. Non-digit text returns
                // false. Leading zeros drop, so "00123" in that range matches store id 123.
                return barcode.substring(3, 8).toInt() == getSelectedStore().id
            } catch (e: NumberFormatException) {
                return false
            }
        }

        return false
    }
}
