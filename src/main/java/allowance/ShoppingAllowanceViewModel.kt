/*
 * Drives the shopping allowance card: fetchAllowanceCard asks the allowance repository to activate
 * the saved allowance, and handleActivationResponse turns a successful reply into a CustomerUi
 * that is cached and emitted on customerMutableFlow. Three collectors started in init derive the
 * barcode, the EGAT switch pair and the card type name and colours from each customer emission. A
 * combine over those four flows builds the DigitalCardState published on cardStateFlow. Loading,
 * error, allowance error and error message flows report request progress and failures separately,
 * while the cached customer and egatEnabled persist between calls.
 */
package allowance

import android.os.Bundle
import androidx.compose.ui.graphics.Color
import com.google.gson.Gson
import com.pelratro.app.companion.data.errors.allowance.AllowanceError
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.digitalcard.BarcodeType
import com.pelratro.app.companion.data.models.digitalcard.CustomerPhotoState
import com.pelratro.app.companion.data.models.digitalcard.toBarcodeType
import com.pelratro.app.companion.data.repositories.Countries
import com.pelratro.app.companion.data.services.allowance.models.ActivationRequest
import com.pelratro.app.companion.data.services.allowance.models.ActivationResponse
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.ui.digitalcard.LoyaltyPointsState
import com.pelratro.app.companion.ui.digitalcard.DigitalCardState
import com.pelratro.app.companion.utils.base.BaseViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import org.slf4j.LoggerFactory
import app.errors.ApiException
import app.errors2.orFalse
import app.companion.features.FeatureAvailability
import app.logging2.logErrorByName
import app.storage.AppPreferences
import app.bundle.ui.ThemeColors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import java.util.Date

/**
 * ViewModel for the shopping allowance feature.
 * It manages the lifecycle, data fetching, and state of the shopping allowance card.
 * It supports manual and automatic refreshes, handles activation requests, and provides
 * UI states through StateFlows and errors through SharedFlows.
 * The class also implements tracking functionalities through analytics to log
 * feature interaction events.
 */
class ShoppingAllowanceViewModel(
    private val trackingSource: FirebaseParameters.FirebaseSource,
    private val countryManager: CountryRepository2,
    private val featureAvailability: FeatureAvailability,
    private val trackingClient: TrackingClient,
    private val shoppingAllowanceManager: AllowanceRepository,
    private val appPreferences: AppPreferences,
    private val getSelectedCustomer: GetSelectedCustomer,
) : BaseViewModel() {

    /**
     * Emits true right before the activation request and false once it succeeds or fails; with no
     * replay, a collector that subscribes later misses earlier values.
     */
    private val loadingMutableFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val loadingFlow: Flow<Boolean> = loadingMutableFlow

    /**
     * Carries request failures other than BadRequestException, passed on as the raw Throwable.
     */
    private val errorMutableFlow: MutableSharedFlow<Throwable> = MutableSharedFlow()
    val errorFlow: SharedFlow<Throwable> = errorMutableFlow

    /**
     * Carries the name and optional description parsed from a BadRequestException body as an
     * AllowanceError.
     */
    private val allowanceErrorMutableFlow: MutableSharedFlow<Pair<String, String?>> = MutableSharedFlow()
    val allowanceErrorFlow: SharedFlow<Pair<String, String?>> = allowanceErrorMutableFlow

    /**
     * Carries the errorMessage text of an activation response that reports an error.
     */
    private val errorMessageMutableFlow: MutableSharedFlow<String> = MutableSharedFlow()
    val errorMessageFlow: SharedFlow<String> = errorMessageMutableFlow

    /**
     * Last customer built from a successful activation; while it is set, non-manual fetches replay
     * it with expiryDate instead of calling the repository.
     */
    private var customer: CustomerUi? = null
    private var expiryDate: Date? = null
    /**
     * Each customer emission fans out to the three collectors in init and to the combine, which
     * waits until all four flows have emitted once before building a state.
     */
    private val customerMutableFlow: MutableSharedFlow<Pair<CustomerUi, Date?>> = MutableSharedFlow()
    private val cardTypeMutableFlow: MutableSharedFlow<Pair<String, List<String>>> = MutableSharedFlow()
    private val barcodeMutableFlow: MutableSharedFlow<Pair<String, BarcodeType>> = MutableSharedFlow()
    /**
     * First is whether the EGAT switch is offered, second is the current egatEnabled choice.
     */
    private val cardDetailsMutableFlow: MutableSharedFlow<Pair<Boolean, Boolean>> = MutableSharedFlow()

    /**
     * Starts as LoggedOut; the combine replaces it with Visible or Error, and failed fetches or
     * error responses with a message set Error.
     */
    private val _cardStateMutableFlow: MutableStateFlow<DigitalCardState> = MutableStateFlow(DigitalCardState.LoggedOut)
    val cardStateFlow: StateFlow<DigitalCardState> = _cardStateMutableFlow

    /**
     * Holds only the barcode part of the latest visible state, starting from Barcode.default until
     * the combine builds a card.
     */
    private val _cardStateVisibleMutableFlow: MutableStateFlow<DigitalCardState.Visible.Barcode> =
        MutableStateFlow(DigitalCardState.Visible.Barcode.default)

    val cardStateVisibleFlow: StateFlow<DigitalCardState.Visible.Barcode> = _cardStateVisibleMutableFlow

    /**
     * Loaded once during construction and used by the card type collector; the combine reloads the
     * config on each pass instead.
     */
    private val currentConfig = runBlocking { countryManager.loadMetroCardConfig() }
    /**
     * Read by getBarcodeNumber and the EGAT collector; starting as true means the EGAT number is
     * preferred whenever the card has one.
     */
    private var egatEnabled = true
    private var dimensions = Pair(0, 0)
    private val logger = LoggerFactory.getLogger(javaClass)

    init {
        @Suppress("ComplexCondition")
        customerMutableFlow.onEach {
            // A customer without cards produces no barcode; the combine then only builds a state
            // for it if the other flows already hold earlier values.
            val shoppingCardData = it.first.cards.firstOrNull() ?: return@onEach
            val barcodeNumber = getBarcodeNumber(shoppingCardData)

            val metroConfig = countryManager.loadMetroCardConfig()
            // The configured code type wins; a missing config or code type falls back to ITF22.
            val codeType = metroConfig?.codeType?.toBarcodeType() ?: BarcodeType.ITF22

            barcodeMutableFlow.emit(Pair(barcodeNumber, codeType))
        }.launchIn(this)

        @Suppress("ComplexCondition")
        customerMutableFlow.onEach {
            val shoppingCardData = it.first.cards.firstOrNull() ?: return@onEach
            // The switch is offered only when the tax switch feature is on and the first card has
            // an EGAT number; the current choice travels alongside it.
            val enableEgat =
                featureAvailability.isMetroCardTaxSwitchEnabled() && shoppingCardData.isEgatBarcodeNumberAvailable
            cardDetailsMutableFlow.emit(Pair(enableEgat, egatEnabled))
        }.launchIn(this)

        @Suppress("ComplexCondition")
        customerMutableFlow.onEach {
            val shoppingCardData = it.first.cards.firstOrNull() ?: return@onEach
            // Without a config loaded at construction no card type is ever emitted, so the combine
            // never builds a state.
            if (currentConfig == null) return@onEach

            // The HoReCa suffix applies only when the card is flagged and the config defines an
            // addition.
            val isHoreca = shoppingCardData.isHorecaCustomer && currentConfig.horecaAddition != null
            // Cards without a type are treated as "BLUE"; unknown types fall back to the first configured one
            val cardType =
                currentConfig.types.firstOrNull {
                    it.code == (shoppingCardData.cardType?.uppercase() ?: "BLUE")
                } ?: currentConfig.types.first()
            var cardTypeName = cardType.name
            if (isHoreca) {
                // Plain concatenation, so a type name "Gold" with an addition " Horeca" becomes
                // "Gold Horeca".
                cardTypeName += currentConfig.horecaAddition ?: ""
            }
            cardTypeMutableFlow.emit(Pair(cardTypeName, cardType.colors))
        }.launchIn(this)

        // Runs once every flow has emitted at least once, then again on each new value from any of
        // them, reusing the latest values of the others.
        combine(
            customerMutableFlow,
            barcodeMutableFlow,
            cardDetailsMutableFlow,
            cardTypeMutableFlow,
        ) { customerData, barcode, cardDetails, cardTypeData ->
            val metroConfig = countryManager.loadMetroCardConfig()
            // A missing config at this point leaves the card LoggedOut rather than in an error
            // state.
            if (metroConfig == null) {
                logger.info("combine(), no metro config")
                _cardStateMutableFlow.emit(DigitalCardState.LoggedOut)
                return@combine
            }

            val shoppingCardData = customerData.first.cards.firstOrNull()
            val state: DigitalCardState =
                if (shoppingCardData == null) {
                    // Reached when the latest customer has no cards.
                    DigitalCardState.Error(Throwable("Unknown error"))
                } else {
                    val foodBadge =
                        if (countryManager.isSelectedCountry(Countries.FRANCE)) {
                            when (shoppingCardData.isFoodCustomer) {
                                true -> Color(ThemeColors.green.value)
                                else -> Color(ThemeColors.peach.value)
                            }
                        } else {
                            null
                        }
                    // Resolved like the card type collector but with an extra fallback to the type
                    // marked default before the first one; a card with cardType "gold" matches
                    // code "GOLD", and one without a type matches "BLUE".
                    val type =
                        metroConfig.types.firstOrNull {
                            it.code == (shoppingCardData.cardType?.uppercase() ?: "BLUE")
                        } ?: metroConfig.types.firstOrNull { it.default == true }
                        ?: metroConfig.types.first()

                    val stateBarcode =
                        DigitalCardState.Visible.Barcode(
                            barcode.second,
                            barcode.first,
                        )
                    // The two false flags, the error photo state and NotAvailable loyalty points
                    // are fixed here; the name and colours come from the card type flow and the
                    // last two flags from the EGAT pair.
                    val visibleState =
                        DigitalCardState.Visible(
                            Pair(customerData.first, shoppingCardData),
                            stateBarcode,
                            false,
                            false,
                            cardTypeData.first,
                            cardTypeData.second,
                            CustomerPhotoState.Error(Throwable("Photo not available")),
                            LoyaltyPointsState.NotAvailable,
                            customerData.second,
                            foodBadge,
                            type.textColor?.let {
                                // Converts the configured colour string to an Android colour int;
                                // a null textColor stays null.
                                android.graphics.Color.parseColor(it)
                            },
                            cardDetails.first,
                            cardDetails.second,
                        )
                    // The barcode-only flow is updated before the full state, so both carry the
                    // same barcode.
                    _cardStateVisibleMutableFlow.emit(stateBarcode)
                    visibleState
                }
            _cardStateMutableFlow.emit(value = state)
        }.launchIn(this)
    }

    // Prefers the EGAT number when it is enabled and available, otherwise the regular barcode number
    private fun getBarcodeNumber(shoppingCardData: CustomerCardUi?): String =
        shoppingCardData?.let {
            // With egatEnabled true and an available EGAT number but a null egatBarcodeNumber, the
            // regular number is still used; a null card gives an empty string.
            if (egatEnabled && it.isEgatBarcodeNumberAvailable) {
                it.egatBarcodeNumber ?: it.barcodeNumber
            } else {
                it.barcodeNumber
            }
        } ?: ""

    /**
     * Any error code, error message or missing person details count as failure; only a failure
     * carrying a message reaches errorMessageFlow and the card state, otherwise just the update
     * error event is logged.
     */
    private suspend fun handleActivationResponse(activationResponse: ActivationResponse) {
        if (
            activationResponse.errorCode != null ||
            activationResponse.errorMessage != null ||
            activationResponse.personDetails == null
        ) {
            logUpdateErrorEvent()
            activationResponse.errorMessage?.let { errorMessage ->
                errorMessageMutableFlow.emit(errorMessage)
                _cardStateMutableFlow.emit(DigitalCardState.Error(Throwable(errorMessage)))
            }
            return
        }

        // Builds a fresh CustomerUi and copies the name fields onto it, then merges each card from
        // the response into its card list.
        with(activationResponse.personDetails) {
            customer =
                CustomerUi(
                    "",
                    this?.firstName,
                    this?.middleName,
                    this?.lastName,
                    this?.fullName,
                    this?.tier,
                    listOf(),
                    false,
                    true,
                ).apply {
                    fullname = this@with?.fullName
                    firstName = this@with?.firstName
                    middleName = this@with?.middleName
                    lastname = this@with?.lastName

                    // An empty card list in the response clears the cards when none of them is
                    // pending business.
                    if (this@with?.cards?.isEmpty() == true && cards.filter { it.isPendingBusiness }.isEmpty()) {
                        cards = listOf()
                    }

                    // Each response card updates a matching existing card with a non-empty barcode
                    // number, or is appended; a new card's id joins customer number and business
                    // id, so "123" and "45" give "123- 45", and a null business id gives "123-
                    // null".
                    this@with?.cards?.forEach { apiCrd ->
                        val existingCardData =
                            cards
                                .filter { card -> card.barcodeNumber.isNotEmpty() }
                                .firstOrNull { card -> card.isEqualToCardFromResponse(apiCrd) }

                        existingCardData?.apply {
                            barcodeNumber = apiCrd.customerNumber
                            isCreditCustomer = apiCrd.isCreditCustomer
                            isHorecaCustomer = apiCrd.business?.isHoReCa.orFalse()
                            isFSD = apiCrd.business?.isFSD.orFalse()
                            isFoodCustomer = apiCrd.isFoodCustomer.orFalse()
                            email = apiCrd.email
                            businessName = apiCrd.business?.name
                            businessBranch = apiCrd.business?.branch
                            businessId = apiCrd.business?.businessId
                            cardType = apiCrd.cardType
                            egatBarcodeNumber = apiCrd.attributes?.egatCustomerNumber
                            customerSegmentRealm = apiCrd.business?.customerSegment?.name
                            isLegalRepresentative = apiCrd.isLegalRepresentative
                            // An updated card is no longer treated as pending business.
                            isPendingBusiness = false
                        } ?: run {
                            cards =
                                cards +
                                CustomerCardUi(
                                    cardId = "${apiCrd.customerNumber}- ${apiCrd.business?.businessId}",
                                    barcodeNumber = apiCrd.customerNumber,
                                    isCreditCustomer = apiCrd.isCreditCustomer,
                                    isHorecaCustomer = apiCrd.business?.isHoReCa.orFalse(),
                                    isFSD = apiCrd.business?.isFSD.orFalse(),
                                    businessName = apiCrd.business?.name,
                                    businessBranch = apiCrd.business?.branch,
                                    businessId = apiCrd.business?.businessId,
                                    email = apiCrd.email,
                                    egatBarcodeNumber = apiCrd.attributes?.egatCustomerNumber,
                                    cardType = apiCrd.cardType,
                                    isFoodCustomer = apiCrd.isFoodCustomer.orFalse(),
                                    loyaltyPoints = null,
                                    loyaltyQualificationPoints = null,
                                    customerSegmentRealm = apiCrd.business?.customerSegment?.name,
                                    isLegalRepresentative = apiCrd.isLegalRepresentative.orFalse(),
                                    isBlocked = apiCrd.isBlocked.orFalse(),
                                    allowLists = listOf(),
                                )
                        }
                    }
                }
            // Cached with the customer so a later non-manual fetch can replay both.
            expiryDate = activationResponse.expiryDate

            // This emission drives the three collectors and the combine that rebuild the card
            // state.
            customerMutableFlow.emit(value = Pair(customer!!, expiryDate))
        }
    }

    /**
     * Logs the view disappearing before the Feature.Close event, the reverse of the order used
     * when opening.
     */
    private fun logFeatureClose() {
        trackingClient.logViewDisappearEventWithName("shoppingAllowance-card")
        trackingClient.logEvent(
            "Feature.Close",
            EventParams(
                "name",
                "shoppingAllowance-card",
            ),
        )
    }

    private fun logFeatureOpen() {
        trackingClient.logEvent(
            "Feature.Open",
            EventParams(
                "name",
                "shoppingAllowance-card",
            ),
        )
        trackingClient.logViewAppearEventWithName("shoppingAllowance-card")
    }

    private fun logAutoRefreshEvent() {
        trackingClient.logViewActionEventWithName("shoppingAllowance-card-refresh-auto")
    }

    private fun logUpdateErrorEvent() {
        trackingClient.logViewActionEventWithName("shoppingAllowance-card-updateError")
    }

    private fun logManualRefreshEvent() {
        trackingClient.logViewActionEventWithName("shoppingAllowance-card-refresh-manual")
    }

    /**
     * Without a manual refresh and with a cached customer it only re-emits the cache so the
     * derived flows recompute; otherwise it logs the refresh kind, shows loading and calls
     * activateAllowance.
     */
    fun fetchAllowanceCard(isManualRefresh: Boolean = false) {
        launch {
            if (!isManualRefresh && customer != null) {
                customerMutableFlow.emit(value = Pair(customer!!, expiryDate))
                return@launch
            }

            with(shoppingAllowanceManager) {
                if (isManualRefresh) {
                    logManualRefreshEvent()
                } else {
                    logAutoRefreshEvent()
                }
                loadingMutableFlow.emit(true)
                // A missing saved allowance id or installation id is sent as an empty string; the
                // language comes from the selected country's lowercase code.
                val response =
                    activateAllowance(
                        ActivationRequest(
                            savedAllowanceId ?: "",
                            appPreferences.getInstallationId() ?: "",
                            WebshopLocale(countryManager.country.codeLowerCase).language,
                        ),
                    )
                // Loading is cleared before the result is handled on both the success and failure
                // paths.
                response.onSuccess { activationResponse ->
                    loadingMutableFlow.emit(false)
                    handleActivationResponse(activationResponse)
                }
                response.onFailure { throwable ->
                    loadingMutableFlow.emit(false)

                    when (throwable) {
                        is ApiException.BadRequestException -> {
                            throwable.errorMessage?.let {
                                // The error body is parsed as JSON into AllowanceError; a null
                                // body or null parse result emits nothing on allowanceErrorFlow.
                                val allowanceError = Gson().getAdapter(AllowanceError::class.java).fromJson(it)
                                allowanceError?.let { error ->
                                    allowanceErrorMutableFlow.emit(Pair(error.name, error.description))
                                }
                            }
                        }

                        else -> {
                            errorMutableFlow.emit(throwable)
                        }
                    }

                    // Every failure, whatever its type, ends with an Error card state, an error
                    // log and the update error event.
                    _cardStateMutableFlow.emit(DigitalCardState.Error(throwable))
                    throwable.logErrorByName("ShowAllowanceViewModel", "getAllowanceCardData()")
                    logUpdateErrorEvent()
                }
            }
        }
    }

    fun onFeatureOpened() {
        logFeatureOpen()
    }

    fun onFeatureClosed() {
        logFeatureClose()
    }

    fun setDimensions(
        width: Int,
        height: Int,
    ) {
        dimensions = Pair(width, height)
    }

    /**
     * Calls fetchAllowanceCard without manual refresh, so with a cached customer the barcode and
     * EGAT pair are rebuilt from the cache using the new choice.
     */
    fun setEgatEnabled(enabled: Boolean) {
        egatEnabled = enabled
        fetchAllowanceCard()
    }

    fun trackFeatureOpen() {
        // Looks up the selected customer, using null if the lookup fails, and logs the feature
        // event tagged with the tracking source name.
        launch {
            val customer = getSelectedCustomer().getOrNull()

            trackingClient.logFeatureEvent(
                customer,
                "shoppingAllowance",
                "shoppingAllowance",
                "shoppingAllowance_feature",
                Bundle().apply {
                    putString("source", trackingSource.trackingName)
                },
            )
        }
    }
}
