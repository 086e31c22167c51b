/*
 * Gson model of a catalogue spread: pages, each with optional text and per-size image strings,
 * plus hotspots.
 */
package com.pelratro.app.companion.data.services.catalogues.model

import com.google.gson.annotations.SerializedName

data class Spread(
  @SerializedName("pages") val pages: List<Page>,
  @SerializedName("hotspots") val hotspots: List<Hotspot>,
) {
  data class Page(
    @SerializedName("images") val images: Images,
    @SerializedName("text") val text: String?,
  ) {
    /**
     * Unannotated, so Gson matches these field names directly; absent sizes stay null.
     */
    data class Images(
      val at2400: String?,
      val at2000: String?,
      val at1600: String?,
      val at1200: String?,
      val at1000: String?,
      val at800: String?,
      val at600: String?,
      val at200: String?,
    )
  }
}
