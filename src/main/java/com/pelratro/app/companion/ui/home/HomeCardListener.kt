/*
 * Routes every home-screen item callback from the adapter to the HomeFragment, either forwarding
 * to a fragment method or recording an event on the home view model and then navigating. The
 * listener keeps no state beyond the fragment; each handler fetches the home or navigation view
 * model afresh through the fragment's getters. Where a handler both records and navigates, the
 * order differs: activation shows the dialog first, while the register and allowance handlers
 * record before navigating.
 */
package com.pelratro.app.companion.ui.home

import adapter.HomeFragmentItemsAdapter
import android.content.Intent
import com.pelratro.app.companion.data.models.HomeFeatureNavigationItem
import com.pelratro.app.companion.data.models.orderlist.SimpleOrderList
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus
import com.pelratro.app.companion.ui.orderlists.OrderListsActivity
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.models.local.MediaItem
import org.slf4j.LoggerFactory

class HomeCardListener(private val fragment: HomeFragment) : HomeFragmentItemsAdapter.HomeActionListener {

    override fun onNavigationEntryClicked(item: HomeFeatureNavigationItem) {
        fragment.onFeatureSelected(item)
    }

    override fun onCustomItemAction() {
        fragment.getHomeViewModelOf().logCustomItemAction()
    }

    override fun onLoginAllowanceClicked() {
        fragment.navigateToLogin()
    }

    override fun onActivateAllowanceClicked() {
        // The code dialog opens before the view model hears about the activation, with Home as the
        // tracking source.
        fragment.showCodeDialog(null, FirebaseParameters.FirebaseSource.Home)
        fragment.getHomeViewModelOf().onActivateAllowance()
    }

    override fun onShowCardClicked() {

        fragment.getNavigationViewModelOf().openMetroCardFromHome()
    }

    override fun onCouponWebPortalClicked() {

        fragment.openCouponWebPortal()
    }

    override fun onRegisterClicked() {

        // Login request is recorded before the signup screen opens; onRegisterAllowanceClicked
        // runs exactly this same pair.
        fragment.getHomeViewModelOf().onLoginRequested()
        fragment.navigateToSignup()
    }

    override fun onMediaItemClicked(mediaItem: MediaItem, index: Int) {
        fragment.onMediaClicked(mediaItem, index)
    }

    override fun onOrderListClicked(item: HomeFragmentItemsAdapter.HomeItem.OrderListItem.OrderList) {

        // requireContext throws if the fragment is detached when the click arrives.
        val context = fragment.requireContext()
        // Use the plain name, else the translated resource, else an empty name
        val name = item.title
            ?: item.titleRes?.let { fragment.getString(it) }
            ?: ""
        // Name, article count and the list itself are packed into the intent for
        // OrderListsActivity.
        val intent = OrderListsActivity.createIntent(context, SimpleOrderList(name, item.articleCount, item.orderList))
        // Launched through the launcher from getHomeRefreshLauncher rather than startActivity, so
        // the result returns to that launcher; the view model is notified only after launching.
        fragment.launchForFragment(
            intent,
            fragment.getHomeRefreshLauncher()
        )
        fragment.getHomeViewModelOf().onOrderListOpened()
    }

    override fun onDeliveryWidgetPrimaryButtonClicked(button: CompanionOrderDeliveryStatus.Button?) {

        // The three delivery widget handlers differ only in log text and button type; a null
        // button is forwarded unchanged.
        LoggerFactory.getLogger(HomeCardListener::class.java).info("On primary button clicked")
        fragment.onDeliveryStatusButtonClicked(
            button,
            FirebaseParameters.Value.LordaTix.ButttonType.PRIMARY
        )
    }

    override fun onOrderListShowAllClicked() {

        // Unlike onOrderListClicked, this starts OrderListsActivity with no extras and no result
        // launcher.
        fragment.startActivity(
            Intent(
                fragment.activity,
                OrderListsActivity::class.java
            )
        )
    }

    override fun onShowAllowanceClicked() {

        // Personalization request is recorded first, then the nav action to the allowance screen
        // carries Home as source.
        fragment.getHomeViewModelOf().onPersonalizationRequested()
        fragment.navigateUsingNavController(
            HomeFragmentDirections.actionToShowAllowance(FirebaseParameters.FirebaseSource.Home)
        )
    }

    override fun onDeliveryWidgetTertiaryButtonClicked(button: CompanionOrderDeliveryStatus.Button?) {

        // Same path as the primary button, tagged TERTIARY.
        LoggerFactory.getLogger(HomeCardListener::class.java).info("On tertiary button clicked")
        fragment.onDeliveryStatusButtonClicked(
            button,
            FirebaseParameters.Value.LordaTix.ButttonType.TERTIARY
        )
    }

    override fun onDeliveryWidgetSecondaryButtonClicked(button: CompanionOrderDeliveryStatus.Button?) {

        // Same path as the primary button, tagged SECONDARY.
        LoggerFactory.getLogger(HomeCardListener::class.java).info("On secondary button clicked")
        fragment.onDeliveryStatusButtonClicked(
            button,
            FirebaseParameters.Value.LordaTix.ButttonType.SECONDARY
        )
    }

    override fun onMediaItemVisible(mediaItem: MediaItem, index: Int) {

        // Visibility is forwarded with the item's adapter index, matching onMediaItemClicked.
        fragment.onMediaViewed(mediaItem, index)
    }

    override fun onRegisterAllowanceClicked() {

        fragment.getHomeViewModelOf().onLoginRequested()
        fragment.navigateToSignup()
    }

    override fun onLoginClicked() {
        // Behaves the same as onLoginAllowanceClicked.
        fragment.navigateToLogin()
    }
}
