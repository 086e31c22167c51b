/*
 * Ends the pull-to-refresh indicator, then has the fragment reload its list; the opt-in covers the
 * experimental refresh state type.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState

fun endRefreshAndReload(
    state: PullToRefreshState,
    fragment: PersonalListFragment
) {
    state.endRefresh()
    fragment.refreshList()
}
