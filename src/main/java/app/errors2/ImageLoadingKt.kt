/*
 * Loads an image into an ImageView with Glide from a list of URLs, trying each URL in turn until
 * one succeeds or the list runs out, and tints image views from a color resource.
 * loadImageWithRetry starts with the first URL and hands one listener to loadGlideImage; that
 * listener's failure callback advances a shared index and issues the next load.
 */
package app.errors2

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelratro.app.companion.R

fun ImageView.loadImageWithRetry(urls: List<String>, useAccessibilityPlaceholderImage: Boolean) {
    val view = this
    // An empty list loads nothing; index and imageUrl are shared with the listener across retries.
    var imageUrl = urls.firstOrNull() ?: return
    var index = 0

    loadGlideImage(this, imageUrl, useAccessibilityPlaceholderImage, object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onLoadFailed(
            exception: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // With URLs a, b and c: a fails, so b loads; b fails, so c loads; c fails at index 2
            // and the chain stops.
            if (index < urls.size - 1) {
                index += 1
                imageUrl = urls[index]
                // The next load is posted to the main thread and is skipped if the view has been
                // detached in the meantime.
                Handler(Looper.getMainLooper()).post {
                    if (view.isAttachedToWindow) {
                        loadGlideImage(view, imageUrl, useAccessibilityPlaceholderImage, this)
                    }
                }
            }
            // False lets Glide apply its usual failure handling to the view.
            return false
        }
    })
}

private fun loadGlideImage(image: ImageView, url: String?, useAccessibilityPlaceholderImage: Boolean, listener: RequestListener<Drawable>?) {
    Glide.with(image.context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .transition(DrawableTransitionOptions.withCrossFade())
        .listener(listener)
        .placeholder(
            if(useAccessibilityPlaceholderImage)
                R.drawable.ic_image_missing_placeholder_accessible_56dp
            else
                R.drawable.ic_image_placeholder_56dp)
        .into(image)
}

fun ImageView.setTintColor(@ColorRes color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, color)))
}
