/*
 * Two-valued email verdict whose result string equals the constant's name.
 */
package com.pelratro.app.companion.data.services.signup.models

enum class EMailResult(val result: String) {
    BAD("BAD"), GOOD("GOOD")
}
