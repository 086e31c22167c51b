/*
 * Defines a 20sp title style at weight 400 with a 26sp line height, and sets no colour or letter
 * spacing.
 */
package app.bundle.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TitleTextStyle {
    val titleText: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily.Default,
        lineHeight = 26.sp,
    )
}
