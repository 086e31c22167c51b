/*
 * Change events for personal lists: a list added or updated, or a bundle updated for an article at
 * a given position.
 */
package com.pelratro.app.companion.data.models.personallist

sealed class PersonalListsAction {
    data class ListAdded(val listId: String) : PersonalListsAction()
    data class ListUpdated(val listId: String) : PersonalListsAction()
    data class BundleUpdatedInList(val position: Int, val articleId: String, val bundleId: String) : PersonalListsAction()
}
