/*
 * Pairs a push category name with a flag saying whether it is subscribed.
 */
package com.pelratro.app.companion.data.services.pushnotificationsetting.model

data class Category(
    val category: String,
    val subscribed: Boolean
)
