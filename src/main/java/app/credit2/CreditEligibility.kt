package app.credit2

/**
 * Whether the credit feature may be offered to the selected customer.
 */
interface CreditEligibility {
    suspend fun isCreditAllowed(): Boolean
}
