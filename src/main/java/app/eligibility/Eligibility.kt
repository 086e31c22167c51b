package app.eligibility

/**
 * Whether the selected customer may use the shopping basket.
 */
interface Eligibility {
    suspend fun isEligible(): Boolean
}
