/*
 * Checks that CouponWebPortalRepositoryImpl looks up the customer's consent when it sends a coupon
 * interaction to analytics, and that it sends the selected card's card-holder id. Consent comes
 * from a ConsentDao fake, and sending goes through a DanalyticsService fake that records each body
 * in sent. Every other method of either fake is an unused() proxy, which fails the test if
 * reached.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import app.storage.ConsentRepository
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.couponwebportal.CouponWebPortalEventType
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.danalytics.DanalyticsService
import com.pelratro.app.companion.data.services.danalytics.models.CouponWebPortalRequestBody
import com.pelratro.app.companion.database.model.consent.ConsentDao
import com.pelratro.app.companion.database.model.consent.RoomConsentEntity
import com.pelratro.app.companion.networking.NetworkResponse
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.unused
import java.util.Date

class CouponWebPortalRepositoryImplTest {

    /**
     * Holds the bodies the fake service received, in call order; the test expects exactly one.
     */
    private val sent = mutableListOf<CouponWebPortalRequestBody>()

    /** Consent is stored under the formatted barcode, as the consent screen saves it. */
    private val consents = object : ConsentDao by unused() {
        // Only the key DE_345_12345_1 has ACTIVE consent; any other key gets UNDEFINED, so a
        // lookup under a differently built key does not see ACTIVE.
        override suspend fun getConsent(cardHolder: String) =
            RoomConsentEntity(cardHolder, "Personalization", if (cardHolder == "DE_345_12345_1") "ACTIVE" else "UNDEFINED")
    }

    private val danalytics = object : DanalyticsService by unused() {
        override suspend fun sendCouponWebPortalInteraction(token: BearerToken, body: CouponWebPortalRequestBody) =
            NetworkResponse.Success(null, 200, Headers.headersOf()).also { sent += body }
    }

    /**
     * Germany's upper-case code DE matches the prefix of the expected card-holder id.
     */
    private val germany = object : Country {
        override val codeLowerCase = "de"
        override val codeUpperCase = "DE"
        override val nameRes = 0
        override val legalName: String? = null
    }

    @Test
    fun aConsentingCustomersInteractionCarriesTheirCardHolderId() = runBlocking {
        val card = CustomerCardUi("card", "2761200345000012345001", businessName = "Shop", businessBranch = null, businessId = "1", email = null,
            egatBarcodeNumber = null, cardType = null, loyaltyPoints = null, loyaltyQualificationPoints = null, customerSegmentRealm = null,
            isSelected = true, allowLists = emptyList())
        val customer = CustomerUi("c", null, null, null, null, null, listOf(card), isPasswordless = false)
        // getOrThrow makes a failed send fail the test instead of passing unnoticed.
        CouponWebPortalRepositoryImpl(ConsentRepository(consents), danalytics).sendInteractionToDana(
            BearerToken("t", expiresIn = 60, expiresAt = Date()), CouponWebPortalEventType.SHOWN, customer, germany, Timestamp(0)
        ).getOrThrow()
        // single() also fails if no body was sent or more than one was.
        assertEquals("DE_345_12345_1", sent.single().cardHolderId)
    }
}
