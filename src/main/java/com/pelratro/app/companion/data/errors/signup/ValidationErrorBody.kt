/*
 * Holds a validation error response read through Gson, and overrides equality so the array of
 * field errors is compared by content.
 */
package com.pelratro.app.companion.data.errors.signup

import com.google.gson.annotations.SerializedName

data class ValidationErrorBody(
    val error: String,
    val message: String,
    @SerializedName("maskedUserPrincipalName") val maskedUserPrincipalName: String?,
    val validationErrors: Array<ErrorBody>?,
) {
    /**
     * This is an exact, case-sensitive match of error against the code below.
     */
    fun isValidationError(): Boolean = error == VALIDATION_ERROR

    // maskedUserPrincipalName is not part of equality; arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ValidationErrorBody

        if (error != other.error) return false
        if (message != other.message) return false
        // Null arrays match only each other, so a null array and a non-null array are unequal.
        if (validationErrors != null) {
            if (other.validationErrors == null) return false
            // contentEquals relies on ErrorBody data-class equality for each element.
            if (!validationErrors.contentEquals(other.validationErrors)) return false
        } else if (other.validationErrors != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = error.hashCode()
        result = 31 * result + message.hashCode()
        // A null array hashes as 0, which agrees with equals treating two nulls as equal.
        result = 31 * result + (validationErrors?.contentHashCode() ?: 0)
        return result
    }

    companion object {
        private const val VALIDATION_ERROR = "validationError"
    }
}
