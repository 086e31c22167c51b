/*
 * Checks BarcodeParser on a 22-digit card number, which the comment below splits into segments of
 * 3, 2, 5, 9 and 3 digits.
 */
package app.companion.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BarcodeParserTest {

    // Germany (276), distribution line 12, store 00345, customer 000012345, card holder 001
    private val card = "2761200345000012345001"

    @Test
    fun theCardHolderIdNamesCountryStoreCustomerAndHolderWithoutLeadingZeros() {
        assertEquals("DE_345_12345_1", BarcodeParser.formatBarcode(card))
        assertEquals(345, BarcodeParser.parseStoreNumber(card))
        // An empty string gives store number 0 rather than throwing.
        assertEquals(0, BarcodeParser.parseStoreNumber(""))
    }

    @Test
    fun aCardIsShownInItsSegmentsOnlyAtFullLength() {
        assertEquals("276 12 00345 000012345 001", BarcodeParser.joinSegments(card, " "))
        // Five digits are shorter than a full card, so they come back unsplit.
        assertEquals("27612", BarcodeParser.joinSegments("27612", " "))
    }

    @Test
    fun twoBarcodesMatchOnlyWhenEverySegmentIsEqual() {
        // A trailing digit beyond the card's segments still matches, while a different card holder
        // (001 against 002) does not.
        assertTrue(BarcodeParser.matchesBarcode(card, card + "9"))
        assertFalse(BarcodeParser.matchesBarcode(card, "2761200345000012345002"))
    }

    @Test
    fun theCanonicalNumberDropsTheCustomerNumbersLeadingZeros() {
        // The store segment keeps 00345, while the customer segment 000012345 becomes 12345.
        assertEquals("276110034512345", BarcodeParser.buildCanonicalNumber(card))
    }
}
