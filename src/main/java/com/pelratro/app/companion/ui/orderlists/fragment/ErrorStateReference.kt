/*
 * A reusable function object that switches a given EmptyState to its error state.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import com.pelratro.app.companion.utils.customviews.EmptyState

internal class ErrorStateReference : (EmptyState) -> Unit {
    override fun invoke(emptyState: EmptyState) = emptyState.showErrorState()

    /**
     * One shared instance is enough because the class holds no state.
     */
    companion object {
        val errorInstance = ErrorStateReference()
    }
}
