/*
 * Holds accent colours as Compose Color values, and only tertiary can be read outside the object.
 */
package app.bundle.ui

import androidx.compose.ui.graphics.Color

object AccentColors {
    private val primary: Color = Color(0xFF0059E4)
    private val onPrimary: Color = Color(0x1F0059E4)
    private val secondary: Color = Color(0xFF0047B6)
    val tertiary: Color = Color(0xFF667284)
    private val white: Color = Color(0xFFFFFFFF)
}
