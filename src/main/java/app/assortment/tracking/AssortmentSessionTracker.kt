/*
 * Tracks assortment browsing sessions by wrapping repository calls in cold flows that do nothing
 * until collected. Checking for finished sessions and stopping a session first obtain a token,
 * while starting a session instead builds a session record from country, card barcode, tier, store
 * and scope. Events go through addEventFlow, which writes the id the repository returns back into
 * the event object. restartSessionFlow runs stop first and starts the new session only once stop
 * has emitted.
 */
package app.assortment.tracking

import app.auth.BettyRealmClientTokenUseCase
import app.auth2.CustomerSaver
import app.companion.util.BarcodeParser
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.store.GetSelectedStore
import app.stores.StoreManager
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.tracking.SessionScope
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.AssortmentEvent
import com.pelratro.app.companion.data.models.tracking.assortment.AssortmentSessionEventType
import com.pelratro.app.companion.data.models.tracking.assortment.AssortmentSession
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.repositories.AssortmentTrackingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class AssortmentSessionTracker(
    private val assortmentTrackingRepository: AssortmentTrackingRepository,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getBettyRealmClientTokenUseCase: BettyRealmClientTokenUseCase,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryManager: CountryRepository2,
    private val storeManager: StoreManager,
    private val getSelectedStore: GetSelectedStore,
) {
    // Uses the customer's token when a customer is selected, otherwise the client token.
    fun observeFinishedSessions(): Flow<Result<Unit>> = flow {
        // Any failure of getSelectedCustomer takes the client-token branch. Every path emits
        // exactly one Result per collection.
        getSelectedCustomer().fold(
            {
                // If saveCustomer fails, its failure is emitted as is and the client token is not
                // tried.
                getCustomerAccessToken.saveCustomer(it).fold(
                    {
                        val response = assortmentTrackingRepository.checkForFinishedSessions(it)
                        emit(response)
                    },
                    { emit(Result.failure(it)) },
                )
            },
            {
                getBettyRealmClientTokenUseCase().fold(
                    {
                        val response = assortmentTrackingRepository.checkForFinishedSessions(it)
                        emit(response)
                    },
                    {
                        emit(Result.failure(it))
                    },
                )
            },
        )
    }

    // Stops the running session and starts a new one for the same feature.
    fun restartSessionFlow(feature: SessionFeature) =
        flow {
            // stopSessionFlow emits one value, which starts startSessionFlow. That value is never
            // inspected, so the new session is started even when stopping failed.
            stopSessionFlow(feature).flatMapLatest {
                startSessionFlow(feature)
            }.collect {
                emit(it)
            }
        }

    fun startSessionFlow(feature: SessionFeature) =
        flow {
            // No token is fetched here. When the customer lookup fails, a session is still started
            // with a null customer, and the repository result is always wrapped in Result.success.
            getSelectedCustomer().fold(
                {
                    val session = buildAssortmentSession(it, feature)
                    val response = assortmentTrackingRepository.startSession(session)
                    emit(Result.success(response))
                }, {
                    val session = buildAssortmentSession(null, feature)
                    val response = assortmentTrackingRepository.startSession(session)
                    emit(Result.success(response))
                }
            )
        }

    private suspend fun buildAssortmentSession(
        customer: CustomerUi?,
        feature: SessionFeature
    ): AssortmentSession {
        // codeNumber stays null when there is no customer, no selected card or an empty barcode.
        // Only a non-empty barcode reaches BarcodeParser.getCountryCode.
        val codeNumber = customer?.selectedCard?.barcodeNumber?.takeIf {
            it.isNotEmpty()
        }?.let {
            BarcodeParser.getCountryCode(it)
        }
        // The arguments are positional, so their order must match the AssortmentSession
        // constructor: country code, card country code, tier, store id, scope and feature raw
        // values.
        return AssortmentSession(
            countryManager.country.codeUpperCase,
            codeNumber,
            BarcodeParser.resolveTier(customer),
            getSelectedStore().id,
            getSessionScope().rawValue,
            feature.rawValue
        )
    }

    private fun getSessionScope(): SessionScope =
        when (getSelectedStore().isDepot) {
            true -> SessionScope.ADDRESS
            false -> SessionScope.STORE
        }

    /**
     * Token selection follows observeFinishedSessions. A customer branch whose saveCustomer fails
     * emits that failure instead of falling back to the client token.
     */
    fun stopSessionFlow(feature: SessionFeature) = flow {
        getSelectedCustomer().fold(
            {
                getCustomerAccessToken.saveCustomer(it).fold(
                    {
                        val response = assortmentTrackingRepository.stopSession(it, feature)
                        emit(response)
                    },
                    { emit(Result.failure(it)) }
                )
            }, {
                getBettyRealmClientTokenUseCase().fold(
                    {
                        val response = assortmentTrackingRepository.stopSession(it, feature)
                        emit(response)
                    },
                    {
                        emit(Result.failure(it))
                    }
                )
            }
        )
    }

    fun addEventFlow(
        event: AssortmentEvent,
        feature: SessionFeature,
    ): Flow<Result<String>> =
        flow {
            // On success, the caller's event object is mutated to carry the returned id before
            // that id is emitted. On failure, eventId is left unchanged.
            assortmentTrackingRepository.addEvent(event, feature).fold(
                {
                    event.eventId = it
                    emit(Result.success(it))
                },
                { emit(Result.failure(it)) },
            )
        }

    // The event has no count field of its own: the count goes into its position.
    fun addArticleInteractedEvent(
        interaction: ArticleInteraction,
        articleName: String,
        feature: SessionFeature,
        count: Int,
    ): Flow<Result<String>> = addEventFlow(
        AssortmentEvent(
            eventType = AssortmentSessionEventType.ARTICLE_INTERACTED.rawValue,
            interaction = interaction.rawValue,
            productTitle = articleName,
            timestamp = System.currentTimeMillis(),
            position = count,
        ),
        feature,
    )

    /**
     * A list-shown event carries only its type, time and count, with the count stored in position
     * just as for interacted articles.
     */
    fun addArticleShownEvent(count: Int, feature: SessionFeature): Flow<Result<String>> = addEventFlow(
        AssortmentEvent(
            eventType = AssortmentSessionEventType.ARTICLE_LIST_SHOWN.rawValue,
            timestamp = System.currentTimeMillis(),
            position = count,
        ),
        feature,
    )
}
