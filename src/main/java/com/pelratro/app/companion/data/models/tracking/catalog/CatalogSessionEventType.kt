/*
 * Lists the two kinds of catalog event, each with a raw string.
 */
package com.pelratro.app.companion.data.models.tracking.catalog

enum class CatalogSessionEventType(val rawValue: String) {

    SHOWN("renmebexShown"),

    INTERACTED("renmebexInteracted")
}
