package app.auth

sealed class Credentials(
    val username: String
) {

    class PasswordCredentials(
        username: String,
        val password: String
    ) : Credentials(username)

    /**
     * Only username and realmId are required; redirectUri, code and deviceUUID may be null.
     */
    class RealmCredentials(
        username: String,
        val redirectUri: String?,
        val code: String?,
        val deviceUUID: String?,
        val realmId: String
    ) : Credentials(username)

}
