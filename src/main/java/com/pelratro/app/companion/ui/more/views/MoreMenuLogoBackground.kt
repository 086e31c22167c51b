/*
 * Paints a two-tone header and a centred logo whose look follows the scroll state passed in
 * through updateScroll. Each updateScroll call stores the absolute offset and the app bar height,
 * then invalidates the view. onDraw derives every size, radius and alpha from those two numbers,
 * so nothing is animated between calls. The logo is rebuilt on each frame: renderLogo masks the
 * decoded bitmap to a rounded rectangle at the computed size, the result is drawn with a fading
 * alpha, and a brand-coloured round rect fades in over the same bounds. The scratch paths, rects
 * and mask canvas are fields that every draw reuses.
 */
package com.pelratro.app.companion.ui.more.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.pelratro.app.companion.R
import kotlin.math.abs
import kotlin.math.pow

/**
 * Header background whose brand logo shrinks, rounds its corners and fades out
 * while the app bar collapses.
 */
class MoreMenuLogoBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs) {

    private val topPath = Path()
    private val bottomPath = Path()
    private val topPaint =
        Paint().apply {
            isAntiAlias = true
            color = context.getColor(R.color.brand2)
            style = Paint.Style.FILL
        }
    private val bottomPaint =
        Paint().apply {
            isAntiAlias = true
            color = context.getColor(R.color.white)
            style = Paint.Style.FILL
        }
    private val logoPaint = Paint().apply {
        isAntiAlias = true
    }
    private val cornerPaint = Paint().apply {
        isAntiAlias = true
        color = context.getColor(R.color.brand1)
        style = Paint.Style.FILL
        // The tint covers the logo bounds, and SRC_ATOP limits it to pixels already drawn beneath
        // it.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }
    private val srcRect = Rect()
    private val dstRect = RectF()
    private val cornerRect = RectF()
    /**
     * renderLogo reuses this canvas on every frame, and setBitmap points it at each new bitmap.
     */
    private val maskCanvas = Canvas()
    private val maskPaint = Paint().apply { isAntiAlias = true }
    private val logoMaskPaint = Paint().apply {
        isAntiAlias = true
        // SRC_ATOP keeps the logo only where the round-rect mask already put opaque pixels, which
        // gives the logo its rounded corners.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * The bitmap is decoded once, on the first draw that needs it, and its pixel size is the
     * logo's full size at rest.
     */
    private val logoBitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.brand_logo)
    }
    /**
     * Half the bitmap height in integer pixels, so a 200 px logo gives 100.
     */
    private val maxLogoCornerRadius by lazy { logoBitmap.height / 2 }

    /**
     * Both values start at 1, not 0, so the divisions in the compute methods have a nonzero
     * divisor before the first updateScroll.
     */
    private var scrollOffset = 1
    private var appBarHeight = 1

    private fun computeCornerRadius(): Float =
        when {
            // Below 1% of the app bar height the logo keeps square corners; for a 300 px bar that
            // means offsets 0 to 2.
            scrollOffset < appBarHeight * 0.01 -> 0f
            else -> {
                // In the linear phase with a 300 px bar, offset 30 gives computeScale 90, so scale
                // is (300 - 90) / 300 = 0.7.
                val scale = (appBarHeight.toFloat() - computeScale(scrollOffset)) / appBarHeight
                // With a 200 px logo and scale 0.7 the radius is 100 * 0.3 = 30. The radius grows
                // as the logo shrinks and is capped at half the original height.
                val computed = (maxLogoCornerRadius * (1f - scale)).toInt()
                if (computed >= maxLogoCornerRadius) maxLogoCornerRadius.toFloat() else computed.toFloat()
            }
        }

    // Y on the right edge where the brand area meets the white triangle.
    private fun computeDividerY(): Float = (appBarHeight * scrollOffset / height).toFloat()

    private fun computeLogoAlpha(): Int {
        // Growth is 1.05^offset - 1, so alpha falls slowly at first and then steeply. With a 300
        // px bar, offset 50 gives growth of about 10.5 and alpha 246, and from about offset 117
        // the growth exceeds the bar height and alpha clamps to 0.
        val factor = (appBarHeight.toFloat() - computeGrowth(scrollOffset)) / appBarHeight
        val alpha = (255 * factor).toDouble()
        return when {
            alpha > 255 -> 255
            alpha < 0 -> 0
            else -> alpha.toInt()
        }
    }

    private fun computeLogoHeight(): Int {
        return when {
            scrollOffset < appBarHeight * 0.01 -> logoBitmap.height
            else -> {
                // Height and width share this scale, so the aspect ratio is kept. At scale 0 or
                // below the size clamps to 1 px, which keeps createBitmap's size positive.
                val scale = (appBarHeight.toFloat() - computeScale(scrollOffset)) / appBarHeight
                (logoBitmap.height * scale).toInt().takeIf { it > 0 } ?: 1
            }
        }
    }

    private fun computeCornerAlpha(): Int {
        val factor = (appBarHeight.toFloat() - computeGrowth(scrollOffset)) / appBarHeight
        // This is the complement of the logo's alpha factor, capped at 150, so the tint fades in
        // as the logo fades out. Offset 50 on a 300 px bar gives about 0.035, which is alpha 5.
        val normalized = (1.0 - factor)
        val alpha = 150 * normalized
        return when {
            alpha > 150 -> 150
            alpha < 0 -> 0
            else -> alpha.toInt()
        }
    }

    private fun computeLogoWidth(): Int {
        return when {
            scrollOffset < appBarHeight * 0.01 -> logoBitmap.width
            else -> {
                val scale = (appBarHeight.toFloat() - computeScale(scrollOffset)) / appBarHeight
                (logoBitmap.width * scale).toInt().takeIf { it > 0 } ?: 1
            }
        }
    }

    // Draws the logo, clipped to a rounded rectangle, into a new bitmap.
    private fun renderLogo(
        width: Int,
        height: Int,
        cornerRadius: Float,
    ): Bitmap {
        // A fresh bitmap is created on every call and stays transparent until the mask is drawn.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        maskCanvas.setBitmap(bitmap)

        srcRect.set(0, 0, width, height)
        dstRect.set(srcRect)
        // The mask must be drawn first, because SRC_ATOP needs it underneath. The logo drawn next
        // is stretched from its full bitmap into width × height.
        maskCanvas.drawRoundRect(dstRect, cornerRadius, cornerRadius, maskPaint)
        maskCanvas.drawBitmap(logoBitmap, null, srcRect, logoMaskPaint)

        return bitmap
    }

    // Linear during the first third of the app bar height, exponential afterwards.
    private fun computeScale(value: Int) =
        if (scrollOffset <= appBarHeight / 3) 3 * scrollOffset.toDouble() else 1.05.pow(0.8 * value.toDouble()) - 1

    /**
     * Purely exponential, with no linear phase; both alpha computations use it.
     */
    private fun computeGrowth(value: Int) = (1.05).pow(value.toDouble()) - 1

    fun updateScroll(
        appBarOffset: Int,
        appBarHeight: Int,
    ) {
        // abs makes an offset reported as negative still count as distance scrolled. invalidate
        // then schedules onDraw with the new values.
        this.scrollOffset = abs(appBarOffset)
        this.appBarHeight = appBarHeight
        invalidate()
    }

    override fun onDraw(canvas: Canvas) = with(canvas) {
        val canvasHeight = this@MoreMenuLogoBackground.height.toFloat()
        val canvasWidth = this@MoreMenuLogoBackground.width.toFloat()

        // The paths are fields, so they are cleared before being rebuilt from the current divider.
        topPath.reset()
        bottomPath.reset()

        val dividerY = computeDividerY()

        // This path covers the top edge and everything above the line that runs from (width,
        // dividerY) down to the bottom-left corner.
        topPath.apply {
            moveTo(0f, 0f)
            lineTo(canvasWidth, 0f)
            lineTo(canvasWidth, dividerY)
            lineTo(0f, canvasHeight)
            lineTo(0f, dividerY)
            close()
        }

        drawPath(topPath, topPaint)

        bottomPath.apply {
            moveTo(canvasWidth, dividerY)
            lineTo(canvasWidth, dividerY)
            lineTo(0f, canvasHeight)
            lineTo(canvasWidth, dividerY)
            close()
        }

        drawPath(bottomPath, bottomPaint)

        val logoWidth = computeLogoWidth()
        val logoHeight = computeLogoHeight()
        val logoCornerRadius = computeCornerRadius()

        val rounded = renderLogo(logoWidth, logoHeight, logoCornerRadius)

        // This centres the logo. logoWidth / 2 is integer division, so an odd width sits half a
        // pixel to the left.
        val logoX = canvasWidth / 2 - logoWidth / 2
        val logoY = canvasHeight / 2 - logoHeight / 2

        logoPaint.alpha = computeLogoAlpha()
        drawBitmap(rounded, logoX, logoY, logoPaint)

        // Uses the same bounds and radius as the rounded logo, so the tint lies exactly over it.
        cornerRect.set(logoX, logoY, logoX + logoWidth, logoY + logoHeight)
        cornerPaint.alpha = computeCornerAlpha()
        drawRoundRect(cornerRect, logoCornerRadius, logoCornerRadius, cornerPaint)
    }
}
