/*
 * Describes a fetched catalogue as a list of spreads, each holding its page images and hotspots,
 * with an optional id and last fetch date. Each page has images in eight sizes. The secondary
 * constructor links them into a chain in which each size points to the next smaller one, ending at
 * the 200 size. full() and preview() then pick the largest and smallest size that is set, and fall
 * back to an empty-url image when none is.
 */
package com.pelratro.app.companion.data.models.ecatalogs

import java.util.Date

data class RenmeBexSlug(
  val id: Int? = null,
  val lastFetchDate: Date?,
  val spreads: List<RenmeBexSpread>
) {

  data class RenmeBexSpread(
    val pages: List<Images>,
    val hotspots: List<RenmeBexHotspot>
  ) {

    data class Images(
      private var at2400: Image? = null,
      private var at2000: Image? = null,
      private var at1600: Image? = null,
      private var at1200: Image? = null,
      private var at1000: Image? = null,
      private var at800: Image? = null,
      private var at600: Image? = null,
      private var at200: Image? = null
    ) {

      // Each image links to the next smaller size as its previous one
      constructor(
        at2400: String?, at2000: String?, at1600: String?, at1200: String?,
        at1000: String?, at800: String?, at600: String?, at200: String?
      ) : this() {
        // Missing urls become empty strings, so objects built this way have every size set. full()
        // then always returns at2400 and preview() at200, even when their urls are empty.
        val imageAt200 = Image(url = at200 ?: "", prev = null)
        val imageAt600 = Image(url = at600 ?: "", prev = imageAt200)
        val imageAt800 = Image(url = at800 ?: "", prev = imageAt600)
        val imageAt1000 = Image(url = at1000 ?: "", prev = imageAt800)
        val imageAt1200 = Image(url = at1200 ?: "", prev = imageAt1000)
        val imageAt1600 = Image(url = at1600 ?: "", prev = imageAt1200)
        val imageAt2000 = Image(url = at2000 ?: "", prev = imageAt1600)
        val imageAt2400 = Image(url = at2400 ?: "", prev = imageAt2000)
        this.at2400 = imageAt2400
        this.at2000 = imageAt2000
        this.at1600 = imageAt1600
        this.at1200 = imageAt1200
        this.at1000 = imageAt1000
        this.at800 = imageAt800
        this.at600 = imageAt600
        this.at200 = imageAt200
      }

      /**
       * Checks sizes from smallest to largest. If all are null, it gives null, which preview()
       * replaces with an empty-url image.
       */
      private fun first(): Image? =
        at200 ?: at600 ?: at800 ?: at1000 ?: at1200 ?: at1600 ?: at2000 ?: at2400
      private fun last(): Image? =
        at2400 ?: at2000 ?: at1600 ?: at1200 ?: at1000 ?: at800 ?: at600 ?: at200
      fun full(): Image = last() ?: Image("", null)
      fun preview(): Image = first() ?: Image("", null)

      /**
       * prev points to the next smaller size and is null at the smallest one, 200.
       */
      data class Image(val url: String, val prev: Image?)
    }
  }
}
