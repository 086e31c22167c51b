/*
 * Holds one reusable composable lambda that shows a loading spinner. A Box fills all the space it
 * is given, and a CircularSpinner inside it is drawn at 32 dp with a 2 dp stroke. The spinner
 * colour is read from a color resource each time the lambda composes.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.bundle.ui.CircularSpinner
import com.pelratro.app.companion.R

internal object ComposableSingletonsArticlesSearchDialogKt {

    internal val loadingSpinner: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The Box's TopStart alignment is overridden for this child by its own align(Center),
            // so the spinner sits centred in the full area rather than in the corner.
            CircularSpinner(
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.Center),
                color = colorResource(id = R.color.button_default),
                strokeWidth = 2.dp
            )
        }
    }

}
