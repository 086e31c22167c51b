/*
 * A Throwable that carries only a message and extends Throwable directly, not Exception.
 */
package exceptions

class ValidationException(
    message: String,
) : Throwable(message)
