/*
 * Builds webshop locale strings of the form language-COUNTRY from the device default locale,
 * falling back to one chosen by a configured country code. The fallback is resolved once in init,
 * while toString and language read Locale.getDefault on every call, so they follow device locale
 * changes.
 */
package com.pelratro.app.companion.data.services.webshop.models

import java.util.Locale

class WebshopLocale(val fallbackCountry: String) {
    val fallback: String
    init {
        val fallbackCountryKey = fallbackCountry.uppercase()
        // Matching is on the uppercased country part, so "de" gives "de-DE" and an unknown code
        // such as "XX" gives "en-US".
        val locale = WebshopLocaleFallbackCountry.countryList.find { it.second == fallbackCountryKey } ?: Pair("en", "US")
        fallback = "${locale.first}-${locale.second}"
    }

    class WebshopLocaleFallbackCountry {
        companion object {
            val countryList = listOf(
                Pair("bg", "BG"),
                Pair("de", "DE"),
                Pair("en", "US"),
                Pair("es", "ES"),
                Pair("fr", "FR"),
                Pair("hr", "HR"),
                Pair("hu", "HU"),
                Pair("it", "IT"),
                Pair("md", "MD"),
                Pair("nl", "NL"),
                Pair("pk", "PK"),
                Pair("pt", "PT"),
                Pair("ro", "RO"),
                Pair("sr", "RS"),
                Pair("uk", "UA")
            )
        }
    }

    override fun toString(): String {
        val currentPhoneLocale = Locale.getDefault()

        // The fallback is returned here only when both language and country are blank; a blank
        // country alone goes on to the table lookup below.
        if (currentPhoneLocale.language.isNullOrBlank() && currentPhoneLocale.country.isNullOrBlank()) return fallback
        // Russian-language devices with a Ukrainian fallback country use the fallback locale
        if (currentPhoneLocale.language.uppercase() == "RU" && fallbackCountry.uppercase() == UKRAINE) return fallback

        // Without a device country, derive it from the language
        val country: String
        if(currentPhoneLocale.country.isNullOrEmpty()) {
            // Takes the first table entry whose language equals the device language, so "fr" gives
            // "fr-FR"; a language missing from the table returns the fallback.
            country = WebshopLocaleFallbackCountry.countryList.find { it.first == currentPhoneLocale.language }?.second ?: return fallback
        } else {
            country = currentPhoneLocale.country
        }

        return "${currentPhoneLocale.language}-${country}"
    }


    val language: String
        get() {
            val currentPhoneLocale = Locale.getDefault()
            // In this Russian-device case the getter returns the country code "UA" instead of the
            // device language.
            if (currentPhoneLocale.language.uppercase() == "RU" && fallbackCountry.uppercase() == UKRAINE) return UKRAINE
            return currentPhoneLocale.language
        }

    /**
     * Any two WebshopLocale instances compare equal whatever their fallback country, and hashCode
     * stays consistent by hashing only the class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebshopLocale) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    companion object {
        private const val UKRAINE = "UA"
    }
}
