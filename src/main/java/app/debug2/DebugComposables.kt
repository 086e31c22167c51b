/*
 * Defines two small Compose building blocks for debug menus: a full-width clickable text row and a
 * black divider line.
 */
package app.debug2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * Renders tileText as one full-width clickable line with a 16dp start inset and passes the tapped
 * character offset to onClick.
 */
@Composable
fun DebugTile(tileText: String, onClick: (offset: Int) -> Unit) {
    ClickableText(
        text = AnnotatedString(tileText),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp
            ),
        onClick = onClick
    )
}

/**
 * Draws a black 2dp-thick horizontal rule across the full width, used to separate debug tiles.
 */
@Composable
fun DebugDivider() {
    HorizontalDivider(
        Modifier
            .height(1.dp)
            .fillMaxWidth(),
        thickness = 2.dp,
        color = Color.Black
    )
}
