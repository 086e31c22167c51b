/*
 * Gson model pairing a catalogue's config with its list of spreads.
 */
package com.pelratro.app.companion.data.services.catalogues.model

import com.google.gson.annotations.SerializedName

data class Slug(
    @SerializedName("config") val config: Config,
    @SerializedName("spreads") val spreads: List<Spread>
)
