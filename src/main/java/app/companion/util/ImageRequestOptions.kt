package app.companion.util

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The Glide request options the app's image loads apply.
 */
object ImageRequestOptions {
    /**
     * Keeps the downloaded source data in the disk cache, as the app's other image loads do, so a
     * picture seen once loads again without the network.
     */
    fun defaultOptions(): RequestOptions =
        RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
}
