/*
 * Groups three nullable link strings, and implementing Serializable lets instances pass through
 * Java serialization.
 */
package com.pelratro.app.companion.data.models.mrinvoices.models

import java.io.Serializable

data class InvoiceLinksUi(val articles: String?, val download: String?, val self: String?) : Serializable
