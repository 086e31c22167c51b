package app.companion.util

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Formats a fraction [0..1] as an integer percentage string.
 * Example: formatPercent(0.85) returns "85"
 */
object PercentFormatter {

    private val percentFormat: DecimalFormat by lazy {
        DecimalFormat("#").apply {
            // HALF_UP rounds 0.125 to "13". Values outside 0..1 are not clamped, so 1.5 gives
            // "150".
            roundingMode = RoundingMode.HALF_UP
        }
    }

    fun formatPercent(value: Double): String {
        val percent = value * 100
        return percentFormat.format(percent)
    }
}
