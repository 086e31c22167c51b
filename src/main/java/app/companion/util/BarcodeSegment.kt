package app.companion.util

/**
 * The fixed positions of a 22-character card barcode, in barcode order: 3-digit country code,
 * 2-digit distribution line, 5-digit store, 9-digit customer and 3-digit card holder.
 */
enum class BarcodeSegment(val range: IntRange) {
    COUNTRY_CODE(0..2),
    DISTRIBUTION_LINE(3..4),
    STORE(5..9),
    CUSTOMER(10..18),
    CARD_HOLDER(19..21),
}
