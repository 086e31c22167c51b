/*
 * Wraps one nullable href and is Serializable for the invoice objects that hold it.
 */
package com.pelratro.app.companion.data.services.mrinvoices.models

import java.io.Serializable

data class Link(
    val href: String?
) : Serializable
