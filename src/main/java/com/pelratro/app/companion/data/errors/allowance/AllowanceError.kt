/*
 * Describes an allowance error with a numeric code, a name and a description.
 */
package com.pelratro.app.companion.data.errors.allowance

data class AllowanceError(
    val code: Int,
    val name: String,
    val description: String
)
