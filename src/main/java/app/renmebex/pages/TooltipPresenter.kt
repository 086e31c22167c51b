/*
 * Wraps an inflated tooltip layout, forwarding its view and onDismiss, and fills in the title and
 * description. The close button calls whatever onDismiss currently holds. TooltipController.show
 * sets that to its own dismissal.
 */
package app.renmebex.pages

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.pelratro.app.companion.R

@Suppress("SameParameterValue")
class TooltipPresenter(container: ViewGroup,
                       title: String,
                       description: String,
                       private val tooltip: InflatedTooltip = InflatedTooltip(R.layout.tooltip_layout, container)
) : Tooltip {
	override val view
		get() = tooltip.view

	override var onDismiss
		get() = tooltip.onDismiss
		set(value) {
			tooltip.onDismiss = value
		}

	init {
		// requireViewById throws if the layout lacks any of the three ids, so a different injected
		// tooltip needs a layout with all of them.
		view.requireViewById<TextView>(R.id.tooltipTitle).text = title
		view.requireViewById<TextView>(R.id.tooltipDescription).text = description

		view.requireViewById<ImageButton>(R.id.closeButton)
			.setOnClickListener(::onCloseClicked)
	}

	private fun onCloseClicked(view: View) {
		onDismiss()
	}
}
