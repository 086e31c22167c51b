/*
 * Error reply from email validation, pairing a list of issue strings with a GOOD or BAD verdict.
 */
package com.pelratro.app.companion.data.services.signup.models

data class EmailValidationErrorBody(
    val issues: List<String>,
    val result: EMailResult

)
