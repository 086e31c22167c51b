/*
 * Two separate sealed families share one root, so a single LoadState2 value reports either the
 * list's contents or the progress of a sync, never both at once.
 */
package app.personallist

/**
 * Used to describe the state of loaded user lists.
 */
sealed class LoadState2 {
    sealed class ListState : LoadState2() {
        data object Loading : ListState()
        data object Empty : ListState()
        data class Items(val items: List<PersonalListItem>) : ListState()
    }

    sealed class SyncState : LoadState2() {
        data object NotNeeded : SyncState()
        data object Started : SyncState()
        data object FinishedSuccessfully : SyncState()
        data object FinishedWithErrors : SyncState()
    }
}
