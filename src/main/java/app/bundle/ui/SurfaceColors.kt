/*
 * Holds surface colours as Compose Color values, and only active, white and onSurface can be read
 * outside the object. SurfaceColors.onSurface has a different value from StatusColors.onSurface,
 * so the two cannot replace each other.
 */
package app.bundle.ui

import androidx.compose.ui.graphics.Color

object SurfaceColors {
    private val success: Color = Color(0xFF002D72)
    private val warning: Color = Color(0xFFFFED00)
    private val info: Color = Color(0xFF808998)
    val active: Color = Color(0xFF001432)
    private val disabled: Color = Color(0xFF33435B)
    private val shadow: Color = Color(0xFFB3B8C1)
    val white: Color = Color(0xFFFFFFFF)
    val onSurface: Color = Color(0xFF808998)
    private val primary: Color = Color(0xFF0059E4)
    private val outline: Color = Color(0xFF34C082)
    private val badge: Color = Color(0xFFC68600)
    private val divider: Color = Color(0xFFDE351B)
    private val overlay: Color = Color(0xFF9B0053)
}
