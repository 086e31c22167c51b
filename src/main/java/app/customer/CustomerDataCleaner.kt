/*
 * Wipes the data of every stored customer from the device, as this class's implementation of
 * LogoutAllUser. deleteAll hands off to deleteAllCustomerData, which first revokes an access token
 * for each stored customer. Only after that does it clear the local stores, repositories, caches
 * and preferences, one after another. The constructor supplies every collaborator except the
 * catalog cache store, which comes from Koin. All steps run in one suspending call with no error
 * handling, so an exception from any step stops the steps after it.
 */
package app.customer

import app.auth2.CustomerSaver
import app.business.AddressManager
import app.cart.BasketManager
import app.catalogue.CatalogCacheStore
import app.lordatix.usecase.ClearLordaTix
import app.kickback.CustomerSource
import app.leads.api.LeadService
import app.loyalty.points.LoyaltyPointsInteractor
import app.personallist3.ClearPersonalList
import app.promotions.ClearRankedPromotions
import app.recommendations.RecommendationsCacheCleaner
import app.scanreport.ScanErrorReportInteractor
import app.storage.AddCardStatusPreferences
import app.storage.ConsentRepository
import app.storage.RegistrationStorage
import app.storage.SecuredStore
import app.store.RemoveStoreSelectionConfirmation
import app.auth.DeleteAllTokens
import app.auth.RevokeTokenUseCase
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.AssortmentTrackingRepository
import com.pelratro.app.companion.data.repositories.BannerTrackingRepository
import com.pelratro.app.companion.data.repositories.BusinessAddressRepository
import com.pelratro.app.companion.data.repositories.ZenraLorRepository
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.repositories.DallaBexRepository
import com.pelratro.app.companion.data.repositories.InvoiceRepository
import com.pelratro.app.companion.data.repositories.MetadataRepository
import com.pelratro.app.companion.data.repositories.QualtricsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferred.stores.ClearAllStoresUseCase

/**
 * Contains deleteAll() method to delete all the customer data
 * from device
 */
class CustomerDataCleaner(
    private val deleteAllTokensUseCase: DeleteAllTokens,
    private val customerRepository: CustomerRepository,
    private val addressesRepository: BusinessAddressRepository,
    private val loyaltyPointsManager: LoyaltyPointsInteractor,
    private val metadataRepository: MetadataRepository,
    private val kickbackManager: CustomerSource,
    private val scanErrorReportManager: ScanErrorReportInteractor,
    private val addressManager: AddressManager,
    private val pushRegistrationStorage: RegistrationStorage,
    private val securedStore: SecuredStore,
    private val customerMetadataRepository: MetadataRepository,
    private val qualtricsRepository: QualtricsRepository,
    private val consentStorage: ConsentRepository,
    private val fsdLeadManager: LeadService,
    private val invoiceRepository: InvoiceRepository,
    private val deleteDallaBexIntroStatusUseCase: DallaBexRepository,
    private val deleteAllTokensUseCaseImpl: DeleteAllTokens,
    private val removeStoreSelectionConfirmation: RemoveStoreSelectionConfirmation,
    private val clearAllPreferredStoresUseCase: ClearAllStoresUseCase,
    private val assortmentTrackingRepository: AssortmentTrackingRepository,
    private val bannerTrackingRepository: BannerTrackingRepository,
    private val zenraLorRepository: ZenraLorRepository,
    private val getCustomerAccessToken: CustomerSaver,
    private val revokeToken: RevokeTokenUseCase,
    private val newBusinessSyncStatePreference: AddCardStatusPreferences,
    private val clearAllRankedPromotions: ClearRankedPromotions,
    private val clearAllRecommendedArticles: RecommendationsCacheCleaner,
    private val clearLordaTix: ClearLordaTix,
    private val clearPersonalListsUseCase: ClearPersonalList,
    private val basketManager: BasketManager,
    ) : LogoutAllUser, KoinComponent {

    // Resolved lazily through Koin's inject, so the lookup happens on first access in
    // deleteAllCustomerData rather than at construction. A missing Koin definition only fails at
    // that point.
    private val catalogCacheStore by inject<CatalogCacheStore>()

    // coroutineScope suspends until its launched child completes, so the Job returned is already
    // finished. For several customers the revocations therefore run one after another, not in
    // parallel. Any exception thrown inside the child is rethrown from here.
    private suspend fun revokeCustomerToken(customer: CustomerUi): Job {
        return coroutineScope {
            launch {
                // saveCustomer yields a Result carrying the access token. A failed Result is
                // skipped silently, so no revocation is attempted for that customer and the
                // cleanup carries on.
                val accessToken = getCustomerAccessToken.saveCustomer(customer)
                if (accessToken.isSuccess) {
                    revokeToken(accessToken.getOrThrow())
                }
            }
        }
    }

    // Revokes tokens for all stored customers, then clears each local data source in a fixed
    // order.
    private suspend fun deleteAllCustomerData() {

        // Revoking all tokens for users
        val customers = customerRepository.getAllCustomers()
        // The customer list is read before deleteAllCustomers and the token deletions below run,
        // so every stored customer is still listed here. With no customers the list is empty and
        // joinAll returns at once. With three, each is revoked in turn before any local cleanup
        // starts.
        customers.map { customerUi ->
            revokeCustomerToken(customerUi)
        }.joinAll()

        // These calls run strictly in sequence without try/catch, so if one throws, the steps
        // after it do not run.
        addressManager.clear()
        kickbackManager.clearAll()
        customerMetadataRepository.deleteMetadataForAllCustomer()
        consentStorage.removeAllConsents()
        fsdLeadManager.clearLeads()
        pushRegistrationStorage.reset()
        invoiceRepository.clear()
        // The constructor takes two separate DeleteAllTokens dependencies, and both are invoked:
        // this one here and deleteAllTokensUseCase further down.
        deleteAllTokensUseCaseImpl()
        customerRepository.deleteAllCustomers()
        securedStore.clearCredentials()
        metadataRepository.deleteAllCustomersMetadata()
        loyaltyPointsManager.deleteAllPoints()
        scanErrorReportManager.clearScanErrors()
        addressesRepository.deleteAll()
        deleteDallaBexIntroStatusUseCase.deleteStatus()
        qualtricsRepository.clearQualtricsPreferences()
        qualtricsRepository.clearSurveysQueue()
        basketManager.clearCart()
        // This first access is where the Koin lookup of catalogCacheStore actually takes place.
        catalogCacheStore.deleteAll()
        clearAllRankedPromotions()
        clearAllRecommendedArticles.clearForSelectedCustomer()
        deleteAllTokensUseCase()
        assortmentTrackingRepository.deleteAllSessions()
        bannerTrackingRepository.deleteAllSessions()
        zenraLorRepository.deleteAllSessions()
        newBusinessSyncStatePreference.clearBusinessSync()
        clearAllPreferredStoresUseCase()
        removeStoreSelectionConfirmation()
        clearLordaTix.clearLordaTix()
        // This is the last step. Because deleteAll is an expression body over this function,
        // deleteAll returns only once this call has finished.
        clearPersonalListsUseCase()
    }

    // Entry point of LogoutAllUser. It runs the revocations first, then the local cleanup
    // steps in the order listed.
    override suspend fun deleteAll() = deleteAllCustomerData()
}
