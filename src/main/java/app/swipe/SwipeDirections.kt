/*
 * Clears LEFT or RIGHT from a direction mask when the policy disables that direction, leaving the
 * other bits as they were.
 */
package app.swipe

import androidx.recyclerview.widget.ItemTouchHelper

object SwipeDirections {
    fun maskSwipeDirs(policy: OverlayPolicy, swipeDirs: Int) = run {
        var dirs = swipeDirs
        if (!policy.isEnabledAt(ItemTouchHelper.LEFT)) dirs = dirs and ItemTouchHelper.LEFT.inv()
        if (!policy.isEnabledAt(ItemTouchHelper.RIGHT)) dirs = dirs and ItemTouchHelper.RIGHT.inv()
        dirs
    }
}
