package app.credit2

/**
 * Something that loads the credit data ahead of the credit screen.
 */
interface CreditPreloadable {
    suspend fun preloadCreditData()
}
