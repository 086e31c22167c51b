package com.pelratro.app.companion.ui.pushnotificationsettings.models

/**
 * Only PreferenceItems carries data, as an untyped mixed list.
 */
sealed class PushPreferenceState {
    data class PreferenceItems(val items: List<Any>) : PushPreferenceState()
    object EmptyState : PushPreferenceState()
    object NoDataState : PushPreferenceState()
    object LoadingState : PushPreferenceState()
    object IdleState : PushPreferenceState()
    object ErrorState : PushPreferenceState()
}
