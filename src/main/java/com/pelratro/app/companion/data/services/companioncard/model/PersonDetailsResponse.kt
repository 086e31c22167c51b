package com.pelratro.app.companion.data.services.companioncard.model

import extensions.isTrue
import android.util.Log
import com.pelratro.app.companion.data.models.customer.PendingBusiness
import java.util.Date
import t1.c_2

/**
 * Data class representing the person details response of a user.
 *
 * @property cards The list of cards of the user.
 * @property firstName The first name of the user.
 * @property middleName The middle name of the user.
 * @property lastName The last name of the user.
 * @property fullName The full name of the user.
 * @property tier The tier of the user.
 * @property pendingBusinesses The businesses of the user that are still pending.
 */
data class PersonDetailsResponse(
    @c_2("cards") val cards: List<Card>,
    @c_2("firstName") val firstName: String?,
    @c_2("middleName") val middleName: String?,
    @c_2("lastName") val lastName: String?,
    @c_2("fullName") val fullName: String?,
    @c_2("tier") val tier: String?,
    @c_2("pendingBusinesses") val pendingBusinesses: List<Card.Business>?,
)
{
    /**
     * Returns false for an empty card list; only a card whose business is present and marked FSD
     * counts.
     */
    fun hasAtLeastOneFsdBusiness(): Boolean {
        return cards.any { it.business?.isFSD.isTrue() }
    }

    /**
     * Data class representing a card of the user.
     *
     * @property business The business associated with the card.
     * @property cardType The type of the card.
     * @property customerNumber The customer number associated with the card.
     * @property favoriteStore The user's favorite store associated with the card.
     */
    data class Card(
        @c_2("business") val business: Business?,
        @c_2("cardType") val cardType: String,
        @c_2("customerNumber") val customerNumber: String,
        @c_2("email") val email: String?,
        @c_2("favoriteStore") val favoriteStore: FavoriteStore?,
        @c_2("isCreditCustomer") val isCreditCustomer: Boolean,
        @c_2("isFoodCustomer") val isFoodCustomer: Boolean?,
        @c_2("attributes") val attributes: Attributes?,
        @c_2("isLegalRepresentative") val isLegalRepresentative: Boolean,
        @c_2("isBlocked") val isBlocked: Boolean,
        val gracePeriodValidUntilDate: Date?,
    ) {

        data class Attributes(
            @c_2("egatCustomerNumber") val egatCustomerNumber: String?,
        )

        data class FavoriteStore(
            @c_2("id") val id: String?,
            @c_2("name") val name: String?,
        )

        data class Business(
            @c_2("isHoReCa") val isHoReCa: Boolean,
            @c_2("isFSD") val isFSD: Boolean,
            @c_2("name") val name: String?,
            @c_2("businessId") val businessId: String?,
            @c_2("branch") val branch: String?,
            @c_2("customerSegment") val customerSegment: CustomerSegment?
        )

        enum class CustomerSegment {
            HORECA,
            TRADER,
            SERVICES,
            COMPANIES_AND_OFFICES;

            /**
             * Exhaustive when over the enum, so adding a segment fails compilation until it is
             * mapped here.
             */
            fun toCustomerSegment(): PendingBusiness.Business.CustomerSegment {
                return when (this) {
                    HORECA -> PendingBusiness.Business.CustomerSegment.HORECA
                    TRADER -> PendingBusiness.Business.CustomerSegment.HORECA
                    SERVICES -> PendingBusiness.Business.CustomerSegment.SERVICES
                    COMPANIES_AND_OFFICES -> PendingBusiness.Business.CustomerSegment.COMPANIES_AND_OFFICES
                }
            }
        }
    }

    /**
     * A present but empty pendingBusinesses list still succeeds, with an empty business list; only
     * null yields failure.
     */
    fun mappedPendingBusinessAsResult(): Result<PendingBusiness> {
        pendingBusinesses?.let {
            // Each pending business is copied field by field, and a null customerSegment stays
            // null.
            val business = pendingBusinesses.map { business ->
                PendingBusiness.Business(
                    isHoReCa = business.isHoReCa,
                    isFSD = business.isFSD,
                    name = business.name,
                    businessId = business.businessId,
                    branch = business.branch,
                    customerSegment = business.customerSegment?.toCustomerSegment()
                )
            }
            val pendingBusiness = PendingBusiness(business = business)

            return Result.success(pendingBusiness)
        }
        // Reached only when pendingBusinesses is null.
        Log.d("PersonDetailsResponse","Failed parsing mappedPendingBusinessAsResult")

        // The failure carries a bare Throwable with no message, so callers cannot tell causes
        // apart.
        return Result.failure(Throwable())

    }
}
