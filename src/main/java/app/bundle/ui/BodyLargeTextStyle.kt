/*
 * Defines a 16sp body text style in the default font family with no colour, unlike
 * TypographyStyles.bodyLarge, which sets black and sans-serif.
 */
package app.bundle.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object BodyLargeTextStyle {
    val bodyLarge: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily.Default,
        letterSpacing = 0.5.sp,
        lineHeight = 24.sp,
    )
}
