package app.companion.util

/**
 * Tells whether the system's high-contrast text setting is on.
 */
interface HighContrastProvider {
    fun isHighContrastEnabled(): Boolean
}
