/*
 * Converts network failures, Retrofit HTTP errors and raw status-plus-body pairs into ApiException
 * subclasses, so callers handle one sealed type. mapThrowable sorts by exception type and hands
 * HttpException to mapHttpException. mapErrorBody does the same status routing when only a code
 * and a body are at hand. With parseIdam set, statuses 400, 401 and 403 go to the IDAM parsers,
 * which decode the body into IDAMErrorResponse, log it and pick an IdamException by errorCode
 * range or error text. Parse failures collapse into GenericIdamException with code "-1", so these
 * methods return a result instead of throwing.
 */
package app.errors

import okhttp3.ResponseBody
import org.slf4j.LoggerFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.pelratro.app.companion.networking.models.IDAMErrorResponse
import java.io.IOException

object IdamErrorMapper {

    /**
     * Maps any Throwable into the ApiException hierarchy.
     */
    fun mapThrowable(
        throwable: Throwable,
        parseIdam: Boolean = false,
    ): ApiException {
        // Timeouts and I/O errors get statusCode -1 and a null message because no HTTP response
        // exists. A java.net.SocketTimeoutException, for example, is an IOException and becomes
        // NetworkException. Any other throwable that is not an HttpException ends as
        // UnknownException with -1.
        return when (throwable) {
            // Network-ish / timeouts
            is java.util.concurrent.TimeoutException ->
                ApiException.NetworkException(throwable, statusCode = -1, message = null)

            is IOException ->
                ApiException.NetworkException(throwable, statusCode = -1, message = null)

            // Retrofit/OkHttp HTTP error body situation
            is retrofit2.HttpException ->
                mapHttpException(
                    throwable = throwable,
                    parseIdam = parseIdam,
                )

            else ->
                ApiException.UnknownException(throwable, statusCode = -1, message = null)
        }
    }

    /**
     * Maps an HTTP status code and its error body into the ApiException hierarchy.
     */
    fun mapErrorBody(
        status: Int,
        errorResponseBody: ResponseBody,
        parseIdam: Boolean = false,
    ): ApiException {
        // Only 400, 401 and 403 consult parseIdam. 404, 409 and 423 map to their own types, 500
        // through 599 inclusive map to ServerException, and anything else, such as 302 or 418,
        // maps to UnknownException keeping that status. Each branch reads the body once, since an
        // OkHttp ResponseBody can be consumed only once, so the caller must not read it first.
        return if (status == 400) {
            if(parseIdam) {
                parseIdamErrorBody(status, errorResponseBody)
            } else {
                // A new Throwable is created as root because this path starts from a status and
                // body rather than a caught error, so its stack trace points into this mapper.
                ApiException.BadRequestException(
                    rootException = Throwable(),
                    statusCode = status,
                    message = errorResponseBody.string()
                )
            }
        }
        else if (status == 401) {
            if(parseIdam) {
                parseIdamErrorBody(status, errorResponseBody)
            } else {
                ApiException.UnauthorizedException(
                    rootException = Throwable(),
                    statusCode = status,
                    message = errorResponseBody.string()
                )
            }
        }
        else if (status == 403) {
            if(parseIdam) {
                parseIdamErrorBody(status, errorResponseBody)
            } else {
                ApiException.ForbiddenException(
                    rootException = Throwable(),
                    statusCode = status,
                    message = errorResponseBody.string()
                )
            }
        }
        else if (status == 404) ApiException.NotFoundException(
            rootException = Throwable(),
            statusCode = status,
            message = errorResponseBody.string()
        )
        else if (status == 409) ApiException.ConflictException(
            rootException = Throwable(),
            statusCode = status,
            message = errorResponseBody.string()
        )
        else if (status == 423) ApiException.LockedException(
            rootException = Throwable(),
            statusCode = status,
            message = errorResponseBody.string()
        )
        else if (status in 500..599) ApiException.ServerException(
            rootException = Throwable(),
            statusCode = status,
            message = errorResponseBody.string()
        )
        else ApiException.UnknownException(
            rootException = Throwable(),
            statusCode = status,
            message = errorResponseBody.string()
        )
    }

    /**
     * Mirrors the routing of mapErrorBody but keeps the HttpException as rootException. It reads
     * the body through safe calls, so a response without an error body yields a null message
     * instead of throwing.
     */
    private fun mapHttpException(
        throwable: retrofit2.HttpException,
        parseIdam: Boolean,
    ): ApiException {
        // code() is the HTTP status of the failed Retrofit response; for example, 401 with
        // parseIdam set goes to parseIdamErrorFromHttp.
        val status = throwable.code()

        return if (status == 400) {
            if(parseIdam) {
                parseIdamErrorFromHttp(throwable)
            } else {
                ApiException.BadRequestException(throwable, status, throwable.response()?.errorBody()?.string())
            }
        }
        else if (status == 401) {
            if(parseIdam) {
                parseIdamErrorFromHttp(throwable)
            } else {
                ApiException.UnauthorizedException(throwable, status, throwable.response()?.errorBody()?.string())
            }
        }
        else if (status == 403) {
            if(parseIdam) {
                parseIdamErrorFromHttp(throwable)
            } else {
                ApiException.ForbiddenException(throwable, status, throwable.response()?.errorBody()?.string())
            }
        }
        else if (status == 404) ApiException.NotFoundException(throwable, status, throwable.response()?.errorBody()?.string())
        else if (status == 423) ApiException.LockedException(throwable, status, throwable.response()?.errorBody()?.string())
        else if (status in 500..599) ApiException.ServerException(throwable, status, throwable.response()?.errorBody()?.string())
        else ApiException.UnknownException(throwable, status, throwable.response()?.errorBody()?.string())
    }

    // --- IDAM parsing helpers ---

    private fun parseIdamErrorBody(status: Int, errorResponseBody: ResponseBody): IdamException {
        // Any exception in this block, such as malformed JSON or a non-digit last character in
        // errorCode, lands in the catch below. The result is GenericIdamException with code "-1"
        // and no message, keeping the HTTP status.
        return try {
            // A new Gson and reflective adapter are built on each call; nothing is cached between
            // parses.
            val adapter: TypeAdapter<IDAMErrorResponse> =
                Gson().getAdapter(IDAMErrorResponse::class.java)

            // The body is read once into raw, which serves for decoding and as the message and log
            // text, because the same body could not be read a second time.
            val raw = errorResponseBody.string()
            val (idamResponse, errorBody) = adapter.fromJson(raw) to raw

            // Logging runs before classification and re-parses the text as a JSON object, so a
            // body that is valid JSON but not an object throws there and ends in the generic
            // fallback.
            logIdamError(errorBody, idamResponse.errorCode)

            val code = idamResponse.errorCode

            // Ranges are tested in this fixed order, and the first IdamErrorType whose ranges
            // contain the code wins, so overlapping ranges resolve toward the earlier check. Codes
            // outside all ranges fall back to the error text: invalid_grant and invalid_client get
            // idamErrorCode "-1", and anything else becomes GenericIdamException keeping the
            // server's code.
            when {
                // The last character of errorCode becomes the numeric code through digitToInt, so
                // an errorCode ending in 3 gives code 3. An ending that is not a digit throws and
                // falls to the catch.
                code in IdamErrorType.INVALID_CREDENTIALS.ranges ->
                    IdamException.InvalidCredentialsException(
                        code = idamResponse.errorCode.last().digitToInt(),
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = Throwable(),
                        message = errorBody
                    )

                code in IdamErrorType.UNKNOWN_ACCOUNT.ranges ->
                    IdamException.UnknownAccountException(
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = Throwable(),
                        message = errorBody
                    )

                code in IdamErrorType.LOCKED_ACCOUNT.ranges ->
                    IdamException.LockedAccountException(
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = Throwable(),
                        message = errorBody
                    )

                code in IdamErrorType.BLOCKED_ACCOUNT.ranges ->
                    IdamException.BlockedAccountException(
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = Throwable(),
                        message = errorBody
                    )

                code in IdamErrorType.INACTIVE_STATE.ranges ->
                    IdamException.InactiveStateException(
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = Throwable(),
                        message = errorBody
                    )

                code in IdamErrorType.INVALID_USER_TYPE.ranges ->
                    IdamException.InvalidUserTypeException(
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = Throwable(),
                        message = errorBody
                    )

                code in IdamErrorType.PASSWORD_EXPIRED.ranges ->
                    IdamException.PasswordExpiredException(
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = Throwable(),
                        message = errorBody
                    )

                code in IdamErrorType.USER_ACCOUNT_ISSUE.ranges ->
                    IdamException.UserAccountIssueException(
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = Throwable(),
                        message = errorBody
                    )

                else -> when (idamResponse.error) {
                    "invalid_grant" ->
                        IdamException.InvalidGrantException(
                            idamErrorCode = "-1",
                            statusCode = status,
                            rootException = Throwable(),
                            message = errorBody
                        )

                    "invalid_client" ->
                        IdamException.InvalidClientException(
                            idamErrorCode = "-1",
                            statusCode = status,
                            rootException = Throwable(),
                            message = errorBody
                        )

                    else ->
                        IdamException.GenericIdamException(
                            idamErrorCode = idamResponse.errorCode,
                            statusCode = status,
                            rootException = Throwable(),
                            message = errorBody
                        )
                }
            }
        } catch (_: Exception) {
            // Parse failures keep the HTTP status but carry no body text, and the root is a new
            // Throwable.
            IdamException.GenericIdamException(
                idamErrorCode = "-1",
                statusCode = status,
                rootException = Throwable(),
                message = null
            )
        }
    }

    /**
     * Uses the same decoding and classification as parseIdamErrorBody, but the HttpException
     * becomes rootException of every result and the status comes from its code().
     */
    private fun parseIdamErrorFromHttp(
        throwable: retrofit2.HttpException,
    ): IdamException {
        return try {
            val adapter: TypeAdapter<IDAMErrorResponse> =
                Gson().getAdapter(IDAMErrorResponse::class.java)

            // When the response or error body is absent, the null becomes the text null through
            // toString. Gson decodes that to a null object, the field access below then throws,
            // and the catch returns the generic fallback.
            val raw = throwable.response()?.errorBody()?.string().toString()

            val (idamResponse, errorBody) = adapter.fromJson(raw) to raw

            val status = throwable.code()

            logIdamError(errorBody, idamResponse.errorCode)

            val code = idamResponse.errorCode

            when {
                // Uses the same last-digit rule as parseIdamErrorBody: an errorCode ending in 7
                // gives code 7.
                code in IdamErrorType.INVALID_CREDENTIALS.ranges ->
                    IdamException.InvalidCredentialsException(
                        code = idamResponse.errorCode.last().digitToInt(),
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = throwable,
                        message = errorBody
                    )

                code in IdamErrorType.UNKNOWN_ACCOUNT.ranges ->
                    IdamException.UnknownAccountException(
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = throwable,
                        message = errorBody
                    )

                code in IdamErrorType.LOCKED_ACCOUNT.ranges ->
                    IdamException.LockedAccountException(
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = throwable,
                        message = errorBody
                    )

                code in IdamErrorType.BLOCKED_ACCOUNT.ranges ->
                    IdamException.BlockedAccountException(
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = throwable,
                        message = errorBody
                    )

                code in IdamErrorType.INACTIVE_STATE.ranges ->
                    IdamException.InactiveStateException(
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = throwable,
                        message = errorBody
                    )

                code in IdamErrorType.INVALID_USER_TYPE.ranges ->
                    IdamException.InvalidUserTypeException(
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = throwable,
                        message = errorBody
                    )

                code in IdamErrorType.PASSWORD_EXPIRED.ranges ->
                    IdamException.PasswordExpiredException(
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = throwable,
                        message = errorBody
                    )

                code in IdamErrorType.USER_ACCOUNT_ISSUE.ranges ->
                    IdamException.UserAccountIssueException(
                        idamErrorCode = idamResponse.errorCode,
                        statusCode = status,
                        rootException = throwable,
                        message = errorBody
                    )

                else -> when (idamResponse.error) {
                    "invalid_grant" ->
                        IdamException.InvalidGrantException(
                            idamErrorCode = "-1",
                            statusCode = status,
                            rootException = throwable,
                            message = errorBody
                        )

                    "invalid_client" ->
                        IdamException.InvalidClientException(
                            idamErrorCode = "-1",
                            statusCode = status,
                            rootException = throwable,
                            message = errorBody
                        )

                    else ->
                        IdamException.GenericIdamException(
                            idamErrorCode = idamResponse.errorCode,
                            statusCode = status,
                            rootException = throwable,
                            message = errorBody
                        )
                }
            }
        } catch (_: Exception) {
            // The fallback reports statusCode -1 and no message but keeps the HttpException as
            // root, so its code() and response stay reachable through rootException.
            IdamException.GenericIdamException(
                idamErrorCode = "-1",
                statusCode = -1,
                rootException = throwable,
                message = null
            )
        }
    }

    /**
     * Writes one error-level entry per IDAM failure with the code and, when a body is given, the
     * body pretty-printed as JSON.
     */
    private fun logIdamError(body: String?, idamResponseCode: String) {
        // The logger is looked up from the SLF4J factory on each call, under this object's class
        // name.
        val logger = LoggerFactory.getLogger(IdamErrorMapper::class.java)
        if (body != null) {
            // parseString and asJsonObject throw on text that is not a JSON object. The exception
            // reaches the calling parser, whose catch turns it into the generic result.
            val json = JsonParser
                .parseString(body)
                .asJsonObject

            // A new pretty-printing Gson is built for each log entry, spreading the JSON over
            // indented lines after a leading newline.
            logger.error("\n" + "❌ Error: IDAM error $idamResponseCode, response is ${GsonBuilder().setPrettyPrinting().create().toJson(json)}")
        } else {
            logger.error("\n" + "❌ Error: IDAM error $idamResponseCode, response or error body was not available")
        }
    }
}
