/*
 * Works out the suggestion bottom sheet's geometry and grid sizing from resources, then copies
 * that geometry onto a BottomSheetBehavior. Callers set the parent height first, then call
 * refreshLayout, and only then call applyTo or getOffsetForState, which read the cached values.
 */
package app.suggestions2

import android.content.Context
import android.content.res.Resources
import app.logging2.logErrorByName
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.pelratro.app.companion.R
import kotlin.math.max

class SuggestionsSheetHelper(context: Context) {

    private val resources: Resources = context.resources
    private val suggestionsHeight = resources.getDimension(R.dimen.suggestions_height)
    private val peekHeight = resources.getDimension(R.dimen.suggestions_peek_height)
    private val itemHeight = resources.getDimensionPixelSize(R.dimen.suggestions_item_height)
    private val maxRows = resources.getInteger(R.integer.suggestions_max_rows)
    private val spanCount = 2
    /**
     * With two max rows this is (2 * 1.5).toInt() = 3 items; otherwise it is 2 * 3 = 6.
     */
    private val visibleCount = if (maxRows == 2) (spanCount * 1.5).toInt() else (spanCount * 3)
    private var parentHeight: Int = 0

    private var halfExpandedRatio = 0.5f

    private var expandedOffset: Int = 0

    /**
     * Example: a 1000 px parent, 400 px suggestions height, 100 px peek and 101 px item give
     * expandedOffset 600 and a ratio of (100 + 303 / 5) / 1000 = 0.16.
     */
    fun refreshLayout() {
        expandedOffset = max(0, parentHeight - suggestionsHeight.toInt())
        // Integer division on the item height, as in the original layout math
        halfExpandedRatio = (peekHeight + itemHeight * 3 / 5) / parentHeight
    }

    /**
     * Maps a sheet state to its height in pixels. With the numbers above, expanded gives 1000 -
     * 600 = 400, and any other state gives 0.
     */
    fun getOffsetForState(state: Int): Int {
        return when (state) {
            STATE_COLLAPSED -> peekHeight.toInt()
            STATE_HALF_EXPANDED -> (parentHeight * halfExpandedRatio).toInt()
            STATE_EXPANDED -> parentHeight - expandedOffset
            else -> 0
        }
    }

    fun getSpanCount(): Int = spanCount

    fun getMaxRows(): Int = maxRows

    fun getVisibleCount(): Int = visibleCount

    fun applyTo(bottomSheetBehavior: BottomSheetBehavior<*>) {
        // The behavior throws IllegalArgumentException for a half-expanded ratio outside 0 to 1
        // exclusive. The error is logged, and expandedOffset is then never set.
        try {
            bottomSheetBehavior.apply {
                peekHeight = this@SuggestionsSheetHelper.peekHeight.toInt()
                halfExpandedRatio = this@SuggestionsSheetHelper.halfExpandedRatio
                expandedOffset = this@SuggestionsSheetHelper.expandedOffset
            }
        } catch (e: IllegalArgumentException) {
            e.logErrorByName(
                name = "BottomSheetHelper",
                message = "setBottomSheetDimensions() with a parent height of ${parentHeight}px"
            )
        }
    }

    /**
     * Only stores the height. refreshLayout must run afterwards for the new height to take effect.
     */
    fun setParentHeight(height: Int) {
        parentHeight = height
    }
}
