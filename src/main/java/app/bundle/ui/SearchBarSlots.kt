/*
 * Search bar styling and slot contents: a set of field colours taken from ThemeColors, fixed
 * label, placeholder and clear-button slots, and a decoration box for a single-line search field.
 * SearchDecorationBox builds its TextFieldDefaults colours from InputColors and hands them, with
 * the caller's slots and shape, to the Material3 DecorationBox.
 */
package app.bundle.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import com.pelratro.app.companion.R

/**
 * Colours of the search field in drawSearchAppBar.
 */
object InputColors {
    val cursor: Color = ThemeColors.teal
    val text: Color = ThemeColors.green
    val placeholder: Color = ThemeColors.navy
    val container: Color = ThemeColors.white
}

/**
 * The fixed slot contents of the search bar: the field's label and placeholder, and the content of
 * the clear button shown while there is text.
 */
object SearchBarSlots {
    /**
     * Null means no label slot is drawn.
     */
    val label: (@Composable () -> Unit)? = null

    val placeholder: @Composable () -> Unit = {
        Text(stringResource(R.string.General_Search_Placeholder), color = InputColors.placeholder)
    }

    /**
     * The RowScope receiver lets this content be placed inside a Row.
     */
    val clearButton: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_white_24dp),
            contentDescription = stringResource(R.string.General_Delete)
        )
    }
}

/**
 * TextFieldDefaults.DecorationBox for the single-line search field: unlike DecorationBox, the label
 * and placeholder are drawn in visible colours.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchDecorationBox(
    value: String,
    innerTextField: @Composable () -> Unit,
    label: @Composable (() -> Unit)?,
    placeholder: @Composable (() -> Unit)?,
    shape: Shape,
) {
    // One interaction source is remembered across recompositions and shared by DecorationBox and
    // ContainerBox, so both react to the same focus state.
    val interactionSource = remember { MutableInteractionSource() }
    // Transparent indicator colours remove the underline in both focus states, and the placeholder
    // keeps one colour whether focused or not.
    val colors = TextFieldDefaults.colors(
        focusedTextColor = InputColors.text,
        unfocusedTextColor = InputColors.text,
        focusedContainerColor = InputColors.container,
        unfocusedContainerColor = InputColors.container,
        cursorColor = InputColors.cursor,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        focusedPlaceholderColor = InputColors.placeholder,
        unfocusedPlaceholderColor = InputColors.placeholder,
    )
    // Padding is 16dp at the sides and none at the top and bottom. The ContainerBox arguments are
    // positional: enabled true, isError false.
    TextFieldDefaults.DecorationBox(
        value = value,
        innerTextField = innerTextField,
        enabled = true,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        interactionSource = interactionSource,
        label = label,
        placeholder = placeholder,
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
        container = {
            TextFieldDefaults.ContainerBox(true, false, interactionSource, colors, shape)
        },
    )
}
