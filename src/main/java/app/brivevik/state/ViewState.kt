package app.brivevik.state

/**
 * The steps of the scanning screen, from before its view exists through scanning, the article
 * request and the dialog that shows its result.
 */
enum class ViewState {
    VIEW_HAS_NOT_YET_BEEN_CREATED,
    SCANNING_ACTIVE,
    SCANNING_RESULT_RECEIVED,
    SCANNING_DISABLED,
    REQUEST_IN_PROGRESS,
    REQUEST_SUCCESS,
    REQUEST_ERROR,
    DIALOG_REQUESTED,
    DIALOG_CLOSED
}
