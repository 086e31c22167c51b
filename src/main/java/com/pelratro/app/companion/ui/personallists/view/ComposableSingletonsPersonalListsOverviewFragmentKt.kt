/*
 * Holds four icon lambdas for the personal lists overview: edit and add in white, edit and delete
 * in teal. Each pairs a drawable with a generic string resource as its content description. Each
 * one is built once as an object val and shared by every caller. The only difference between
 * whiteEditIcon and tealEditIcon is the tint.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.bundle.ui.ThemeColors
import com.pelratro.app.companion.R

internal object ComposableSingletonsPersonalListsOverviewFragmentKt {

    internal val whiteEditIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_edit_24dp),
            tint = ThemeColors.white,
            contentDescription = stringResource(id = R.string.General_Edit),
        )
    }

    /**
     * Plus drawable described by the generic Add string.
     */
    internal val whiteAddIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_plus),
            tint = ThemeColors.white,
            contentDescription = stringResource(id = R.string.General_Add),
        )
    }

    /**
     * Same icon and description as whiteEditIcon but tinted teal. Keep the two tints distinct when
     * changing either one.
     */
    internal val tealEditIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_edit_24dp),
            tint = ThemeColors.teal,
            contentDescription = stringResource(id = R.string.General_Edit),
        )
    }

    /**
     * Uses the account-delete drawable but only the generic Delete description, so the announced
     * text doesn't say what is deleted.
     */
    internal val tealDeleteIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_account_delete),
            tint = ThemeColors.teal,
            contentDescription = stringResource(id = R.string.General_Delete),
        )
    }

}
