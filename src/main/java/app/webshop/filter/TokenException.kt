/*
 * Two token failure types: one for the request, one for its result.
 */
package app.webshop.filter

sealed class TokenException(message: String) : Throwable(message) {
    class TokenRequestError : TokenException("Token request error")
    class TokenResultError : TokenException("Token request result error")
}
