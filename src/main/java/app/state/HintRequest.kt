package app.state

/** Whether the invoices screen should offer the paper-printout hint. */
enum class HintRequest {
    REQUEST,
    NOT_NEEDED,
}
