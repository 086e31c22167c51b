/*
 * Typed failure for online account deletion, a throwable with one fixed-message case.
 */
package com.pelratro.app.companion.data.services.deleteonlineaccount

sealed class DeleteOnlineAccountError(message: String) : Throwable(message) {
    data object FailedToDelete : DeleteOnlineAccountError("API failed to delete the online user account")
}
