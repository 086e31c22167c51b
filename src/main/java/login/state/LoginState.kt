/*
 * Models the login flow as a closed set of states: loading, password or passwordless entry forms
 * that carry sign-up availability, two success states, and a family of outcomes. Every outcome
 * carries retry and dismiss flags. All outcome subclasses carrying extra data, except
 * LabelledErrorOutcome, fix retry to false; the rest let the caller set both flags. Because the
 * hierarchy is sealed, a when over these states can be exhaustive.
 */
package login.state

sealed class LoginState {
    /**
     * Both flags are read-only vals set once through each subclass constructor, so an outcome's
     * retry and dismiss behaviour cannot change after it is built.
     */
    sealed class LoginOutcome(
        val isRetryable: Boolean,
        val isDismissible: Boolean
    ) : LoginState() {
        class PendingOutcome(isRetryable: Boolean, isDismissible: Boolean) : LoginOutcome(isRetryable, isDismissible)
        class FailedOutcome(isRetryable: Boolean, isDismissible: Boolean) : LoginOutcome(isRetryable, isDismissible)
        class BlockedOutcome(isRetryable: Boolean, isDismissible: Boolean) : LoginOutcome(isRetryable, isDismissible)
        class RetryOutcome(isRetryable: Boolean, isDismissible: Boolean) : LoginOutcome(isRetryable, isDismissible)
        class CancelledOutcome(isRetryable: Boolean, isDismissible: Boolean) : LoginOutcome(isRetryable, isDismissible)
        /**
         * Unlike the code fields elsewhere, label is nullable here and in CodeLabelOutcome, so
         * consumers must handle a missing label.
         */
        class LabelledErrorOutcome(isRetryable: Boolean, isDismissible: Boolean, val label: String?) :
            LoginOutcome(isRetryable, isDismissible)
        class CodeFlagOutcome(val code: String, val isEnabled: Boolean, isDismissible: Boolean) :
            LoginOutcome(isRetryable = false, isDismissible)
        class CodeCountOutcome(
            val code: String,
            val count: Int,
            val isEnabled: Boolean,
            isDismissible: Boolean
        ) : LoginOutcome(isRetryable = false, isDismissible)
        class CountryMismatchOutcome(val appCountry: String, val accountCountry: String, isDismissible: Boolean) :
            LoginOutcome(isRetryable = false, isDismissible)
        class CodeOnlyOutcome(val code: String, isDismissible: Boolean) : LoginOutcome(isRetryable = false, isDismissible)
        class CodeLabelOutcome(val label: String?, isDismissible: Boolean) : LoginOutcome(isRetryable = false, isDismissible)
        class CodeEntryOutcome(val code: String, isDismissible: Boolean) : LoginOutcome(isRetryable = false, isDismissible)
        /**
         * Each missing-field flag is independent, so both can be true at once.
         */
        class ToggleOutcome(val isUsernameMissing: Boolean, val isPasswordMissing: Boolean, isDismissible: Boolean) :
            LoginOutcome(isRetryable = false, isDismissible)
        class CodeFlaggedOutcome(val code: String, val isEnabled: Boolean, isDismissible: Boolean) :
            LoginOutcome(isRetryable = false, isDismissible)
        class DismissedOutcome(isRetryable: Boolean, isDismissible: Boolean) : LoginOutcome(isRetryable, isDismissible)
        class IdleOutcome(isRetryable: Boolean, isDismissible: Boolean) : LoginOutcome(isRetryable, isDismissible)
    }

    data object Loading : LoginState()

    data class PasswordLogin(val isSignUpAvailable: Boolean) : LoginState()

    data class PasswordlessLogin(val isSignUpAvailable: Boolean) : LoginState()

    data object SuccessfulLogin : LoginState()

    data class SuccessfulMagicLink(val username: String) : LoginState()
}
