/*
 * Logger named "Invoice manager", looked up again on every access.
 */
package app.companion.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object InvoiceManagerLog {
    val logger: Logger
        get() = LoggerFactory.getLogger("Invoice manager")
}
