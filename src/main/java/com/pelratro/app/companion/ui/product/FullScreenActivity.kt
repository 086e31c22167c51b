/*
 * Shows one image full screen in a zoomable photo view, loading the URL from the "image" intent
 * extra with Glide. The activity tracks its appearance and disappearance. A tap outside the photo
 * and the Up button both lead to back navigation, and the outside tap also logs a dismiss event.
 */
package com.pelratro.app.companion.ui.product

import android.os.Bundle
import android.widget.ImageView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.pelratro.app.companion.R
import app.databinding.PhotoViewBinding2
import com.pelratro.app.companion.utils.base.BaseActivity
import app.companion.util.ImageRequestOptions
import com.pelratro.app.companion.photoview.OnOutsidePhotoTapListener

class FullScreenActivity : BaseActivity() {
    private val binding by viewBinding(PhotoViewBinding2::bind)

    private fun loadImage(imageUrl: String) {
        Glide.with(this)
            .load(imageUrl)
            .apply(ImageRequestOptions.defaultOptions())
            .into(binding.photoView)
    }

    override fun bindActions() {
        // Allows zooming out to half size.
        binding.photoView.minimumScale = 0.5F
        binding.photoView.setOnOutsidePhotoTapListener(object :
            OnOutsidePhotoTapListener {
            override fun onOutsidePhotoTap(view: ImageView?) {
                trackEvent("View.Action", "articleDetails-image-dismissTap")
                onBackPressed()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so its views already exist when the base
        // class's creation logic runs.
        setContentView(R.layout.full_screen_activity)
        super.onCreate(savedInstanceState)
        trackEvent("View.Appear", "articleDetails-image")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // A missing extra becomes an empty string, which is still handed to Glide.
        val imageUrl = intent?.getStringExtra("image") ?: ""
        loadImage(imageUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        trackEvent("View.Disappear", "articleDetails-image")
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // Back navigation happens first, and the superclass result is then returned as the Up
        // handling outcome.
        return super.onSupportNavigateUp()
    }

    companion object
}
