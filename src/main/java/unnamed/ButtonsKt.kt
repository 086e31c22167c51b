/*
 * Wraps Material 3 buttons in app-styled composables that share the ThemeColors teal defaults and
 * small rounded corners. None holds state: each passes the caller's modifier and onClick straight
 * to the Material button and builds only the label. The label comes from a string resource or a
 * raw string, may be upper-cased, and falls back to TextStyle.Default when no style is given.
 * Every variant except the two text buttons also writes a content description into the modifier's
 * semantics.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.bundle.ui.ThemeColors

/**
 * Elevated button whose label is always upper-cased. Its 1 dp teal border does not change with the
 * colors argument.
 */
@Composable
fun elevatedLoadingButton(
    modifier: Modifier,
    @StringRes textRes: Int,
    contentDescription: String? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(containerColor = ThemeColors.teal),
    loading: Boolean = false,
    onClick: () -> Unit
) {
    ElevatedButton(
        onClick = onClick,
        modifier = modifier.semantics {
            // With a null description nothing is set, so accessibility services fall back to the
            // button's own content.
            contentDescription?.let { description ->
                this.contentDescription = description
            }
        },
        shape = RoundedCornerShape(4.dp),
        colors = colors,
        border = BorderStroke(1.dp, ThemeColors.teal),
        content = {
            if (loading) {
                // While loading is true the spinner replaces the label, so the button keeps its
                // width only if the modifier fixes it. The enabled state and onClick stay as they
                // are.
                CircularProgressIndicator(modifier = Modifier
                    .width(24.dp)
                    .height(24.dp), color = Color.White)
            } else {
                // The string is looked up on every recomposition, so a change of locale or
                // configuration updates the label.
                Text(text = stringResource(textRes).uppercase())
            }
        }
    )
}

/**
 * An explicit textColor on Text overrides both the style's color and the button's content color,
 * so the colors argument only affects the container here.
 */
@Composable
fun filledButton(
    modifier: Modifier,
    text: String,
    cornerRadius: Dp = 4.dp,
    textStyle: TextStyle? = null,
    textColor: Color,
    allCaps: Boolean = false,
    contentDescription: String,
    colors: ButtonColors = ButtonDefaults.buttonColors(containerColor = ThemeColors.teal),
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier.semantics {
            this.contentDescription = contentDescription
        },
        shape = RoundedCornerShape(cornerRadius),
        colors = colors,
        content = {
            val styledText = if (allCaps) text.uppercase() else text
            Text(text = styledText, color = textColor, style = textStyle ?: TextStyle.Default)
        }
    )
}

/**
 * Unlike filledButton, this passes no color to Text. With the default style the label therefore
 * takes the content color from colors.
 */
@Composable
fun filledTextButton(
    modifier: Modifier,
    text: String,
    cornerRadius: Dp = 4.dp,
    textStyle: TextStyle? = null,
    allCaps: Boolean = false,
    contentDescription: String,
    colors: ButtonColors = ButtonDefaults.buttonColors(containerColor = ThemeColors.teal),
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier.semantics {
            this.contentDescription = contentDescription
        },
        shape = RoundedCornerShape(cornerRadius),
        colors = colors,
        content = {
            val styledText = if (allCaps) text.uppercase() else text
            Text(text = styledText, style = textStyle ?: TextStyle.Default)
        }
    )
}

/**
 * Button whose disabled look is fixed inside the function. Callers toggle enabled rather than
 * swapping colors.
 */
@Composable
fun enabledButton(
    modifier: Modifier,
    @StringRes textRes: Int,
    cornerRadius: Dp = 4.dp,
    textStyle: TextStyle? = null,
    allCaps: Boolean = false,
    contentDescription: String,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = ThemeColors.teal,
        disabledContainerColor = ThemeColors.black.copy(0.12f),
        disabledContentColor = ThemeColors.black.copy(0.38f),
    ),
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The copy replaces disabledContentColor with pastelPink, so the black 38% value in the
    // default colors never takes effect. A caller's own disabled content color is also replaced.
    Button(
        onClick = onClick,
        modifier = modifier.semantics {
            // Unlike elevatedLoadingButton, the description is required and always set.
            this.contentDescription = contentDescription
        },
        enabled = enabled,
        shape = RoundedCornerShape(cornerRadius),
        colors = colors.copy(
            disabledContentColor = ThemeColors.pastelPink,
        ),
        content = {
            val text = if (allCaps) stringResource(textRes).uppercase() else stringResource(textRes)
            Text(text = text, style = textStyle?.copy(color = if (enabled) textStyle.color else ThemeColors.rose) ?: TextStyle.Default)
        }
    )
}

/**
 * A TextButton borrowing the outlined shape but drawing no border. It adds no semantics, so the
 * visible label serves as its accessible name.
 */
@Composable
fun textButtonRes(
    modifier: Modifier,
    @StringRes textRes: Int,
    allCaps: Boolean = false,
    textStyle: TextStyle,
    textColor: Color,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = Color.White,
        contentColor = ThemeColors.teal
    ),
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        shape = ButtonDefaults.outlinedShape,
        colors = colors,
        content = {
            val text = run {
                // Upper-casing happens after the resource lookup, so it follows the locale of the
                // resolved string.
                stringResource(textRes).let {
                    if (allCaps) it.uppercase()
                    else it
                }
            }
            Text(text = text, color = textColor, style = textStyle)
        }
    )
}

/**
 * Same as textButtonRes but takes a ready string, which is shown without case changes.
 */
@Composable
fun textButton(
    modifier: Modifier,
    text: String,
    textStyle: TextStyle,
    textColor: Color,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = Color.White,
        contentColor = ThemeColors.teal
    ),
    onClick: () -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        shape = ButtonDefaults.outlinedShape,
        colors = colors,
        content = {
            Text(text = text, color = textColor, style = textStyle)
        }
    )
}

/**
 * A Button with a border and white container. When enabled is false, the disabled colors come from
 * the colors argument, which defaults to Material's disabled colors.
 */
@Composable
fun outlinedButtonRes(
    modifier: Modifier,
    @StringRes textRes: Int,
    cornerRadius: Dp = 4.dp,
    borderColor: Color = ThemeColors.teal,
    textStyle: TextStyle? = null,
    allCaps: Boolean = false,
    contentDescription: String,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = ThemeColors.white,
        contentColor = ThemeColors.teal
    ),
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The border color is independent of colors, so a disabled button keeps its borderColor
    // outline.
    Button(
        onClick = onClick,
        modifier = modifier.semantics {
            this.contentDescription = contentDescription
        },
        enabled = enabled,
        shape = RoundedCornerShape(cornerRadius),
        colors = colors,
        border = BorderStroke(1.dp, borderColor),
        content = {
            val text = run {
                stringResource(textRes).let {
                    if (allCaps) it.uppercase()
                    else it
                }
            }
            Text(text = text, style = textStyle ?: TextStyle.Default)
        }
    )
}

/**
 * Raw-string twin of outlinedButtonRes without an enabled parameter, so it is always clickable.
 */
@Composable
fun outlinedButton(
    modifier: Modifier,
    text: String,
    cornerRadius: Dp = 4.dp,
    borderColor: Color = ThemeColors.teal,
    textStyle: TextStyle? = null,
    allCaps: Boolean = false,
    contentDescription: String,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = ThemeColors.white,
        contentColor = ThemeColors.teal
    ),
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier.semantics {
            this.contentDescription = contentDescription
        },
        shape = RoundedCornerShape(cornerRadius),
        colors = colors,
        border = BorderStroke(1.dp, borderColor),
        content = {
            val styledText = if (allCaps) text.uppercase() else text
            Text(text = styledText, style = textStyle ?: TextStyle.Default)
        }
    )
}
