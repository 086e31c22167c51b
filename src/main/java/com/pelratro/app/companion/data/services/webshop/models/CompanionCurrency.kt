/*
 * Turns Float amounts into display strings, either as currency text for an ISO currency code or as
 * plain numbers. Output follows the device's default locale. No instance state is kept.
 */
package com.pelratro.app.companion.data.services.webshop.models

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CompanionCurrency {
    companion object {
        private const val FRACTION_DIGIT_COUNT_WITHOUT_CENT= 0
        private const val FRACTION_DIGIT_COUNT= 2

        fun format(
            value: Float?,
            currencyCode: String?,
            shouldShowCent: Boolean = true
        ): String {

            // Either argument null yields an empty string instead of formatted text.
            return if (value != null && currencyCode != null) {
                // The locale is read on every call, so separators follow the current device
                // setting while the currency itself comes from the code.
                val locale: Locale = Locale.getDefault()
                val numberFormat: NumberFormat = NumberFormat.getCurrencyInstance(locale)
                numberFormat.currency = Currency.getInstance(currencyCode)

                // Always show two fraction digits for the Serbian country locale
                if (locale.country == "RS") {
                    numberFormat.minimumFractionDigits = FRACTION_DIGIT_COUNT
                    numberFormat.maximumFractionDigits = FRACTION_DIGIT_COUNT
                }

                // This runs after the RS block, so hiding cents overrides its two digits; lowering
                // the maximum below the minimum also lowers the minimum, so 12.75 rounds to a
                // whole amount.
                if (!shouldShowCent) {
                    numberFormat.maximumFractionDigits = FRACTION_DIGIT_COUNT_WITHOUT_CENT
                }

                numberFormat.format(value)
            } else {
                ""
            }
        }

        /**
         * At least two fraction digits are kept, so 3.0 becomes "3.00" in the locale's separators.
         */
        fun formatNumber(value: Float?): String {
            return NumberFormat.getNumberInstance().apply {
                minimumFractionDigits = FRACTION_DIGIT_COUNT
            }.format(value)
        }

        fun getCurrencySymbol(currencyCode: String?): String {
            val currency = Currency.getInstance(currencyCode)
            return currency.getSymbol(Locale.getDefault())
        }
    }


}
