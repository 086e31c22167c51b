/*
 * Glide drawable listener that logs failed loads and forwards both outcomes to overridable
 * no-argument hooks: onLoadStarted on success and onLoadFailed on failure.
 */
package app.companion.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import org.slf4j.Logger
import org.slf4j.LoggerFactory

open class ImageLoadListener : RequestListener<Drawable> {
  private val logger: Logger = LoggerFactory.getLogger(Glide::class.java)

  // called once the resource is ready
  open fun onLoadStarted() {}

  // called when loading failed
  open fun onLoadFailed() {}

  override fun onLoadFailed(
    e: GlideException?,
    model: Any?,
    target: Target<Drawable>,
    isFirstResource: Boolean,
  ): Boolean {
    logger.warn("Loading failed: $model")
    onLoadFailed()
    // Returning false lets Glide continue its own handling, such as showing the error placeholder.
    return false
  }

  override fun onResourceReady(
    resource: Drawable,
    model: Any,
    target: Target<Drawable>,
    dataSource: DataSource,
    isFirstResource: Boolean,
  ): Boolean {
    // Runs the success hook despite its name; returning false lets Glide set the resource on the
    // target.
    onLoadStarted()
    return false
  }
}
