/*
 * Three lead answers, each mapped to its lowercase raw string.
 */
package com.pelratro.app.companion.data.models.torviRio

enum class FsdLeadResult(val raw: String) {
    YES("yes"),
    LATER("later"),
    NO("no")
}
