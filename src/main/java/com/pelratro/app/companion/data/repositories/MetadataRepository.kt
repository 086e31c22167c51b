/*
 * Declares how the app records, for each customer, when each kind of cached data was last fetched,
 * and decides whether that data is stale. Covered kinds include loyalty points, credit,
 * categories, customer details, CIP lists, order lists, kickback, recently bought lists, shopping
 * lists, product recommendations and LordaTix. Each kind has an is…Expired check, and most have an
 * update call that stores a fetch Date. Consent metadata is kept separately, keyed by card holder.
 * Further calls remove single fetch dates, or delete metadata for one customer or for all
 * customers.
 */
package com.pelratro.app.companion.data.repositories

import com.pelratro.app.companion.data.models.consent.ConsentMetadata
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.database.model.consent.RoomConsentMetadataEntity
import com.pelratro.app.companion.database.model.metadata.RoomCustomerMetaDataEntity
import java.util.Date
import java.util.concurrent.TimeUnit

interface MetadataRepository {
    /**
     * Consent is looked up by card holder, not customer id, and the nullable result allows for no
     * stored entry.
     */
    suspend fun getConsentMetadata(cardHolder: String): ConsentMetadata?

    suspend fun isLoyaltyPointsExpired(
        customer: CustomerUi,
        expireTime: Long = 1,
        timeUnit: TimeUnit = TimeUnit.DAYS
    ): Boolean

    suspend fun isCreditDataExpired(
        customerId: String,
        expireTime: Long = 1,
        timeUnit: TimeUnit = TimeUnit.DAYS
    ): Boolean

    suspend fun isCategoryExpired(
        customer: CustomerUi,
        expireTime: Long = 1,
        timeUnit: TimeUnit = TimeUnit.DAYS
    ): Boolean

    suspend fun isCustomerDetailsExpired(
        customer: CustomerUi,
        expireTime: Long = 1,
        timeUnit: TimeUnit = TimeUnit.DAYS
    ): Boolean

    suspend fun isCipListExpired(
        customer: CustomerUi,
        expireTime: Long = 1,
        timeUnit: TimeUnit = TimeUnit.DAYS
    ): Boolean

    suspend fun isOrderListsExpired(
        customer: CustomerUi,
        expireTime: Long = 1,
        timeUnit: TimeUnit = TimeUnit.DAYS
    ): Boolean

    /**
     * This is the only check that accepts a nullable customer.
     */
    suspend fun isKickbackExpired(
        customer: CustomerUi?,
        expireTime: Long = 1,
        timeUnit: TimeUnit = TimeUnit.DAYS
    ): Boolean

    suspend fun isRecentlyBoughtListExpired(
        customer: CustomerUi,
        expireTime: Long = 1,
        timeUnit: TimeUnit = TimeUnit.DAYS
    ): Boolean

    suspend fun isShoppingListExpired(
        customerId: String,
        expireTime: Long = 1,
        timeUnit: TimeUnit = TimeUnit.DAYS
    ): Boolean

    suspend fun isProductRecommendationstExpired(
        customerId: String,
        expireTime: Long = 1,
        timeUnit: TimeUnit = TimeUnit.DAYS
    ): Boolean

    suspend fun isLordaTixExpired(
        customerId: String,
        expireTime: Long = 1,
        timeUnit: TimeUnit = TimeUnit.DAYS
    ): Boolean

    /**
     * These update calls return the saved Room entity as a nullable value. The kickback and
     * shopping-list date updates below return nothing.
     */
    suspend fun updateConsentMetadata(cardHolder: String, consentMetadata: ConsentMetadata): RoomConsentMetadataEntity?

    suspend fun updateLoyaltyPointsFetchData(customer: CustomerUi, date: Date): RoomCustomerMetaDataEntity?
    suspend fun updateCreditFetchData(customer: CustomerUi, date: Date): RoomCustomerMetaDataEntity?
    suspend fun updateCustomerDetailsFetchDate(customer: CustomerUi, date: Date): RoomCustomerMetaDataEntity?
    suspend fun updateCipListFetchData(customer: CustomerUi, date: Date): RoomCustomerMetaDataEntity?
    suspend fun updateOrderListsFetchData(customer: CustomerUi, date: Date): RoomCustomerMetaDataEntity?
    suspend fun updateKickbackFetchDate(customerId: String, date: Date)
    /**
     * A single fetch date can be removed only for kickback, and, further below, for order lists
     * and shopping lists.
     */
    suspend fun removeKickbackFetchDate(customerId: String)
    suspend fun updateRecentlyBoughtListFetchData(customer: CustomerUi, date: Date): RoomCustomerMetaDataEntity?
    suspend fun updateShoppingListFetchDate(customerId: String, date: Date)
    suspend fun updateProductRecommendationsFetchData(
        customerId: String,
        date: Date
    ): RoomCustomerMetaDataEntity?

    suspend fun updateLordaTixFetchData(
        customerId: String,
        date: Date
    ): RoomCustomerMetaDataEntity?

    suspend fun removeOrderListsFetchDate(customerId: String)
    suspend fun removeShoppingListFetchDate(customerId: String)

    suspend fun deleteLordaTix(customerId: String)
    suspend fun deleteProductRecommendations(customerId: String)

    /**
     * clearConsent takes no key, while deleteConsent removes the entry for a single card holder.
     */
    suspend fun clearConsent()
    suspend fun deleteConsent(cardHolder: String)

    /**
     * Overloaded so that a caller can pass either a CustomerUi or just the customer id string.
     */
    suspend fun deleteMetadataForCustomer(customer: CustomerUi)

    suspend fun deleteMetadataForCustomer(customerId: String)

    suspend fun deleteMetadataForAllCustomer()

    suspend fun deleteAllCustomersMetadata()
}
