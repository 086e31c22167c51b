/*
 * Card event kinds with raw string values; SHOWN is the only one.
 */
package com.pelratro.app.companion.data.models.tracking.card

enum class CardSessionEventType(
    val rawValue: String
) {
    SHOWN("digitalCardShown")
}
