/*
 * Tracks an appear count and requested, closed and processed flags for consent, defaulting to zero
 * and false. The secondary constructor copies these four values from a Room entity.
 */
package com.pelratro.app.companion.data.models.consent

import com.pelratro.app.companion.database.model.consent.RoomConsentMetadataEntity

data class ConsentMetadata(
    var appearCount: Int = 0,
    var hasBeenRequested: Boolean = false,
    var hasBeenClosed: Boolean = false,
    var hasBeenProcessed: Boolean = false
) {

    constructor(consentMetadata: RoomConsentMetadataEntity) : this(
        appearCount = consentMetadata.appearCount,
        hasBeenRequested = consentMetadata.hasBeenRequested,
        hasBeenClosed = consentMetadata.hasBeenClosed,
        hasBeenProcessed = consentMetadata.hasBeenProcessed
    )
}
