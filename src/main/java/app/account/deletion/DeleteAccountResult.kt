package app.account.deletion

/**
 * How a request to delete the online account ended.
 */
enum class DeleteAccountResult {
    SUCCESS,
    FAILURE,
}
