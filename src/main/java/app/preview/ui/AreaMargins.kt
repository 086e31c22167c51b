package app.preview.ui

/**
 * Margins of the scanning area inside the preview, in the order left, top, right, bottom.
 */
data class AreaMargins(
    val left: MarginValue,
    val top: MarginValue,
    val right: MarginValue,
    val bottom: MarginValue,
) {
    /**
     * A margin of value units, e.g. 0.3 FRACTION is 30 % of the preview's size on that axis.
     */
    data class MarginValue(val value: Float, val unit: MarginUnit) {
        enum class MarginUnit {
            FRACTION,
        }
    }
}
