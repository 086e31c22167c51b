package app.errors2

/**
 * Which price formatPrice shows: PRIMARY is the price in the customer's chosen mode (net or gross),
 * SECONDARY the other one; the _OLD types are their strike-through values.
 */
enum class PriceType {
    PRIMARY,
    PRIMARY_OLD,
    SECONDARY,
    SECONDARY_OLD,
}
