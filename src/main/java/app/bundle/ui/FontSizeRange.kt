package app.bundle.ui

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The font sizes AutoSizeText may use: it starts at max and shrinks by step per layout pass until
 * the text fits, stopping at min.
 */
data class FontSizeRange(
    val min: TextUnit,
    val max: TextUnit,
    val step: TextUnit = DEFAULT_STEP,
) {
    companion object {
        private val DEFAULT_STEP = 1.sp
    }
}
