/*
 * Holds the optional inner details of an MshopError: an inner error code, a user id and a further
 * string.
 */
package com.pelratro.app.companion.data.errors

data class Data(
    val dravaNex: String,
    val innerErrorCode: String,
    val userId: String
)
