package com.pelratro.app.companion.ui.toolbar

import app.basket3.BasketCounter
import app.business.AddressManager
import app.cart.BasketManager
import app.companion.util.CustomerFeatureChecker
import app.logging2.BuildInfo
import com.pelratro.app.companion.data.models.customer.CustomerUi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Toolbar state of the home screen. The basket badge shows only for a customer eligible for the
 * basket; its count is read again on every update (isUpdate marks the screen's own refreshes, the
 * other updates come from customer, logout and basket events).
 */
class HomeToolbarLogic(
    override val userTypeMatcher: CustomerFeatureChecker,
    override val basketManager: BasketManager,
    private val versionProvider: BuildInfo,
    override val addressManager: AddressManager
) : BasketCounter {

    override var articleCount: Int? = null
        private set

    private val state = MutableStateFlow<ToolbarState>(ToolbarState.Home(appFlavour = versionProvider.flavor))

    override fun updateArticleCount(count: Int?) {
        articleCount = count
    }

    suspend fun update(customer: CustomerUi?, isUpdate: Boolean) {
        val basketVisible = isCustomerEligible(customer)
        if (basketVisible) fetchArticleCount()
        state.value = ToolbarState.Home(customer != null, versionProvider.flavor, basketVisible, articleCount)
    }

    fun flow(): StateFlow<ToolbarState> = state
}

/**
 * Toolbar state of the product recommendations screen: the same basket badge as the home toolbar,
 * without the login flag.
 */
class RecommendationsToolbarLogic(
    override val userTypeMatcher: CustomerFeatureChecker,
    override val basketManager: BasketManager,
    private val versionProvider: BuildInfo,
    override val addressManager: AddressManager
) : BasketCounter {

    override var articleCount: Int? = null
        private set

    private val state = MutableStateFlow<ToolbarState>(ToolbarState.ProductRecommendations(appFlavour = versionProvider.flavor))

    override fun updateArticleCount(count: Int?) {
        articleCount = count
    }

    suspend fun update(customer: CustomerUi?, isUpdate: Boolean) {
        val basketVisible = isCustomerEligible(customer)
        if (basketVisible) fetchArticleCount()
        state.value = ToolbarState.ProductRecommendations(versionProvider.flavor, basketVisible, articleCount)
    }

    fun flow(): StateFlow<ToolbarState> = state
}
