/*
 * Describes one hotspot on a catalog page: its type, optional url, placement box, optional
 * products and slideshow items, page number and video settings. The nested VideoMetadata turns its
 * nullable flags into display modes, where a null flag matches neither true nor false.
 */
package com.pelratro.app.companion.data.models.ecatalogs

data class RenmeBexHotspot(
    val id : Long,
    val type: HotspotType,
    val url: String?,
    val position: Position,
    val isIconVisible : Boolean,
    val hotspotProducts : List<RenmeBexHotspotProductItem>?,
    val slideshowItems : List<String>? = null,
    val pageNumber : Int?,
    val videoMetadata : VideoMetadata,
    ) {

    data class VideoMetadata(
        val videoId: String?,
        val videoUrl: String?,
        val videoOverlayContent: Boolean?,
        val videoAutoPlay: Boolean?,
        val videoShowPreview: Boolean?,
        val videoLoop: Boolean?
    ) {
        fun isVideoPreview(): Boolean {
            return videoShowPreview == true && videoOverlayContent == true
        }

        /**
         * Autoplay also needs both preview conditions, so every autoplay video also counts as a
         * preview.
         */
        fun isAutoPlayVideo(): Boolean {
            return videoAutoPlay == true && videoShowPreview == true && videoOverlayContent == true
        }

        /**
         * Only an explicit false counts, so null overlay content is not full screen.
         */
        fun isFullScreenVideo(): Boolean {
            return videoOverlayContent == false
        }

        /**
         * With a null flag, each check returns false, so a video can match no mode.
         */
        fun isTappableAreaAndPlayIcon(): Boolean {
            return videoShowPreview == false && videoOverlayContent == true
        }
    }

    data class Position(
        val left: Float,
        val top: Float,
        val width: Float,
        val height: Float,
        val iconLeft: Float,
        val iconTop: Float
    )
}
