package app.renmebex.pages

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.hotspot.Hotspot
import app.hotspot.HotspotItemFactory
import com.bumptech.glide.Glide
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexPage

/**
 * One page of an e-catalogue: the page image with its hotspots on top, zoomable with a pinch.
 * Hotspot positions are fractions of the page, so they are laid out once the view has its size;
 * the page content is scaled as a whole and the hotspot views get the zoom matrix to keep their
 * icons at screen size.
 */
@SuppressLint("ViewConstructor")
class RenmeBexPageView(
    context: Context,
    private var cataloguePage: RenmeBexPage
) : FrameLayout(context) {

    /**
     * What the page reports to its screen.
     */
    open class PageActionListener {
        open fun onZoomChanged(zoom: Float) {}

        open fun onHotspotTouch(hotspot: Hotspot, x: Float, y: Float) {}
    }

    private val content = FrameLayout(context)
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
    private var listener: PageActionListener? = null
    private var hotspots: List<Hotspot> = emptyList()
    private val zoomMatrix = Matrix()
    private var zoom = MIN_ZOOM
    private var isScaling = false

    private val hotspotFactory = HotspotItemFactory(
        context,
        onVideoHotspotClicked = { hotspot -> listener?.onHotspotTouch(hotspot, hotspot.position.x.toFloat(), hotspot.position.y.toFloat()) },
        shouldAutoPlayVideo = { isShown }
    )

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            isScaling = true
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (!isScaling) return false
            val newZoom = (zoom * detector.scaleFactor).coerceIn(MIN_ZOOM, MAX_ZOOM)
            zoomMatrix.postScale(newZoom / zoom, newZoom / zoom, detector.focusX, detector.focusY)
            zoom = newZoom
            applyZoom()
            listener?.onZoomChanged(zoom)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            isScaling = false
        }
    })

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // The tap is mapped back into unzoomed page coordinates, where the hotspots live.
            val point = floatArrayOf(e.x, e.y)
            Matrix().also { zoomMatrix.invert(it) }.mapPoints(point)
            val hotspot = hotspots.firstOrNull { it.isTappable && it.hitTest(point[0], point[1]) } ?: return false
            listener?.onHotspotTouch(hotspot, e.x, e.y)
            return true
        }
    })

    init {
        content.addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        loadImage()
    }

    fun setActionListener(listener: PageActionListener?) {
        this.listener = listener
    }

    fun updatePage(page: RenmeBexPage) {
        if (page == cataloguePage) return
        cataloguePage = page
        loadImage()
        layoutHotspots()
    }

    /**
     * A page next to the shown one goes back to its whole-page view.
     */
    fun resumeInteraction() {
        isScaling = false
        zoomMatrix.reset()
        zoom = MIN_ZOOM
        applyZoom()
    }

    /**
     * Ends a pinch that started before the page settled, so it does not carry on.
     */
    fun pauseInteraction() {
        isScaling = false
    }

    private fun loadImage() {
        Glide.with(this)
            .load(cataloguePage.image.full().url)
            .thumbnail(Glide.with(this).load(cataloguePage.image.preview().url))
            .into(imageView)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) post { layoutHotspots() }
    }

    private fun layoutHotspots() {
        hotspots.filterIsInstance<View>().forEach { content.removeView(it) }
        if (width == 0 || height == 0) return
        hotspots = cataloguePage.getValidHotspots().map { hotspotFactory.createItem(width, height, it) }
        hotspots.filterIsInstance<View>().forEach { content.addView(it) }
        applyZoom()
    }

    private fun applyZoom() {
        val values = FloatArray(9).also { zoomMatrix.getValues(it) }
        content.pivotX = 0f
        content.pivotY = 0f
        content.scaleX = values[Matrix.MSCALE_X]
        content.scaleY = values[Matrix.MSCALE_Y]
        content.translationX = values[Matrix.MTRANS_X]
        content.translationY = values[Matrix.MTRANS_Y]
        hotspots.forEach { it.applyMatrix(zoomMatrix) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A second finger starts a pinch, which the page keeps from the pager.
        if (ev.pointerCount > 1 || zoom > MIN_ZOOM) parent?.requestDisallowInterceptTouchEvent(true)
        return ev.pointerCount > 1
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        return true
    }

    companion object {
        private const val MIN_ZOOM = 1f
        private const val MAX_ZOOM = 4f
    }
}
