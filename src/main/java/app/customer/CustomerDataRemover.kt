/*
 * Deletes the locally stored data of one customer when that customer is removed, as the
 * CustomerDataRemovalUseCase implementation. Records tied to each card's barcode are deleted
 * first. Records keyed by the customer id or by the customer object come next. Last, state that
 * takes no customer argument is cleared, such as the basket, credit data and personal lists. Every
 * step is awaited in turn inside one suspend function, so if any call throws, the steps after it
 * do not run.
 */
package app.customer

import app.cart.BasketManager
import app.companion.util.BarcodeParser
import app.lordatix.usecase.ClearLordaTix
import app.kickback.CustomerSource
import app.leads.api.LeadService
import app.loyalty.points.LoyaltyPointsInteractor
import app.personallist3.ClearPersonalList
import app.scanreport.ScanErrorReportInteractor
import app.storage.AddCardStatusPreferences
import app.storage.ConsentRepository
import app.storage.SecuredStore
import app.store.RemoveStoreSelectionConfirmation
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.BusinessAddressRepository
import com.pelratro.app.companion.data.repositories.CreditRepository
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.repositories.MetadataRepository
import preferred.stores.ClearCustomerStoresUseCase

internal class CustomerDataRemover(
    private val customerRepository: CustomerRepository,
    private val addressesRepository: BusinessAddressRepository,
    private val loyaltyPointsManager: LoyaltyPointsInteractor,
    private val metadataRepository: MetadataRepository,
    private val kickbackManager: CustomerSource,
    private val scanErrorReportManager: ScanErrorReportInteractor,
    private val securedStore: SecuredStore,
    private val customerMetadataRepository: MetadataRepository,
    private val consentStorage: ConsentRepository,
    private val fsdLeadManager: LeadService,
    private val deleteDallaBexIntroStatusForCardHolder: DeleteArticleStatusUseCase,
    private val removeStoreSelectionConfirmation: RemoveStoreSelectionConfirmation,
    private val clearCustomerPreferredStoresUseCase: ClearCustomerStoresUseCase,
    private val newBusinessSyncStatePreference: AddCardStatusPreferences,
    private val creditRepository: CreditRepository,
    private val clearLordaTix: ClearLordaTix,
    private val clearPersonalListsUseCase: ClearPersonalList,
    private val basketManager: BasketManager,
) : CustomerDataRemovalUseCase {

    /**
     * Nothing is rolled back, so data deleted before an exception stays deleted, and a retry
     * repeats the earlier steps.
     */
    override suspend fun removeCustomerData(customer: CustomerUi) {
        // Cards with an empty barcode number are skipped. A customer with no cards goes straight
        // to the id-keyed steps.
        customer.cards.forEach { card ->
            if (card.barcodeNumber.isNotEmpty()) {
                // The barcode is used in two forms. The formatted form keys the consent, lead and
                // intro-status records, and the canonical form keys the preferred-store list.
                val formattedBarcode = BarcodeParser.formatBarcode(card.barcodeNumber)
                val canonicalBarcode = BarcodeParser.buildCanonicalNumber(card.barcodeNumber)
                customerMetadataRepository.deleteConsent(formattedBarcode)
                consentStorage.removeConsent(formattedBarcode)
                fsdLeadManager.deleteLeadById(formattedBarcode)
                deleteDallaBexIntroStatusForCardHolder.deleteStatus(formattedBarcode)
                clearCustomerPreferredStoresUseCase(canonicalBarcode)
            }
        }
        // From here on, records are keyed by customer id and then by the whole customer object,
        // not by barcode.
        securedStore.removeCredentials(customer.id)
        kickbackManager.clearKickbackByCustomer(customer.id)
        customerMetadataRepository.deleteMetadataForCustomer(customer.id)
        customerRepository.deleteCustomer(customer)
        securedStore.removeCredentials(customer.id)
        metadataRepository.deleteMetadataForCustomer(customer)
        loyaltyPointsManager.deleteCustomerPoints(customer)
        addressesRepository.deleteCustomerCardAddresses(customer)
        scanErrorReportManager.deleteScanStatus(customer)
        // These calls take no customer argument, so they clear their state whichever customer is
        // being removed.
        newBusinessSyncStatePreference.clearBusinessSync()
        creditRepository.clear()
        basketManager.clearCart()
        clearLordaTix.clearLordaTix()
        clearPersonalListsUseCase()

        // The store-selection confirmation is reset only when the removed customer is the
        // currently selected one.
        if (customer.isSelected) {
            removeStoreSelectionConfirmation()
        }
    }
}
