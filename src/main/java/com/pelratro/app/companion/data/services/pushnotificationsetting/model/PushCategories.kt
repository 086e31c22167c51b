/*
 * Wraps a list of sections, each grouping several push categories.
 */
package com.pelratro.app.companion.data.services.pushnotificationsetting.model

data class PushCategories(
    val sections: List<Section>
)
