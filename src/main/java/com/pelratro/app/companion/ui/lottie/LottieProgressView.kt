/*
 * Shows a looping Lottie loading animation on a styled background, sized as a square at 60% of the
 * available width. Each view instance picks its animation at random from LoadingAnimation, and
 * styled attributes are applied once during construction. setLoading and setProgressVisible start
 * the loop and record the show time. Hiding is delayed so the animation stays visible for at least
 * 1.5 seconds after the last show.
 */
package com.pelratro.app.companion.ui.lottie

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.pelratro.app.companion.R
import loading.LoadingAnimation

@StabilityInferred(parameters = 0)
class LottieProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LottieAnimationView(context, attrs) {


    private val animations: Array<LoadingAnimation> by lazy { LoadingAnimation.values() }
    private var lastShowTimeMillis: Long = 0L

    init {
        applyStyledAttributes(context, attrs, 0)
    }

    private fun applyStyledAttributes(context: Context, attrs: AttributeSet, defStyleAttr: Int) {
        val styledArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.LottieProgressView,
            defStyleAttr,
            0
        )

        // The elevation defaults to 16 when the layout sets no elevation attribute.
        val elevation = styledArray.getDimension(R.styleable.LottieProgressView_elevation, 16f)

        background = ContextCompat.getDrawable(
            context,
            R.drawable.bg_lottie_progress
        )

        this.elevation = elevation
        val animation = pickAnimation()
        setAnimation(animation.res)
        scaleType = ImageView.ScaleType.CENTER_CROP
        // Long animations are sped up so one loop takes about 1.5 units of length: a length of 3
        // gives speed 2, while any length up to 1.5 keeps speed 1.
        speed = if (animation.length > 1.5f) animation.length / 1.5f else 1f

        styledArray.recycle()
    }


    private fun pickAnimation() = animations[animations.indices.random()]

    /**
     * The screens' short form: shows or hides the view together with its animation.
     */
    fun setLoading(loading: Boolean) = setProgressVisible(loading)

    fun setProgressVisible(visible: Boolean, includeContainer: Boolean = true) {
        if (visible) {
            if (includeContainer) {
                visibility = View.VISIBLE
            }
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
            lastShowTimeMillis = System.currentTimeMillis()
        } else {
            // Example: hiding 400 ms after a show waits 1100 ms. After more than 1500 ms the value
            // is negative, and Handler treats a negative delay as zero.
            val timeToWait = 1500L - (System.currentTimeMillis() - lastShowTimeMillis)
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    if (includeContainer) {
                        visibility = View.GONE
                    }
                    cancelAnimation()
                },
                timeToWait
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(widthMeasureSpec)

        // A width of 500 px gives an exact 300 by 300 square, and the height spec is ignored.
        val spec = MeasureSpec.makeMeasureSpec((size * 0.6).toInt(), MeasureSpec.EXACTLY)

        super.onMeasure(spec, spec)
    }
}
