/*
 * Draws the home screen toolbar in Compose, with a profile button on the left, a centred logo and
 * a basket badge on the right. Callers push a ToolbarState.Home through state, whose setter copies
 * it into a Compose mutable state so the leading and trailing slots recompose when it changes.
 * Clicks from the profile button and the basket badge go to the optional callbacks, and nothing
 * happens while a callback is null.
 */
package com.pelratro.app.companion.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.logging2.BuildInfo
import app.basket3.BasketBadge
import app.bundle.ui.ProfileButtonContent
import app.errors2.contentDescription
import com.pelratro.app.companion.R

class HomeToolbar(context: Context, attrs: AttributeSet?) : ComposeToolbarView(context, attrs) {

    override val displayContentInTheMiddle: Boolean
        get() = true

    var onProfileButtonClicked: (() -> Unit)? = null

    var onBasketButtonClicked: (() -> Unit)? = null

    /**
     * Writing state updates both the backing field and stateHolder; setting stateHolder alone
     * would leave this property stale.
     */
    var state: ToolbarState.Home? = null
        set(value) {
            field = value
            stateHolder.value = value
        }

    /**
     * Starts from the initial state, which is null, because the field initializer does not run the
     * setter above.
     */
    private val stateHolder = mutableStateOf(state)

    private fun handleProfileClick() {
        onProfileButtonClicked?.invoke()
    }

    private fun handleBasketClick() {
        onBasketButtonClicked?.invoke()
    }

    @Composable
    override fun renderLeading() {
        // show profile button only for logged in users
        if (stateHolder.value?.isCustomerLoggedIn == true) {
            IconButton(
                modifier = Modifier,
                onClick = { handleProfileClick() },
                content = ProfileButtonContent
            )
        }
    }

    @Composable
    override fun renderCenter() {
        // Reads the plain property rather than stateHolder; a null state or flavour gives an empty
        // content description, and otherwise the description is built from the flavour's value.
        val appFlavour = state?.appFlavour
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Icon(
                modifier = Modifier
                    .height(24.dp)
                    .wrapContentWidth(align = Alignment.CenterHorizontally),
                painter = painterResource(id = R.drawable.ic_logo_company_big),
                contentDescription = when (appFlavour) {
                    null -> ""
                    else -> contentDescription(appFlavour.value)
                },
                tint = Color.Unspecified
            )
        }
    }

    @Composable
    override fun renderTrailing() {
        val state = stateHolder.value
        // With no state the badge is hidden, the count passed is null and a fixed default flavour
        // is used.
        val visible = state?.isBasketVisible ?: false
        val articleCount = state?.inBasketArticleCount
        val flavour = state?.appFlavour ?: BuildInfo.Flavor.MAKRO
        BasketBadge(
            isVisible = visible,
            count = articleCount,
            appFlavour = flavour,
            onBasketButtonClicked = { handleBasketClick() }
        )
    }
}
