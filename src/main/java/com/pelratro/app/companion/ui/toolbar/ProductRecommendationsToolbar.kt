/*
 * Renders a toolbar as Compose content: a back arrow on the leading side, a title built from
 * string resources in the center, and a basket badge on the trailing side. Taps on the arrow and
 * badge call the two nullable callbacks, so nothing happens until they are set. Only the badge
 * reads the state.
 */
package com.pelratro.app.companion.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import app.basket3.BasketBadge
import app.logging2.BuildInfo
import com.pelratro.app.companion.R
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles

internal class ProductRecommendationsToolbar(
    context: Context,
    attrs: AttributeSet?
) : ComposeToolbarView(context, attrs) {

    /**
     * The setter copies each new value into stateHolder, which the trailing content reads, so the
     * badge recomposes when state is replaced.
     */
    var state: ToolbarState.ProductRecommendations? = null
        set(value) {
            field = value
            stateHolder.value = value
        }

    /**
     * Starts from state, which is null at construction, so the badge begins hidden.
     */
    private val stateHolder = mutableStateOf(state)

    var onBackButtonClicked: (() -> Unit)? = null
    var onBasketButtonClicked: (() -> Unit)? = null

    override val displayContentInTheMiddle: Boolean
        get() = false

    @Composable
    override fun renderLeading() {
        IconButton(
            onClick = { onBackButtonClicked?.invoke() },
            modifier = Modifier
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null
            )
        }
    }

    @Composable
    override fun renderCenter() {
        // The company name string is passed as the format argument of the title resource.
        val title = LocalContext.current.getString(
            R.string.MetroRecommends_Title,
            LocalContext.current.getString(R.string.Main_Company_Name)
        )

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            textAlign = TextAlign.Start,
            color = ThemeColors.white,
            style = TypographyStyles.titleSmall.copy()
        )
    }

    @Composable
    override fun renderTrailing() {
        // With a null state the badge is hidden, has a null count and uses the MAKRO flavor.
        val state = stateHolder.value

        BasketBadge(
            isVisible = state?.isBasketVisible ?: false,
            count = state?.inBasketArticleCount,
            appFlavour = state?.appFlavour ?: BuildInfo.Flavor.MAKRO
        ) {
            onBasketButtonClicked?.invoke()
        }
    }
}
