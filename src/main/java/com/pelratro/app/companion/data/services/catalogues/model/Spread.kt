package com.pelratro.app.companion.data.services.catalogues.model

import t1.c_2

/**
 * Pages and hotspots are separate, non-nullable lists; either may still be empty.
 */
data class Spread(
  @c_2("pages") val pages: List<Page>,
  @c_2("hotspots") val hotspots: List<Hotspot>,
) {
  data class Page(
    @c_2("images") val images: Images,
    @c_2("text") val text: String?,
  ) {
    /**
     * Every rendition is nullable, so any of them may be absent.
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
