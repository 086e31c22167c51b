package app.more

import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.Appearance

/**
 * Appearance of the screens opened from the more menu: status bar and toolbar in the more menu's
 * own brand colour (the one it sets on its status bar), with the default white title and icons.
 */
fun moreMenuAppearance(): Appearance = Appearance.Builder()
    .setStatusBarColorRes(R.color.brand2)
    .setToolbarColorRes(R.color.brand2)
    .build()
