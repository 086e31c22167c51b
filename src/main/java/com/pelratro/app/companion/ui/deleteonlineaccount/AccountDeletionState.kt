/*
 * Account-deletion screen state carrying the username: Pending before deletion, then Resolved with
 * a loading flag.
 */
package com.pelratro.app.companion.ui.deleteonlineaccount

sealed class AccountDeletionState(
   val username: String
) {
    class Pending(username: String): AccountDeletionState(username)
    class Resolved(username: String, val loading: Boolean): AccountDeletionState(username)
}
