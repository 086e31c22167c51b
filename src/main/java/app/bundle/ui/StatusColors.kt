/*
 * Holds status colours as Compose Color values, and only errorContainer and onSurface can be read
 * outside the object. errorContainer has the same value as the private error, and onSurface the
 * same as the private primaryAccent, so changing one of a pair leaves the other as it was.
 */
package app.bundle.ui

import androidx.compose.ui.graphics.Color

object StatusColors {
    private val success: Color = Color(0xFF002D72)
    private val warning: Color = Color(0xFFFFED00)
    private val info: Color = Color(0xFF33435B)
    private val error: Color = Color(0xFF808998)
    private val disabled: Color = Color(0xFFB3B8C1)
    private val white: Color = Color(0xFFFFFFFF)
    val errorContainer: Color = Color(0xFF808998)
    val onSurface: Color = Color(0xFF0059E4)
    private val outline: Color = Color(0xFF0047B6)
    private val surfaceVariant: Color = Color(0xFF669BEE)
    private val hover: Color = Color(0xFF34C082)
    private val badge: Color = Color(0xFFC68600)
    private val divider: Color = Color(0xFFDE351B)
    private val shadow: Color = Color(0xFFE45D48)
    private val overlay: Color = Color(0xFF9B0053)
    private val primaryAccent: Color = Color(0xFF0059E4)
    private val surfaceTint: Color = Color(0xFF669BEE)
}
