/*
 * Holds the list of kickback entries returned by fetchKickback.
 */
package com.pelratro.app.companion.data.services.kickback.models

data class KickbackResponse(
    val list: List<ResponseKickback>
)
