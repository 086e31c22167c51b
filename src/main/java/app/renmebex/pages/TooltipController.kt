/*
 * Shows at most one tooltip at a time inside the container. show dismisses any earlier tooltip and
 * points the new tooltip's onDismiss back here. It then darkens the background, makes the
 * container focusable, adds the view and places it with margins. Dismissal can come from the
 * tooltip's own callback or from any touch on the container. It reverses those steps and lightens
 * the background again.
 */
package app.renmebex.pages

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.pelratro.app.companion.R

class TooltipController(private val container: ViewGroup) {
	init {
		container.setOnTouchListener(::onTouch)
	}

	private var current: Tooltip? = null

	/**
	 * Consumes the touch only while a tooltip is shown, dismissing it; with none shown it returns
	 * false so the event passes on.
	 */
	private fun onTouch(view: View, event: MotionEvent): Boolean {
		return dismissCurrent()
	}

	private fun dismissCurrent(): Boolean {
		val current = this.current ?: return false

		with(container) {
			isFocusable = false
			isFocusableInTouchMode = false

			removeView(current.view)
		}

		this.current = null
		lightenBackground()

		return true
	}

	private fun darkenBackground() {
		container.setBackgroundColor(ContextCompat.getColor(container.context, R.color.tooltipDarkenBackground))
	}

	private fun lightenBackground() {
		container.setBackgroundColor(ContextCompat.getColor(container.context, R.color.tooltipLightenBackground))
	}

	private fun positionTooltip(xPos: Float, yPos: Float) {
		current ?: return
		val tooltip = current!!.view
		var x = xPos.toInt()
		var y = yPos.toInt()

		val rightSpace = container.width - x
		val bottomSpace = container.height - y

		// Mode 0 is UNSPECIFIED, so the tooltip reports its natural size regardless of the
		// container.
		tooltip.measure(
			View.MeasureSpec.makeMeasureSpec(0, 0),
			View.MeasureSpec.makeMeasureSpec(0, 0)
		)

		val width = tooltip.measuredWidth
		val height = tooltip.measuredHeight

		// Example: with a container width of 1000, a touch at x=900 and a tooltip width of 300,
		// rightSpace is 100, so x becomes 600. With a container width of 400, a touch at x=200 and
		// a width of 300, neither side fits, so x becomes 50.
		when {
			x < width && rightSpace < width -> {
				//place tooltip in middle when there is not enough space for left or right
				x = container.width / 2 - width / 2
			}

			rightSpace <= width -> {
				//not enough space on the right side, so place tooltip on the left
				x = if (rightSpace >= width)
					0
				else
					x - width
			}
		}

		when {
			bottomSpace < height && y < height -> {
				//place tooltip in vertical middle when there is not enough space above or below
				y = container.height / 2 - height / 2
			}

			bottomSpace <= height -> {
				y = if (bottomSpace >= height)
					0
				else
					y - height
			}
		}

		// The cast needs the container to give its children MarginLayoutParams. Negative positions
		// from the centring or shifting are clamped to 0.
		with(tooltip.layoutParams as ViewGroup.MarginLayoutParams) {
			topMargin = if (y < 0) 0 else y
			leftMargin = if (x < 0) 0 else x
			tooltip.layoutParams = this
		}
	}

	private fun onDismissed() {
		dismissCurrent()
	}

	/**
	 * The tooltip is added before positioning because positionTooltip reads the layout params that
	 * addView assigns.
	 */
	fun show(tooltip: Tooltip, xPos: Float, yPos: Float) {
		if (current != null)
			dismissCurrent()
		current = tooltip

		tooltip.onDismiss = ::onDismissed
		darkenBackground()

		with(container) {
			isFocusable = true
			isFocusableInTouchMode = true

			addView(tooltip.view)
		}

		positionTooltip(xPos, yPos)
	}
}
