/*
 * Top-level push preference value, whose categories may be null.
 */
package com.pelratro.app.companion.data.services.pushnotificationsetting.model

data class PushPreference(
    val pushCategories: PushCategories?
)
