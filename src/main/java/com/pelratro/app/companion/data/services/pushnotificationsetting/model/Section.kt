/*
 * Names one section and lists the categories that belong to it.
 */
package com.pelratro.app.companion.data.services.pushnotificationsetting.model

data class Section(
    val categories: List<Category>,
    val name: String
)
