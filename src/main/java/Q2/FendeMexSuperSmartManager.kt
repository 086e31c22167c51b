/*
 * Keeps one self-checkout session per selected card holder in the local repository and checks it
 * against the remote service. Every read-modify-write path loads the stored session through
 * getCurrentSuperSmartSession, changes it, and writes it back through saveSuperSmartSession, which
 * stores the basket before the session row. Both validation flows resolve the selected customer
 * and an access token before calling the service, then emit one Result per outcome. In
 * validateOrder, a successful response first writes the returned order id into the stored session
 * and only then emits.
 */
package Q2

import app.auth2.CustomerSaver
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexSuperSmartSessionEntity
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticle
import com.pelratro.app.companion.data.models.fendemex.FendeMexBasket
import com.pelratro.app.companion.data.models.fendemex.supersmart.FendeMexSuperSmartSession
import com.pelratro.app.companion.data.models.fendemex.supersmart.ValidationResult
import com.pelratro.app.companion.data.repositories.FendeMexRepository
import com.pelratro.app.companion.data.services.fendemex.SuperSmartService
import com.pelratro.app.companion.data.services.fendemex.models.supersmart.SuperSmartLookUpOrderRequestBody
import com.pelratro.app.companion.data.services.fendemex.models.supersmart.SuperSmartValidateRequestBody
import com.pelratro.app.companion.networking.NetworkResponse
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.customer.session.CustomerSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.store.GetSelectedStore
import java.util.Date
import java.util.Locale

class FendeMexSuperSmartManager(
    private val customerSessionManager: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val countryManager: CountryRepository2,
    private val superSmartService: SuperSmartService,
    private val fendeMexRepository: FendeMexRepository,
    private val getSelectedStore: GetSelectedStore,
    private val getCustomerAccessToken: CustomerSaver,
) {

    /**
     * Does nothing when no session is stored for the current card holder, so the id is never
     * written to a fresh session.
     */
    private suspend fun updateSuperSmartOrderId(
        superSmartOrderId: Long,
    ) {
        getCurrentSuperSmartSession()?.let { currentSession ->
            currentSession.superSmartOrderId = superSmartOrderId
            saveSuperSmartSession(currentSession)
        }
    }

    suspend fun clearAllBaskets() {
        fendeMexRepository.clearAllBaskets()
    }

    suspend fun clearBasket() {
        // Scoped to the selected card holder, while clearAllBaskets clears baskets regardless of
        // holder.
        val currentUserCardHolderId = customerSessionManager.getSelectedCardHolderId()
        fendeMexRepository.clearBasket(currentUserCardHolderId)
    }

    suspend fun startSuperSmartSession(superSmartOrderId: Long) {
        // The session starts with only an order id, so its basket, cart code and scale code stay
        // unset until later updates; saving it stores the current time as the start time.
        withContext(Dispatchers.IO) {

            val session = FendeMexSuperSmartSession(
                superSmartOrderId
            )
            saveSuperSmartSession(session)
        }
    }

    /**
     * Returns null when no row exists, or when the row points to a basket that is no longer
     * stored; a row without a basket id yields a session with a null basket.
     */
    suspend fun getCurrentSuperSmartSession(): FendeMexSuperSmartSession? {
        val currentUserCardHolderId = customerSessionManager.getSelectedCardHolderId()
        val roomSession = fendeMexRepository.getSupersmartSession(currentUserCardHolderId)
        if (roomSession == null) {
            return null
        }
        roomSession.basketId ?: return FendeMexSuperSmartSession(roomSession, null)
        val basket = fendeMexRepository.getBasketById(roomSession.basketId) ?: return null
        // The returned session is built from the basket's own attached session, not from the row
        // read above, and is null if the basket has none.
        return basket.superSmartSession?.let { FendeMexSuperSmartSession(it, basket) }
    }

    /**
     * The flow is cold and does nothing until collected; a missing order id throws
     * IllegalArgumentException to the collector instead of emitting a failure.
     */
    fun validateSession(session: FendeMexSuperSmartSession): Flow<Result<ValidationResult>> = flow {
        val getSelectedCustomerResult = getSelectedCustomer()
        if (getSelectedCustomerResult.isSuccess) {
            val customer = getSelectedCustomerResult.getOrThrow()
            if (!customer.hasActiveBusiness()) {
                emit(Result.failure(CustomerDataError.PendingBusiness))
            }
            val accessTokenResult = getCustomerAccessToken.saveCustomer(customer)
            if (accessTokenResult.isSuccess) {
                val accessToken = accessTokenResult.getOrThrow()
                val lookupOrderResponse = superSmartService.lookupOrder(
                    accessToken,
                    SuperSmartLookUpOrderRequestBody(
                        cardHolderId = customer.cardHolderId,
                        country = countryManager.country.codeUpperCase,
                        language = Locale.getDefault(),
                        supersmartOrderId = session.superSmartOrderId ?: throw IllegalArgumentException(
                            "SuperSmartOrderId can not be null"
                        )
                    )
                )
                // A body carrying an advice note id yields Success with the gross total. A null
                // body or a missing advice note id yields StaffWillHelp. Response types other than
                // Success and Error emit nothing.
                if (lookupOrderResponse is NetworkResponse.Success) {
                    lookupOrderResponse.body?.adviceNoteId?.let {
                        emit(Result.success(ValidationResult.Success(lookupOrderResponse.body.total.priceGross)))
                    } ?: run {
                        emit(Result.success(ValidationResult.StaffWillHelp()))
                    }
                } else if (lookupOrderResponse is NetworkResponse.Error) {
                    emit(Result.failure(lookupOrderResponse.apiError))
                }
            } else {
                accessTokenResult.exceptionOrNull()?.let {
                    emit(Result.failure(it))
                }
            }
        } else {
            getSelectedCustomerResult.exceptionOrNull()?.let {
                emit(Result.failure(it))
            }
        }
    }

    /**
     * Replaces the whole basket; like the other updates, it is skipped when no session is stored.
     */
    suspend fun updateFendeMexBasket(fendeMexBasket: FendeMexBasket) {
        getCurrentSuperSmartSession()?.let { currentSession ->
            currentSession.fendeMexBasket = fendeMexBasket
            saveSuperSmartSession(currentSession)
        }
    }

    /**
     * The basket is saved first because getCurrentSuperSmartSession reloads it by the uuid stored
     * here and returns null if that lookup fails. A missing start time is set to the current time
     * on each save, so it only stays fixed once it is read back.
     */
    suspend fun saveSuperSmartSession(session: FendeMexSuperSmartSession) {
        val currentUserCardHolderId = customerSessionManager.getSelectedCardHolderId()
        session.fendeMexBasket?.let {
            fendeMexRepository.saveBasket(it)
        }
        fendeMexRepository.saveSuperSmartSession(
            RoomFendeMexSuperSmartSessionEntity(
                currentUserCardHolderId,
                session.fendeMexBasket?.uuid,
                session.cartCode,
                session.scaleCode,
                session.superSmartOrderId,
                session.startTime ?: Date()
            )
        )
    }

    /**
     * With no basket attached, the article change is dropped, but the session is still saved
     * again.
     */
    suspend fun updateArticle(article: FendeMexArticle) {
        getCurrentSuperSmartSession()?.let { currentSession ->
            currentSession.fendeMexBasket?.updateArticle(article)
            saveSuperSmartSession(currentSession)
        }
    }

    /**
     * Throws IllegalArgumentException to the collector when the cart code or scale code is
     * missing. Unlike validateSession, this flow takes the card holder id from the session
     * manager, not from the customer.
     */
    fun validateOrder(session: FendeMexSuperSmartSession): Flow<Result<ValidationResult>> = flow {
        val getSelectedUserResult = getSelectedCustomer()
        if (getSelectedUserResult.isSuccess) {
            val customer = getSelectedUserResult.getOrThrow()
            val accessTokenResult = getCustomerAccessToken.saveCustomer(customer)
            if (accessTokenResult.isSuccess) {
                val accessToken = accessTokenResult.getOrThrow()
                val validateOrderResponse = superSmartService.validateOrder(
                    accessToken,
                    SuperSmartValidateRequestBody(
                        cardHolderId = customerSessionManager.getSelectedCardHolderId(),
                        cartCode = session.cartCode ?: throw IllegalArgumentException("Cart code can not be null"),
                        country = countryManager.country.codeUpperCase,
                        items = session.fendeMexBasket?.getBasketItems()
                            ?.map {
                                // A positive weight means a weighed item, so only the weight is
                                // sent: weight 0.35 gives amount null and weight 0.35. A weight
                                // that is null or 0.0 sends the amount and a null weight.
                                SuperSmartValidateRequestBody.ItemDetails(
                                    it.barcode,
                                    amount = if ((it.weight ?: 0.0) > 0) null else it.amount,
                                    it.weight?.let { weight -> if (weight > 0) it.weight else null },
                                    Date(it.updateTimeStamp)
                                )
                            } ?: emptyList(),
                        scale = session.scaleCode ?: throw IllegalArgumentException("Scale code can not be null"),
                        languageCode = Locale.getDefault(),
                        shopId = getSelectedStore().id,
                        supersmartOrderId = session.superSmartOrderId
                    )
                )
                // The order id from the response is stored before anything is emitted, so a
                // collector that cancels after the first value still leaves the new id saved.
                if (validateOrderResponse is NetworkResponse.Success) {
                    validateOrderResponse.body?.let { validateOrderResponseBody ->
                        updateSuperSmartOrderId(validateOrderResponseBody.supersmartOrderId)
                        // Only the validation flag decides between a priced Success and
                        // StaffWillHelp. A null body also becomes StaffWillHelp rather than a
                        // failure.
                        if (validateOrderResponseBody.validation.success) {
                            emit(
                                Result.success(
                                    ValidationResult.Success(
                                        price = validateOrderResponseBody.total.priceGross
                                    )
                                )
                            )
                        } else {
                            emit(Result.success(ValidationResult.StaffWillHelp()))
                        }
                    } ?: run {
                        emit(Result.success(ValidationResult.StaffWillHelp()))
                    }
                } else if (validateOrderResponse is NetworkResponse.Error) {
                    // Only a network Error becomes a failure Result; customer and token errors are
                    // passed through unchanged below.
                    emit(Result.failure(validateOrderResponse.apiError))
                }
            } else {
                accessTokenResult.exceptionOrNull()?.let {
                    emit(Result.failure(it))
                }
            }
        } else {
            getSelectedUserResult.exceptionOrNull()?.let {
                emit(Result.failure(it))
            }
        }
    }
}
