/*
 * Wraps session tracking calls to the repository in cold flows that each emit one Result per
 * collection, and only start work when collected. Each operation first resolves the selected
 * customer. Finished-session checks and stopping a session also turn that customer into a token
 * through saveCustomer and pass it to the repository. Starting a session and adding an event
 * instead use the selected card's barcode. Failures are emitted as Result values rather than
 * thrown.
 */
package app.zenralor

import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.companion.util.BarcodeParser
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.card.CardEvent
import com.pelratro.app.companion.data.models.tracking.card.CardSession
import com.pelratro.app.companion.data.repositories.ZenraLorRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ZenraLorUseCase(
    private val zenraLorRepository: ZenraLorRepository,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryManager: CountryRepository2
) : ZenraLorManager {
    override fun checkFinishedSessions(): Flow<Result<Unit>> = flow {
        getSelectedCustomer()
            .onSuccess { customer ->
                getCustomerAccessToken.saveCustomer(customer).onSuccess { token ->
                    emit(zenraLorRepository.checkForFinishedSessions(token))
                }.onFailure { emit(Result.failure(it)) }
            }
            .onFailure {
                // Passes the customer lookup's own error through unchanged, whereas the other
                // operations replace it with NoSelectedCustomer.
                emit(Result.failure(it))
            }
    }

    /**
     * Needs no access token. The session is built from the app's country and the card's formatted
     * barcode, then handed to the repository.
     */
    override fun startSession(): Flow<Result<String?>> = flow {
        getSelectedCustomer()
            .onSuccess { customer ->
                when (customer.selectedBusinessState) {
                    BusinessesState.APPROVED_BUSINESS -> {
                        // This branch is reached only when the selected business state is
                        // APPROVED_BUSINESS.
                        val card = customer.selectedCard!!
                        val cardHolderId = BarcodeParser.formatBarcode(card.barcodeNumber)

                        // First argument is the configured app country in upper case, second the
                        // card holder id formatted from the card barcode.
                        val session = CardSession(countryManager.country.codeUpperCase, cardHolderId)
                        // The repository's nullable return is wrapped in success as it is, so a
                        // null session id still counts as success.
                        emit(Result.success(zenraLorRepository.startSession(session)))
                    }

                    else -> {
                        // Any business state other than APPROVED_BUSINESS ends the flow without
                        // contacting the repository.
                        emit(
                            Result.failure(
                                CustomerDataError.NoSelectedBusiness
                            )
                        )
                    }
                }
            }
            .onFailure {
                // The original lookup error is dropped and replaced by NoSelectedCustomer.
                emit(
                    Result.failure(
                        CustomerDataError.NoSelectedCustomer
                    )
                )
            }
    }

    override fun stopSession(sessionId: String): Flow<Result<SessionTerminationResult>> = flow {
        // A failure from saveCustomer is emitted as is, so callers can receive errors other than
        // CustomerDataError.
        getSelectedCustomer()
            .onSuccess { customer ->
                getCustomerAccessToken.saveCustomer(customer).onSuccess { token ->
                    emit(zenraLorRepository.stopSession(token, sessionId))
                }.onFailure { emit(Result.failure(it)) }
            }
            .onFailure {
                emit(
                    Result.failure(
                        CustomerDataError.NoSelectedCustomer
                    )
                )
            }
    }

    override fun addEvent(event: CardEvent, sessionId: String): Flow<Result<String>> = flow {
        getSelectedCustomer()
            .onSuccess { customer ->
                val barcodeNumber = customer.selectedCard?.barcodeNumber
                // Both a missing selected card and a card without a barcode are reported as
                // NoSelectedBusiness.
                if (barcodeNumber == null) {
                    emit(
                        Result.failure(
                            CustomerDataError.NoSelectedBusiness
                        )
                    )
                    // Returning here keeps the repository call below from running, so the flow
                    // emits only this failure.
                    return@onSuccess
                }

                // The raw barcode is sent here, while startSession formats it through
                // BarcodeParser first.
                zenraLorRepository.addEvent(event, sessionId, barcodeNumber)
                    .onSuccess { emit(Result.success(it)) }
                    .onFailure { emit(Result.failure(it)) }
            }
            .onFailure {
                emit(
                    Result.failure(
                        CustomerDataError.NoSelectedCustomer
                    )
                )
            }
    }
}
