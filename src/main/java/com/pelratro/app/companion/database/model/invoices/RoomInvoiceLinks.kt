/*
 * Invoice link URLs, stored as columns of the item table through @Embedded.
 */
package com.pelratro.app.companion.database.model.invoices

data class RoomInvoiceLinks(
    val articleLink: String?,
    val downloadLink: String?,
    val selfLink: String?
)
