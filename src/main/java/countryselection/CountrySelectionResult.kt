/*
 * Outcome of a country pick, Serializable so it can be passed under the EXTRA key.
 */
package countryselection

import java.io.Serializable

enum class CountrySelectionResult : Serializable {

    NEW_COUNTRY,
    SAME_COUNTRY;

    companion object {
        const val EXTRA = "CountrySelectionResult"
    }
}
