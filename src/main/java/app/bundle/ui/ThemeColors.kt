/*
 * Holds the app's named palette as Compose Color values that other styles draw on:
 * DigitBoxStyles.style defaults to teal, rose and white, and TypographyStyles takes green, sky,
 * black and white. Some names share a value, as salmon and dusty do, but each is its own field, so
 * changing one leaves the other unchanged.
 */
package app.bundle.ui

import androidx.compose.ui.graphics.Color

object ThemeColors {
    val green: Color = Color(0xFF002D72)
    val amber: Color = Color(0xFF33578E)
    val indigo: Color = Color(0xFF6681AA)
    val orange: Color = Color(0xFFFFED00)
    private val lightAmber: Color = Color(0xFFFFFEF2)
    val peach: Color = Color(0xFFFEE209)
    private val lavender: Color = Color(0xFFCCD5E3)
    val lightBlue: Color = Color(0xFFE6EAF1)
    private val blushPink: Color = Color(0xFFF2F5F8)
    private val mauve: Color = Color(0xFF99ABC7)
    /**
     * DigitBoxStyles.style uses teal for a focused box border and rose for an unfocused one.
     */
    val teal: Color = Color(0xFF0064FE)
    val translucentGrey: Color = Color(0x4D0064FE)
    val slate: Color = Color(0xFF34C082)
    val stone: Color = Color(0xFFDE351B)
    val sky: Color = Color(0xFF001432)
    private val paleYellow: Color = Color(0xFFF2F7FF)
    val grey: Color = Color(0xFF33435B)
    val navy: Color = Color(0xFF667284)
    val rose: Color = Color(0xFF99A1AD)
    val pastelPink: Color = Color(0xFFCCD0D6)
    val mist: Color = Color(0xFFE6E8EB)
    val frost: Color = Color(0xFFF2F3F5)
    val white: Color = Color(0xFFFFFFFF)
    val snow: Color = Color(0xFFF4F4F4)
    val coral: Color = Color(0xFFF7A800)
    val cream: Color = Color(0xFFF2F7FF)
    val crimson: Color = Color(0xFF99ABC7)
    val pale: Color = Color(0xFFE4E4E4)
    val darkTranslucent: Color = Color(0x1A66A2FE)
    /**
     * Equal to Color.Black, while the caption styles of TypographyStyles use Color.Black directly
     * instead.
     */
    val black: Color = Color.Black
    val ice: Color = Color(0xFFE55D49)
    val translucentRed: Color = Color(0x99000000)
    val salmon: Color = Color(0xFF9B0053)
    val dust: Color = Color(0xFF4D5B70)
    val ash: Color = Color(0xFFF5E6EE)
    val dusty: Color = Color(0xFF9B0053)
    val deepTeal: Color = Color(0xFF330064FE)
}
