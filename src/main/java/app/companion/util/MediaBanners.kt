/*
 * Turns the banner, coupon, native banner and personalized coupon lists of a Media into MediaItem
 * lists, and checks whether any item's image downloads. Each public builder runs the same
 * pipeline: keep entries with an image, keep entries inside their visibility window, then wrap
 * each one with the higherContrast flag. The private extensions are repeated once per media type,
 * so a rule change has to be made in all four copies.
 */
package app.companion.util

import android.graphics.drawable.Drawable
import app.errors2.isAfterToday
import app.errors2.isBeforeEndOfToday
import app.errors2.isTrue
import app.models.local.MediaItem
import com.bumptech.glide.RequestManager
import com.pelratro.app.companion.data.services.media.models.Media
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A null media or a null list falls through orEmpty to an empty sequence, so the result is an
 * empty list rather than null.
 */
fun bannerItems(media: Media?, higherContrast: Boolean): List<MediaItem> =
    media?.banners?.asSequence()
        ?.filter { it.hasImage() }
        .orEmpty()
        .filter { it.visibleNow() }
        .map { it.asItem(higherContrast) }
        .toList()

private fun Media.Banner.hasImage() = image != null

/**
 * An item is visible when either bound is missing; only when both are present must both checks
 * hold, visibleFrom through isBeforeEndOfToday and visibleUntil through isAfterToday.
 */
private fun Media.Banner.visibleNow() = visibleFrom() == null ||
        visibleUntil() == null ||
        (visibleFrom().isBeforeEndOfToday().isTrue &&
                visibleUntil().isAfterToday().isTrue)

/**
 * A missing id becomes an empty string; image is already non-null after hasImage but still gets
 * the same fallback.
 */
private fun Media.Banner.asItem(higherContrast: Boolean) =
    MediaItem(id ?: "", image ?: "", this, higherContrast)

fun couponItems(media: Media?, higherContrast: Boolean): List<MediaItem> =
    media?.coupons?.asSequence()
        ?.filter { it.hasImage() }
        .orEmpty()
        .filter { it.visibleNow() }
        .map { it.asItem(higherContrast) }
        .toList()

private fun Media.Coupon.hasImage() = image != null

private fun Media.Coupon.visibleNow() = visibleFrom() == null ||
        visibleUntil() == null ||
        (visibleFrom().isBeforeEndOfToday().isTrue &&
                visibleUntil().isAfterToday().isTrue)

private fun Media.Coupon.asItem(higherContrast: Boolean) =
    MediaItem(id ?: "", image ?: "", this, higherContrast)

fun nativeBannerItems(media: Media?, higherContrast: Boolean): List<MediaItem> =
    media?.nativeBanners?.asSequence()
        ?.filter { it.hasImage() }
        .orEmpty()
        .filter { it.visibleNow() }
        .map { it.asItem(higherContrast) }
        .toList()

private fun Media.NativeBanner.hasImage() = image != null

private fun Media.NativeBanner.visibleNow() = visibleFrom() == null ||
        visibleUntil() == null ||
        (visibleFrom().isBeforeEndOfToday().isTrue &&
                visibleUntil().isAfterToday().isTrue)

private fun Media.NativeBanner.asItem(higherContrast: Boolean) =
    MediaItem(id ?: "", image ?: "", this, higherContrast)

fun personalizedCouponItems(media: Media?, higherContrast: Boolean): List<MediaItem> =
    media?.personalizedCoupons?.asSequence()
        ?.filter { it.hasImage() }
        .orEmpty()
        .filter { it.visibleNow() }
        .map { it.asItem(higherContrast) }
        .toList()

private fun Media.PersonalizedCoupons.hasImage() = image != null

private fun Media.PersonalizedCoupons.visibleNow() = visibleFrom() == null ||
        visibleUntil() == null ||
        (visibleFrom().isBeforeEndOfToday().isTrue &&
                visibleUntil().isAfterToday().isTrue)

private fun Media.PersonalizedCoupons.asItem(higherContrast: Boolean) =
    MediaItem(id ?: "", image ?: "", this, higherContrast)

/**
 * Returns true as soon as one Coupon, Banner or NativeBanner item yields a drawable.
 * PersonalizedCoupons items are never tried, so an empty list, or one holding only those, returns
 * false.
 */
suspend fun containsLoadableImage(requestManager: RequestManager, items: List<MediaItem>): Boolean {
    var drawable: Drawable?
    var result = false
    withContext(Dispatchers.IO) {
        for (item in items) {
            if (item.media is Media.Coupon || item.media is Media.Banner || item.media is Media.NativeBanner) {
                // an image that fails to load counts as missing
                drawable = try {
                    // submit().get() blocks until Glide finishes or fails, which is why the loop
                    // runs on Dispatchers.IO; images load one after another.
                    requestManager.load(item.imageUrl)
                        .listener(ImageLoadListener())
                        .submit()
                        .get()
                } catch (e: Exception) {
                    null
                }
                if (drawable != null) {
                    result = true
                    break
                }
            }
        }
    }
    return result
}
