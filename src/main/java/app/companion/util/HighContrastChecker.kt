/*
 * Reports whether high text contrast is on by calling the accessibility manager's hidden method.
 */
package app.companion.util

import android.view.accessibility.AccessibilityManager
import app.logging2.logErrorByName

class HighContrastChecker(
    private val accessibilityManager: AccessibilityManager
) : HighContrastProvider {

    // isHighTextContrastEnabled() is not public API, so it is called via reflection.
    override fun isHighContrastEnabled(): Boolean = try {
        val method = accessibilityManager.javaClass.getMethod("isHighTextContrastEnabled")
        val result = method.invoke(accessibilityManager)
        // A null or non-Boolean result yields false.
        result as? Boolean == true
    } catch (e: Exception) {
        logErrorByName(
            e,
            "AccessibilityManager",
            "failed to invoke isHighTextContrastEnabled()"
        )
        // Every exception, including a missing method, is logged before false is returned.
        false
    }
}
