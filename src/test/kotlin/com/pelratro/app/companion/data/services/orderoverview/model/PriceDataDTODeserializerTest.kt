/*
 * Checks that PriceDataDTODeserializer reads each price field on its own. A value that is not a
 * number becomes null without failing the whole object, and numeric values are kept.
 */
package com.pelratro.app.companion.data.services.orderoverview.model

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceDataDTODeserializerTest {

    // Registered as the order overview API's Gson registers it.
    private val gson = GsonBuilder()
        .registerTypeAdapter(PriceDataDTO::class.java, PriceDataDTODeserializer())
        .create()

    @Test
    fun aCorruptedPriceBecomesNullAndLeavesTheOthers() {
        val prices = gson.fromJson(
            """{"articleNet":"abc","articleGross":12.5,"singleNet":"NaN","singleGross":3}""",
            PriceDataDTO::class.java
        )

        assertNull(prices.articleNet)
        assertEquals(12.5, prices.articleGross!!, 0.0)
        assertNull(prices.singleNet)
        // The integer 3 in the JSON is read back as 3.0.
        assertEquals(3.0, prices.singleGross!!, 0.0)
    }

    @Test
    fun aMissingPriceIsNull() {
        val prices = gson.fromJson("""{"articleGross":1.0}""", PriceDataDTO::class.java)

        // An absent articleNet is null, while the field that is present still reads normally.
        assertNull(prices.articleNet)
        assertEquals(1.0, prices.articleGross!!, 0.0)
    }
}
