/*
 * Three assortment event types, each mapped to a fixed camelCase raw string value.
 */
package com.pelratro.app.companion.data.models.tracking.assortment

enum class AssortmentSessionEventType(val rawValue: String) {
    ARTICLE_LIST_SHOWN("articleListShown"),
    ARTICLE_SHOWN("articleShown"),
    ARTICLE_INTERACTED("articleInteracted")
}
