/*
 * Card session context; unlike BannerSession, the card holder id is non-null.
 */
package com.pelratro.app.companion.data.models.tracking.card

data class CardSession(
    val country: String,
    val cardHolderId: String,
)
