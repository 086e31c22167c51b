/*
 * Draws a white, anti-aliased 4-pixel oval outline that fills the view. onDraw insets the oval by
 * 2 pixels on each side, which is half the stroke width, so the stroke stays within the view's
 * bounds. The paint and rect are allocated once and reused on every draw.
 */
package com.pelratro.app.companion.cortexscanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class FocusRing(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val paint: Paint
    private val bounds: RectF

    init {
        paint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = 4f
        }

        bounds = RectF()
    }

    override fun onDraw(canvas: Canvas) {
        bounds.top = 2f
        bounds.left = 2f
        bounds.right = (width - 2).toFloat()
        bounds.bottom = (height - 2).toFloat()
        canvas.drawOval(bounds, paint)
    }
}
