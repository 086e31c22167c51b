/*
 * Holds an error payload as four nullable text fields, with no logic.
 */
package com.pelratro.app.companion.data.errors.dallabex

data class DallaBexError(
    val description: String?,
    val error: String?,
    val exceptionName: String?,
    val message: String?
)
