/*
 * Helpers for list item view holders: one joins string resources into one text, the other asks
 * AccessibilityManager whether high text contrast is on.
 */
package app.errors2

import android.content.Context
import android.util.Log
import android.view.accessibility.AccessibilityManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A null list gives null and an empty list gives an empty string; otherwise two resources reading
 * "Sale" and "today" give "Sale today", with no trailing space.
 */
fun RecyclerView.ViewHolder.joinResourceStrings(resources: List<Int>?): String? {
    if(resources == null) return null
    return buildString {
        resources.forEachIndexed { index, resId ->
            if (index == resources.lastIndex) {
                append(context.getString(resId))
            } else {
                append(context.getString(resId))
                append(" ")
            }
        }
    }
}

val RecyclerView.ViewHolder.context: Context get() = itemView.context

fun RecyclerView.ViewHolder.isHighTextContrastEnabled(): Boolean {
    val accessibilityManager = (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).apply {
        installedAccessibilityServiceList.forEach {
            Log.d("isAccessibilityVoiceOverActive", "isAccessibilityVoiceOverActive: ${it.id}")
        }
    }
    // hidden API, looked up by reflection
    return runCatching {
        (accessibilityManager.javaClass.getMethod("isHighTextContrastEnabled").invoke(accessibilityManager) as? Boolean)
    }.onFailure { it.printStackTrace() }.getOrNull() ?: false
}
