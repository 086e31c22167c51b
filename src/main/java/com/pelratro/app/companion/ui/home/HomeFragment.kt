/*
 * Runs the home screen. onViewCreated sets up the item list, whose card listeners call back into
 * the public methods here. It also subscribes to the many one-shot streams of HomeViewModel and
 * the other view models, and turns each emission into a navigation, a web view, a browser page, a
 * dialog or a snackbar. Most taps first report to a view model for tracking, then navigate through
 * the nav controller with the Home tracking source. Lifecycle hooks tell HomeViewModel when the
 * screen starts, stops and becomes visible again. Screens started through homeRefreshLauncher
 * trigger refreshState when they return.
 */
package com.pelratro.app.companion.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import adapter.HomeFragmentItemsAdapter
import accountswitch.AccountSwitchBottomSheet
import allowance.AllowanceFragment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import analytics.screen.TrackedScreen
import app.companion.home.HomeViewModel
import app.companion.util.DialogBuilder as AlertDialogBuilder
import app.errors2.orFalse
import app.errors2.toJson
import app.databinding.BrowseAssortmentBinding
import app.auth.BearerToken
import app.basket2.BasketAddressBottomSheet
import app.cart.BasketEvent
import app.models.local.MediaItem
import app.navigation.ArticleListHost
import app.navigation.NavigationViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.HomeFeatureNavigationItem
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.orderlist.SimpleOrderList
import com.pelratro.app.companion.data.models.webshop.OrderListUi
import com.pelratro.app.companion.data.storages.models.HomeFeature
import com.pelratro.app.companion.data.storages.models.HomeUrl
import com.pelratro.app.companion.data.services.media.models.CouponType
import com.pelratro.app.companion.data.services.media.models.Media
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus.Button.Target
import com.pelratro.app.companion.ui.home.adapters.AppLinearLayoutManager
import com.pelratro.app.companion.ui.search.BrowseAssortment
import com.pelratro.app.companion.ui.toolbar.ToolbarState
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseEvents
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.findNavController
import app.errors2.ConsumableValue
import app.leads.api.LeadService
import app.permission.NotificationPermission
import app.privacysettings.ConsentPersonalizationViewModel
import app.torvirio.FsdLeadDialog
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.data.models.login.MagicLinkRedirectData
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The home screen (start destination of main_menu_home_graph). Its card, dialog and list callbacks
 * live in HomeCardListener, ConfirmDialogListener, DeleteCustomerListener and ScrollToTopObserver,
 * which reach the screen through the members below.
 */
class HomeFragment : BaseFragment(R.layout.home_fragment_new), ArticleListHost {

    /**
     * The binding is read from the fragment's view, so it may only be used while that view exists.
     */
    private val binding by viewBinding(ViewBindingFactory())

    /**
     * Each view model is created on first read without locking (LazyThreadSafetyMode.NONE). Every
     * read here happens in lifecycle callbacks, UI callbacks or lifecycleScope coroutines, which
     * run on the main thread.
     */
    private val homeViewModel by lazy(LazyThreadSafetyMode.NONE,
        ViewModelLazyProvider(this, null, FragmentProvider(this), null, null))

    /**
     * Topic redirections and the personal-list shortcuts, from the feature grid and from delivery
     * status buttons, go through this view model.
     */
    private val navigationViewModel by lazy(LazyThreadSafetyMode.NONE,
        ScopedViewModelProvider(this, null, ActivityProvider(this), null, null))

    /**
     * Feeds the toolbar through getHomeFlow and is refreshed each time the screen becomes visible
     * again.
     */
    private val toolbarViewModel by lazy(LazyThreadSafetyMode.NONE,
        ToolbarViewModelProvider(this, null, FragmentProvider(this), null, null))

    /**
     * The toolbar's basket button starts a flow in this view model, and the outcome comes back on
     * basketEvents, which onViewCreated collects.
     */
    private val basketViewModel by lazy(LazyThreadSafetyMode.NONE,
        CompanionViewModelProvider(this, null, ActivityProvider(this), null, null))

    /**
     * Injected through Koin and used only by showFsdLeadIfDue.
     */
    private val leadService: LeadService by inject()

    private val consentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // On first use, the provider is invoked with true as its Koin parameter, and its result is
        // cast to ConsentPersonalizationViewModel.
        OrderViewModelProvider(this, null, FragmentProvider(this), null) { parametersOf(true) }() as ConsentPersonalizationViewModel
    }

    // Screens opened from home (order lists, login) hand back here; home state is rebuilt then.
    private val homeRefreshLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { homeViewModel.refreshState() }

    // The answer to the system's notification permission request
    private val pushPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { allowed ->
        if (allowed) homeViewModel.allowPushNotifications() else homeViewModel.laterPushNotifications()
    }

    /**
     * The listener classes hold this fragment and reach its view models, binding and launchers
     * through these accessors.
     */
    fun getHomeViewModelOf(): HomeViewModel = homeViewModel

    fun getNavigationViewModelOf(): NavigationViewModel = navigationViewModel

    fun getBindingOf() = binding

    /**
     * Listeners pass this launcher so that the screens they open also rebuild the home state when
     * they return.
     */
    fun getHomeRefreshLauncher(): ActivityResultLauncher<Intent> = homeRefreshLauncher

    /**
     * Lets the listener classes start an activity through launchActivity with a launcher of their
     * choice.
     */
    fun launchForFragment(intent: Intent, launcher: ActivityResultLauncher<Intent>) = launchActivity(intent, launcher)

    /**
     * The login returns through homeRefreshLauncher, so home is rebuilt after a login.
     */
    fun navigateToLogin() = navigateToLogin(FirebaseParameters.FirebaseSource.Home, homeRefreshLauncher)

    fun navigateToSignup() = navigateToNativeSignup(TrackedScreen.HomeScreen(true), binding.contentLayout)

    /**
     * All subscriptions and listeners are set up first, and super.onViewCreated runs last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = AppLinearLayoutManager(requireContext())
        val adapter = HomeFragmentItemsAdapter(HomeCardListener(this))
        // The observer is registered before the adapter is attached and before the first
        // submitList, so it sees every list update.
        adapter.registerAdapterDataObserver(ScrollToTopObserver(this))
        binding.recyclerView.adapter = adapter
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        getHomeViewModelOf().homeItems.observe(viewLifecycleOwner) { items -> adapter.submitList(items.getValue()) }
        // What a tap on a feature, card or notification asks the screen to open
        getHomeViewModelOf().navigation.observe(viewLifecycleOwner) { it.consume()?.let(::navigateUsingNavController) }
        // A page opens only when consume() returns a non-null URL, and it gets an empty title.
        getHomeViewModelOf().openUrl.observe(viewLifecycleOwner) { it.consume()?.let { url -> openWebView(url, "") } }
        getHomeViewModelOf().topicNavigation.observe(viewLifecycleOwner) { it.consume()?.let(navigationViewModel::onRedirection) }
        // Only the first element of the pair, the URL, is used.
        getHomeViewModelOf().externalUrl.onEach { (url, _) -> openBrowser(url) }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The feature's own title resource and token string are used, and its trackingTarget goes
        // into the tracking event's "target" entry.
        getHomeViewModelOf().openLocalFeature.onEach { feature ->
            openWebView(feature.url, feature.homeFeature.titleResId, FirebaseEvents.TrackingEvent("localDEWeb", "localDEWeb",
                "localDEWeb_feature", FirebaseParameters.FirebaseSource.Home, mapOf("target" to feature.trackingTarget)), null, feature.tokenString)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Every emission of navigationEvents is opened as the mPay page, under the MPay title,
        // with the link's token string as authorization.
        getHomeViewModelOf().navigationEvents.onEach { mPayLink ->
            openWebView(mPayLink.url, HomeFeature.MPay.titleResId, FirebaseEvents.TrackingEvent("mPay", "mPay", "mPay_feature",
                FirebaseParameters.FirebaseSource.Home), null, mPayLink.tokenString)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // openShoppingAllowanceGermany hands over (url, token, click source)
        getHomeViewModelOf().shoppingAllowanceGermanyEvents.onEach {
            // The click source replaces Home in the tracking event, and only the token's
            // accessToken reaches the web view as authorization.
            val (url, token, source) = @Suppress("UNCHECKED_CAST") (it as Triple<String, BearerToken, FirebaseParameters.FirebaseSource>)
            openWebView(url, "", FirebaseEvents.TrackingEvent("localDEWeb", "localDEWeb", "localDEWeb_feature",
                source, mapOf("target" to "shoppingAllowanceDE")), null, token.accessToken)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Here the token may be null, and then the page opens with a null authorization. The
        // coupon web portal's token below is always dereferenced.
        getHomeViewModelOf().shoppingAllowanceUrl.onEach { (url, token) -> openWebView(url, "", null, null, token?.accessToken) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        getHomeViewModelOf().couponWebPortal.onEach { (url, token) -> openWebView(url, "", null, null, token.accessToken) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Both order-list streams end in openOrderList, which also accepts a null list.
        getHomeViewModelOf().cipFeatureEvents.onEach { openOrderList(it as OrderListUi?) }.launchIn(viewLifecycleOwner.lifecycleScope)
        getHomeViewModelOf().orderChannel.onEach(::openOrderList).launchIn(viewLifecycleOwner.lifecycleScope)
        // The start prompts: a wrong country, a magic link that fails or errs, the push permission
        getHomeViewModelOf().wrongCountryAlert.onEach { if (it) showWrongCountryAlert() }.launchIn(viewLifecycleOwner.lifecycleScope)
        getHomeViewModelOf().magicLinkChannel.onEach(::showMagicLinkFailure).launchIn(viewLifecycleOwner.lifecycleScope)
        // Shows or hides the progress animation while a magic link is being processed.
        getHomeViewModelOf().magicLinkLoadingChannel.onEach { binding.lottie.setProgressVisible(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Whatever the error emission carries, the same generic unknown-error dialog is shown.
        getHomeViewModelOf().magicLinkErrorChannel.onEach {
            AlertDialogBuilder(requireContext()).setFormattedTitle(R.string.General_Error_Unknown_Header)
                .setBody(R.string.General_Error_Unknown_Body).setPositiveButtonDismissing(R.string.General_OK).show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The system request is made only when the emitted value is false. The answer arrives in
        // pushPermissionLauncher.
        getHomeViewModelOf().pushPermissionChannel.onEach { granted ->
            if (!granted) NotificationPermission(NotificationManagerCompat.from(requireContext()), pushPermissionLauncher).request()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Both calls come after their collectors above have been launched.
        getHomeViewModelOf().updateCountryAlert()
        getHomeViewModelOf().requestPushPermission()
        // A customer without a consent decision is asked; the consent screen hands its answer back here
        consentViewModel.consentState.onEach {
            // The emitted value is not inspected: every emission opens the consent screen.
            navigateUsingNavController(HomeFragmentDirections.actionToConsentTracking())
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The consent screen writes under the key "Personalization" into this screen's saved
        // state. If there is no current back stack entry, nothing is observed.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("Personalization")
            ?.observe(viewLifecycleOwner) { getHomeViewModelOf().onConsentPermissionChanged(it) }
        // The event is cast to a ConsumableValue of a string resource id. That id is shown once,
        // in a long snackbar on the content layout.
        getHomeViewModelOf().consentSnackbar.observe(viewLifecycleOwner) { event ->
            @Suppress("UNCHECKED_CAST")
            (event as ConsumableValue<Int>).consume()?.let { Snackbar.make(binding.contentLayout, it, Snackbar.LENGTH_LONG).show() }
        }
        // Started only after consentState is being collected.
        consentViewModel.start()
        // The toolbar's profile and basket buttons, and the search bar, which opens the search screen
        binding.toolbar.onProfileButtonClicked = ::showProfileSheet
        // The basket button asks the basket view model for the cart with feature HomeScreen and
        // source Home. The answer comes back through basketEvents below.
        binding.toolbar.onBasketButtonClicked = { basketViewModel.onFeatureSelected(Feature.HomeScreen, FirebaseParameters.FirebaseSource.Home) }
        // The safe cast turns any state that is not a home state into null.
        toolbarViewModel.getHomeFlow().onEach { binding.toolbar.state = it as? ToolbarState.Home }.launchIn(viewLifecycleOwner.lifecycleScope)
        basketViewModel.basketEvents.onEach {
            if (it is BasketEvent.CartLoaded) {
                // The loaded cart opens in the web view, with its session's access token as
                // authorization. Basket events of any other type are ignored.
                openWebView(it.url, "", FirebaseEvents.TrackingEvent("mShopBasket", "mShopBasket", "mShopBasket_feature",
                    FirebaseParameters.FirebaseSource.Home), authorization = it.session.accessToken)
            } else if (it is BasketEvent.ShowSelectionDialog) {
                // The address picked in the sheet goes back to the basket view model with the Home
                // source.
                BasketAddressBottomSheet.show(childFragmentManager) { address ->
                    basketViewModel.selectAddress(address, FirebaseParameters.FirebaseSource.Home) }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        binding.browseAssortmentEditText.setOnClickListener {
            // Unlike the Search tile in onFeatureSelected, the search bar opens the search screen
            // with setInitSearchTerms(true).
            navigateUsingNavController(HomeFragmentDirections.actionToBrowseAssortmentGraph(BrowseAssortment.FragmentBuilder()
                .setTrackingSource(FirebaseParameters.FirebaseSource.Home).setInitSearchTerms(true).build()))
        }
        initSnackBarContainer(binding.contentLayout)
        // A magic link that reached a new login screen comes here (LoginActivity.routeRedirection); read once
        requireActivity().intent.run {
            // The extra is handed on, null when absent, and then removed from the activity's
            // intent. A later onViewCreated, for example after returning from the back stack,
            // therefore does not process the same link again.
            getHomeViewModelOf().onMagicLinkRedirectionDataReceived(getParcelableExtra("magic_link_redirection_data"))
            removeExtra("magic_link_redirection_data")
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun bindActions() {
        // The spinner is turned off right away rather than when the reload finishes.
        binding.parentSwipeRefreshView.setOnRefreshListener {
            getHomeViewModelOf().onPullToRefresh()
            binding.parentSwipeRefreshView.isRefreshing = false
        }
    }

    /**
     * Runs on every resume or return from hidden: the toolbar and home state are refreshed, and
     * the lead survey is checked again.
     */
    override fun onResumeOrBackFromHidden() {
        toolbarViewModel.refreshHomeState()
        getHomeViewModelOf().onHomeVisible()
        getHomeViewModelOf().refreshAfterResume()
        showFsdLeadIfDue()
    }

    // The FSD lead survey, for a customer whom fetchLeads finds due; the dialog saves the answer
    private fun showFsdLeadIfDue() = viewLifecycleOwner.lifecycleScope.launch {
        // A failed fetchLeads counts as not due. The tag lookup keeps a second survey from
        // stacking on one that is already shown under "FsdLeadDialog".
        if (leadService.fetchLeads().getOrDefault(false) && childFragmentManager.findFragmentByTag("FsdLeadDialog") == null) {
            FsdLeadDialog.show(childFragmentManager) {}
        }
    }

    override fun onStart() {
        super.onStart()
        getHomeViewModelOf().onViewStarted()
    }

    override fun onStop() {
        // The view model is told before super.onStop runs.
        getHomeViewModelOf().onViewStopped()
        super.onStop()
    }

    fun onFeatureSelected(item: HomeFeatureNavigationItem) {
        // The click is reported first, whatever the item. Then HomeUrl is checked before the
        // HomeFeature constants, and any HomeFeature not listed falls through to openHomeFeature
        // at the end.
        getHomeViewModelOf().onFeatureClick(item)
        val source = FirebaseParameters.FirebaseSource.Home
        when (item) {
            is HomeUrl -> getHomeViewModelOf().openHomeFeature(item)
            // Only OrderLists is launched with homeRefreshLauncher, so only its return rebuilds
            // the home state. DallaBex gets the source as an extra instead.
            HomeFeature.OrderLists -> launchActivity(Intent(requireActivity(), HomeFeature.OrderLists.launchActivity), homeRefreshLauncher)
            HomeFeature.DallaBex -> launchActivity(Intent(requireActivity(), HomeFeature.DallaBex.launchActivity).putExtra("source", source))
            HomeFeature.OrderOverview -> navigateUsingNavController(HomeFragmentDirections.actionToOrdersOverviewGraph(source))
            HomeFeature.Invoices -> navigateUsingNavController(HomeFragmentDirections.actionToInvoiceGraph(source))
            HomeFeature.Kickback -> navigateUsingNavController(HomeFragmentDirections.actionToKickbackGraph(source))
            HomeFeature.CustomerSupport -> navigateUsingNavController(HomeFragmentDirections.actionToContactUs(Appearance.Builder().build(), source))
            HomeFeature.Search -> navigateUsingNavController(HomeFragmentDirections.actionToBrowseAssortmentGraph(
                BrowseAssortment.FragmentBuilder().setTrackingSource(source).build()))
            HomeFeature.SignUp -> navigateToSignup()
            HomeFeature.ShoppingAllowanceGermany -> getHomeViewModelOf().openShoppingAllowanceGermany(source)
            HomeFeature.MShopClickAndCollect -> navigateUsingNavController(HomeFragmentDirections.actionToClickAndCollectGraph(source))
            HomeFeature.MShopCipLists -> getHomeViewModelOf().onCipFeatureClick()
            HomeFeature.MShopRecentlyBoughtLists -> getHomeViewModelOf().loadRecentlyBought()
            HomeFeature.FendeMex -> navigateUsingNavController(HomeFragmentDirections.actionToFendeMexGraph(false, source))
            HomeFeature.PersonalLists -> navigationViewModel.openPersonalListFromHome()
            HomeFeature.PersonalizedRecommendations -> navigateUsingNavController(HomeFragmentDirections.actionToProductRecommendations(source))
            // MPay opens nothing here; it only asks the view model for a token.
            HomeFeature.MPay -> getHomeViewModelOf().requestNativeSSOToken()
            HomeFeature.Credit -> navigateUsingNavController(HomeFragmentDirections.actionToCredit(source))
            // For LordaTix, only the click tracking above happens.
            HomeFeature.LordaTix -> Unit
            // the local features of Germany (MetroPlus and the ...Germany entries)
            is HomeFeature -> getHomeViewModelOf().openHomeFeature(item)
        }
    }

    private fun openOrderList(orderList: OrderListUi?) {
        // CIP wins over recently bought. Neither, or a null list, gives an empty title.
        val title = when {
            orderList?.isCipList.orFalse() -> getString(R.string.FSDLists_CIPList_Name)
            orderList?.isRecentlyBoughtList.orFalse() -> getString(R.string.FSDLists_RecentlyOrderedList_Name)
            else -> ""
        }
        // A null list becomes an empty OrderListUi with 0 articles. The SimpleOrderList is passed
        // to the details screen as JSON.
        navigateUsingNavController(HomeFragmentDirections.actionToOrderListDetails(
            SimpleOrderList(title, orderList?.articleCount ?: 0, orderList ?: OrderListUi()).toJson(), FirebaseParameters.FirebaseSource.Home))
    }

    /**
     * The alert is logged as shown, cannot be cancelled, and tracks its disappearance in the
     * dismiss listener.
     */
    private fun showWrongCountryAlert() {
        getHomeViewModelOf().logWrongCountryAlertShown()
        AlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setFormattedTitle(R.string.Country_Choose_Header)
            .setBody(R.string.Country_Choose_Select_Hint)
            .setPositiveButtonDismissing(R.string.General_OK, {
                // OK is logged and then opens the country selection with the Home source.
                getHomeViewModelOf().logWrongCountryAlertOkClick()
                navigateUsingNavController(HomeFragmentDirections.actionToCountrySelection(FirebaseParameters.FirebaseSource.Home))
            })
            .setOnDismissListener { getHomeViewModelOf().trackWrongCountryAlertDisappeared() }
            .show()
    }

    private fun showMagicLinkFailure(data: MagicLinkRedirectData) {
        // InvalidDevice and CodeNotFound have their own texts. Any other redirect data gets the
        // invalid-token texts.
        val (header, body) = when (data) {
            is MagicLinkRedirectData.InvalidDevice ->
                R.string.Login_MagicLinkConfirmation_InvalidDevice_Header to R.string.Login_MagicLinkConfirmation_InvalidDevice_Body
            is MagicLinkRedirectData.CodeNotFound ->
                R.string.Login_MagicLinkConfirmation_CodeNotFound_Header to R.string.Login_MagicLinkConfirmation_CodeNotFound_Body
            else -> R.string.Login_MagicLinkConfirmation_InvalidToken_Header to R.string.Login_MagicLinkConfirmation_InvalidToken_Body
        }
        AlertDialogBuilder(requireContext()).setFormattedTitle(header).setBody(body).setPositiveButtonDismissing(R.string.General_OK).show()
    }

    fun showProfileSheet() {
        AccountSwitchBottomSheet().apply {
            // A row's logout asks to log its customer out, the sheet's logout the selected one
            onCustomerSelected = ::showLogoutDialog
            onCloseListener = {
                this@HomeFragment.viewLifecycleOwner.lifecycleScope.launch {
                    // If getSelectedCustomer fails or yields null, no logout dialog is shown.
                    getHomeViewModelOf().getSelectedCustomer().getOrNull()?.let(::showLogoutDialog)
                }
            }
            // Cancel closes the sheet and then opens the signup.
            onCancelListener = { dismiss(); this@HomeFragment.navigateToSignup() }
        }.show(childFragmentManager, AccountSwitchBottomSheet::class.java.simpleName)
    }

    private fun showLogoutDialog(customer: CustomerUi) {
        // The logout button's listener removes the given customer. Cancel goes to
        // ConfirmDialogListener.
        AlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.Logout_Action_Title))
            .setBody(R.string.Logout_Confirm_Body)
            .setPositiveButtonWithListener(R.string.General_LogOut, DeleteCustomerListener(this, customer))
            .setNegativeListener(R.string.General_Cancel, ConfirmDialogListener(this))
            .show()
    }

    fun showCodeDialog(code: String?, source: FirebaseParameters.FirebaseSource) {
        AllowanceFragment.newInstance(code, source).apply {
            // Once an allowance is activated in the dialog, home reloads its shopping allowance
            // state.
            onAllowanceActivated = { getHomeViewModelOf().loadShoppingAllowanceState() }
        }.show(childFragmentManager, AllowanceFragment::class.java.simpleName)
    }

    fun openCouponWebPortal() {
        getHomeViewModelOf().onCouponWebPortalClicked()
    }

    fun onMediaClicked(mediaItem: MediaItem, index: Int) {
        when (val media = mediaItem.media) {
            // onBannerTracked/onNativeBannerClick record the tap; onWebBannerVisible/onNativeBannerVisible
            // record the banner coming into view.
            is Media.Banner -> {
                // The tap is tracked before the URL check, so a banner without a URL is still
                // tracked but opens nothing.
                getHomeViewModelOf().onBannerTracked(media, index)
                media.url?.let {
                    // SSO takes precedence over the in-app web view. A banner with neither flag
                    // opens in the external browser.
                    when {
                        media.useSSO -> getHomeViewModelOf().onShoppingAllowanceUrlClicked(it)
                        media.useInAppWebView -> openWebView(it, "")
                        else -> openBrowser(it)
                    }
                }
            }
            is Media.NativeBanner -> {
                getHomeViewModelOf().onNativeBannerClick(media, index)
                val source = FirebaseParameters.FirebaseSource.Home
                // A null link, a null feature or any other feature opens nothing; RENMEBEX and
                // ECATALOGS both open the catalogue.
                when (media.link?.feature) {
                    Media.FeatureLink.FeatureLinkItem.INVOICES -> navigateUsingNavController(HomeFragmentDirections.actionToInvoiceGraph(source))
                    Media.FeatureLink.FeatureLinkItem.INVOICES_SETTINGS ->
                        navigateUsingNavController(HomeFragmentDirections.actionToInvoiceSettingsGraph(Appearance.Builder().build()))
                    Media.FeatureLink.FeatureLinkItem.SHOPPING_ALLOWANCE_DE -> getHomeViewModelOf().openShoppingAllowanceGermany(source)
                    Media.FeatureLink.FeatureLinkItem.RENMEBEX, Media.FeatureLink.FeatureLinkItem.ECATALOGS ->
                        navigateUsingNavController(HomeFragmentDirections.actionToCatalogue(source))
                    else -> Unit
                }
            }
            is Media.PersonalizedCoupons -> {
                // PersonalizedCoupons is passed to openCoupon, which takes a Media.Coupon, so it
                // is a Coupon subtype. Its branch must stay above the Coupon branch, or
                // personalized coupons would be tracked and opened as regular ones.
                getHomeViewModelOf().onCouponDetailsClick(media, index)
                openCoupon(CouponType.PERSONALIZED_COUPON, media)
            }
            is Media.Coupon -> {
                getHomeViewModelOf().onCouponClicked(media)
                openCoupon(CouponType.REGULAR_COUPON, media)
            }
            else -> Unit
        }
    }

    /**
     * The type goes by its enum name, and a null id or title becomes an empty string.
     */
    private fun openCoupon(type: CouponType, coupon: Media.Coupon) = navigateUsingNavController(HomeFragmentDirections.actionToCoupon(
        type.name, coupon.id.orEmpty(), coupon.title.orEmpty(), FirebaseParameters.FirebaseSource.Home))

    fun onMediaViewed(mediaItem: MediaItem, index: Int) {
        // Only web banners, native banners and personalized coupons report visibility. Regular
        // coupons and other media report nothing.
        when (val media = mediaItem.media) {
            is Media.Banner -> getHomeViewModelOf().onWebBannerVisible(media, index)
            is Media.NativeBanner -> getHomeViewModelOf().onNativeBannerVisible(media, index)
            is Media.PersonalizedCoupons -> getHomeViewModelOf().onCouponVisible(media, index)
            else -> Unit
        }
    }

    fun onDeliveryStatusButtonClicked(
        button: CompanionOrderDeliveryStatus.Button?,
        buttonType: FirebaseParameters.Value.LordaTix.ButttonType,
    ) {
        // A missing button is ignored entirely, without tracking.
        button ?: return
        // The target is tracked as a string before navigating. Targets not listed below are
        // tracked but open nothing.
        getHomeViewModelOf().onDeliveryStatusButtonClicked(button.targetAsString.toString(), buttonType)
        val source = FirebaseParameters.FirebaseSource.Home
        when (val target = button.target) {
            Target.Orders -> navigateUsingNavController(HomeFragmentDirections.actionToOrdersOverviewGraph(source))
            is Target.Order -> navigateUsingNavController(
                HomeFragmentDirections.actionToOrdersOverviewGraphWithOrderId(source, target.orderId))
            Target.Invoices -> navigateUsingNavController(HomeFragmentDirections.actionToInvoiceGraph(source))
            Target.PersonalLists -> navigationViewModel.openPersonalListFromHome()
            else -> Unit
        }
    }
}
