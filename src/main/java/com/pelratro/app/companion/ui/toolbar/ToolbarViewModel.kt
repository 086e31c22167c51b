/*
 * Keeps the toolbar states for the home and recommendations screens current by sending customer
 * and basket events to two separate logic objects, each exposing its own StateFlow. Logout,
 * selected-customer updates and basket changes drive only the home state, with isUpdate false. The
 * refresh and reset methods look up the selected customer again and pass isUpdate true. The
 * recommendations state changes only when its refresh or reset method is called. Event collection
 * starts at construction and runs in this view model's own coroutine scope.
 */
package com.pelratro.app.companion.ui.toolbar

import kotlinx.coroutines.flow.StateFlow
import app.business.AddressManager
import app.cart.BasketManager
import app.logging2.BuildInfo
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.utils.base.StateViewModel
import app.eligibility2.GetSelectedCustomer
import app.companion.util.CustomerFeatureChecker
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.customer.session.CustomerSessionManager

// The toolbar state logic lives in two logic objects, one per screen.
class ToolbarViewModel(
    userManagerCompanion: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val basketManager: BasketManager,
    private val addressManager: AddressManager,
    private val versionProvider: BuildInfo
) : StateViewModel() {

    /**
     * Built with the same four dependencies as recommendationsLogic; the session manager and
     * GetSelectedCustomer are not passed in.
     */
    private val homeLogic = HomeToolbarLogic(
        userTypeMatcher,
        basketManager,
        versionProvider,
        addressManager
    )

    private val recommendationsLogic = RecommendationsToolbarLogic(
        userTypeMatcher,
        basketManager,
        versionProvider,
        addressManager
    )

    init {
        // A logout clears the home toolbar by passing a null customer.
        userManagerCompanion.logoutEventsFlow
            .onEach { updateHomeState(null, isUpdate = false) }
            .launchIn(this)

        userManagerCompanion.customerUpdatesFlow
            .onEach { ui ->
                if (ui.isSelected) {
                    // Updates for customers that are not selected are ignored.
                    updateHomeState(ui, isUpdate = false)
                }
            }
            .launchIn(this)

        basketManager.cartFlow.onEach {
            // A cart emission carries no customer, so the selected one is fetched again; a failed
            // lookup gives null.
            val selectedCustomer = getSelectedCustomer.invoke().getOrNull()
            updateHomeState(selectedCustomer, isUpdate = false)
        }.launchIn(this)
    }

    /**
     * Reloads state from the current customer.
     */
    fun refreshHomeState() {
        // Runs on this view model's scope, so callers need not suspend.
        launch {
            val selectedCustomer = getSelectedCustomer.invoke().getOrNull()
            updateHomeState(selectedCustomer, isUpdate = true)
        }
    }

    fun resetHomeState() {
        launch {
            val selectedCustomer = getSelectedCustomer.invoke().getOrNull()
            updateHomeState(selectedCustomer, isUpdate = true)
        }
    }

    fun refreshRecommendationsState() {
        launch {
            val selectedCustomer = getSelectedCustomer.invoke().getOrNull()
            updateRecommendationsState(selectedCustomer, isUpdate = true)
        }
    }

    fun resetRecommendationsState() {
        launch {
            val selectedCustomer = getSelectedCustomer.invoke().getOrNull()
            updateRecommendationsState(selectedCustomer, isUpdate = true)
        }
    }

    suspend fun updateHomeState(newCustomer: CustomerUi?, isUpdate: Boolean) {
        homeLogic.update(newCustomer, isUpdate)
    }

    suspend fun updateRecommendationsState(newCustomer: CustomerUi?, isUpdate: Boolean) {
        recommendationsLogic.update(newCustomer, isUpdate)
    }

    fun getHomeFlow(): StateFlow<ToolbarState> = homeLogic.flow()

    fun getRecommendationsFlow(): StateFlow<ToolbarState> = recommendationsLogic.flow()
}
