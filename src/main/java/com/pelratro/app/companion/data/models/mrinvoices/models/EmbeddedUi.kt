/*
 * Wraps the customer article list, which may itself be null rather than empty.
 */
package com.pelratro.app.companion.data.models.mrinvoices.models

data class EmbeddedUi(val customerArticles: List<CustomerArticleUi>?)
