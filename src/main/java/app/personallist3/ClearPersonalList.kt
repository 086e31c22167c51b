package app.personallist3

/**
 * Drops every personal list held locally, e.g. when the customer logs out or is switched.
 */
interface ClearPersonalList {
    suspend operator fun invoke()
}
