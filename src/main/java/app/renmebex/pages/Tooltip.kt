package app.renmebex.pages

import android.view.View

/**
 * A tooltip shown by TooltipController over a catalogue page: its view, added to the container by
 * the controller, and the handler run when the tooltip is dismissed.
 */
interface Tooltip {
	val view: View
	var onDismiss: () -> Unit
}
