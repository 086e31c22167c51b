/*
 * Holds composable lambdas shared by a personal list screen: a "done" label and three white icons.
 * Each is stored once as a val in the object, so every caller gets the same instance. The opt-in
 * at file level covers all of them.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import app.bundle.ui.defaultTopAppBarColors
import com.pelratro.app.companion.R

internal object ComposableSingletonsPersonalListFragmentKt {

    /**
     * The RowScope receiver means this can only be invoked where a Row scope is supplied. The
     * string is uppercased with Kotlin's locale-independent uppercase(), so the resource's own
     * casing doesn't matter. The colour is borrowed from the default top app bar title colour.
     */
    internal val doneText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.General_Done).uppercase(),
            modifier = Modifier,
            style = TypographyStyles.bodySmall.copy(fontWeight = FontWeight.Medium),
            color = defaultTopAppBarColors().titleContentColor
        )
    }

    /**
     * Edit icon tinted white, announced with the generic Edit string.
     */
    internal val editIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_edit_24dp),
            contentDescription = stringResource(R.string.General_Edit),
            tint = ThemeColors.white
        )
    }

    /**
     * Draws the scan drawable, but its content description is the shopping list editor's
     * edit-title string, not a scan label.
     */
    internal val scanIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_scan_go),
            contentDescription = stringResource(R.string.MShopShoppingLists_Editor_Edit_Title),
            tint = ThemeColors.white
        )
    }

    /**
     * Group drawable paired with the generic Add description, so accessibility services announce
     * it as a plain add action.
     */
    internal val groupAddIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.group_24),
            contentDescription = stringResource(R.string.General_Add),
            tint = ThemeColors.white
        )
    }

}
