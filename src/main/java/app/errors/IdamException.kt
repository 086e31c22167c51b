/*
 * Narrows ApiException to failures decoded from IDAM error bodies, adding the server's
 * idamErrorCode text to the inherited status, root exception and message. IdamErrorMapper picks
 * each subclass from the range that holds errorCode or, failing that, from the error field.
 * Because the hierarchy is sealed, a when over IdamException can be exhaustive while each value
 * still matches as ApiException.
 */
package app.errors

sealed class IdamException(
    val idamErrorCode: String,
    private val status: Int,
    rootException: Throwable,
    message: String?
) : ApiException(
    rootException = rootException,
    statusCode = status,
    errorMessage = message
){
    class InactiveStateException(idamErrorCode: String, statusCode: Int, rootException: Throwable, message: String?) : IdamException(idamErrorCode, statusCode, rootException, message)
    class InvalidUserTypeException(idamErrorCode: String, statusCode: Int, rootException: Throwable, message: String?) : IdamException(idamErrorCode, statusCode, rootException, message)
    /**
     * code holds the last digit of idamErrorCode as IdamErrorMapper sets it, a value from 0 to 9.
     */
    class InvalidCredentialsException(val code: Int, idamErrorCode: String, statusCode: Int, rootException: Throwable, message: String?) : IdamException(idamErrorCode, statusCode, rootException, message)
    class LockedAccountException(idamErrorCode: String, statusCode: Int, rootException: Throwable, message: String?) : IdamException(idamErrorCode, statusCode, rootException, message)
    class BlockedAccountException(idamErrorCode: String, statusCode: Int, rootException: Throwable, message: String?) : IdamException(idamErrorCode, statusCode, rootException, message)
    class UnknownAccountException(idamErrorCode: String, statusCode: Int, rootException: Throwable, message: String?) : IdamException(idamErrorCode, statusCode, rootException, message)
    class UserAccountIssueException(idamErrorCode: String, statusCode: Int, rootException: Throwable, message: String?) : IdamException(idamErrorCode, statusCode, rootException, message)
    class PasswordExpiredException(idamErrorCode: String, statusCode: Int, rootException: Throwable, message: String?) : IdamException(idamErrorCode, statusCode, rootException, message)
    /**
     * Unmatched codes keep their own idamErrorCode here, while parse failures arrive with "-1" and
     * no message; invalid_grant and invalid_client results also carry "-1".
     */
    class GenericIdamException(idamErrorCode: String, statusCode: Int, rootException: Throwable, message: String?) : IdamException(idamErrorCode, statusCode, rootException, message) {
        companion object
    }
    class InvalidGrantException(idamErrorCode: String, statusCode: Int, rootException: Throwable, message: String?) : IdamException(idamErrorCode, statusCode, rootException, message)
    class InvalidClientException(idamErrorCode: String, statusCode: Int, rootException: Throwable, message: String?) : IdamException(idamErrorCode, statusCode, rootException, message)
}
