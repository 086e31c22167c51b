/*
 * Defines a 14sp label text style at weight 500 in the default font family, with no colour set, so
 * each use supplies its own.
 */
package app.bundle.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object LabelLargeTextStyle {
    val labelLarge: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight(500),
        fontFamily = FontFamily.Default,
        letterSpacing = 0.1.sp,
        lineHeight = 20.sp,
    )
}
