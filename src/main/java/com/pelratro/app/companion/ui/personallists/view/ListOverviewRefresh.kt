package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.material3.pulltorefresh.PullToRefreshState

/**
 * Hides the pull indicator before the lists are reloaded.
 */
internal suspend fun PersonalListsOverviewFragment.endRefreshAndReload(state: PullToRefreshState) {
    state.endRefresh()
    refreshLists()
}
