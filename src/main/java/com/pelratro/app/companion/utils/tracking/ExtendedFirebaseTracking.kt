/*
 * Adds to FirebaseTracking the country, store, configuration and depot collaborators, which both
 * implementations in this package take as constructor properties.
 */
package com.pelratro.app.companion.utils.tracking

import com.pelratro.app.companion.data.repositories.CountryRepository

import app.configuration.CloudConfigurationManager
import app.depots.DepotManager
import app.store.FindStoreById
import app.store.GetSelectedStore

interface ExtendedFirebaseTracking : FirebaseTracking {
    val countryRepository: CountryRepository
    val getSelectedStore: GetSelectedStore
    val findStoreById: FindStoreById
    val cloudConfigurationManager: CloudConfigurationManager
    val depotManager: DepotManager
}
