/*
 * A reusable function object that switches a given EmptyState to its no-connection state.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import com.pelratro.app.companion.utils.customviews.EmptyState

internal class NoConnectionStateReference : (EmptyState) -> Unit {
    override fun invoke(emptyState: EmptyState) = emptyState.showNoConnectionState()

    /**
     * A single shared instance is used because the class keeps no state.
     */
    companion object {
        val noConnectionInstance = NoConnectionStateReference()
    }
}
