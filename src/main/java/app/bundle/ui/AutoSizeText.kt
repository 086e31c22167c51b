/*
 * Draws a text whose font shrinks step by step until it no longer overflows its height, and lays
 * out a text with optional leading content. AutoSizeText keeps the current size, a ready flag and
 * the last seen text in remembered state. Each layout result from the inner Text writes back into
 * that state, which recomposes the text at the next size. Drawing stays off until the flag is set.
 * TextRow only chooses between a plain Text and a Row with the content placed before the text.
 */
package app.bundle.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun AutoSizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current
) {
    // Sizing always starts from the largest size, and the layout callback only ever lowers it.
    var fontSizeValue by remember { mutableFloatStateOf(fontSizeRange.max.value) }
    // Stays false through the oversized intermediate layouts so that only the final size is ever
    // painted.
    var readyToDraw by remember { mutableStateOf(false) }
    var lastText by remember { mutableStateOf("") }

    // An empty last text marks the first composition; a later change restarts the sizing.
    if (lastText == "") {
        lastText = text
    } else if (lastText != text) {
        // A new text may fit at a larger size than the old one, so sizing restarts from the
        // maximum and the text is hidden again until it settles.
        fontSizeValue = fontSizeRange.max.value
        readyToDraw = false
        lastText = text
    }

    Text(
        text = text,
        color = color,
        fontSize = fontSizeValue.sp,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        // Shrinks the font by one step per layout pass until the text fits or the minimum is reached.
        onTextLayout = { result ->
            if (result.didOverflowHeight && !readyToDraw) {
                // Example with max 20, step 2 and min 13: the sizes go 20, 18, 16, 14, and then
                // next is 12, which is at most 13, so the size is clamped to 13 and drawn even if
                // it still overflows.
                val next = fontSizeValue - fontSizeRange.step.value
                if (next <= fontSizeRange.min.value) {
                    fontSizeValue = fontSizeRange.min.value
                    readyToDraw = true
                } else {
                    fontSizeValue = next
                }
            } else {
                // Reached when the text fits, or when sizing has already finished; once ready, a
                // later overflow does not shrink the text again until the text changes.
                readyToDraw = true
            }
        },
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        style = style
    )
}

/**
 * With content, the Row gets the caller's modifier and aligns the content to the top. Without
 * content, the modifier goes straight to the Text.
 */
@Composable
fun TextRow(
    modifier: Modifier,
    text: AnnotatedString,
    color: androidx.compose.ui.graphics.Color,
    style: androidx.compose.ui.text.TextStyle,
    content: (@Composable () -> Unit)?
) {
    if (content != null) {
        Row(
            verticalAlignment = androidx.compose.ui.Alignment.Top,
            modifier = modifier
        ) {
            content()
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = color,
                style = style
            )
        }
    } else {
        Text(
            text = text,
            modifier = modifier,
            color = color,
            style = style
        )
    }
}
