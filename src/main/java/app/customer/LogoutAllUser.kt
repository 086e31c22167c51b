package app.customer

/**
 * Logs every customer out and deletes all customer data from the device.
 */
interface LogoutAllUser {
    suspend fun deleteAll()

    suspend operator fun invoke() = deleteAll()
}
