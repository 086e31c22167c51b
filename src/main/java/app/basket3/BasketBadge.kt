/*
 * Shows a basket icon button whose drawable and spoken description depend on the article count,
 * with a small orange counter circle in the top-end corner once the count reaches one. When
 * `isVisible` is false nothing is composed. The text shown in the circle and the text read aloud
 * come from the same `countDescription`, so both change together.
 */
package app.basket3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import app.bundle.ui.joinStrings
import app.logging2.BuildInfo
import com.pelratro.app.companion.R

@Composable
fun BasketBadge(
    isVisible: Boolean,
    count: Int?,
    appFlavour: BuildInfo.Flavor,
    onBasketButtonClicked: () -> Unit
) {
    // Returning before any composable is emitted means a hidden badge takes up no layout space.
    if (!isVisible) {
        return
    }

    // Counts of 100 and more are shown with the overflow label
    var countDescription = "0"
    // A null count keeps the description "0". That value only reaches the accessibility text,
    // because the counter circle is skipped for null.
    if (count != null) {
        if (count < 100) {
            countDescription = count.toString()
        } else {
            countDescription = LocalContext.current.getString(R.string.basket_number_over_hundred)
        }
    }
    // The branch order matters: `>= 100` must be tested before `>= 10`. For example, null or 0–9
    // gives the medium trolley, 42 gives the big trolley, and 150 gives the truck, with its own
    // drawable for the MAKRO flavour.
    val iconRes = when {
        count == null -> R.drawable.ic_trolley_medium

        count >= 100 -> if (appFlavour == BuildInfo.Flavor.MAKRO) {
            R.drawable.ic_truck_makro
        } else {
            R.drawable.ic_truck
        }

        count >= 10 -> R.drawable.ic_trolley_big

        else -> R.drawable.ic_trolley_medium
    }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(
            onClick = { onBasketButtonClicked() },
            modifier = Modifier.align(Alignment.Center)
        ) {
            // `Color.Unspecified` keeps the drawable's own colours. The description joins the
            // basket label with the total-articles string filled in with `countDescription`.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = joinStrings(
                    LocalContext.current.getString(R.string.General_Basket),
                    LocalContext.current.getString(R.string.Voiceover_Basket_TotalArticles, countDescription)
                ),
                tint = Color.Unspecified
            )
        }

        // Null, zero and negative counts show no circle, while the icon description still reads
        // the count.
        if (count != null && count >= 1) {
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .background(color = ThemeColors.orange, shape = CircleShape)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.TopStart
            ) {
                // A 20dp circle leaves little room, so one line with ellipsis cuts off any text
                // that does not fit, such as a long overflow label.
                Text(
                    text = countDescription,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center),
                    color = ThemeColors.green,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TypographyStyles.captionLarge.copy(
                        textAlign = TextAlign.Center,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                )
            }
        }
    }
}
