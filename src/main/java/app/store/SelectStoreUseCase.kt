package app.store

import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource

/**
 * Makes [store] the selected store; StoreUpdater implements it.
 */
interface SelectStoreUseCase {
    suspend fun selectStore(store: Store, customer: CustomerUi?, source: StoreUpdateSource)
}
