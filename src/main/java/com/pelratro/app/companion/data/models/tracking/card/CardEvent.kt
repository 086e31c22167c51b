/*
 * Pairs a card session event type with the Timestamp it occurred.
 */
package com.pelratro.app.companion.data.models.tracking.card

import com.pelratro.app.companion.core.Timestamp

data class CardEvent(
    val eventType: CardSessionEventType,
    val timestamp: Timestamp,
)
