/*
 * Represents the outcome of adding or removing articles in lists as either plain success or a set
 * of failed actions.
 */
package com.pelratro.app.companion.data.models.personallist

sealed class ChangeArticlesInListResult {

    data object Success : ChangeArticlesInListResult()

    /**
     * Each failed action keeps its bundle, list and status code, and any of them may be null.
     */
    class WithErrors(val errorActions: List<Action>) : ChangeArticlesInListResult() {
        sealed class Action {
            class AddToList(
                val bundleId: String?,
                val listId: String?,
                val statusCode: Int?
            ) : Action()

            class RemoveFromList(
                val bundleId: String?,
                val listId: String?,
                val statusCode: Int?
            ) : Action()
        }
    }
}
