package fendemex.basket

import android.view.View

/**
 * A row whose swipe moves only its content view, leaving the background behind it in place.
 */
interface SwipeableViewHolder {
    val contentView: View
}
