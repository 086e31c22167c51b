package com.pelratro.app.companion.ui.credit

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import kotlinx.coroutines.CoroutineScope

// Hides the pull-to-refresh indicator, then reloads the credit data.
@OptIn(ExperimentalMaterial3Api::class)
internal fun CreditFragmentRefreshEffect(
    pullToRefreshState: PullToRefreshState,
    fragment: CreditFragment
): suspend CoroutineScope.() -> Unit = {
    pullToRefreshState.endRefresh()
    fragment.refreshCredit()
}
