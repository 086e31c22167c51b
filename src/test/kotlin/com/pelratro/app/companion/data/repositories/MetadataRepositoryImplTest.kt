/*
 * Checks the fetch-time bookkeeping of MetadataRepositoryImpl against an in-memory
 * CustomerMetadataDao keyed by customer id. The consent metadata side is an unused() proxy that no
 * path here may touch. Each check records a fetch time through an update method and then asks
 * whether data of a given lifetime has expired.
 */
package com.pelratro.app.companion.data.repositories

import app.storage.ConsentMetadataRepository
import app.storage.CustomerMetadataRepository
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.database.model.metadata.CustomerMetadataDao
import com.pelratro.app.companion.database.model.metadata.RoomCustomerMetaDataEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.unused
import java.util.Date
import java.util.concurrent.TimeUnit

class MetadataRepositoryImplTest {

    /**
     * This map backs the fake DAO; insert overwrites by customerId, so each customer has at most
     * one row.
     */
    private val rows = mutableMapOf<String, RoomCustomerMetaDataEntity>()
    private val dao = object : CustomerMetadataDao {
        override suspend fun insert(customerMetaDataEntity: RoomCustomerMetaDataEntity) {
            rows[customerMetaDataEntity.customerId] = customerMetaDataEntity
        }
        override suspend fun get(customerId: String) = rows[customerId]
        override suspend fun delete(customerId: String) {
            rows.remove(customerId)
        }
        override suspend fun deleteAll() = rows.clear()
    }
    private val repository = MetadataRepositoryImpl(CustomerMetadataRepository(dao), ConsentMetadataRepository(unused()))
    private val customer = CustomerUi("c1", null, null, null, null, null, emptyList(), isPasswordless = false)

    private fun minutesAgo(minutes: Long) = Date(System.currentTimeMillis() - minutes * 60_000)

    @Test
    fun loyaltyPointsAreFreshAfterAFetchAndExpiredWithoutOne() = runBlocking {
        // Before any update there is no row, and that counts as expired.
        assertEquals(true, repository.isLoyaltyPointsExpired(customer, 1, TimeUnit.HOURS))
        repository.updateLoyaltyPointsFetchData(customer, Date())
        assertEquals(false, repository.isLoyaltyPointsExpired(customer, 1, TimeUnit.HOURS))
        repository.deleteMetadataForCustomer(customer)
        assertEquals(true, repository.isLoyaltyPointsExpired(customer, 1, TimeUnit.HOURS))
    }

    @Test
    fun dayLifetimesCountCalendarDaysOtherUnitsExpireOnlyPastAWholeUnit() = runBlocking {
        fun expiredAfter(minutes: Long, lifetime: Long, unit: TimeUnit): Boolean = runBlocking {
            repository.updateOrderListsFetchData(customer, minutesAgo(minutes))
            repository.isOrderListsExpired(customer, lifetime, unit)
        }
        // With a one-day lifetime, a fetch made just now is fresh, and one made 1440 minutes ago
        // falls on the previous calendar day and is expired.
        assertEquals(listOf(false, true), listOf(0L, 24 * 60L).map { expiredAfter(it, 1, TimeUnit.DAYS) })
        // With a one-hour lifetime, 119 minutes is one whole hour and stays fresh, while 121
        // minutes is two whole hours and is expired.
        assertEquals(listOf(false, true), listOf(119L, 121L).map { expiredAfter(it, 1, TimeUnit.HOURS) })
    }
}
