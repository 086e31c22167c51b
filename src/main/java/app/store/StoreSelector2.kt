/*
 * Picks and records a store for a customer, choosing between keeping the current selection, using
 * the customer's delivery address depot, or falling back through alternative stores. Approved
 * business customers are routed by three checks: whether the selection is confirmed, whether an
 * address is selected, and whether addresses are available. Everyone else only has an unconfirmed
 * or missing store replaced. Each fallback helper returns a Result so failures can be chained with
 * onFailure. All selections are tagged with StoreUpdateSource.OTHER.
 */
package app.store

import app.business.AddressManager
import app.companion.util.BarcodeParser
import app.companion.util.SelectedStoreNameUpdater
import app.tallevik.CountryRepository2
import app.storage.StoreSelectionPreferences
import preferred.stores.GetHighestRankedStoreUseCase

import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.preferredstores.toStore
import com.pelratro.app.companion.data.models.stores.toStore
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource
import com.pelratro.app.companion.data.repositories.StoresRepository

class StoreSelector2(
    private val addressManager: AddressManager,
    private val setDeliveryDepot: SetDeliveryDepotUseCase,
    private val storeSelectionPreferences: StoreSelectionPreferences,
    private val getCustomerBestRankingPreferredStore: GetHighestRankedStoreUseCase,
    private val selectStore: SelectStoreUseCase,
    private val getSelectedStore: GetSelectedStore,
    private val storesRepository: StoresRepository,
    private val isStoreSelectionConfirmed: IsStoreSelectionConfirmed,
    private val countryManager: CountryRepository2
) : SelectAvailableStore {

    override suspend fun selectStoreForCustomer(customer: CustomerUi?) {
        // A null customer fails this check and takes the simpler else branch.
        if (customer?.selectedBusinessState == BusinessesState.APPROVED_BUSINESS) {
            val storeSelected = isStoreSelectionConfirmed()
            val addressExists = addressManager.hasSelectedAddress(customer)
            val isServiced = addressManager.hasAvailableAddresses(customer)
            val storeAvailable = storesRepository.isStoreExist(getSelectedStore().id)
            // This negation reaches the else branch only when an address is selected, the
            // selection is unconfirmed and no addresses are available.
            if (!addressExists || storeSelected || isServiced) {
                // Example: no address, confirmed, store missing gives the fallback chain; no
                // address, confirmed, store present skips it and only notifies below.
                if (!addressExists && storeSelected && !storeAvailable || (!addressExists && !storeSelected && !isServiced)) {
                    // Fallback order: preferred store, card barcode, country default, first store
                    selectPreferredStore(customer).onFailure {
                        selectStoreByCardBarcode(customer).onFailure {
                            selectStoreMatchingDefault(customer).onFailure {
                                selectFirstStore(customer)
                            }
                        }
                    }
                    return
                }
                // The depot flag is only ever switched on here, never cleared.
                if (addressExists && isServiced && !storeSelectionPreferences.isDepot()) {
                    storeSelectionPreferences.setDepot(true)
                }
                SelectedStoreNameUpdater.onStoreUpdated(
                    StoreUpdateSource.OTHER
                )
            } else {
                // With no addresses fetched, nothing is selected and the method ends.
                val deliveryAddress = addressManager.fetchCustomerAddresses(customer).firstOrNull()
                    ?: return
                addressManager.setSelectedAddress(
                    customer,
                    deliveryAddress
                )

                // A missing store number becomes 0, which is passed to the depot selection
                // unchanged.
                val storeId = deliveryAddress.storeNumber?.toInt() ?: 0
                setDeliveryDepot.selectDepot(
                    storeId,
                    StoreUpdateSource.OTHER
                )
            }
            return
        } else {
            val isAppStoreSelected = isStoreSelectionConfirmed()
            val selectedStoreAvailable = storesRepository.isStoreExist(getSelectedStore().id)
            // A confirmed selection that still exists in the repository is kept as is.
            if (isAppStoreSelected && selectedStoreAvailable) return
            // The preferred-store and barcode steps are skipped here, so only the country default
            // or the first store is tried.
            selectStoreMatchingDefault(customer).onFailure {
                selectFirstStore(customer)
            }
            return
        }
    }

    /**
     * Does nothing when the repository returns null or an empty list, and reports no outcome to
     * the caller.
     */
    private suspend fun selectFirstStore(customer: CustomerUi?) {
        storesRepository.get().orEmpty().firstOrNull()?.let {
            selectStore.selectStore(
                store = it.toStore(),
                customer = customer,
                source = StoreUpdateSource.OTHER,
            )
        }
    }

    private suspend fun selectStoreByCardBarcode(
        customer: CustomerUi
    ): Result<Unit> {
        // The store number parsed from the card barcode must equal a store id exactly to match.
        val storeNumber = BarcodeParser.parseStoreNumber(customer.selectedCardBarcodeNumber!!)
        val selectedStore =
            storesRepository.get().orEmpty().find { it.id == storeNumber }
                ?: return Result.failure(Throwable())
        selectStore.selectStore(
            store = selectedStore.toStore(),
            customer = customer,
            source = StoreUpdateSource.OTHER,
        )
        return Result.success(Unit)
    }

    /**
     * Returns failure when no store's id equals the store of the currently loaded country, letting
     * callers try the next option.
     */
    private suspend fun selectStoreMatchingDefault(
        customer: CustomerUi?
    ): Result<Unit> {
        val selectedStore =
            storesRepository.get().orEmpty().find { it.id == countryManager.loadSelectedCountry().store }
                ?: return Result.failure(Throwable())
        selectStore.selectStore(
            store = selectedStore.toStore(),
            customer = customer,
            source = StoreUpdateSource.OTHER,
        )
        return Result.success(Unit)
    }

    private suspend fun selectPreferredStore(customer: CustomerUi): Result<Unit> {
        // A failure from the use case passes through unchanged, so the caller moves on to the
        // barcode step. On success the store is selected before the value is mapped to Unit.
        return getCustomerBestRankingPreferredStore(
            customer
        ).let { result ->
            result.onSuccess { store ->
                selectStore.selectStore(
                    store = store.toStore(),
                    customer = customer,
                    source = StoreUpdateSource.OTHER
                )
            }.map { }
        }
    }
}
