package app.companion.home

import B6.B_2
import B6.f
import B6.w_2
import allowance.AllowanceRepository
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cart.CartRepository
import com.bumptech.glide.m_2
import com.pelratro.app.companion.data.services.media.models.Media.FeatureLink.FeatureLinkItem
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import coupon.AllowanceChecker
import app.eligibility2.GetSelectedCustomer
import homeitems.MediaItem
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import org.slf4j.Logger
import logging.logErrorByName
import media.MediaManager
import app.recommendations.AreThereRecommendedArticlesUseCase
import app.customer.session.CustomerSessionManager
import app.settings.SettingsStore
import app.store.GetSelectedStore
import app.companion.util.CustomerFeatureChecker
import app.companion.util.HighContrastProvider
import util.getCustomerItems
import util.getDefaultItems
import util.getFeatureLinkItems
import util.getGeneralItems
import util.preloadImages

class HomeViewModel(
    private val cartRepository: CartRepository,
    private val customerProvider: GetSelectedCustomer,
    private val customerSessionManager: CustomerSessionManager,
    private val settingsStore: SettingsStore,
    private val featureChecker: CustomerFeatureChecker,
    private val mediaManager: MediaManager,
    private val trackingClient: TrackingClient,
    private val imageLoader: m_2,
    private val logger: Logger,
    private val accessibility: HighContrastProvider,
    private val areThereRecommendedArticles: AreThereRecommendedArticlesUseCase,
    private val getSelectedStore: GetSelectedStore,
    private val allowanceChecker: AllowanceChecker,
    private val allowanceRepository: AllowanceRepository,
) : StateViewModel() {

    private var accountsVisible: Boolean
    private val accountsLiveData: LiveData<*>
    private val loadingState: LiveData<*>
    private val errorEvents: MutableLiveData<*>
    private val accountsFlow: w_2<*>
    private val couponsFlow: f<*>
    private val cardFlow: w_2<*>
    private val bannerFlow: w_2<*>
    private val featureNavigationChannel: B_2<*>
    private var mediaItems: ArrayList<MediaItem>
    /**
     * Reading this before the first assignment throws IllegalStateException.
     */
    private var cardsLoaded: Boolean by Delegates.notNull()

    /**
     * loadMedia takes refreshOrders first, while getMedia takes refreshCustomer first. Keep the
     * argument order when editing.
     */
    private fun refreshBranch(refreshCustomer: Boolean, refreshOrders: Boolean) {
        launch {
            customerProvider.getCustomer()
                .onSuccess { customer ->
                    loadMedia(refreshOrders, refreshCustomer, true, customer.selectedCard?.businessBranch)
                }
                .onFailure {
                    // A failed customer lookup still loads media. Customer items are then dropped
                    // and only branch-free items are kept.
                    loadMedia(refreshOrders, refreshCustomer, false, null)
                }
        }
    }

    private fun trackHomeDisappear() {
        trackingClient.logViewDisappearEventWithName("home-customItem")
    }

    private suspend fun loadMedia(
        refreshOrders: Boolean,
        refreshCustomer: Boolean,
        hasCustomer: Boolean,
        branch: String?,
    ) {
        // Read once, so every item group uses the same contrast variant.
        val highContrast = accessibility.isEnabled()
        mediaManager.getMedia(refreshCustomer, refreshOrders)
            .onSuccess { media ->
                val generalItems = getGeneralItems(media, highContrast)
                // Feature links are only shown when the linked feature is available
                val featureItems = getFeatureLinkItems(media, highContrast).filter { item ->
                    when (item.content.link?.feature) {
                        // Items without a feature link are hidden.
                        null -> false
                        FeatureLinkItem.COUPONS -> featureChecker.isCouponsAvailable()
                        FeatureLinkItem.INVOICES -> featureChecker.isInvoicesAvailable()
                        FeatureLinkItem.CREDIT_LIMIT -> featureChecker.isCreditLimitAvailable()
                        // Delivery status needs both the delivery feature and the status switch.
                        FeatureLinkItem.DELIVERY_STATUS ->
                            featureChecker.isDeliveryAvailable() && featureChecker.isDeliveryStatusEnabled()
                        FeatureLinkItem.SHOPPING_LIST, FeatureLinkItem.STORE_INFO -> true
                    }
                }
                // Customer items need a resolved customer. Default items below are left out
                // whenever recommended articles exist.
                val customerItems = if (hasCustomer) getCustomerItems(media, highContrast) else emptyList()
                // Highest priority first
                val sortedItems = ((if (areThereRecommendedArticles.execute()) emptyList() else getDefaultItems(media, highContrast)) +
                    customerItems + generalItems + featureItems)
                    .sortedWith { first, second -> compareValues(second.content.priority, first.content.priority) }
                val imagesLoaded = preloadImages(imageLoader, sortedItems)
                // Items are shown only if there is at least one item and image preloading
                // succeeded; otherwise the home list is cleared.
                val visibleItems = if (sortedItems.isNotEmpty() && imagesLoaded) {
                    // A null or empty branch both count as no branch.
                    if (!branch.isNullOrEmpty()) {
                        // Items with no branch list are shown for every branch. An empty list does
                        // not count as unrestricted here, because contains then returns false.
                        sortedItems
                            .filter { it.content.branches?.contains(branch) ?: true }
                            .filter { item ->
                                if (item.content.stores.isNullOrEmpty()) {
                                    true
                                } else if (getSelectedStore().isDepot) {
                                    false
                                } else {
                                    item.content.isAvailableForStore(getSelectedStore().id)
                                }
                            }
                    } else {
                        // Without a branch only items not restricted to branches are shown
                        sortedItems
                            .filter { it.content.branches.isNullOrEmpty() }
                            .filter { item ->
                                if (item.content.stores.isNullOrEmpty()) {
                                    true
                                } else if (getSelectedStore().isDepot) {
                                    false
                                } else {
                                    item.content.isAvailableForStore(getSelectedStore().id)
                                }
                            }
                    }
                } else {
                    emptyList()
                }
                // The previous list is replaced, not merged, before the home items are rebuilt.
                mediaItems = ArrayList(visibleItems)
                loadHomeItems()
            }
            .onFailure {
                // On failure mediaItems keeps its previous contents.
                logErrorByName(it, "HomeFragmentViewModel", "loadMedia()")
            }
    }

    private fun trackHomeAction() {
        trackingClient.logViewActionEventWithName("home-customItem")
    }

    /**
     * The first flag reflects whether a customer could be loaded.
     */
    private fun loadCustomer() {
        launch {
            customerProvider.getCustomer()
                .onSuccess { updateFlags(true, false) }
                .onFailure { updateFlags(false, false) }
        }
    }

    private suspend fun trackDeliveryStatusButton(
        widgetState: String?,
        buttonType: FirebaseParameters.Value.LordaTix.ButttonType,
        destination: String?,
    ) {
        // Bundle accepts null strings, so a missing state or destination is still sent as a key.
        val bundle = Bundle().apply {
            putString("widget_state", widgetState)
            putString("button_type", buttonType.buttonType)
            putString("button_target", destination)
        }
        trackWidgetEvent("lordaTix_button", bundle)
    }
}
