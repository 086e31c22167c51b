/*
 * Inflates a tooltip view from a layout without attaching it to the parent, with a dismiss
 * callback that does nothing until replaced.
 */
package app.renmebex.pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class InflatedTooltip(layoutId: Int, parent: ViewGroup) : Tooltip {
	override val view: View = LayoutInflater.from(parent.context)
		.inflate(layoutId, parent, false)

	override var onDismiss = { }
}
