/*
 * Turns a raw hotspot type string into one of a fixed set of singleton types, each marked as
 * tappable or not. Four types are tappable and three are not. getByRawType maps each known string
 * to its object. Any other string, including the literal unknown, falls back to Unknown, which is
 * not tappable.
 */
package com.pelratro.app.companion.data.models.ecatalogs

private const val EXTERNAL_LINK = "externalLink"
private const val IMAGE = "image"
private const val PAGE_REFERENCE = "pageReference"
const val PRODUCT = "product"
private const val SLIDE_SHOW = "slideshow"
const val UNKNOWN = "unknown"
private const val VIDEO = "video"

sealed class HotspotType private constructor(
  private val rawType: String,
  val isTappable: Boolean
) {

  // Tappables

  object ExternalLink : HotspotType(EXTERNAL_LINK, true)
  object PageReference : HotspotType(PAGE_REFERENCE, true)
  object Product : HotspotType(PRODUCT, true)
  object Video : HotspotType(VIDEO, true)

  // Non tappables

  object SlideShow : HotspotType(SLIDE_SHOW, false)
  object Image : HotspotType(IMAGE, false)
  object Unknown : HotspotType(UNKNOWN, false)

  companion object {

    /**
     * Matching is exact and case-sensitive, so "Video" or " video" gives Unknown.
     */
    fun getByRawType(type: String): HotspotType {
      return when (type) {
        EXTERNAL_LINK -> ExternalLink
        PAGE_REFERENCE -> PageReference
        PRODUCT -> Product
        VIDEO -> Video
        SLIDE_SHOW -> SlideShow
        IMAGE -> Image
        else -> Unknown
      }
    }
  }
}
