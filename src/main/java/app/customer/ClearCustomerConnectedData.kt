package app.customer

/**
 * Clears the data stored for the customer in use (caches, lists, sessions, web data), keeping the
 * customers themselves.
 */
interface ClearCustomerConnectedData {
    suspend fun clearAllData()

    suspend operator fun invoke() = clearAllData()
}
