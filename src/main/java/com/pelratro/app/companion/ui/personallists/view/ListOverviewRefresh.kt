/*
 * Ends the pull-to-refresh indicator first, then asks the fragment to reload its lists.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState

internal suspend fun PersonalListsOverviewFragment.endRefreshAndReload(state: PullToRefreshState) {
    state.endRefresh()
    refreshLists()
}
