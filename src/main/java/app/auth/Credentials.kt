package app.auth

sealed class Credentials(
    val username: String
) {

    class PasswordCredentials(
        username: String,
        val password: String
    ) : Credentials(username)

    /**
     * Only username and realmId are required; otp, deviceId and sessionToken may be null.
     */
    class RealmCredentials(
        username: String,
        val otp: String?,
        val deviceId: String?,
        val sessionToken: String?,
        val realmId: String
    ) : Credentials(username)

}
