package app.addcard.cardholder

/**
 * Thrown for an attempt count that has no retry delay: only attempts 0 to 2 are planned.
 */
class InvalidAttemptCountException(attemptCount: Int) :
    IllegalStateException("No retry delay for attempt $attemptCount")
