/*
 * Records, per customer, when each kind of remote data was last fetched, and keeps consent flags
 * per card holder, over two storage backends. Each update or remove method reads the customer's
 * row, or builds a new one keyed by the id when none exists, changes one date field and writes the
 * whole row back. Each expiry check reads the row and hands the stored date to the shared
 * isExpired helper; a missing row or a missing date counts as expired. A fetch flow therefore asks
 * the matching isXExpired method first and calls the matching update method after a successful
 * fetch.
 */
package com.pelratro.app.companion.data.repositories

import app.storage.ConsentMetadataRepository
import app.storage.CustomerMetadataRepository

import com.pelratro.app.companion.data.models.consent.ConsentMetadata
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.database.model.consent.RoomConsentMetadataEntity
import com.pelratro.app.companion.database.model.metadata.RoomCustomerMetaDataEntity

import java.util.Date
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Keeps no state of its own; all reads and writes go to the two injected storages, so two
 * instances over the same storages see the same data.
 */
class MetadataRepositoryImpl(
    private val metadataStorage: CustomerMetadataRepository,
    private val consentMetadataStorage: ConsentMetadataRepository
) : MetadataRepository {

    /**
     * Both overloads remove only the customer metadata row; consent metadata, keyed by card
     * holder, is left as it is.
     */
    override suspend fun deleteMetadataForCustomer(customer: CustomerUi) {
        metadataStorage.deleteMetadata(customer.id)
    }

    override suspend fun deleteMetadataForCustomer(customerId: String) {
        metadataStorage.deleteMetadata(customerId)
    }

    /**
     * The non-day branch takes the elapsed milliseconds, converts them to the unit, truncating
     * toward zero, and compares strictly. For example, with expireTime 2 and HOURS, 2h59m elapsed
     * converts to 2, which is not greater than 2, so it is not yet expired; at 3h it is. A last
     * update in the future gives a negative span, which is never expired in this branch.
     */
    private fun isExpired(
        lastUpdateDate: Date,
        expireTime: Long,
        timeUnit: TimeUnit
    ): Boolean {
        // Whole days are counted between the two local dates. abs() makes the order irrelevant, so
        // a date that many days in the future counts as expired too. With >=, an expireTime of 0
        // is always expired here.
        return if (timeUnit == TimeUnit.DAYS) {
            // Only calendar dates in the JVM's default zone count, not elapsed time. A row updated
            // at 23:50 and checked at 00:10 the next day is already 1 day old, so expireTime 1
            // reports it expired after twenty minutes.
            kotlin.math.abs(
                Days.daysBetween(
                    DateTime.now().toLocalDate(),
                    DateTime(lastUpdateDate).toLocalDate()
                ).days
            ) >= expireTime
        } else {
            timeUnit.convert(
                Date().time - lastUpdateDate.time,
                TimeUnit.MILLISECONDS
            ) > expireTime
        }
    }

    /**
     * Clears consent for every card holder; customer fetch dates stay.
     * deleteMetadataForAllCustomer clears both stores.
     */
    override suspend fun clearConsent() {
        consentMetadataStorage.deleteAllMetadata()
    }

    /**
     * Same storage call as the first half of deleteMetadataForAllCustomer, without touching
     * consent.
     */
    override suspend fun deleteAllCustomersMetadata() {
        metadataStorage.deleteAllMetadata()
    }

    override suspend fun deleteConsent(cardHolder: String) {
        consentMetadataStorage.deleteMetadata(cardHolder)
    }

    /**
     * The row is kept and only its date is cleared, creating an empty row if none existed, so the
     * next isLordaTixExpired call returns true while other fetch dates survive.
     */
    override suspend fun deleteLordaTix(customerId: String) {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customerId) ?: RoomCustomerMetaDataEntity(customerId)

        minervaCustomerMetaData.apply {
            lordaTixFetchDate = null
        }

        metadataStorage.insertMetadata(minervaCustomerMetaData)
    }

    /**
     * Wipes both storages in sequence; if the first call throws, consent metadata is not cleared.
     */
    override suspend fun deleteMetadataForAllCustomer() {
        metadataStorage.deleteAllMetadata()
        consentMetadataStorage.deleteAllMetadata()
    }

    /**
     * Same read-clear-write pattern as deleteLordaTix, applied to the product recommendations
     * date.
     */
    override suspend fun deleteProductRecommendations(customerId: String) {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customerId) ?: RoomCustomerMetaDataEntity(customerId)

        minervaCustomerMetaData.apply {
            productRecommendationsFetchDate = null
        }
        metadataStorage.insertMetadata(minervaCustomerMetaData)
    }

    /**
     * Returns null when no row is stored for the card holder, and otherwise wraps the stored
     * entity in the model type.
     */
    override suspend fun getConsentMetadata(cardHolder: String): ConsentMetadata? {
        return consentMetadataStorage.getMetadata(cardHolder)?.let {
            ConsentMetadata(it)
        }
    }

    /**
     * Every expiry check follows this shape: no stored row, or a row whose date is null, falls
     * through to true. For example, a customer never fetched before has no row, so this reports
     * expired and the caller fetches.
     */
    override suspend fun isCategoryExpired(
        customer: CustomerUi,
        expireTime: Long,
        timeUnit: TimeUnit
    ): Boolean {
        return metadataStorage.getMetadata(customerId = customer.id)?.categoriesFetchDate?.let {
            isExpired(
                lastUpdateDate = it,
                expireTime = expireTime,
                timeUnit = timeUnit
            )
        } ?: true
    }

    override suspend fun isCipListExpired(
        customer: CustomerUi,
        expireTime: Long,
        timeUnit: TimeUnit
    ): Boolean {
        return metadataStorage.getMetadata(customerId = customer.id)?.cipListFetchDate?.let {
            isExpired(
                lastUpdateDate = it,
                expireTime = expireTime,
                timeUnit = timeUnit
            )
        } ?: true
    }

    override suspend fun isCreditDataExpired(
        customerId: String,
        expireTime: Long,
        timeUnit: TimeUnit
    ): Boolean {
        return metadataStorage.getMetadata(customerId)?.creditFetchDate?.let {
            isExpired(
                lastUpdateDate = it,
                expireTime = expireTime,
                timeUnit = timeUnit
            )
        } ?: true
    }

    override suspend fun isCustomerDetailsExpired(
        customer: CustomerUi,
        expireTime: Long,
        timeUnit: TimeUnit
    ): Boolean {
        return metadataStorage.getMetadata(customer.id)?.customerDetailsFetchDate?.let {
            isExpired(
                lastUpdateDate = it,
                expireTime = expireTime,
                timeUnit = timeUnit
            )
        } ?: true
    }

    override suspend fun isLordaTixExpired(
        customerId: String,
        expireTime: Long,
        timeUnit: TimeUnit
    ): Boolean {
        // The outer let runs even when no row exists; the inner safe call maps both a missing row
        // and a missing date to true, matching the other checks.
        return metadataStorage.getMetadata(customerId)?.lordaTixFetchDate.let {
            it?.let { date ->
                isExpired(
                    lastUpdateDate = date,
                    expireTime = expireTime,
                    timeUnit = timeUnit
                )
            } ?: true // if null, considered as expired
        }
    }

    override suspend fun isKickbackExpired(
        customer: CustomerUi?,
        expireTime: Long,
        timeUnit: TimeUnit
    ): Boolean {
        // A null customer, or one without an id, is treated as expired without querying storage.
        if (customer == null) return true
        val customerId = customer.id ?: return true

        return metadataStorage.getMetadata(customerId)?.kickbackFetchDate?.let {
            isExpired(
                lastUpdateDate = it,
                expireTime = expireTime,
                timeUnit = timeUnit
            )
        } ?: true
    }

    /**
     * Same pattern as isCategoryExpired, applied to the loyalty points date.
     */
    override suspend fun isLoyaltyPointsExpired(
        customer: CustomerUi,
        expireTime: Long,
        timeUnit: TimeUnit
    ): Boolean {
        return metadataStorage.getMetadata(customer.id)?.loyaltyPointsFetchDate?.let {
            isExpired(
                lastUpdateDate = it,
                expireTime = expireTime,
                timeUnit = timeUnit
            )
        } ?: true
    }

    override suspend fun isOrderListsExpired(
        customer: CustomerUi,
        expireTime: Long,
        timeUnit: TimeUnit
    ): Boolean {
        return metadataStorage.getMetadata(customerId = customer.id)?.orderListFetchDate?.let {
            isExpired(
                lastUpdateDate = it,
                expireTime = expireTime,
                timeUnit = timeUnit
            )
        } ?: true
    }

    /**
     * Keyed by a plain id rather than a CustomerUi, like the other checks that take customerId.
     */
    override suspend fun isProductRecommendationstExpired(
        customerId: String,
        expireTime: Long,
        timeUnit: TimeUnit
    ): Boolean {
        return metadataStorage.getMetadata(customerId)?.productRecommendationsFetchDate?.let {
            isExpired(
                lastUpdateDate = it,
                expireTime = expireTime,
                timeUnit = timeUnit
            )
        } ?: true
    }

    override suspend fun isRecentlyBoughtListExpired(
        customer: CustomerUi,
        expireTime: Long,
        timeUnit: TimeUnit
    ): Boolean {
        return metadataStorage.getMetadata(customerId = customer.id)?.recentlyBoughtListFetchDate?.let {
            isExpired(
                lastUpdateDate = it,
                expireTime = expireTime,
                timeUnit = timeUnit
            )
        } ?: true
    }

    override suspend fun isShoppingListExpired(
        customerId: String,
        expireTime: Long,
        timeUnit: TimeUnit
    ): Boolean {
        return metadataStorage.getMetadata(customerId)?.shoppingListFetchDate?.let {
            isExpired(
                lastUpdateDate = it,
                expireTime = expireTime,
                timeUnit = timeUnit
            )
        } ?: true
    }

    /**
     * Clearing the date rather than deleting the row makes the next isKickbackExpired call return
     * true without losing the customer's other fetch dates.
     */
    override suspend fun removeKickbackFetchDate(customerId: String) {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customerId) ?: RoomCustomerMetaDataEntity(customerId)
        minervaCustomerMetaData.apply {
            kickbackFetchDate = null
        }

        metadataStorage.insertMetadata(minervaCustomerMetaData)
    }

    /**
     * Same read-clear-write pattern, so the next isOrderListsExpired call returns true.
     */
    override suspend fun removeOrderListsFetchDate(customerId: String) {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customerId) ?: RoomCustomerMetaDataEntity(customerId)

        minervaCustomerMetaData.apply {
            orderListFetchDate = null
        }

        metadataStorage.insertMetadata(minervaCustomerMetaData)
    }

    /**
     * Same read-clear-write pattern, so the next isShoppingListExpired call returns true.
     */
    override suspend fun removeShoppingListFetchDate(customerId: String) {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customerId) ?: RoomCustomerMetaDataEntity(customerId)

        minervaCustomerMetaData.apply {
            shoppingListFetchDate = null
        }

        metadataStorage.insertMetadata(minervaCustomerMetaData)
    }

    /**
     * Reads the existing row first so that setting one date keeps the others; writing a fresh
     * entity instead would reset every other fetch date. Returns whatever insertMetadata gives
     * back.
     */
    override suspend fun updateCipListFetchData(
        customer: CustomerUi,
        date: Date
    ): RoomCustomerMetaDataEntity {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customer.id) ?: RoomCustomerMetaDataEntity(customer.id)

        minervaCustomerMetaData.cipListFetchDate = date
        return metadataStorage.insertMetadata(minervaCustomerMetaData)
    }

    /**
     * Builds the entity entirely from the arguments without reading the stored row first, unlike
     * the customer updates; the card holder comes from the parameter, not from consentMetadata.
     */
    override suspend fun updateConsentMetadata(
        cardHolder: String,
        consentMetadata: ConsentMetadata
    ): RoomConsentMetadataEntity {
        return consentMetadataStorage.saveMetadata(
            RoomConsentMetadataEntity(
                cardHolder,
                consentMetadata.appearCount,
                consentMetadata.hasBeenRequested,
                consentMetadata.hasBeenClosed,
                consentMetadata.hasBeenProcessed
            )
        )
    }

    /**
     * Same read-modify-write pattern as updateCipListFetchData, for the credit date that
     * isCreditDataExpired reads.
     */
    override suspend fun updateCreditFetchData(
        customer: CustomerUi,
        date: Date
    ): RoomCustomerMetaDataEntity {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customer.id) ?: RoomCustomerMetaDataEntity(customer.id)

        minervaCustomerMetaData.creditFetchDate = date
        return metadataStorage.insertMetadata(minervaCustomerMetaData)
    }

    /**
     * Pairs with isCustomerDetailsExpired: after this call, that check reads this date.
     */
    override suspend fun updateCustomerDetailsFetchDate(
        customer: CustomerUi,
        date: Date
    ): RoomCustomerMetaDataEntity {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customer.id) ?: RoomCustomerMetaDataEntity(customer.id)

        minervaCustomerMetaData.customerDetailsFetchDate = date
        return metadataStorage.insertMetadata(minervaCustomerMetaData)
    }

    /**
     * Setting this date after a fetch turns isLordaTixExpired false until the expiry window
     * passes; deleteLordaTix reverses it.
     */
    override suspend fun updateLordaTixFetchData(
        customerId: String,
        date: Date
    ): RoomCustomerMetaDataEntity {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customerId) ?: RoomCustomerMetaDataEntity(customerId)

        minervaCustomerMetaData.lordaTixFetchDate = date
        return metadataStorage.insertMetadata(minervaCustomerMetaData)
    }

    /**
     * Unlike most update methods this one returns nothing, and the result of insertMetadata is
     * discarded.
     */
    override suspend fun updateKickbackFetchDate(customerId: String, date: Date) {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customerId) ?: RoomCustomerMetaDataEntity(customerId)

        minervaCustomerMetaData.apply {
            kickbackFetchDate = date
        }

        metadataStorage.insertMetadata(minervaCustomerMetaData)
    }

    /**
     * Same read-modify-write pattern, for the date that isLoyaltyPointsExpired reads.
     */
    override suspend fun updateLoyaltyPointsFetchData(
        customer: CustomerUi,
        date: Date
    ): RoomCustomerMetaDataEntity {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customer.id) ?: RoomCustomerMetaDataEntity(customer.id)

        minervaCustomerMetaData.loyaltyPointsFetchDate = date
        return metadataStorage.insertMetadata(minervaCustomerMetaData)
    }

    /**
     * Pairs with removeOrderListsFetchDate, which clears the same field.
     */
    override suspend fun updateOrderListsFetchData(
        customer: CustomerUi,
        date: Date
    ): RoomCustomerMetaDataEntity {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customer.id) ?: RoomCustomerMetaDataEntity(customer.id)

        minervaCustomerMetaData.orderListFetchDate = date
        return metadataStorage.insertMetadata(minervaCustomerMetaData)
    }

    /**
     * Pairs with deleteProductRecommendations, which clears this field and forces the next expiry
     * check to return true.
     */
    override suspend fun updateProductRecommendationsFetchData(
        customerId: String,
        date: Date
    ): RoomCustomerMetaDataEntity {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customerId) ?: RoomCustomerMetaDataEntity(customerId)

        minervaCustomerMetaData.productRecommendationsFetchDate = date
        return metadataStorage.insertMetadata(minervaCustomerMetaData)
    }

    /**
     * Same read-modify-write pattern, for the date that isRecentlyBoughtListExpired reads.
     */
    override suspend fun updateRecentlyBoughtListFetchData(
        customer: CustomerUi,
        date: Date
    ): RoomCustomerMetaDataEntity {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customer.id) ?: RoomCustomerMetaDataEntity(customer.id)

        minervaCustomerMetaData.recentlyBoughtListFetchDate = date
        return metadataStorage.insertMetadata(minervaCustomerMetaData)
    }

    /**
     * Like updateKickbackFetchDate, returns nothing and discards the stored entity;
     * removeShoppingListFetchDate clears the same field.
     */
    override suspend fun updateShoppingListFetchDate(customerId: String, date: Date) {
        val minervaCustomerMetaData =
            metadataStorage.getMetadata(customerId) ?: RoomCustomerMetaDataEntity(customerId)

        minervaCustomerMetaData.apply {
            shoppingListFetchDate = date
        }

        metadataStorage.insertMetadata(minervaCustomerMetaData)
    }
}
