/*
 * Names four OAuth 2.0 grant types, each with its raw string value.
 */
package com.pelratro.app.companion.data.models.auth

enum class GrantType(val rawValue: String) {
    PASSWORD("password"),
    CLIENT_CREDENTIALS("client_credentials"),
    REFRESH_TOKEN("refresh_token"),
    AUTHORIZATION_CODE("authorization_code"),
}
