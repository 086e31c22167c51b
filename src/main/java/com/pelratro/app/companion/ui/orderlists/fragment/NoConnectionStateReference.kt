package com.pelratro.app.companion.ui.orderlists.fragment

import com.pelratro.app.companion.utils.customviews.EmptyState

internal class NoConnectionStateReference : (EmptyState) -> Unit {
    override fun invoke(p1: EmptyState) = p1.showNoConnectionState()

    companion object {
        // One shared stateless instance, usable wherever an (EmptyState) -> Unit is expected.
        val noConnectionInstance = NoConnectionStateReference()
    }
}
