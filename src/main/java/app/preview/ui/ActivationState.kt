/*
 * Converts a LicenseResult.Status into one of five state subclasses that UI code can branch on by
 * type.
 */
package app.preview.ui

import com.quasavex.LicenseResult

sealed class ActivationState {
    class ActivatedState : ActivationState()
    class ExpiredState : ActivationState()
    class InvalidState : ActivationState()
    class NetworkIssueState : ActivationState()
    class UnknownState : ActivationState()

    companion object Factory {
        /**
         * Builds a new instance on each call; the when covers every status, so it needs no else
         * branch.
         */
        fun fromResult(result: LicenseResult.Status) = when (result) {
            LicenseResult.Status.activated -> ActivatedState()
            LicenseResult.Status.expired -> ExpiredState()
            LicenseResult.Status.invalid -> InvalidState()
            LicenseResult.Status.networkIssue -> NetworkIssueState()
            LicenseResult.Status.unknown -> UnknownState()
        }
    }
}
