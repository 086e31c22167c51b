/*
 * Lists two session scopes, each carrying a fixed lowercase raw string value.
 */
package com.pelratro.app.companion.data.models.tracking

enum class SessionScope(val rawValue: String) {
    ADDRESS("address"),
    STORE("store")
}
