/*
 * Holds a single lazy-list item lambda that reserves 92 dp of empty vertical space.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsSelectPersonalListViewKt {

    /**
     * The LazyItemScope receiver lets this be passed directly as the content of a lazy list item.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(92.dp))
    }

}
