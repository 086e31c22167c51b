/*
 * Helpers that turn tracking state into analytics values: a log line for an event's Bundle, and
 * strings for app context, customer tier and type, store id and store name. Lookups that cannot
 * decide return the shared "unavailable" text.
 */
@file:JvmName("FirebaseTrackingKt")

package com.pelratro.app.companion.utils.tracking

import android.os.Bundle

import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.stores.MetroStore

fun FirebaseTracking.logEventIntoLogger(eventName: String, params: Bundle) {
    val sb = StringBuilder("P: ")
    // Values are read with getString, so an entry stored as another type shows as v=null.
    params.keySet().forEach { key -> sb.append("[k=$key, v=${params.getString(key)}]") }
    firebaseLogger.info("$eventName, $sb")
}

fun ExtendedFirebaseTracking.getAppContext() =
    if (getSelectedStore.invoke().isDepot) "fsd" else "cc"

fun getCustomerTier(customer: CustomerUi?) =
    when {
        customer == null -> "anonymous"
        // Order matters: a no-business or B2C customer is tier1 even with an active business.
        customer.hasNoBusiness() || customer.isB2C() -> "tier1"
        customer.hasActiveBusiness() && customer.isB2C().not() -> "tier3"
        else -> UNAVAILABLE
    }

fun getCustomerType(customer: CustomerUi?) =
    when {
        // Not logged in
        customer == null -> "anonymous"

        customer.hasNoBusiness() -> "b2c"

        // B2C customers are always tracked as "cc"
        customer.isB2C() -> "cc"

        // Active business: "fsd" if the selected card is an FSD card, else "cc"
        customer.hasActiveBusiness() -> {
            val card = customer.selectedCard
            when {
                // A business customer with no selected card gets "cc", since null?.isFSD is not
                // true.
                card?.isFSD == true -> "fsd"
                else -> "cc"
            }
        }

        else -> UNAVAILABLE
    }

fun ExtendedFirebaseTracking.getStoreId(): String {
    // Pads to five digits, e.g. 42 becomes "00042"; longer ids stay unchanged.
    return this.getSelectedStore.invoke().id.toString().padStart(5, '0')
}

@Suppress("ReturnCount")
suspend fun ExtendedFirebaseTracking.getStoreName(): String {
    val store = this.getSelectedStore.invoke()
    if (store.isDepot) {
        // A failed fetch, a null list or no matching locationNumber all yield unavailable.
        val depots = this.depotManager.getDepots().getOrNull()?.list ?: return UNAVAILABLE
        val depot = depots.firstOrNull {
            it.storeId?.locationNumber?.toInt() == store.id
        }
        return depot?.printableName ?: UNAVAILABLE
    }
    // Falls back to the country's configured default store, then unavailable.
    return this.findStoreById(store.id)?.name
        ?: getDefaultStore(this)?.name
        ?: UNAVAILABLE
}

private suspend fun getDefaultStore(tracking: ExtendedFirebaseTracking): MetroStore? {
    return tracking.findStoreById(
        tracking.cloudConfigurationManager
            .getConfiguration(tracking.countryRepository.getCountry())
            .default.store
    )
}

private const val UNAVAILABLE = "unavailable"
