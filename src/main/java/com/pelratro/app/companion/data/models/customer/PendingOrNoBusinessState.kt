/*
 * Sealed set of business-screen states: approved, a default, or view settings whose integer fields
 * default to -1 and whose action starts hidden.
 */
package com.pelratro.app.companion.data.models.customer

sealed class PendingOrNoBusinessState {
    data object ApprovedBusiness : PendingOrNoBusinessState()

    data class ViewSettingsData(
        var title: Int = -1,
        var image: Int = -1,
        var actionName: Int = -1,
        var actionVisibilty: Boolean = false
    ) : PendingOrNoBusinessState()

    data object DefaultViewSettingsData : PendingOrNoBusinessState()
}
