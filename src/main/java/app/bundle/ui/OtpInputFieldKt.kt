/*
 * Draws a one-time-code entry as a single text field whose decoration paints a row of boxed cells,
 * one per allowed character. Typed input goes from BasicTextField into handleTextChange. That
 * function passes lengths up to maxLength to the caller and clears focus once the code is full.
 * The caller owns the value and must hand the new text back. An autofill node for SMS codes is
 * created and added to the autofill tree during composition. Its window bounds are refreshed on
 * layout, and autofill is requested or cancelled as focus changes. Each cell animates its border
 * colour and width from a DigitBoxStyle.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package app.bundle.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The field is controlled: value is shown as given, and focused is forwarded to every cell as
 * maintainFocus.
 */
@Composable
fun OtpTextField(
    value: String,
    modifier: Modifier = Modifier,
    onTextChanged: (String)->Unit,
    maxLength: Int = 6,
    textStyle: TextStyle = MaterialTheme.typography.titleLarge.copy(
        fontSize = 28.sp,
    ),
    focused: Boolean = false
) {

    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    // Autofilled text goes straight to onTextChanged, so it does not pass through the maxLength
    // check in handleTextChange.
    val autoFillNode = AutofillNode(autofillTypes = listOf(AutofillType.SmsOtpCode), onFill = onTextChanged)
    val autofill = LocalAutofill.current
    LocalAutofillTree.current += autoFillNode

    // With a Unit key this runs once when the field enters composition, so focus is requested on
    // first show and not on recomposition.
    LaunchedEffect(Unit) {
        requestInitialFocus(focusRequester)
    }

    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done
    )
    // The decoration lambda never places the inner text field, so the field's own text is not
    // drawn; only the cells show the digits.
    BasicTextField(
        value = value,
        onValueChange = { handleTextChange(maxLength, onTextChanged, focusManager, it) },
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { coord ->
                setAutofillBounds(autoFillNode, coord)
            }
            .clickable { requestInitialFocus(focusRequester) }
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                updateAutofillFocus(autofill, autoFillNode, focusState)
            },
        keyboardOptions = keyboardOptions,
        decorationBox = { _ ->
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // The row always has maxLength cells. Positions past the end of value get an empty
                // string, so a short value leaves trailing empty boxes.
                repeat(maxLength) { index ->
                    val char = when {
                        index >= value.length -> ""
                        else -> value[index].toString()
                    }

                    // Only the next slot to fill counts as focused. For value "12" with six cells,
                    // cell 2 is highlighted. For a full value, no cell is.
                    val isFocused = value.length == index
                    // A weight of 0.1 on each side against the cell's weight of 1 gives each cell
                    // 1/1.2 of its share of the row.
                    Spacer(Modifier.weight(0.1f))
                    OutlinedDigitContainer(
                        DigitBoxStyles.style(
                            focusedBorderWidth = 4.dp,
                            unfocusedBorderWidth = 2.dp
                        ),
                        isFocused,
                        char,
                        textStyle,
                        focused
                    )
                    Spacer(Modifier.weight(0.1f))
                }
            }
        }
    )
}

private fun requestInitialFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}

private fun setAutofillBounds(autoFillNode: AutofillNode, coordinates: LayoutCoordinates) {
    autoFillNode.boundingBox = coordinates.boundsInWindow()
}

/**
 * For maxLength 6, text of length 5 is forwarded and focus stays. Length 6 is forwarded and focus
 * is cleared. Length 7, for example from a paste, is dropped, but focus is still cleared.
 */
private fun handleTextChange(
    maxLength: Int,
    onTextChanged: (String) -> Unit,
    focusManager: FocusManager,
    text: String
) {
    if (text.length <= maxLength) {
        onTextChanged(text)
    }
    if (text.length >= maxLength) {
        focusManager.clearFocus()
    }
}

/**
 * When autofill is null, focus changes have no autofill effect.
 */
private fun updateAutofillFocus(
    autofill: Autofill?,
    autoFillNode: AutofillNode,
    focusState: FocusState
) {
    autofill?.let {
        if (focusState.isFocused) {
            it.requestAutofillForNode(autoFillNode)
        } else {
            it.cancelAutofillForNode(autoFillNode)
        }
    }
}

/**
 * maintainFocus affects only the border colour; the border width depends on isFocused alone. Both
 * animate over 200 ms.
 */
@Composable
private fun RowScope.OutlinedDigitContainer(digitBoxStyle: DigitBoxStyle, isFocused: Boolean, digit: String, textStyle: TextStyle, maintainFocus: Boolean = false) {
    val borderColor by animateColorAsState(
        targetValue = digitBoxStyle.borderColor(isFocused, maintainFocus),
        animationSpec = tween(200),
        label = "Border Color"
    )
    val borderWidth by animateDpAsState(
        targetValue = digitBoxStyle.borderWidth(isFocused),
        animationSpec = tween(200),
        label = "BorderWidth"
    )
    // The weight sets the width and aspectRatio(1f) makes the cell square. Clip, border and
    // background all use the same shape, so the outline and fill follow it.
    val boxModifier = Modifier
        .weight(1f)
        .aspectRatio(1f)
        .clip(digitBoxStyle.shape())
        .border(borderWidth, borderColor, digitBoxStyle.shape())
        .background(digitBoxStyle.backgroundColor(), digitBoxStyle.shape())
        .padding(2.dp)

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center
    ) {
        // An empty or whitespace digit leaves the box without text.
        if (digit.isNotBlank()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(bottom = 0.dp)
                    .wrapContentHeight(),
                text = digit,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = textStyle
            )
        }
    }
}
