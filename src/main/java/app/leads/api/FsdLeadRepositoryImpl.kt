/*
 * Decides whether to offer a lead to the selected customer and records the customer's answer in
 * the DAO and through DanalyticsService. fetchLeads filters on the customer load, the feature
 * check, business state, existing FSD cards and a stored row keyed by the formatted card barcode.
 * saveLeadResult writes that same barcode as shown, then sends the decision with the value
 * returned by CustomerSaver. Both methods format the barcode the same way, so the saved row
 * matches later reads.
 */
package app.leads.api

import app.auth2.CustomerSaver
import app.companion.util.BarcodeParser
import app.companion.util.CardFilter
import app.companion.util.CustomerFeatureChecker
import app.tallevik.CountryRepository2
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.torviRio.FsdLeadResult
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.services.danalytics.DanalyticsService
import com.pelratro.app.companion.data.services.danalytics.models.FsdLeadRequestBody
import com.pelratro.app.companion.database.model.fsdlead.FsdLeadDao
import com.pelratro.app.companion.database.model.fsdlead.RoomFsdLeadEntity
import com.pelratro.app.companion.networking.NetworkResponse

class FsdLeadRepositoryImpl(
    private val danalyticsService: DanalyticsService,
    private val fsdLeadDao: FsdLeadDao,
    private val customerRepository: CustomerRepository,
    private val countryManager: CountryRepository2,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val getCustomerAccessToken: CustomerSaver
) : LeadService {

    // A lead is offered only to approved businesses without an FSD card whose lead was not shown yet.
    override suspend fun fetchLeads(): Result<Boolean> {
        val customerResult = customerRepository.getSelectedCustomerAsResult()
        // A customer that cannot be loaded gives a successful false, so the caller treats it as
        // "no lead" rather than as an error.
        if (customerResult.isFailure) {
            return Result.success(false)
        }
        if (!userTypeMatcher.torviRio()) {
            return Result.success(false)
        }

        val customer: CustomerUi? = customerResult.getOrNull()
        if (customer == null || customer.selectedBusinessState != BusinessesState.APPROVED_BUSINESS) {
            return Result.success(false)
        }

        val qualifyNewFsdCard = !customer.isThereAnyFsdCard()
        val barcode = BarcodeParser.formatBarcode(customer.selectedCardBarcodeNumber.orEmpty())
        // A missing row counts as not shown. For example, a customer with no FSD card and no row
        // gives true here.
        val wasShown = fsdLeadDao.getFsdLead(barcode)?.shown ?: false

        return Result.success(!wasShown && qualifyNewFsdCard)
    }

    override suspend fun saveLeadResult(result: FsdLeadResult): Result<Unit> {
        val customerResult = customerRepository.getSelectedCustomerAsResult()
        // Unlike fetchLeads, a customer load error is passed on; a null exception falls back to a
        // bare Exception.
        if (customerResult.isFailure) {
            return Result.failure(
                customerResult.exceptionOrNull() ?: Exception()
            )
        }

        val customer = customerResult.getOrThrow()
        if (customer.selectedBusinessState != BusinessesState.APPROVED_BUSINESS) {
            return Result.failure(Exception("No selected customer"))
        }

        val torviRioConfig = countryManager.loadTorviRioConfig()
        val allowlistId = CardFilter(torviRioConfig?.availableFor).getAllowlistId()
            ?: return Result.failure(Exception("No configured allow list id"))
        val barcode = BarcodeParser.formatBarcode(
            customer.selectedCardBarcodeNumber.orEmpty().ifEmpty { "" }
        )
        val requestBody = FsdLeadRequestBody(
            cardHolderId = barcode,
            decision = result.raw,
            surveyId = allowlistId,
        )
        val fsdLead = RoomFsdLeadEntity(
            cardholder = barcode,
            shown = true
        )

        // The row is marked shown before the network call, so fetchLeads returns false afterwards
        // even if the send fails.
        fsdLeadDao.insertFsdLead(fsdLead)
        // A failure from saveCustomer passes straight through. On success, only
        // NetworkResponse.Success becomes Unit, an Error carries its apiError, and any other
        // response becomes a generic failure.
        return getCustomerAccessToken.saveCustomer(customer)
            .map { danalyticsService.sendFsdLeadResult(it, requestBody) }
            .fold(
                onSuccess = {
                    when (it) {
                        is NetworkResponse.Success -> Result.success(Unit)
                        is NetworkResponse.Error -> Result.failure(it.apiError)
                        else -> Result.failure(Exception())
                    }
                },
                onFailure = { Result.failure(it) }
            )
    }

    /**
     * The id is handed to the DAO unchanged; fsdLeadDao decides which rows match it.
     */
    override suspend fun deleteLeadById(id: String) {
        fsdLeadDao.deleteFsdLead(id)
    }

    /**
     * After this, fetchLeads sees no shown rows for any barcode.
     */
    override suspend fun clearLeads() {
        fsdLeadDao.deleteAllFsdLead()
    }
}
