/*
 * Feeds a ViewPager with media cards whose images load through Glide, and reports clicks with the
 * item's index in mediaItems. With more than one item, two wrapper pages mirror the last and first
 * items, and toRealPosition maps each virtual page back to mediaItems. Views removed in
 * destroyItem are cached per view type and rebound by the next instantiateItem, except during
 * notifyDataSetChanged. Assigning mediaItems resets that cache and rebuilds every page; a failed
 * image load does this by dropping its item.
 */
package app.ui.media

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.companion.util.ImageLoadListener
import app.companion.util.ImageRequestOptions
import app.databinding.CouponCarouselItemBinding
import org.slf4j.LoggerFactory
import app.models.local.MediaItem
import app.view.setContentDescriptionFromResIds
import com.bumptech.glide.Glide
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.services.media.models.Media

/**
 * Infinite loop is handled by wrapping the origin `mediaItems`:
 * ```text
 * ╭ 0 ┬ Item 2 ╮   -> toRealPosition = Item 2
 *   1 │ Item 0   -> toRealPosition = Item 0
 *   2 │ Item 1   -> toRealPosition = Item 1
 *   3 │ Item 2   -> toRealPosition = Item 2
 * ╰ 4 ┴ Item 0 ╯   -> toRealPosition = Item 0
 * ```
 */
open class MediaCarouselAdapter(
    private val onItemClick: (mediaItem: MediaItem, index: Int) -> Unit
) : PagerAdapter() {

    /**
     * Named after the runtime class, so subclasses log under their own name.
     */
    private val logger by lazy { LoggerFactory.getLogger(this::class.java) }

    var mediaItems: List<MediaItem> = listOf()
        set(value) {
            field = value
            recycledViews = SparseArray()
            // With zero or one item there are no wrapper pages, and positions map one to one.
            looping = field.size > 1
            notifyDataSetChanged()
        }

    protected open fun getViewType(position: Int): Int = 0

    /**
     * Set while a data set change is dispatched, so that destroyed views are not recycled.
     */
    private var notifyingDataSet: Boolean = false

    /**
     * Holds at most one detached view per view type, because put replaces the entry for a key.
     */
    private var recycledViews: SparseArray<Any?> = SparseArray()

    private var looping = false

    /**
     * For example, three items give five pages, with wrapper pages at positions 0 and 4.
     */
    override fun getCount(): Int = if (looping) mediaItems.size + 2 else mediaItems.size

    override fun isViewFromObject(view: View, someObject: Any): Boolean = view == someObject

    fun getMediaItem(position: Int): MediaItem = mediaItems[toRealPosition(position)]

    /**
     * Converts the `position` in a virtual `ViewPager` to the position
     * in the real data set, `mediaItems`.
     */
    fun toRealPosition(position: Int) = when {
        !looping -> position
        // With three items count is 5: page 0 maps to 2, the last item; page 4 is above 3 and maps
        // to 0; pages 1 to 3 map to 0 to 2.
        position == 0 -> count - 3
        position > count - 2 -> 0
        else -> position - 1
    }

    /**
     * Takes the cached view for this type and removes it from the cache so it is not handed out
     * twice, or else inflates a new one. It then binds and attaches the view and returns its root
     * as the page key checked in isViewFromObject.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        (if (looping) toRealPosition(position) else position).let { realPosition ->
            (recycledViews[getViewType(realPosition)]?.let {
                CouponCarouselItemBinding.bind(
                    it as View
                ).also {
                    recycledViews.remove(getViewType(realPosition))
                }
            } ?: CouponCarouselItemBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            )).also { view ->
                bindItem(view, realPosition)
                container.addView(view.root)
            }.root
        }

    override fun destroyItem(container: ViewGroup, position: Int, someObject: Any) {
        (if (looping) toRealPosition(position) else position).let { realPosition ->
            container.removeView(someObject as View)
            // The cache keeps only the latest view of each type.
            if (!notifyingDataSet) recycledViews.put(getViewType(realPosition), someObject)
        }
    }

    override fun notifyDataSetChanged() {
        // The flag is set only while super's dispatch runs, so only destroyItem calls made inside
        // it skip the cache.
        notifyingDataSet = true
        super.notifyDataSetChanged()
        notifyingDataSet = false
    }

    /**
     * Every page reports POSITION_NONE, so each data set change destroys and re-creates all pages.
     */
    override fun getItemPosition(someObject: Any): Int = POSITION_NONE

    private fun bindItem(binding: CouponCarouselItemBinding, position: Int) {
        val mediaItem = mediaItems[position]

        if (mediaItem.isHighTextContrastEnabled) {
            binding.image.setImageResource(R.drawable.ic_image_missing_placeholder_accessible_360dp)
        } else {
            binding.image.setImageResource(R.drawable.ic_image_placeholder_360dp)
        }

        Glide.with(binding.root.context)
            .load(mediaItem.imageUrl)
            .apply(ImageRequestOptions.defaultOptions())
            .listener(object : ImageLoadListener() {
                override fun onLoadFailed() {
                    // Reassigning mediaItems runs its setter, which clears the cache, recomputes
                    // looping and rebuilds all pages; every item equal to the failed one is
                    // dropped.
                    mediaItems = mediaItems.filterNot { it == mediaItem }
                }
            })
            .into(binding.image)

        when (val media = mediaItem.media) {
            is Media.Banner -> binding.image.setContentDescriptionFromResIds(R.string.Voiceover_CarouselView_Banner)

            is Media.PersonalizedCoupons -> binding.image.contentDescription = media.title

            is Media.Coupon -> binding.image.contentDescription = media.title

        }

        binding.image.setOnClickListener {
            // Gets the real index, so a wrapper page reports the same index as the item it
            // mirrors.
            onItemClick(mediaItem, position)
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        logger.debug("Shown media items: $mediaItems")
    }
}
