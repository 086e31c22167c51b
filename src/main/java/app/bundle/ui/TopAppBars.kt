/*
 * Draws the app's green top bars with Material 3 TopAppBar, each placing a title and an optional
 * navigation icon beside extra content on the same green background. The search bar stacks the
 * titled bar above a single-line text field. It keeps its own copy of the query in a remembered
 * MutableState that is seeded from preText only on first composition. Every edit or clear writes
 * that state first and then passes the stored value to onTextChange, so the caller gets the same
 * string the field shows. Small private helpers at the end do all the reads and writes of that
 * state, plus hiding the keyboard.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.bundle.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Top app bar with a navigation icon and an optional action icon on a themed background.
 */
@Composable
fun appBarWithIcons(
    modifier: Modifier,
    @StringRes titleRes: Int?,
    @DrawableRes navIconRes: Int,
    @StringRes navIconLabelRes: Int,
    onNavClick: () -> Unit = { },
    onActionClick: () -> Unit = { },
    topAppBar: TopAppBarColors,
    showNavIcon: Boolean = true,
    showAction: Boolean = false,
    elevated: Boolean = false,
) {
    // One colour fills both the outer row and the action row, so the area beside the TopAppBar
    // matches the bar.
    val backgroundColor = ThemeColors.green
    // The inner row gets 80% of the width when showAction is true and the full width otherwise.
    // The second row then fills whatever width is left.
    Row(modifier = Modifier.background(backgroundColor)) {
        // Narrower when the action icon is shown
        Row(modifier = Modifier.fillMaxWidth(if (showAction) 0.8f else 1f)) {
            TopAppBar(
                title = {
                    titleRes?.let {
                        // The title is only composed when titleRes is non-null. Its x offset is
                        // 8dp with an action shown; otherwise it is 0dp when elevated and 16dp
                        // when not. For example, showAction=false and elevated=false gives 16dp.
                        AutoSizeText(
                            stringResource(id = it),
                            FontSizeRange(8.sp, 20.sp),
                            Modifier
                                .offset(x = if (showAction) 8.dp else (if (elevated) 0 else 16).dp)
                                .padding(end = 16.dp),
                            topAppBar.titleContentColor,
                            maxLines = 1,
                            style = TypographyStyles.titleLarge.copy(fontSize = 22.sp)
                        )
                    }
                },
                modifier = modifier,
                navigationIcon = {
                    if (showNavIcon) {
                        // The icon's description comes from navIconLabelRes, so that resource must
                        // resolve whenever showNavIcon is true.
                        IconButton(onClick = { onNavClick() }) {
                            Icon(
                                painter = painterResource(id = navIconRes),
                                contentDescription = stringResource(id = navIconLabelRes)
                            )
                        }
                    }
                },
                colors = topAppBar
            )
        }
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .background(backgroundColor)
                .align(Alignment.CenterVertically),
            horizontalArrangement = Arrangement.Absolute.Right,
        ) {
            if (showAction) {
                // The action button draws the same drawable and label as the navigation icon,
                // tinted white and constrained to 24dp. It only appears when showAction is true.
                IconButton(onClick = { onActionClick() }, modifier = Modifier.size(24.dp)) {
                    Icon(
                        painter = painterResource(id = navIconRes),
                        contentDescription = stringResource(id = navIconLabelRes),
                        tint = ThemeColors.white
                    )
                }
            }
        }
    }
}

/**
 * Reusable TopAppBar for the application.
 */
@Composable
fun drawTitleAppBar(
    modifier: Modifier,
    titleText: String?,
    @DrawableRes navIconRes: Int?,
    @StringRes navIconLabelRes: Int?,
    onClick: () -> Unit,
    topAppBar: TopAppBarColors
) {
    // The title is only drawn when titleText is non-null, and the navigation button only when
    // navIconRes is non-null. A null navIconLabelRes gives the icon a null contentDescription.
    TopAppBar(
        title = {
            titleText?.let {
                Text(
                    text = titleText,
                    modifier = Modifier.padding(start = 8.dp),
                    style = TypographyStyles.titleSmall
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            navIconRes?.let { iconRes ->
                IconButton(onClick = { onClick() }) {
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = navIconLabelRes?.let { stringResource(id = it) }
                    )
                }
            }
        },
        colors = topAppBar
    )
}

/**
 * Reusable TopAppBar for the application.
 */
@Composable
fun drawTitledAppBar(
    modifier: Modifier,
    titleRes: Int? = null,
    titleText: String? = null,
    @DrawableRes navIconRes: Int?,
    @StringRes navIconLabelRes: Int,
    onNavClick: () -> Unit = { },
    topAppBar: TopAppBarColors,
    rightRowScope: @Composable RowScope.() -> Unit
) {
    // The inner row uses weight(1f) and the right row wraps its content. Compose measures the
    // unweighted right row first, so the caller's content keeps its natural width and the
    // TopAppBar takes the rest.
    Row(
        modifier = Modifier
            .background(ThemeColors.green)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .background(ThemeColors.green)
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // titleRes wins over titleText, and if both are null the title is an empty string. For
            // example, titleRes=null with titleText="Inbox" shows "Inbox", ellipsized to one line.
            TopAppBar(
                title = {
                    Text(
                        text = titleRes?.let { stringResource(id = it) } ?: titleText.orEmpty(),
                        modifier = Modifier.padding(end = 16.dp),
                        color = topAppBar.titleContentColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TypographyStyles.titleLarge.copy(fontSize = 22.sp)
                    )
                },
                modifier = modifier,
                navigationIcon = {
                    if (navIconRes != null) {
                        // The button only appears when navIconRes is non-null. navIconLabelRes is
                        // non-null and is always resolved for the description.
                        IconButton(onClick = { onNavClick() }) {
                            Icon(
                                painter = painterResource(id = navIconRes),
                                contentDescription = stringResource(id = navIconLabelRes)
                            )
                        }
                    }
                },
                colors = topAppBar
            )
        }
        // The caller's content is end-aligned, vertically centred and kept 16dp from the right
        // edge.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .background(ThemeColors.green)
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Runs in this row's RowScope, so the caller can use Row modifiers such as weight or
            // align.
            rightRowScope()
        }
    }
}

/**
 * Reusable SearchAppBar for the application.
 */
@Composable
fun drawSearchAppBar(
    modifier: Modifier,
    titleRes: Int? = null,
    titleText: String? = null,
    @DrawableRes navIconRes: Int?,
    @StringRes navIconLabelRes: Int,
    onNavClick: () -> Unit = { },
    preText: State<String>,
    topAppBar: TopAppBarColors,
    onTextChange: (String) -> Unit,
    rightRowScope: @Composable RowScope.() -> Unit
) {
    // remember has no key, so later changes to preText do not reset the field; after the first
    // composition only the local state drives it.
    val text = remember { mutableStateOf(preText.value) }
    // The controller may be null when no software keyboard is available; hideKeyboard tolerates
    // that.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.green),
        verticalArrangement = Arrangement.Center,
    ) {
        // A bare Modifier is passed here because the caller's modifier is already applied to the
        // enclosing Column.
        drawTitledAppBar(
            modifier = Modifier,
            titleRes = titleRes,
            titleText = titleText,
            navIconRes = navIconRes,
            navIconLabelRes = navIconLabelRes,
            onNavClick = { onNavClick() },
            topAppBar = topAppBar,
            rightRowScope = { rightRowScope() }
        )
        // A fixed 40dp row holds the field, with a 16dp gap before it.
        Row(modifier = Modifier.height(40.dp)) {
            Spacer(Modifier.width(16.dp))
            // The field shows the local state. Each edit is routed through onTextEdited, which
            // stores the new text before notifying the caller.
            BasicTextField(
                value = readText(text),
                onValueChange = { onTextEdited(onTextChange, text, it) },
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .align(Alignment.CenterVertically),
                textStyle = TextStyle(
                    color = Color.Black,  // Set the text color here
                    fontSize = 16.sp
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onDone = { hideKeyboard(keyboardController) }
                ),
                singleLine = true,
                cursorBrush = SolidColor(InputColors.cursor),
                decorationBox = { innerTextField ->
                    SearchDecorationBox(
                        value = readText(text),
                        innerTextField = innerTextField,
                        label = SearchBarSlots.label,
                        placeholder = SearchBarSlots.placeholder,
                        shape = RoundedCornerShape(50)
                    )
                }
            )
            // The two checks are exclusive: an empty query keeps a 16dp right margin, and a
            // non-empty one puts the clear button in its place.
            if (readText(text).isEmpty()) {
                Spacer(Modifier.width(16.dp))
            }
            if (readText(text).isNotEmpty()) {
                // Clearing sets the state to "" and then calls onTextChange with "", so the field
                // and the caller stay in step.
                ElevatedButton(
                    onClick = { clearText(onTextChange, text) },
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterVertically),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ThemeColors.green,
                        contentColor = ThemeColors.white
                    ),
                    content = SearchBarSlots.clearButton
                )
            }
        }
        // Leaves 16dp of green below the search row.
        Spacer(Modifier.height(16.dp))
    }
}

// Helpers for the search text state
private fun readText(state: MutableState<String>): String {
    // Reading through this helper keeps every access to the search state in one place.
    return state.value
}
private fun writeText(state: MutableState<String>, newValue: String) {
    // Writing the state value triggers recomposition of everything that read it, including the
    // field, its decoration and the clear-button check.
    state.value = newValue
}
private fun clearText(onTextChange: (String) -> Unit, text: MutableState<String>) {
    // The write must come first so that the following read passes "" to the caller rather than the
    // old query.
    writeText(text,"")
    onTextChange(readText(text))
}
private fun hideKeyboard(keyboardController: SoftwareKeyboardController?) {
    // Does nothing when the controller is null.
    keyboardController?.hide()
}
private fun onTextEdited(onTextChange: (String) -> Unit, text: MutableState<String>, newText: String) {
    // Same order as clearText: store the new text, then notify the caller with the stored value.
    writeText(text, newText)
    onTextChange(readText(text))
}
