package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import app.companion.util.BarcodeParser
import app.storage.ConsentRepository
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.core.Timestamp.TimestampFormat
import com.pelratro.app.companion.data.models.consent.ConsentPermissionState
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.couponwebportal.CouponWebPortalEventType
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.danalytics.DanalyticsService
import com.pelratro.app.companion.data.services.danalytics.models.CouponWebPortalRequestBody
import com.pelratro.app.companion.networking.NetworkResponse

internal class CouponWebPortalRepositoryImpl(
  private val consentStorage: ConsentRepository,
  private val danalyticsService: DanalyticsService,
) : CouponWebPortalRepository {

  override suspend fun sendInteractionToDana(
    token: BearerToken,
    eventType: CouponWebPortalEventType,
    customer: CustomerUi?,
    country: Country,
    timestamp: Timestamp,
  ): Result<Unit> {
    // Fetch customer's formatted barcode, the key its consent is stored under
    val cardHolder = customer?.selectedCard
      ?.barcodeNumber
      ?.takeIf { it.isNotEmpty() }
      ?.let(BarcodeParser::formatBarcode)

    // Fetch consent value from local database if available
    val consentItem = cardHolder?.let { consentStorage.getConsent(it) }

    // The card holder id is the formatted barcode only when stored consent for it is ACTIVE.
    // It is null when the customer, card or barcode is missing, or the barcode is empty.
    val cardHolderId = if (consentItem?.value == ConsentPermissionState.ACTIVE.rawValue) {
      cardHolder
    } else {
      null
    }

    // countryCode is the passed country in lowercase, independent of the card holder id.
    val requestBody = CouponWebPortalRequestBody(
      eventType = eventType.rawValue,
      timestamp = timestamp.format(TimestampFormat.DEFAULT),
      countryCode = country.codeLowerCase,
      cardHolderId = cardHolderId,
      tier = BarcodeParser.resolveTier(customer),
    )

    // A response that is neither Success nor Error becomes a failure with a bare Throwable.
    return when (val response = danalyticsService.sendCouponWebPortalInteraction(token, requestBody)) {
      is NetworkResponse.Success -> Result.success(Unit)
      is NetworkResponse.Error -> Result.failure(response.apiError)
      else -> Result.failure(Throwable())
    }
  }
}
