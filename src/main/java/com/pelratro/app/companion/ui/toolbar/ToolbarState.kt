/*
 * Defines the immutable toolbar states; Home adds login status, while ProductRecommendations holds
 * only flavour and basket fields.
 */
package com.pelratro.app.companion.ui.toolbar

import app.logging2.BuildInfo

// One variant per toolbar screen.
sealed class ToolbarState {

    /**
     * Defaults give a logged-out METRO toolbar with the basket hidden and no count.
     */
    data class Home(
        val isCustomerLoggedIn: Boolean = false,
        val appFlavour: BuildInfo.Flavor = BuildInfo.Flavor.METRO,
        val isBasketVisible: Boolean = false,
        val inBasketArticleCount: Int? = null,
    ) : ToolbarState()

    data class ProductRecommendations(
        val appFlavour: BuildInfo.Flavor = BuildInfo.Flavor.METRO,
        val isBasketVisible: Boolean = false,
        val inBasketArticleCount: Int? = null,
    ) : ToolbarState()

}
