/*
 * Wraps the repository's catalog session and event calls in cold flows, so nothing runs until a
 * flow is collected. Each session flow first looks up the selected customer. When that lookup
 * fails, checks and stops fall back to the client token, and starts fall back to an anonymous
 * session. trackSession chains a stop of the running session into a fresh start. The country,
 * store and session scope are read at collection time.
 */
package app.tracking.catalog

import com.pelratro.app.companion.data.models.tracking.SessionScope
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.catalog.CatalogEvent
import com.pelratro.app.companion.data.models.tracking.catalog.CatalogSession
import com.pelratro.app.companion.data.repositories.BraviVanRepository
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import app.auth.BettyRealmClientTokenUseCase
import app.store.GetSelectedStore
import app.stores.StoreManager
import app.auth2.CustomerSaver
import app.companion.util.BarcodeParser

class CatalogTrackerImpl(
    private val repository: BraviVanRepository,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getBettyRealmClientTokenUseCase: BettyRealmClientTokenUseCase,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryManager: CountryRepository2,
    private val storeManager: StoreManager,
    private val getSelectedStore: GetSelectedStore,
) : CatalogTracker {
    /**
     * Every path emits exactly one value. That value is either the repository's check result, or
     * the failure from saving the customer or from fetching the client token.
     */
    override fun observeFinishedSessions(): Flow<Result<Unit>> =
        flow {
            getSelectedCustomer().onSuccess { customer ->
                getCustomerAccessToken.saveCustomer(customer).onSuccess { token ->
                    emit(repository.checkForFinishedSessions(token))
                }
                    .onFailure { emit(Result.failure(it)) }
            }.onFailure {
                // No selected customer: use the client token instead
                getBettyRealmClientTokenUseCase().onSuccess { token ->
                    emit(repository.checkForFinishedSessions(token))
                }
                    .onFailure { emit(Result.failure(it)) }
            }
        }

    override fun startTracking(): Flow<Result<String?>> =
        flow {
            getSelectedCustomer()
                .onSuccess { customer ->
                    val membershipId =
                        if (customer.hasActiveBusiness()) {
                            // Only a customer with an active business sends a membership id, built
                            // from the selected card's barcode. Everyone else sends null.
                            BarcodeParser.formatBarcode(customer.selectedCard!!.barcodeNumber)
                        } else {
                            null
                        }
                    // The value returned by startSession is wrapped as a success exactly as it is.
                    // So unlike the stop path, no failure result is emitted here.
                    emit(
                        Result.success(
                            repository.startSession(
                                CatalogSession(
                                    countryManager.country.codeUpperCase,
                                    membershipId,
                                    BarcodeParser.resolveTier(customer),
                                    getSelectedStore().id,
                                    resolveSessionScope().rawValue,
                                ),
                            ),
                        ),
                    )
                }
                .onFailure {
                    // Anonymous session when no customer is selected
                    emit(
                        Result.success(
                            repository.startSession(
                                CatalogSession(
                                    countryManager.country.codeUpperCase,
                                    null,
                                    BarcodeParser.resolveTier(null),
                                    getSelectedStore().id,
                                    resolveSessionScope().rawValue,
                                ),
                            ),
                        ),
                    )
                }
        }

    /**
     * Uses the same token fallback as observeFinishedSessions. A failure to get either token is
     * emitted instead of calling stopSession.
     */
    override fun stopTracking(sessionId: String): Flow<Result<SessionTerminationResult>> =
        flow {
            getSelectedCustomer().onSuccess { customer ->
                getCustomerAccessToken.saveCustomer(customer).onSuccess { token ->
                    emit(repository.stopSession(token, sessionId))
                }
                    .onFailure { emit(Result.failure(it)) }
            }.onFailure {
                // No selected customer: use the client token instead
                getBettyRealmClientTokenUseCase().onSuccess { token ->
                    emit(repository.stopSession(token, sessionId))
                }
                    .onFailure { emit(Result.failure(it)) }
            }
        }

    override fun trackEvent(event: CatalogEvent): Flow<Result<String>> =
        flow {
            // On success the returned id is written into the caller's event object before it is
            // emitted, so the event is changed in place.
            repository.addEvent(event).onSuccess { emit(Result.success(it.also { id -> event.eventId = id })) }
                .onFailure { emit(Result.failure(it)) }
        }

    override fun trackSession(currentSessionId: String?): Flow<Result<String?>> =
        flow {
            if (currentSessionId != null) {
                // Close the running session before starting a new one
                stopTracking(currentSessionId)
                    .flatMapLatest {
                        startTracking()
                    }.collect { result ->
                        emit(result)
                    }
            } else {
                // With no running session the start result is forwarded directly.
                startTracking().collect { result ->
                    emit(result)
                }
            }
        }

    /**
     * A depot store maps to ADDRESS and any other store maps to STORE. This triggers its own
     * getSelectedStore call, separate from the one that supplies the store id.
     */
    private fun resolveSessionScope(): SessionScope =
        if (getSelectedStore().isDepot) SessionScope.ADDRESS else SessionScope.STORE
}
