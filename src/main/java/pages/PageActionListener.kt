package pages

import app.renmebex.pages.RenmeBexPageView

/**
 * The screen's name for what a catalogue page reports (zoom and hotspot taps).
 */
typealias PageActionListener = RenmeBexPageView.PageActionListener
