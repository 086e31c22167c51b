/*
 * Reads and records consent for the selected customer's loyalty card, with the card barcode after
 * BarcodeParser.formatBarcode as the key for both local stores. updateConsentState and
 * getConsentMetadata read and write per-barcode ConsentMetadata through MetadataRepository.
 * observePermission sends a Personalization permission to ConsentService and stores it locally
 * when the call succeeds. observeConsent first returns any locally stored value and only otherwise
 * calls the service, keeping the answer only when it is ACTIVE. Before each network call, the
 * value returned by getCustomerAccessToken.saveCustomer is used as the bearer token. clearConsent
 * empties both local stores.
 */
package app.consent

import app.auth2.CustomerSaver
import app.companion.util.BarcodeParser
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.settings.SettingsStore
import app.storage.ConsentRepository
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.consent.ConsentMetadata
import com.pelratro.app.companion.data.models.consent.ConsentPermissionState
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.repositories.MetadataRepository
import com.pelratro.app.companion.data.services.consent.ConsentService
import com.pelratro.app.companion.data.services.consent.model.CardholderConsentRequestBody
import com.pelratro.app.companion.data.services.consent.model.ConsentPermission
import com.pelratro.app.companion.database.model.consent.RoomConsentEntity
import com.pelratro.app.companion.networking.NetworkResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConsentRepositoryImpl(
    private val consentService: ConsentService,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val countryManager: CountryRepository2,
    private val debugPreferences: SettingsStore,
    private val consentStorage: ConsentRepository,
    private val customerRepository: CustomerRepository,
    private val metadataRepository: MetadataRepository,
    private val getCustomerAccessToken: CustomerSaver,
) : ConsentManager {

    /**
     * Returns silently unless the customer from the GetSelectedCustomer use case is
     * APPROVED_BUSINESS and the card taken from customerRepository has a non-empty barcode. The
     * business state and the barcode come from two different sources.
     */
    override suspend fun updateConsentState(
        incrementAppearCount: Boolean,
        hasBeenRequested: Boolean,
        hasBeenClosed: Boolean,
        accepted: Boolean,
        declined: Boolean
    ) {
        val customer = getSelectedCustomer().getOrNull()

        if (customer?.selectedBusinessState != BusinessesState.APPROVED_BUSINESS) return

        val selectedCustomer = customerRepository.getSelectedCustomer()

        val barcode = selectedCustomer?.selectedCard?.barcodeNumber
        if (barcode.isNullOrEmpty()) return

        val barcodeCleaned = BarcodeParser.formatBarcode(barcode)

        // The consent counts as processed once either outcome happened, so accepted=false with
        // declined=true still gives hasBeenProcessed=true.
        val hasBeenProcessed = accepted || declined

        val consentMetadata = metadataRepository.getConsentMetadata(barcodeCleaned)

        if (consentMetadata != null) {
            // appearCount only grows on a record that already exists. When a new record is created
            // below, incrementAppearCount is not applied and appearCount keeps the ConsentMetadata
            // default.
            if (incrementAppearCount) {
                consentMetadata.appearCount++
            }
            consentMetadata.hasBeenRequested = hasBeenRequested
            consentMetadata.hasBeenClosed = hasBeenClosed
            consentMetadata.hasBeenProcessed = hasBeenProcessed

            // The instance was changed in memory, so it has to be written back under the same
            // formatted barcode for the change to be stored.
            metadataRepository.updateConsentMetadata(barcodeCleaned, consentMetadata)
        } else {
            // Create new metadata if it doesn't exist
            val newMetadata = ConsentMetadata(
                hasBeenRequested = hasBeenRequested,
                hasBeenClosed = hasBeenClosed,
                hasBeenProcessed = hasBeenProcessed
            )

            metadataRepository.updateConsentMetadata(barcodeCleaned, newMetadata)
        }
    }

    override suspend fun getPrivacyPolicyUrl(): String? {
        val links = countryManager.loadLegalConfig()
        // Uses the pp links only when useProduction is false and pp exists; otherwise production is
        // used, and the !! throws if no links were loaded.
        val entity = if (!debugPreferences.useProduction && links?.pp != null) {
            links.pp
        } else {
            links?.production!!
        }
        // This is null when the chosen links entry has no privacyPolicy.
        return entity?.privacyPolicy
    }

    /**
     * Cold flow: the customer lookup, token call and POST all run again on each collection. Each
     * early failure emits one Result.failure and ends the flow.
     */
    override fun observePermission(
        permission: ConsentPermissionState
    ): Flow<Result<Unit>> = flow {

        // OBTENER CUSTOMER
        getSelectedCustomer().getOrElse {
            emit(Result.failure(it))
            return@flow
        }.let { customer ->
            if (customer.hasPendingBusiness())
                emit(Result.failure(CustomerDataError.PendingBusiness))

            // BEARER
            val bearerToken = getCustomerAccessToken.saveCustomer(customer).getOrElse {
                emit(Result.failure(it))
                return@flow
            }
            val barcode = customer.selectedCard?.barcodeNumber ?: run {
                emit(Result.failure(CustomerDataError.NoSelectedBusiness))
                return@flow
            }
            // The cardholder, store and customer numbers are parsed from the raw barcode, while
            // the formatted barcode is only used as the local storage key.
            val cardholderNumber = BarcodeParser.getCardHolderNumber(barcode)
            val barcodeCleaned = BarcodeParser.formatBarcode(barcode)
            val storeNumber = BarcodeParser.parseStoreNumber(barcode)
            val customerNumber = BarcodeParser.getCustomerNumber(barcode)
            // The POST body uses the upper-case country code, while observeConsent sends the
            // lower-case code.
            val countryEnvironment = countryManager.country.codeUpperCase

            val response = consentService.setCardholderConsent(
                bearerToken,
                CardholderConsentRequestBody(
                    cardholderNumber,
                    countryEnvironment,
                    customerNumber.toString(),
                    listOf(
                        ConsentPermission(
                            "Personalization", permission
                        )
                    ),
                    "COMPANION",
                    storeNumber.toString()
                )
            )
            when (response) {
                is NetworkResponse.Success -> {
                    // The enum name is stored so that observeConsent can turn it back with
                    // valueOf.
                    val consentEntity = RoomConsentEntity(
                        cardHolder = barcodeCleaned,
                        name = "Personalization",
                        value = permission.name
                    )
                    consentStorage.saveConsent(consentEntity)
                    emit(Result.success(Unit))
                }

                is NetworkResponse.Error -> {
                    // A failed request leaves local storage unchanged.
                    emit(Result.failure(response.apiError))
                }
            }

        }
    }

    /**
     * Returns null when there is no selected card or the barcode is empty. Otherwise the metadata
     * is looked up by the formatted barcode, the same key that updateConsentState writes.
     */
    override suspend fun getConsentMetadata(): ConsentMetadata? {
        val selectedCustomer = customerRepository.getSelectedCustomer()
        val barcode = selectedCustomer?.selectedCard?.barcodeNumber
        if (barcode.isNullOrEmpty()) return null
        val barcodeCleaned = BarcodeParser.formatBarcode(barcode)
        return metadataRepository.getConsentMetadata(barcodeCleaned)
    }

    /**
     * Both calls take no barcode, so consent rows and metadata are removed for every cardholder,
     * not only the selected one.
     */
    override suspend fun clearConsent() {
        consentStorage.removeAllConsents()
        metadataRepository.clearConsent()
    }

    override fun observeConsent(): Flow<Result<ConsentPermissionState>> = flow {
        val customer = getSelectedCustomer().getOrElse {
            emit(Result.failure(it))
            return@flow
        }

        //check pending business
        if (customer.selectedBusinessState == BusinessesState.PENDING_BUSINESS) {
            emit(Result.failure(CustomerDataError.PendingBusiness))
            return@flow
        }

        val barcode = customer.selectedCard?.barcodeNumber ?: run {
            emit(Result.failure(CustomerDataError.NoSelectedBusiness))
            return@flow
        }

        val barcodeCleaned = BarcodeParser.formatBarcode(barcode)

        // A stored row skips the token and network call entirely. valueOf throws
        // IllegalArgumentException if the stored value is not a ConsentPermissionState constant
        // name.
        val savedConsent = consentStorage.getConsent(barcodeCleaned)

        if (savedConsent != null) {
            emit(Result.success(ConsentPermissionState.valueOf(savedConsent.value)))
            return@flow
        }

        // BEARER
        val bearerToken = getCustomerAccessToken.saveCustomer(customer).getOrElse {
            emit(Result.failure(it))
            return@flow
        }

        val cardholderNumber = BarcodeParser.getCardHolderNumber(barcode)
        val storeNumber = BarcodeParser.parseStoreNumber(barcode)
        val customerNumber = BarcodeParser.getCustomerNumber(barcode)
        val countryEnvironment = countryManager.country.codeLowerCase

        val response = consentService.getCardholderConsent(
            token = bearerToken,
            country = countryEnvironment,
            storeId = storeNumber.toString(),
            customer = customerNumber.toString(),
            cardholder = cardholderNumber
        )

        when (response) {
            is NetworkResponse.Success -> {
                val consentList = response.body
                if (consentList != null) {
                    // Uses the first entry whose permission name is "Personalization". With no
                    // such entry, the result falls back to UNDEFINED.
                    val permissionFetched = consentList
                        .firstOrNull { it.permission.name == "Personalization" }?.permission?.value
                        ?: ConsentPermissionState.UNDEFINED

                    // Only ACTIVE is stored locally, so any other state is fetched from the
                    // service again on each collection.
                    if (permissionFetched == ConsentPermissionState.ACTIVE) {
                        val consentEntity = RoomConsentEntity(
                            cardHolder = barcodeCleaned,
                            name = "Personalization",
                            value = permissionFetched.name
                        )
                        consentStorage.saveConsent(consentEntity)
                    }

                    emit(Result.success(permissionFetched))
                } else {
                    // A successful response with no body is reported as UNDEFINED, not as a
                    // failure.
                    emit(Result.success(ConsentPermissionState.UNDEFINED))
                }
            }

            is NetworkResponse.Error -> {
                emit(Result.failure(response.apiError))
            }
        }
    }
}
