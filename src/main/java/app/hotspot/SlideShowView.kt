/*
 * Shows one or more images inside the hotspot's rectangle. On attach, Glide loads a single url
 * straight into the view; with several urls, a main-thread coroutine fetches every slide on the IO
 * dispatcher, waits for all of them, then sets each as the background in turn. The frame index
 * survives detach, so a reattached view resumes where it stopped.
 */
package app.hotspot

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import android.view.ViewGroup.MarginLayoutParams
import app.companion.util.ImageRequestOptions
import java.util.concurrent.ExecutionException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SlideShowView(
        context: Context,
        private val hotspotItem: Hotspot,
        private val urls: List<String>
) : AppCompatImageView(context), Hotspot by hotspotItem, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main
    private var frameIndex = 0

    init {
        // FIT_CENTER shapes the single Glide image; slides go to the background, which scaleType
        // does not affect.
        scaleType = ScaleType.FIT_CENTER
        layoutParams = MarginLayoutParams(size.width, size.height).apply {
            leftMargin = position.x
            topMargin = position.y
        }
    }

    override fun applyMatrix(matrix: Matrix) {
        val values = FloatArray(9)
        matrix.getValues(values)
        val curX = values[Matrix.MSCALE_X]
        val curY = values[Matrix.MSCALE_Y]
        // Width 200 at zoom 2 gives a measured width of 100.
        setMeasuredDimension((width/curX).toInt(), (height/curY).toInt())
        requestLayout()
    }

    // Shows the next slide every two seconds while the view is attached
    private suspend fun cycleFrames(drawables: List<Drawable>){
        // Detaching ends the loop at the next tick; an empty list never starts it.
        if(!isAttachedToWindow || drawables.isEmpty()) return
        // With 3 slides, index 3 wraps to 0.
        if (frameIndex >= drawables.size) frameIndex = 0
        background = drawables[frameIndex]
        frameIndex++
        delay(2000)
        cycleFrames(drawables)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A single url is loaded as given, without the host prefix added below; an empty list
        // takes the other branch and shows nothing.
        if (urls.size == 1) {
            Glide.with(this).load(urls.first()).apply(ImageRequestOptions.defaultOptions()).into(this)
        } else {
            launch {
                // All slides are fetched on the IO dispatcher before the slideshow starts
                val drawables = withContext(Dispatchers.IO) {
                    urls.mapNotNull { url ->
                        val future = Glide.with(context.applicationContext)
                                .load("${"https://view.publitas.com/".dropLast(1)}${url}")
                                .apply(ImageRequestOptions.defaultOptions())
                                .submit()

                        try {
                            // get blocks this IO thread until the load ends; a failed load becomes
                            // null and mapNotNull drops it, keeping the rest in order.
                            future.get()
                        } catch (ignored: ExecutionException) {
                            null
                        }
                    }
                }
                cycleFrames(drawables)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coroutineContext.cancel()
    }

}
