/*
 * Supplies a composable lambda that a lazy list can use as an item body, showing one loading
 * spinner centered horizontally.
 */
package app.debugmenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bundle.ui.CircularSpinner

object  DebugMenuComposables {


    /**
     * Typed as a LazyItemScope extension so it can be passed straight to a lazy list as an item;
     * the row gets padding on start, top and end, but none at the bottom.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            CircularSpinner()
        }
    }

}
