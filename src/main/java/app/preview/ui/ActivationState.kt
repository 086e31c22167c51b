package app.preview.ui

import com.quasavex.j_2.a_2

sealed class ActivationState {
    class ActivatedState : ActivationState()
    class ExpiredState : ActivationState()
    class InvalidState : ActivationState()
    class NetworkIssueState : ActivationState()
    class UnknownState : ActivationState()

    companion object Factory {
        /**
         * Each call builds a new instance and these classes do not override equals, so compare
         * states by type rather than by equality.
         */
        fun fromResult(result: a_2) = when (result) {
            a_2.activated -> ActivatedState()
            a_2.expired -> ExpiredState()
            a_2.invalid -> InvalidState()
            a_2.networkIssue -> NetworkIssueState()
            a_2.unknown -> UnknownState()
        }
    }
}
