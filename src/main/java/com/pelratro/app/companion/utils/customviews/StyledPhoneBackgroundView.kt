/*
 * Draws a rounded panel whose right half is filled with the costs color. A triangle in the
 * background color points from the center line into that half, and a gray rounded border frames
 * the whole panel. All geometry is recomputed from width and height on each onDraw, reusing the
 * paint, path and rect fields. The two setters only store colors, so a new color appears on the
 * next redraw.
 */
package com.pelratro.app.companion.utils.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Renders the Phone.
 */
@StabilityInferred(parameters = 0)
class StyledPhoneBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

	private val arrowPath = Path()
	private val strokePaint = Paint()
	private val fillPaint = Paint()
	private val arrowPaint = Paint()

	private var phoneBackgroundColor = Color.WHITE
	private var phoneCostsBackgroundColor = Color.RED

	private val strokeRect = RectF()
	private var fillRect = RectF()

	private companion object;

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		// We want to fill the whole View with the phone background color.
		setBackgroundColor(phoneBackgroundColor)

		fillPaint.strokeWidth = 0f
		fillPaint.color = phoneCostsBackgroundColor
		fillPaint.flags = Paint.ANTI_ALIAS_FLAG

		val rx = 9f
		val ry = 9f

		// The fill covers the right half with 9 px rounded corners. For example, at 200×80 it
		// spans x 100 to 200 over the full height.
		fillRect.set(
			(width / 2f), 0f,
			width.toFloat(), height.toFloat()
		)
		canvas.drawRoundRect(fillRect, rx, ry, fillPaint)

		// square off the left corners of the rounded rect
		canvas.drawRect(width / 2f, 0f, width * 0.75f, height.toFloat(), fillPaint)

		// The apex reaches a quarter of the height right of the center. At 200×80 the points are
		// (100,20), (120,40) and (100,60), drawn in the background color over the filled half.
		val centerX = width / 2f
		val penetrationLength = height / 4f
		arrowPath.apply {
			reset()
			moveTo(centerX, height * 0.25f)
			lineTo(centerX + penetrationLength, height / 2f)
			lineTo(centerX, height * 0.75f)
			lineTo(centerX, height * 0.25f)
			close()
		}
		arrowPaint.apply {
			flags = Paint.ANTI_ALIAS_FLAG
			color = phoneBackgroundColor
		}

		canvas.drawPath(arrowPath, arrowPaint)

		strokePaint.color = Color.GRAY
		strokePaint.style = Paint.Style.STROKE
		strokePaint.strokeWidth = 3f
		strokePaint.flags = Paint.ANTI_ALIAS_FLAG


		// The 1 px inset keeps most of the 3 px stroke, which straddles the rect edge, inside the
		// view bounds.
		strokeRect.set(
			1f, 1f,
			(width - 1).toFloat(), (height - 1).toFloat()
		)
		// Drawn last, so the border lies over both fills.
		canvas.drawRoundRect(strokeRect, rx, ry, strokePaint)

	}


	fun setPhoneBackgroundColor(color: Int) {
		phoneBackgroundColor = color
	}

	fun setPhoneCostsBackground(color: Int) {
		phoneCostsBackgroundColor = color
	}
}
