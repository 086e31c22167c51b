package app.coupon

/**
 * Whether the selected customer's type may use the coupon web portal.
 */
interface TypeMatch {
    suspend fun match(): Boolean
}
