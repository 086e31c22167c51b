/*
 * Starts, stops and checks banner-tracking sessions and forwards banner events, each as a cold
 * flow that does its work only when collected and then emits a Result. Stopping sessions and
 * checking for finished ones need a token, taken from the selected customer when one exists and
 * from the realm client token otherwise. Starting a session instead builds a BannerSession from
 * the customer's tier, the current country and, when consent allows, the card barcode. The
 * auto-start path chains a stop into a start so the two calls run in that order.
 */
package app.companion.tracking

import app.auth2.CustomerSaver
import app.auth.BettyRealmClientTokenUseCase
import app.companion.util.BarcodeParser
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.stores.StoreManager
import app.storage.ConsentRepository
import com.pelratro.app.companion.data.models.consent.ConsentPermissionState
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.banner.BannerSession
import com.pelratro.app.companion.data.models.tracking.banner.NativeBannerEvent
import com.pelratro.app.companion.data.models.tracking.banner.WebBannerEvent
import com.pelratro.app.companion.data.repositories.BannerTrackingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Holds no mutable state, so every collection reads the selected customer, consent and country
 * again.
 */
internal class BannerTrackingManager(
    private val bannerTrackingRepository: BannerTrackingRepository,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val consentStorage: ConsentRepository,
    private val getBettyRealmClientTokenUseCase: BettyRealmClientTokenUseCase,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryManager: CountryRepository2,
    private val storeManager: StoreManager
): BannerEventTracker {

    // Without a selected customer the Betty realm client token is used instead.
    override fun finishedSessions(): Flow<Result<Unit>> = flow {
        // A failed token lookup is emitted as a failure value rather than thrown, while the
        // repository's own Result is passed on unchanged.
        getSelectedCustomer().fold(
            onSuccess = { customer ->
                getCustomerAccessToken.saveCustomer(customer).fold(
                    onSuccess = { token ->
                        emit(bannerTrackingRepository.checkForFinishedSessions(token))
                    },
                    onFailure = { exception -> emit(Result.failure(exception)) }
                )
            },
            onFailure = {
                getBettyRealmClientTokenUseCase().fold(
                    onSuccess = { token ->
                        emit(bannerTrackingRepository.checkForFinishedSessions(token))
                    },
                    onFailure = { exception -> emit(Result.failure(exception)) }
                )
            }
        )
    }

    /**
     * The repository result is wrapped as a success, so anything startSession throws ends the flow
     * instead of reaching the collector as a failure Result.
     */
    override fun startSessions(): Flow<Result<String>> = flow {
        getSelectedCustomer().fold(
            onSuccess = { customer ->
                val barcode = if (customer.hasActiveBusiness()) {
                    // Only a customer with an active business gets a barcode; for all others the
                    // card identifier stays null and the consent lookup below is skipped.
                    BarcodeParser.formatBarcode(customer.selectedCard!!.barcodeNumber)
                } else {
                    null
                }

                // The card is only sent along when tracking consent is active for it.
                val cardIdentifier = barcode?.let {
                    // Consent is looked up by the formatted barcode, so a missing record (null) is
                    // treated the same as one whose value is not ACTIVE.
                    val consent = consentStorage.getConsent(it)
                    if (consent?.value == ConsentPermissionState.ACTIVE.rawValue) {
                        barcode
                    } else {
                        null
                    }
                }

                val countryCode = countryManager.country.codeUpperCase

                val tier = BarcodeParser.resolveTier(customer)

                val bannerSession = BannerSession(
                    cardHolderId = cardIdentifier,
                    tier = tier,
                    country = countryCode
                )

                emit(Result.success(bannerTrackingRepository.startSession(bannerSession)))
            },
            onFailure = {

                val countryCode = countryManager.country.codeUpperCase

                val bannerSession = BannerSession(
                    cardHolderId = null,
                    tier = BarcodeParser.resolveTier(null),
                    country = countryCode
                )

                emit(Result.success(bannerTrackingRepository.startSession(bannerSession)))
            }
        )
    }

    // Stops the running session before a new one is started.
    override fun autoStartSessions(): Flow<Result<String>> = flow {
        // The lambda ignores the stop result, so a start follows even when stopping failed; since
        // stopSessions emits once per collection, this flow yields a single start result.
        stopSessions().flatMapLatest {
            startSessions()
        }.collect { result -> emit(result) }
    }

    override fun stopSessions(): Flow<Result<SessionTerminationResult>> = flow {
        // Uses the same customer-or-realm token choice as finishedSessions, with the token going
        // to stopSession instead.
        getSelectedCustomer().fold(
            onSuccess = { customer ->
                getCustomerAccessToken.saveCustomer(customer).fold(
                    onSuccess = { token ->
                        emit(bannerTrackingRepository.stopSession(token))
                    },
                    onFailure = { exception -> emit(Result.failure(exception)) }
                )
            },
            onFailure = {
                getBettyRealmClientTokenUseCase().fold(
                    onSuccess = { token ->
                        emit(bannerTrackingRepository.stopSession(token))
                    },
                    onFailure = { exception -> emit(Result.failure(exception)) }
                )
            }
        )
    }

    override fun addWebEvent(event: WebBannerEvent): Flow<Result<String>> = flow {
        // Re-emits the repository outcome as it is, so a failure reaches the collector as a value.
        bannerTrackingRepository.addEvent(event).fold(
            onSuccess = { value -> emit(Result.success(value)) },
            onFailure = { exception -> emit(Result.failure(exception)) }
        )
    }

    /**
     * Works like addWebEvent but passes a native event to addEvent.
     */
    override fun addNativeEvent(event: NativeBannerEvent): Flow<Result<String>> = flow {
        bannerTrackingRepository.addEvent(event).fold(
            onSuccess = { value -> emit(Result.success(value)) },
            onFailure = { exception -> emit(Result.failure(exception)) }
        )
    }
}
