/*
 * Drives a ViewPager of product images and lists an image only after Glide has preloaded it
 * successfully. setImages resets three counters and starts one preload per URL. Each Glide
 * callback updates the counters, and once every requested load has finished, the availability
 * listener receives the number that succeeded. Pages are built from the loaded URLs, so their
 * order follows the order in which loads completed rather than the input order.
 */
package com.pelratro.app.companion.ui.product

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelratro.app.companion.R
import app.databinding.ProductSliderItemBinding
import app.companion.util.ImageRequestOptions
import app.view.addAccessibilityAction
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ProductImagePagerAdapter(
  private val onImageClickListener: OnImageClickListener,
  private val onImageAvailabilityListener: OnImagesAvailableListener,
  private val glideRequestManager: RequestManager
) : PagerAdapter() {

  interface OnImagesAvailableListener {
    fun onAllImagesAvailable(loadCount: Int)
  }

  interface OnImageClickListener {
    fun onImageClick(imageUrl: String, view: ImageView)
  }

  private val images = mutableListOf<String>()
  private var loadedCount = 0
  private var successCount = 0
  private var requestedCount = 0

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView(obj as View)
  }

  fun setImages(newImages: List<String>) {
    loadedCount = 0
    successCount = 0
    requestedCount = newImages.size
    images.clear()
    for (url in newImages) {
      glideRequestManager.load(url).diskCacheStrategy(DiskCacheStrategy.DATA).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
          recordLoadResult(false)
          // Returning true tells Glide the failure is handled here, so the preload target gets no
          // error callback.
          return true
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
          recordLoadResult(true)
          // Each successful preload appends its URL and redraws the pager, so pages appear one at
          // a time as loads finish.
          images.add(url)
          notifyDataSetChanged()
          // Returning false lets Glide still hand the resource to the preload target.
          return false
        }
      }).preload()
    }
  }

  override fun getCount(): Int = images.size

  override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

  /**
   * POSITION_NONE makes the pager destroy and rebuild every page on each notifyDataSetChanged.
   * This matters because the list grows while pages are already on screen.
   */
  override fun getItemPosition(obj: Any): Int = POSITION_NONE

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val binding = ProductSliderItemBinding.inflate(LayoutInflater.from(container.context), container, false)
    val image = binding.image

    val imageUrl = images[position]
    loadImage(image, imageUrl)
    image.setOnClickListener { onImageClickListener.onImageClick(imageUrl, image) }

    image.addAccessibilityAction(R.string.Voiceover_OverlayController_Expand)
    container.addView(binding.root, 0)
    return binding.root
  }

  private fun loadImage(imageView: ImageView, imageUrl: String?) {
    // This display request is separate from the preload and uses the app's default request
    // options.
    glideRequestManager.load(imageUrl).apply(ImageRequestOptions.defaultOptions()).into(imageView)
  }

  /**
   * Example: with two URLs where one fails, both callbacks bring loadedCount to 2, which equals
   * requestedCount, so the listener gets 1. An empty list starts no loads, so the listener is
   * never called for it.
   */
  private fun recordLoadResult(success: Boolean) {
    loadedCount += 1
    if (success) {
      successCount += 1
    }
    if (loadedCount == requestedCount) {
      onImageAvailabilityListener.onAllImagesAvailable(successCount)
    }
  }
}
