/*
 * Holds two nullable, mutable ids, mgbId and subsysId.
 */
package com.pelratro.app.companion.data.services.webshop.models

data class ReferencedBundleIdResponse(
    var mgbId: String?,
    var subsysId: String?
)
