package com.pelratro.app.companion.data.services.companioncard.model

import app.errors2.isTrue
import android.util.Log
import com.pelratro.app.companion.data.models.customer.PendingBusiness
import java.util.Date
import com.google.gson.annotations.SerializedName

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
    @SerializedName("cards") val cards: List<Card>,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("middleName") val middleName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("fullName") val fullName: String?,
    @SerializedName("tier") val tier: String?,
    @SerializedName("pendingBusinesses") val pendingBusinesses: List<Card.Business>?,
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
        @SerializedName("business") val business: Business?,
        @SerializedName("cardType") val cardType: String,
        @SerializedName("customerNumber") val customerNumber: String,
        @SerializedName("email") val email: String?,
        @SerializedName("favoriteStore") val favoriteStore: FavoriteStore?,
        @SerializedName("isCreditCustomer") val isCreditCustomer: Boolean,
        @SerializedName("isFoodCustomer") val isFoodCustomer: Boolean?,
        @SerializedName("attributes") val attributes: Attributes?,
        @SerializedName("isLegalRepresentative") val isLegalRepresentative: Boolean,
        @SerializedName("isBlocked") val isBlocked: Boolean,
        val gracePeriodValidUntilDate: Date?,
    ) {

        data class Attributes(
            @SerializedName("egatCustomerNumber") val egatCustomerNumber: String?,
        )

        data class FavoriteStore(
            @SerializedName("id") val id: String?,
            @SerializedName("name") val name: String?,
        )

        data class Business(
            @SerializedName("isHoReCa") val isHoReCa: Boolean,
            @SerializedName("isFSD") val isFSD: Boolean,
            @SerializedName("name") val name: String?,
            @SerializedName("businessId") val businessId: String?,
            @SerializedName("branch") val branch: String?,
            @SerializedName("customerSegment") val customerSegment: CustomerSegment?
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
            val pendingBusiness = PendingBusiness(pendingBusinesses = business)

            return Result.success(pendingBusiness)
        }
        // Reached only when pendingBusinesses is null.
        Log.d("PersonDetailsResponse","Failed parsing mappedPendingBusinessAsResult")

        // The failure carries a bare Throwable with no message, so callers cannot tell causes
        // apart.
        return Result.failure(Throwable())

    }
}
