package com.pelratro.app.companion.photoview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that shows its image fitted and centred, lets the user zoom it with two fingers
 * between minimumScale and maximumScale of the fitted size, and reports single taps outside the
 * image. It stands for the view of the PhotoView library (com.github.chrisbanes:PhotoView), which
 * the registry here does not serve, with the members the app uses.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var minimumScale = 1f
    var maximumScale = 3f

    private var scale = 1f
    private var outsidePhotoTapListener: OnOutsidePhotoTapListener? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val newScale = (scale * detector.scaleFactor).coerceIn(minimumScale, maximumScale)
            val factor = newScale / scale
            scale = newScale
            imageMatrix = Matrix(imageMatrix).apply { postScale(factor, factor, detector.focusX, detector.focusY) }
            return true
        }
    })

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val bounds = displayedImageBounds() ?: return false
            if (!bounds.contains(e.x, e.y)) outsidePhotoTapListener?.onOutsidePhotoTap(this@PhotoView)
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setOnOutsidePhotoTapListener(listener: OnOutsidePhotoTapListener?) {
        outsidePhotoTapListener = listener
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        fitImage()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        return true
    }

    // A new image or size starts again from the fitted, centred image at scale 1.
    private fun fitImage() {
        val image = drawable ?: return
        if (width == 0 || height == 0 || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return
        val imageRect = RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
        val viewRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        imageMatrix = Matrix().apply { setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.CENTER) }
        scale = 1f
    }

    private fun displayedImageBounds(): RectF? {
        val image = drawable ?: return null
        return RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
            .also { imageMatrix.mapRect(it) }
    }
}
