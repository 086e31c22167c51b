/*
 * Describes one field validation error and classifies it by comparing its element path and type
 * against fixed codes.
 */
package com.pelratro.app.companion.data.errors.signup

data class ErrorBody(
    val type: String,
    val element: String,
    val error: String,
    val limit: Int?,
) {
    /**
     * Matches the full path exactly, not a suffix.
     */
    fun isFirstNameError(): Boolean = element == FIRST_NAME

    fun isLastNameError(): Boolean = element == LAST_NAME

    /**
     * Returns true if type equals any one of the three codes below, and false for every other
     * type.
     */
    fun isDisallowedCharacters(): Boolean = type == SPECIAL_CHARACTERS || type == EMOJIS || type == CHARSET

    fun isMaxLengthError(): Boolean = type == MAX_LENGTH

    companion object {
        private const val FIRST_NAME = ".body.firstName"
        private const val LAST_NAME = ".body.lastName"
        private const val SPECIAL_CHARACTERS = "not-only-special-characters"
        private const val EMOJIS = "no-emojis"
        private const val CHARSET = "charset"
        private const val MAX_LENGTH = "max-length"
    }
}
