/*
 * Helpers for dialog fragments. The first reads the accessibility manager's high-text-contrast
 * flag by reflection and gives false when that method is missing or fails. The second overwrites
 * the dialog window's width and height.
 */
package app.errors2

import android.content.Context
import android.util.Log
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.DialogFragment

fun DialogFragment.isHighTextContrast(): Boolean {
    val accessibilityManager =
        requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    accessibilityManager.installedAccessibilityServiceList.forEach {
        Log.d("isAccessibilityVoiceOverActive", "isAccessibilityVoiceOverActive: ${it.id}")
    }
    return runCatching {
        val method = accessibilityManager.javaClass.getMethod("isHighTextContrastEnabled")
        method.invoke(accessibilityManager) as? Boolean
    }
        .onFailure { it.printStackTrace() }
        .getOrNull() ?: false
}

fun DialogFragment.setDialogSize(width: Int, height: Int) {
    // Assigning the attributes back goes through the window's setter, which applies the new size;
    // with no dialog or window nothing happens.
    dialog?.window?.attributes = dialog?.window?.attributes?.apply {
        this.width = width
        this.height = height
    }
}
