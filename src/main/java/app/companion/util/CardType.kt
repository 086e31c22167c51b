package app.companion.util

/**
 * Card kinds a CardFilter can flag.
 */
enum class CardType {
    FSD,
    CC,
    GUEST,
}
