package app.state

/** The tab of the invoices screen: the customer's own invoices or the other cardholders'. */
enum class InvoiceTab {
    CUSTOMER,
    OTHER,
}
