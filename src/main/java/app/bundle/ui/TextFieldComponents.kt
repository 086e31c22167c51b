/*
 * Provides three single-line Material 3 text fields and a themed wrapper around
 * TextFieldDefaults.DecorationBox. Each field keeps its own remembered state and routes every edit
 * through private helpers that store the new value first and then pass its text to onTextChange.
 * The Done IME action hides the software keyboard and hands the stored text to onDone.
 * LabeledTextField and hintTextField hold a plain String that starts empty, while ColoredTextField
 * holds a TextFieldValue seeded from currentText. A LaunchedEffect keyed on Unit requests focus
 * once, after the first composition.
 */
package app.bundle.ui

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.pelratro.app.companion.R

/**
 * Shows labelRes as the field's label rather than as a placeholder; the caller only sees the text
 * through onTextChange and onDone.
 */
@Composable
fun LabeledTextField(
    modifier: Modifier,
    labelRes: Int,
    onTextChange: (String) -> Unit,
    onDone: (String) -> Unit,
    accentColor: Color
){
    // Plain remember, not rememberSaveable, so the typed text survives recomposition but not
    // recreation of the composition; it always starts empty and the caller cannot seed it.
    val state = remember { mutableStateOf("") }
    // Remembered so the instance attached by the focusRequester modifier is the same one the
    // effect below asks for focus.
    val focusRequester = remember { FocusRequester() }
    // May be null when no software keyboard controller is available; the Done helpers then skip
    // hiding it but still call onDone.
    val focusManager = LocalSoftwareKeyboardController.current
    // The field displays only what is stored in state, so an edit appears only after onValueChange
    // writes it back.
    TextField(
        value = readText(state),
        onValueChange = {
            updateTextAndNotifyState(onTextChange, state, it)
        },
        label = { Text(stringResource(labelRes)) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            hideKeyboardAndDone(focusManager, onDone, state, this)
        }),
        singleLine = true,
        shape = RoundedCornerShape(4.dp),
        colors = TextFieldDefaults.colors(
            focusedTextColor = ThemeColors.green,
            focusedContainerColor = ThemeColors.cream,
            unfocusedContainerColor = ThemeColors.cream,
            cursorColor = ThemeColors.teal,
            focusedIndicatorColor = ThemeColors.teal,
            errorIndicatorColor = ThemeColors.rose,
            focusedLeadingIconColor = ThemeColors.teal,
            focusedTrailingIconColor = ThemeColors.teal,
            focusedLabelColor = ThemeColors.teal,
            unfocusedLabelColor = ThemeColors.teal,
            focusedPlaceholderColor = accentColor,
            unfocusedPlaceholderColor = accentColor
        ),
        modifier = modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
            .focusRequester(focusRequester)
            .fillMaxWidth()
    )
    // The effect runs after the modifier has attached focusRequester, which requestFocus needs.
    // The Unit key means it runs once per entry into composition.
    LaunchedEffect(key1 = Unit, block = {
        focusRequester.requestFocus()
    })
}

/**
 * Passes the label lambda as the placeholder, so it shows only while the field is empty and does
 * not float above the text. Passing null for label shows nothing.
 */
@Composable
fun ColoredTextField(
    modifier: Modifier,
    labelRes: Int,
    textColorRes: Int = R.color.primary4_light2,
    colorRes: Int = R.color.primary4_light2,
    currentText: String,
    label: @Composable (() -> Unit)? = { Text(stringResource(labelRes), color = colorResource(textColorRes)) },
    onTextChange: (String) -> Unit,
    onDone: (String) -> Unit
){
    // Puts the cursor after the seeded text; for example, "abc" gives TextRange(3). With no
    // remember key, later changes to currentText are ignored once the field is composed.
    val state = remember { mutableStateOf(TextFieldValue(currentText, TextRange(currentText.length))) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalSoftwareKeyboardController.current
    // Uses the TextFieldValue overload so the selection and cursor position are kept in state
    // along with the text.
    TextField(
        value = readTextValue(state),
        onValueChange = {
            updateTextValueAndNotify(onTextChange, state, it)
        },
        // The label content is shown as the placeholder
        placeholder = label,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            hideKeyboardAndDoneValue(focusManager, onDone, state, this)
        }),
        singleLine = true,
        shape = RoundedCornerShape(4.dp),
        colors = TextFieldDefaults.colors(
            focusedTextColor = ThemeColors.green,
            focusedContainerColor = ThemeColors.cream,
            unfocusedContainerColor = ThemeColors.cream,
            cursorColor = colorResource(colorRes),
            focusedIndicatorColor = ThemeColors.teal,
            unfocusedIndicatorColor = ThemeColors.teal,
            disabledIndicatorColor = ThemeColors.teal,
            errorIndicatorColor = ThemeColors.teal,
            focusedLeadingIconColor = ThemeColors.teal,
            focusedTrailingIconColor = ThemeColors.teal,
            focusedLabelColor = ThemeColors.teal,
            unfocusedLabelColor = ThemeColors.teal
        ),
        modifier = modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
            .focusRequester(focusRequester)
            .fillMaxWidth()
    )
    // Requests focus once, as in LabeledTextField.
    LaunchedEffect(key1 = Unit, block = {
        focusRequester.requestFocus()
    })
}

/**
 * Shows hintString as a placeholder while the field is empty and has no label. Focus is taken only
 * when requestFocus is true.
 */
@Composable
fun hintTextField(
    modifier: Modifier,
    hintString: String,
    onTextChange: (String) -> Unit,
    onDone: (String) -> Unit,
    accentColor: Color,
    requestFocus: Boolean = false
) {
    // Starts empty on every new composition, like LabeledTextField; it is read and written only
    // through the Hint helpers.
    val state = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalSoftwareKeyboardController.current
    TextField(
        value = readHintText(state),
        onValueChange = {
            updateTextAndNotify(onTextChange, state, it)
        },
        placeholder = {
            Text(hintString, color = ThemeColors.crimson)
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            hideKeyboardAndDoneHint(focusManager, onDone, state, this)
        }),
        singleLine = true,
        shape = RoundedCornerShape(4.dp),
        colors = TextFieldDefaults.colors(
            focusedTextColor = ThemeColors.green,
            focusedContainerColor = ThemeColors.cream,
            unfocusedContainerColor = ThemeColors.cream,
            cursorColor = ThemeColors.teal,
            focusedIndicatorColor = ThemeColors.teal,
            errorIndicatorColor = ThemeColors.rose,
            focusedLeadingIconColor = ThemeColors.teal,
            focusedTrailingIconColor = ThemeColors.teal,
            focusedLabelColor = ThemeColors.teal,
            unfocusedLabelColor = ThemeColors.teal,
            focusedPlaceholderColor = accentColor,
            unfocusedPlaceholderColor = accentColor
        ),
        modifier = modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
            .focusRequester(focusRequester)
            .fillMaxWidth()
    )
    // Because the key is Unit, requestFocus is read only on the first run; switching it to true
    // later does not focus the field.
    LaunchedEffect(key1 = Unit, block = {
        if (requestFocus) {
            focusRequester.requestFocus()
        }
    })
}

// TextFieldDefaults.DecorationBox with the app's default colours and padding
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DecorationBox(
    value: String,
    innerTextField: @Composable () -> Unit,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: InteractionSource = remember { MutableInteractionSource() },
    isError: Boolean = false,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    shape: Shape = TextFieldDefaults.shape,
    colors: TextFieldColors = TextFieldDefaults.colors(
        focusedTextColor = ThemeColors.green,
        focusedContainerColor = Color.White,
        unfocusedContainerColor = Color.White,
        cursorColor = ThemeColors.teal,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        errorIndicatorColor = ThemeColors.rose,
        focusedLeadingIconColor = ThemeColors.teal,
        focusedTrailingIconColor = ThemeColors.teal,
        focusedLabelColor = Color.Transparent,
        unfocusedLabelColor = Color.Transparent,
        focusedPlaceholderColor = Color.Transparent,
        unfocusedPlaceholderColor = Color.Transparent
    ),
    contentPadding: PaddingValues = PaddingValues(
        start = if (leadingIcon != null) 0.dp else 16.dp,
        top = 0.dp,
        end = 16.dp,
        bottom = 0.dp
    ),
    container: @Composable () -> Unit = {
        TextFieldDefaults.ContainerBox(
            enabled,
            isError,
            interactionSource,
            colors,
            shape
        )
    }
) {
    // Forwards each argument unchanged; the first seven are positional and follow the Material
    // parameter order. Default arguments are evaluated left to right. This lets contentPadding
    // drop the start inset to 0.dp when a leadingIcon is given (otherwise 16.dp). It also lets the
    // default container reuse whatever colors and shape were passed. The default colors make
    // labels and placeholders transparent, so a placeholder is visible only if the caller supplies
    // colors that show it.
    TextFieldDefaults.DecorationBox(
        value,
        innerTextField,
        enabled,
        singleLine,
        visualTransformation,
        interactionSource,
        isError,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        prefix = prefix,
        suffix = suffix,
        supportingText = supportingText,
        shape = shape,
        colors = colors,
        container = container,
        contentPadding = contentPadding
    )
}

/**
 * Plain accessor that reads the String state used by LabeledTextField.
 */
private fun readText(
    state: MutableState<String>
): String {
    return state.value
}

private fun writeText(
    state: MutableState<String>,
    value: String
) {
    state.value = value
}

/**
 * Writes before notifying, so the stored value is already current if onTextChange runs code that
 * reads it or triggers recomposition.
 */
private fun updateTextAndNotifyState(
    onTextChange: (String) -> Unit,
    state: MutableState<String>,
    newValue: String
) {
    writeText(state, newValue)
    onTextChange(readText(state))
}

/**
 * Hides the keyboard before reporting the text. Focus is not cleared, so the field stays focused
 * after Done.
 */
private fun hideKeyboardAndDone(
    focusManager: SoftwareKeyboardController?,
    onDone: (String) -> Unit,
    state: MutableState<String>,
    scope: KeyboardActionScope
) {
    focusManager?.hide()
    onDone(readText(state))
}

/**
 * Returns the whole TextFieldValue, including the selection, so the field keeps the cursor where
 * the user left it.
 */
private fun readTextValue(
    state: MutableState<TextFieldValue>
): TextFieldValue {
    return state.value
}

private fun writeTextValue(
    state: MutableState<TextFieldValue>,
    value: TextFieldValue
) {
    state.value = value
}

/**
 * onValueChange also fires for cursor or selection moves, so onTextChange can be called again with
 * the same text, e.g. when tapping inside "abc" without typing.
 */
private fun updateTextValueAndNotify(
    onTextChange: (String) -> Unit,
    state: MutableState<TextFieldValue>,
    newValue: TextFieldValue
) {
    writeTextValue(state, newValue)
    onTextChange(readTextValue(state).text)
}

/**
 * Passes onDone only the text of the stored value, not its selection.
 */
private fun hideKeyboardAndDoneValue(
    focusManager: SoftwareKeyboardController?,
    onDone: (String) -> Unit,
    state: MutableState<TextFieldValue>,
    scope: KeyboardActionScope
) {
    focusManager?.hide()
    onDone(readTextValue(state).text)
}

/**
 * Reads the String state owned by hintTextField; it is kept apart from readText even though both
 * return state.value.
 */
private fun readHintText(
    state: MutableState<String>
): String {
    return state.value
}

private fun writeHintText(
    state: MutableState<String>,
    value: String
) {
    state.value = value
}

/**
 * Same order as updateTextAndNotifyState: store the edit first, then report the stored text.
 */
private fun updateTextAndNotify(
    onTextChange: (String) -> Unit,
    state: MutableState<String>,
    newValue: String
) {
    writeHintText(state, newValue)
    onTextChange(readHintText(state))
}

/**
 * Hides the keyboard if a controller exists, then reports the current hint-field text to onDone.
 */
private fun hideKeyboardAndDoneHint(
    focusManager: SoftwareKeyboardController?,
    onDone: (String) -> Unit,
    state: MutableState<String>,
    scope: KeyboardActionScope
) {
    focusManager?.hide()
    onDone(readHintText(state))
}
