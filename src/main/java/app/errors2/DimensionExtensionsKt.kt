/*
 * Converts between dp and pixels using the display density, truncating toward zero; the Int forms
 * use the system display metrics.
 */
package app.errors2

import android.content.res.Resources
import android.util.DisplayMetrics

fun DisplayMetrics.dpToPx(dp: Int) = (dp * density).toInt()

fun DisplayMetrics.pxToDp(px: Int) = (px / density).toInt()

fun Int.systemDpToPx() = Resources.getSystem().displayMetrics.dpToPx(this)

fun Int.systemPxToDp() = Resources.getSystem().displayMetrics.pxToDp(this)
