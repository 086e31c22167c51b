/*
 * Strips spaces, parentheses and hyphens, then returns the first digit run with an optional
 * leading plus, e.g. "Tel: +1 (2) 3-4" gives "+1234", or an empty string when none is found.
 */
package app.companion.util

class PhoneNormalizer {

    private val phonePattern = "\\+?[\\d( )?]+".toRegex()

    fun extractPhoneNumber(alphanumeric: String): String {
        val alphanumericWithoutBlanksAndChars = alphanumeric
            .replace(Regex("(\\s|\\(|\\)|-)"), "")
        return phonePattern.find(alphanumericWithoutBlanksAndChars)?.value ?: ""
    }
}
