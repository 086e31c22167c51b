package com.pelratro.app.companion.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import adapter.HomeFragmentItemsAdapter
import accountswitch.AccountSwitchBottomSheet
import allowance.AllowanceFragment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.companion.home.HomeViewModel
import app.databinding.BrowseAssortmentBinding
import app.models.local.MediaItem
import app.navigation.ArticleListHost
import app.navigation.NavigationViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.HomeFeatureNavigationItem
import com.pelratro.app.companion.data.services.media.models.Media
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus.Button.Target
import com.pelratro.app.companion.ui.home.adapters.AppLinearLayoutManager
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters

/**
 * The home screen (start destination of main_menu_home_graph). Its card, dialog and list callbacks
 * live in HomeCardListener, ConfirmDialogListener, DeleteCustomerListener and ScrollToTopObserver,
 * which reach the screen through the members below.
 */
class HomeFragment : BaseFragment(R.layout.home_fragment_new), ArticleListHost {

    private val binding by viewBinding(ViewBindingFactory())

    private val homeViewModel by lazy(LazyThreadSafetyMode.NONE,
        ViewModelLazyProvider(this, null, FragmentProvider(this), null, null))

    private val navigationViewModel by lazy(LazyThreadSafetyMode.NONE,
        ScopedViewModelProvider(this, null, ActivityProvider(this), null, null))

    // Screens opened from home (order lists, login) hand back here; home state is rebuilt then.
    private val basketLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { homeViewModel.refreshState() }

    fun getHomeViewModelOf(): HomeViewModel = homeViewModel

    fun getNavigationViewModelOf(): NavigationViewModel = navigationViewModel

    fun getBindingOf() = binding

    fun getBasketLauncher(): ActivityResultLauncher<Intent> = basketLauncher

    fun launchForFragment(intent: Intent, launcher: ActivityResultLauncher<Intent>) = launchActivity(intent, launcher)

    fun navigateToLogin() = navigateToLogin(FirebaseParameters.FirebaseSource.Home, basketLauncher)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = AppLinearLayoutManager(requireContext())
        val adapter = HomeFragmentItemsAdapter(HomeCardListener(this))
        adapter.registerAdapterDataObserver(ScrollToTopObserver(this))
        binding.recyclerView.adapter = adapter
        getHomeViewModelOf().homeItems.observe(viewLifecycleOwner) { items -> adapter.submitList(items.getValue()) }
        initSnackBarContainer(binding.contentLayout)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun bindActions() {
        binding.parentSwipeRefreshView.setOnRefreshListener {
            getHomeViewModelOf().onPullToRefresh()
            binding.parentSwipeRefreshView.isRefreshing = false
        }
    }

    override fun onResumeOrBackFromHidden() {
        getHomeViewModelOf().onHomeVisible()
        getHomeViewModelOf().refreshAfterResume()
    }

    override fun onStart() {
        super.onStart()
        getHomeViewModelOf().onViewStarted()
    }

    override fun onStop() {
        getHomeViewModelOf().onViewStopped()
        super.onStop()
    }

    fun onFeatureSelected(item: HomeFeatureNavigationItem) {
        getHomeViewModelOf().onFeatureClick(item)
    }

    fun showProfileSheet() {
        AccountSwitchBottomSheet().apply {
            onCustomerSelected = { getHomeViewModelOf().onCustomerUpdated(it) }
        }.show(childFragmentManager, AccountSwitchBottomSheet::class.java.simpleName)
    }

    fun showCodeDialog(code: String?, source: FirebaseParameters.FirebaseSource) {
        AllowanceFragment.newInstance(code, source).apply {
            onAllowanceActivated = { getHomeViewModelOf().loadShoppingAllowanceState() }
        }.show(childFragmentManager, AllowanceFragment::class.java.simpleName)
    }

    fun refreshSession() {
        getHomeViewModelOf().onCouponWebPortalClicked()
    }

    fun onMediaClicked(mediaItem: MediaItem, index: Int) {
        when (val media = mediaItem.media) {
            is Media.Banner -> getHomeViewModelOf().onBannerClicked(media, index)
            is Media.NativeBanner -> getHomeViewModelOf().onNativeBannerClicked(media, index)
            is Media.PersonalizedCoupons -> getHomeViewModelOf().onCouponDetailsClick(media, index)
            is Media.Coupon -> getHomeViewModelOf().onCouponClicked(media)
            else -> Unit
        }
    }

    fun onMediaViewed(mediaItem: MediaItem, index: Int) {
        when (val media = mediaItem.media) {
            is Media.Banner -> getHomeViewModelOf().onBannerShown(media, index)
            is Media.NativeBanner -> getHomeViewModelOf().onNativeBannerShown(media, index)
            is Media.PersonalizedCoupons -> getHomeViewModelOf().onCouponVisible(media, index)
            else -> Unit
        }
    }

    fun onDeliveryStatusButtonClicked(
        button: CompanionOrderDeliveryStatus.Button?,
        buttonType: FirebaseParameters.Value.LordaTix.ButttonType,
    ) {
        button ?: return
        getHomeViewModelOf().onDeliveryStatusButtonClicked(button.targetAsString.toString(), buttonType)
        val source = FirebaseParameters.FirebaseSource.Home
        when (val target = button.target) {
            Target.Orders -> navigateUsingNavController(HomeFragmentDirections.actionToOrdersOverviewGraph(source))
            is Target.Order -> navigateUsingNavController(
                HomeFragmentDirections.actionToOrdersOverviewGraphWithOrderId(source, target.orderId))
            Target.Invoices -> navigateUsingNavController(HomeFragmentDirections.actionToInvoiceGraph(source))
            Target.PersonalLists -> navigationViewModel.selectTabAuto(R.id.main_menu_personal_list, source)
            else -> Unit
        }
    }
}
