/*
 * Exercises the loyalty and credit DAOs of a GeneralCompanionDatabase created on the Robolectric
 * application, and closes the database after each test.
 */
package com.pelratro.app.companion.database

import app.companion.util.VersionProvider
import com.pelratro.app.companion.database.model.credit.RoomCreditEntity
import com.pelratro.app.companion.database.model.loyality.RoomLoyaltyEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GeneralCompanionDatabaseTest {

    private val database = GeneralCompanionDatabase.create(RuntimeEnvironment.getApplication(), VersionProvider())

    @After
    fun close() = database.close()

    @Test
    fun loyaltyPointsAreKeptOneRowPerCustomerAndDeletedByCustomer() = runBlocking {
        val dao = database.loyaltyDao()
        dao.insert(RoomLoyaltyEntity("100", "ACTIVE", "10", null))
        // A second insert for customer 100 replaces the first, so the later row with 25 points is
        // the one read back.
        dao.insert(RoomLoyaltyEntity("100", "ACTIVE", "25", "3"))
        dao.insert(RoomLoyaltyEntity("200", "ACTIVE", "7", null))

        assertEquals("25", dao.get("100")?.availablePoints)
        // Deleting customer 100 leaves customer 200's row in place.
        dao.delete("100")
        assertNull(dao.get("100"))
        assertEquals("7", dao.get("200")?.availablePoints)
    }

    @Test
    fun creditIsDeletedByItsCardHolderWithLeadingZeros() = runBlocking {
        val dao = database.creditDao()
        // The card holder id is a String, so 0012 keeps its leading zeros, and the test checks
        // that delete finds the row by that exact text.
        dao.insert(RoomCreditEntity("0012", 1.0, 0.0, 1.0, 0.0))
        dao.delete("0012")
        assertNull(dao.get("0012"))
    }
}
