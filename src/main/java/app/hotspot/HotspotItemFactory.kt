/*
 * Turns a catalog hotspot record into a Hotspot view, scaling its rectangle by integer factors and
 * choosing the view class by type. Each branch wraps a HotspotItem that holds the scaled geometry,
 * with icon visibility decided per type; video views also get the click callback and the auto-play
 * flag.
 */
package app.hotspot

import android.content.Context
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexHotspot
import com.pelratro.app.companion.data.models.ecatalogs.HotspotType
import geometry.FractionPoint
import geometry.Point
import geometry.Size

class HotspotItemFactory(private val context: Context, private val onVideoHotspotClicked: (Hotspot) -> Unit, private val shouldAutoPlayVideo: () -> Boolean) {

    fun createItem(scaleX: Int, scaleY: Int, hotspot: RenmeBexHotspot): Hotspot {
        val rect = hotspot.position
        // Left 30 with scaleX 3 gives x 90; toInt drops any fraction, as it does in scaledSize.
        val position = Point((rect.left * scaleX).toInt(), (rect.top * scaleY).toInt())
        val size = scaledSize(hotspot, scaleX, scaleY)
        val iconPosition = FractionPoint(0.50F, 0.50F)
        val type = hotspot.type
        val isIconVisible = hotspot.isIconVisible

        // Types without a branch of their own get a PlainHotspotView whose item keeps the default
        // visible icon.
        return when(type) {
            // shouldAutoPlayVideo is read once, at creation; clicks pass the view itself to the
            // callback.
            HotspotType.Video -> VideoHotspotView(context, HotspotItem(hotspot.id, type, position, iconPosition, size, hotspot.isIconVisible), hotspot.videoMetadata, startAutoPlay = shouldAutoPlayVideo()).apply {
                onClicked = { instance -> onVideoHotspotClicked(instance) }
            }
            HotspotType.Product -> {
                // Needs the record's icon flag and at least one non-null product; a null list
                // counts as empty.
                val hasProduct = hotspot.isIconVisible && hotspot.hotspotProducts.orEmpty().any { it.product != null }
                LargeHotspotView(context, HotspotItem(hotspot.id, type, position, iconPosition, size, iconVisible = hasProduct))
            }
            HotspotType.PageReference -> HotspotView2(context, HotspotItem(hotspot.id, type, position, iconPosition, size, isIconVisible))
            HotspotType.ExternalLink -> HotspotView(context, HotspotItem(hotspot.id, type, position, iconPosition, size, iconVisible = isIconVisible))
            // A one-element list, which SlideShowView loads directly instead of cycling.
            HotspotType.Image -> SlideShowView(context, HotspotItem(hotspot.id, type, position, iconPosition, size, isIconVisible), urls = listOf(hotspot.url.toString()))
            HotspotType.SlideShow -> SlideShowView(context, HotspotItem(hotspot.id, type, position, iconPosition, size, isIconVisible), urls = hotspot.slideshowItems ?: listOf())
            else -> PlainHotspotView(context, HotspotItem(hotspot.id, type, position, iconPosition, size))
        }
    }

    private fun scaledSize(hotspot: RenmeBexHotspot, scaleX: Int, scaleY: Int): Size {
        return Size(width = (hotspot.position.width * scaleX).toInt(), height = (hotspot.position.height * scaleY).toInt())
    }
}
