/*
 * Screen states for the push notification settings list, covering loading, content, empty, no
 * data, idle and error; the class is sealed so a when over them can be exhaustive.
 */
package com.pelratro.app.companion.ui.pushnotificationsettings.models

import com.pelratro.app.companion.ui.pushnotificationsettings.PushPreferenceAdapter

/**
 * Only ContentState carries data: the items the settings list shows.
 */
sealed class PushPreferenceState {
    data class ContentState(val items: List<PushPreferenceAdapter.Item>) : PushPreferenceState()
    object EmptyState : PushPreferenceState()
    object NoDataState : PushPreferenceState()
    object LoadingState : PushPreferenceState()
    object IdleState : PushPreferenceState()
    object ErrorState : PushPreferenceState()
}
