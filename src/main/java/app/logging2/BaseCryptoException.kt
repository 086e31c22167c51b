/*
 * Abstract Throwable root for crypto errors, holding just a message.
 */
package app.logging2

abstract class BaseCryptoException(message: String) : Throwable(message) {
    companion object
}
