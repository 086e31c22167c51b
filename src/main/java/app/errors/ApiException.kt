/*
 * Declares a closed set of API failure types, each carrying the causing throwable, a status code
 * and optional body text. The subclasses add nothing, so callers tell failures apart only by type,
 * and a when over ApiException can be exhaustive. statusCode is -1 for network and non-HTTP
 * failures, as IdamErrorMapper builds them.
 */
package app.errors

sealed class ApiException(
    val rootException: Throwable,
    val statusCode: Int,
    val errorMessage: String?
) : Throwable() {
    class BadRequestException(rootException: Throwable, statusCode: Int, message: String?) :
        ApiException(rootException, statusCode, message)
    class UnauthorizedException(rootException: Throwable, statusCode: Int, message: String?) :
        ApiException(rootException, statusCode, message)
    class ForbiddenException(rootException: Throwable, statusCode: Int, message: String?) :
        ApiException(rootException, statusCode, message)
    class NotFoundException(rootException: Throwable, statusCode: Int, message: String?) :
        ApiException(rootException, statusCode, message)
    class ConflictException(rootException: Throwable, statusCode: Int, message: String?) :
        ApiException(rootException, statusCode, message)
    class LockedException(rootException: Throwable, statusCode: Int, message: String?) :
        ApiException(rootException, statusCode, message)
    class ServerException(rootException: Throwable, statusCode: Int, message: String?) :
        ApiException(rootException, statusCode, message)
    class NetworkException(rootException: Throwable, statusCode: Int, message: String?) :
        ApiException(rootException, statusCode, message)
    class UnknownException(rootException: Throwable, statusCode: Int, message: String?) :
        ApiException(rootException, statusCode, message)
}
