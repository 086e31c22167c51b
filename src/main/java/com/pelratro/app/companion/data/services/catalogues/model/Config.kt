/*
 * Maps a JSON object whose "publicationId" number Gson reads into an Int.
 */
package com.pelratro.app.companion.data.services.catalogues.model

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("publicationId") val publicationId: Int
)
