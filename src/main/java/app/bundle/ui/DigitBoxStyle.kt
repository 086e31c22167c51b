package app.bundle.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * How OtpTextField draws one digit box: its border by focus, its shape and its background.
 */
interface DigitBoxStyle {
    /**
     * The focused colour for the box that takes the next digit, or for every box while the field
     * keeps its focus look (maintainFocus).
     */
    fun borderColor(isFocused: Boolean, maintainFocus: Boolean): Color
    fun borderWidth(isFocused: Boolean): Dp
    fun shape(): Shape
    fun backgroundColor(): Color
}

object DigitBoxStyles {
    fun style(
        focusedBorderWidth: Dp,
        unfocusedBorderWidth: Dp,
        focusedBorderColor: Color = ThemeColors.teal,
        unfocusedBorderColor: Color = ThemeColors.rose,
        backgroundColor: Color = ThemeColors.white,
        shape: Shape = RoundedCornerShape(4.dp),
    ): DigitBoxStyle = object : DigitBoxStyle {
        override fun borderColor(isFocused: Boolean, maintainFocus: Boolean): Color =
            if (isFocused || maintainFocus) focusedBorderColor else unfocusedBorderColor

        override fun borderWidth(isFocused: Boolean): Dp =
            if (isFocused) focusedBorderWidth else unfocusedBorderWidth

        override fun shape(): Shape = shape

        override fun backgroundColor(): Color = backgroundColor
    }
}
