/*
 * Collects the text styles of the app's Compose screens, all in the sans-serif family with normal
 * font style. Some set a colour from ThemeColors or Color.Black, and others set none and leave the
 * colour to the caller. Some give letter spacing and line height in em, which scales with the font
 * size, and others in sp, which stays fixed whatever the size.
 */
package app.bundle.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object TypographyStyles {
    /**
     * Same as headlineLarge, but green with a 36sp line height instead of sky with 32sp; its
     * 0.036em spacing comes to about 0.86sp at 24sp.
     */
    val headlineSmall: TextStyle = TextStyle(
        color = ThemeColors.green,
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.036.em,
        lineHeight = 36.sp,
    )
    val headlineLarge: TextStyle = TextStyle(
        color = ThemeColors.sky,
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.036.em,
        lineHeight = 32.sp,
    )
    /**
     * The line height of 2.5em scales with the font size: 2.5 × 20sp gives 50sp.
     */
    val titleLarge: TextStyle = TextStyle(
        color = ThemeColors.black,
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.015.em,
        lineHeight = 2.5.em,
    )
    /**
     * Sets no line height, so lines take the default spacing.
     */
    val bodyLarge: TextStyle = TextStyle(
        color = ThemeColors.black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.044.em,
    )
    /**
     * Sets no font weight, and 2.5em here gives 35sp lines at 14sp.
     */
    val bodySmall: TextStyle = TextStyle(
        color = ThemeColors.black,
        fontSize = 14.sp,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.0025.em,
        lineHeight = 2.5.em,
    )
    /**
     * captionLarge, captionSmall and captionMedium differ only in letter spacing: 0.0017sp here
     * against 0.0025sp in the other two.
     */
    val captionLarge: TextStyle = TextStyle(
        color = Color.Black,
        fontSize = 12.sp,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.0017.sp,
        lineHeight = 4.sp,
    )
    private val captionSmall: TextStyle = TextStyle(
        color = Color.Black,
        fontSize = 12.sp,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.0025.sp,
        lineHeight = 4.sp,
    )
    val captionMedium: TextStyle = TextStyle(
        color = Color.Black,
        fontSize = 12.sp,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.0025.sp,
        lineHeight = 4.sp,
    )
    private val labelSmall: TextStyle = TextStyle(
        color = ThemeColors.white,
        fontSize = 14.sp,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.09.sp,
        lineHeight = 2.sp,
    )
    /**
     * Also serves as price, so a change here changes the bundle price text too.
     */
    val titleSmall: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.25.sp,
        lineHeight = 20.sp,
    )
    /**
     * subtitleSmall is this style at 14sp and Medium weight.
     */
    val subtitle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.15.sp,
        lineHeight = 20.sp,
    )
    /**
     * Medium weight at 14sp in black, with a fixed 2sp line height.
     */
    val labelMedium: TextStyle = TextStyle(
        color = ThemeColors.black,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.01.sp,
        lineHeight = 2.sp,
    )
    /**
     * Both spacing values are in em: at 10sp, 0.15em gives 1.5sp between letters and 2.5em gives
     * 25sp lines.
     */
    val overline: TextStyle = TextStyle(
        color = ThemeColors.black,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.15.em,
        lineHeight = 2.5.em,
    )
    val subtitleSmall: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.15.sp,
        lineHeight = 20.sp,
    )
    /**
     * Sets no colour and no line height.
     */
    val bodyMedium: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 1.35.sp,
    )
    /**
     * The primary price of a bundle row: titleSmall's size and weight with no colour of its own,
     * since the row colours the price by promotion.
     */
    val price: TextStyle = titleSmall
}
