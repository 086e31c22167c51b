/*
 * Shortcuts that set or test a bottom sheet behavior's state, plus a way to stretch a bottom sheet
 * dialog's sheet to the screen height. Up to Android 11 the height comes from display metrics. On
 * newer releases it is the current window bounds minus the system bar insets.
 */
package app.errors2

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

fun BottomSheetBehavior<*>.collapse() {
    state = BottomSheetBehavior.STATE_COLLAPSED
}

fun BottomSheetBehavior<*>.expand() {
    state = BottomSheetBehavior.STATE_EXPANDED
}

fun BottomSheetBehavior<*>.isExpanded(): Boolean =
    state == BottomSheetBehavior.STATE_EXPANDED

fun BottomSheetBehavior<*>.hide() {
    state = BottomSheetBehavior.STATE_HIDDEN
}

fun BottomSheetDialog.expandToScreenHeight(activity: Activity) {
    // The Material design_bottom_sheet frame is the sheet container; if it is absent, the dialog
    // is left unchanged.
    val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
    val layoutParams = bottomSheet.layoutParams
    layoutParams?.height = screenHeight(activity)
    // Setting the params back is what makes the view lay out again with the new height.
    bottomSheet.layoutParams = layoutParams
}

private fun screenHeight(activity: Activity): Int =
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.heightPixels
    } else {
        val windowMetrics = activity.windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
        // For example, a 2400-pixel window with a 100-pixel top bar and a 48-pixel bottom bar
        // gives 2252.
        windowMetrics.bounds.height() - insets.top - insets.bottom
    }
