/*
 * Checks two string helpers on the JVM under Robolectric: spotting a PDF link and reducing free
 * text to a dialable phone number.
 */
package app.companion.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlClassifierTest {

    @Test
    fun pdfIsReadFromTheLastPathSegmentIgnoringCaseAndQuery() {
        assertTrue(UrlClassifier.isPdfUrl("https://example.org/docs/invoice.PDF?x=1"))
        // The extension must belong to the last path segment, so a PDF name earlier in the path
        // does not count.
        assertFalse(UrlClassifier.isPdfUrl("https://example.org/invoice.pdf/view"))
    }

    @Test
    fun phoneNumberDropsBlanksParenthesesAndDashes() {
        // The leading plus is kept and the words around the number are left out.
        assertEquals("+492111234", PhoneNormalizer().extractPhoneNumber("call +49 (211) 12-34 now"))
    }
}
