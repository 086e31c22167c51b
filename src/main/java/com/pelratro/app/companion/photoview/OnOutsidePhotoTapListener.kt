package com.pelratro.app.companion.photoview

import android.widget.ImageView

/**
 * Told when the user taps a PhotoView outside the image it shows (on the empty space around it).
 */
fun interface OnOutsidePhotoTapListener {
    fun onOutsidePhotoTap(view: ImageView?)
}
