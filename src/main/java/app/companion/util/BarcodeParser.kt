/*
 * Splits fixed-layout card barcodes into the segments of BarcodeSegment to build summary labels,
 * canonical numbers and divided strings, compare cards and derive customer tiers. Most helpers
 * exist twice, as instance methods and as companion functions with the same logic. Slicing assumes
 * each segment's range fits inside the input, else it throws; only the store helpers treat an
 * empty string as store 0.
 */
package app.companion.util

import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.companioncard.model.PersonDetailsResponse

class BarcodeParser {

    // A barcode is made of the segments in BarcodeSegment: country code, distribution line,
    // store, customer and card holder.

    fun formatBarcodeSummary(barcodeNumber: String): String {
        val store = parseStoreNumber(barcodeNumber)
        // The first three characters must be digits or toInt throws, and the number, for example
        // 276, picks the label from countryCodeMap.
        val countryCode = getCountryCode(barcodeNumber).toInt()
        // Customer and card holder both pass through toInt, so leading zeros vanish: a card holder
        // segment "07" prints as 7.
        return "${getCountryIso(countryCode)}_$store${"_"}${getCustomerNumber(barcodeNumber)}" +
            "_${getCardHolderNumber(barcodeNumber).toInt()}"
    }

    fun parseStoreNumber(barcodeNumber: String): Int = if (barcodeNumber.isEmpty()) {
        0
    } else {
        // A store segment that is not a whole number falls back to 0 instead of throwing.
        barcodeNumber.slice(BarcodeSegment.STORE.range).toIntOrNull() ?: 0
    }

    private fun getStoreNumber(barcodeNumber: String): String = if (barcodeNumber.isEmpty()) {
        "0"
    } else {
        barcodeNumber.slice(BarcodeSegment.STORE.range)
    }

    fun getCustomerNumber(barcodeNumber: String): Int =
        barcodeNumber.slice(BarcodeSegment.CUSTOMER.range).toInt()

    fun getCountryCode(barcodeNumber: String): String =
        barcodeNumber.substring(0, 3)

    fun getCardHolderNumber(barcodeNumber: String): String =
        barcodeNumber.slice(BarcodeSegment.CARD_HOLDER.range)

    fun buildCanonicalNumber(barcodeNumber: String): String {
        val storePart = getStoreNumber(barcodeNumber)
        // padStart only lengthens: store "123" becomes "00123", while a store of five or more
        // characters is kept as is.
        val storeSegment = storePart.padStart(5, '0')
        // The customer part goes in as an Int, dropping its leading zeros; an empty barcode gets
        // store "00000" but still throws in getCountryCode, which needs three characters.
        return "${getCountryCode(barcodeNumber)}${getFixedPrefix()}$storeSegment" +
            getCustomerNumber(barcodeNumber)
    }

    fun getFixedPrefix(): String = "11"

    private fun getCountryIso(countryCode: Int): String? = countryCodeMap[countryCode]

    companion object {

        private val countryCodeMap = mapOf(
            100 to "BG",
            276 to "DE",
            724 to "ES",
            250 to "FR",
            191 to "HR",
            348 to "HU",
            380 to "IT",
            498 to "MD",
            528 to "NL",
            586 to "PK",
            616 to "PL",
            620 to "PT",
            642 to "RO",
            688 to "RS",
            804 to "UA",
        )

        /**
         * Segments are compared as text, so "007" and "07" differ even where the numbers agree;
         * both strings must reach every segment's range.
         */
        fun matchesBarcode(first: String, second: String): Boolean {
            val countryCode1 = first.slice(BarcodeSegment.COUNTRY_CODE.range)
            val countryCode2 = second.slice(BarcodeSegment.COUNTRY_CODE.range)
            val distributionLine1 = first.slice(BarcodeSegment.DISTRIBUTION_LINE.range)
            val distributionLine2 = second.slice(BarcodeSegment.DISTRIBUTION_LINE.range)
            val store1 = first.slice(BarcodeSegment.STORE.range)
            val store2 = second.slice(BarcodeSegment.STORE.range)
            val customer1 = first.slice(BarcodeSegment.CUSTOMER.range)
            val customer2 = second.slice(BarcodeSegment.CUSTOMER.range)
            val cardHolder1 = first.slice(BarcodeSegment.CARD_HOLDER.range)
            val cardHolder2 = second.slice(BarcodeSegment.CARD_HOLDER.range)
            return countryCode1 == countryCode2 &&
                distributionLine1 == distributionLine2 &&
                store1 == store2 &&
                customer1 == customer2 &&
                cardHolder1 == cardHolder2
        }

        fun parseStoreNumber(barcodeNumber: String): Int = if (barcodeNumber.isEmpty()) {
            0
        } else {
            barcodeNumber.slice(BarcodeSegment.STORE.range).toIntOrNull() ?: 0
        }

        fun getStoreNumber(barcodeNumber: String): String = if (barcodeNumber.isEmpty()) {
            "0"
        } else {
            barcodeNumber.slice(BarcodeSegment.STORE.range)
        }

        fun getCustomerNumber(barcodeNumber: String): Int =
            barcodeNumber.slice(BarcodeSegment.CUSTOMER.range).toInt()

        fun getCardHolderNumber(barcodeNumber: String): String =
            barcodeNumber.slice(BarcodeSegment.CARD_HOLDER.range)

        fun buildCanonicalNumber(barcodeNumber: String): String {
            val storePart = getStoreNumber(barcodeNumber)
            val storeSegment = storePart.padStart(5, '0')
            return "${getCountryCode(barcodeNumber)}${getFixedPrefix()}$storeSegment" +
                getCustomerNumber(barcodeNumber)
        }

        fun formatBarcode(barcodeNumber: String): String {
            val store = parseStoreNumber(barcodeNumber)
            val countryCode = barcodeNumber.substring(0, 3).toInt()
            return "${getCountryDisplayName(countryCode)}_${store}_" +
                "${getCustomerNumber(barcodeNumber)}_" +
                getCardHolderNumber(barcodeNumber).toInt()
        }

        fun hasConflictingCard(
            savedCustomer: CustomerUi,
            personDetailsResponse: PersonDetailsResponse
        ): Boolean {
            // A conflict is possible only for a selected card with a non-empty number that matches
            // a backend card per matchesBarcode, the first such card being used; every other path
            // returns false.
            val localCard = savedCustomer.selectedCard ?: return false
            val localCardNumber = localCard.barcodeNumber
            if (localCardNumber.isEmpty()) return false

            val matchingCard = personDetailsResponse.cards.find { card ->
                matchesBarcode(localCardNumber, card.customerNumber)
            } ?: return false

            // A matched card with no business gives null here, which differs from any non-null
            // local isFSD and so counts as a conflict.
            val backendBusinessState = matchingCard.business?.isFSD
            return localCard.isFSD != backendBusinessState
        }

        fun resolveTier(savedCustomer: CustomerUi?): String =
            savedCustomer?.tier
                ?: when (savedCustomer?.selectedBusinessState) {
                    BusinessesState.APPROVED_BUSINESS -> "3"
                    BusinessesState.PENDING_BUSINESS -> "2"
                    BusinessesState.NO_BUSINESS -> "1"
                    else -> "anonymous"
                }

        /**
         * single throws when no entry has this two-letter value; for example "DE" returns 276.
         */
        fun getCountryCodeByName(countryName: String): Int =
            countryCodeMap.entries.single { it.value == countryName }.key

        fun joinSegments(barcodeNumber: String, divider: String): String {
            // Only full-length barcodes are split into their segments.
            if (barcodeNumber.length != 22) return barcodeNumber
            // Segments appear in BarcodeSegment's declaration order, with the divider only between
            // them.
            return BarcodeSegment.entries.joinToString(divider) { barcodeNumber.slice(it.range) }
        }

        fun getFixedPrefix(): String = "11"

        private fun getCountryDisplayName(code: Int): String? = countryCodeMap[code]
        fun getCountryCode(barcodeNumber: String): String = barcodeNumber.substring(0, 3)
    }
}
