package app.storage

/**
 * Keeps each customer's user name and password encrypted, under the customer's id.
 */
interface SecuredStore {
    fun saveCredentials(customerId: String, userName: String, password: String)

    /** Writes only the values that differ from the stored ones. */
    fun updateCredentials(customerId: String, userName: String, password: String)

    fun getUserName(customerId: String): String?

    fun removeCredentials(customerId: String)

    fun clearCredentials()

    /** Fails when the user name or the password is missing or blank. */
    fun getCredentialAsResult(customerId: String): Result<Pair<String, String>>

    fun getCredentialPair(customerId: String): Pair<String, String>
}
