package com.pelratro.app.companion.networking.models

/**
 * The error body IDAM sends with a failed call: errorCode is IDAM's own code (IdamErrorMapper
 * classifies by it, reading its last digit for invalid credentials), error the OAuth error name
 * such as "invalid_grant" or "invalid_client".
 */
data class IDAMErrorResponse(
    val errorCode: String,
    val error: String?
)
