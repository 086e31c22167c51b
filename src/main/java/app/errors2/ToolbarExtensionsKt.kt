/*
 * Colors a toolbar's background, title and navigation icon from color resources.
 */
package app.errors2

import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun Toolbar.setBackgroundColorRes(@ColorRes color: Int) {
    setBackgroundColor(ContextCompat.getColor(context, color))
}

fun Toolbar.tintNavigationIcon(@ColorRes color: Int) {
    navigationIcon?.let { icon ->
        DrawableCompat.wrap(icon).mutate().let {
            DrawableCompat.setTint(it, ContextCompat.getColor(context, color))
            navigationIcon = it
        }
    }
}

fun Toolbar.setTitleColorRes(@ColorRes color: Int) {
    setTitleTextColor(ContextCompat.getColor(context, color))
}
