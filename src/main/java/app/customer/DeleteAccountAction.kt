package app.customer

/**
 * Deletes the selected customer's online account. DeleteOnlineAccountUseCase implements it.
 */
interface DeleteAccountAction {
    suspend fun deleteOnlineAccount(): Result<Unit>
}
