package com.pelratro.app.companion.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.BrowseAssortmentBinding
import app.navigation.ArticleListHost
import app.navigation.NavigationViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.HomeFeatureNavigationItem
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus.Button.Target
import com.pelratro.app.companion.ui.home.adapters.AppLinearLayoutManager
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters

/**
 * The home screen (start destination of main_menu_home_graph). Its card, dialog and list callbacks
 * live in HomeCardListener, ConfirmDialogListener, DeleteCustomerListener and ScrollToTopObserver,
 * which reach the screen through the members below. The feed (HomeViewModel, the profile sheet and the
 * allowance dialog) joins once HomeViewModel compiles.
 */
class HomeFragment : BaseFragment(R.layout.home_fragment_new), ArticleListHost {

    private val binding by viewBinding(ViewBindingFactory())

    private val navigationViewModel by lazy(LazyThreadSafetyMode.NONE,
        ScopedViewModelProvider(this, null, ActivityProvider(this), null, null))

    // Screens opened from home (order lists, login) hand back here; home state is rebuilt then.
    private val basketLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    fun getNavigationViewModelOf(): NavigationViewModel = navigationViewModel

    fun getBindingOf() = binding

    fun getBasketLauncher(): ActivityResultLauncher<Intent> = basketLauncher

    fun launchForFragment(intent: Intent, launcher: ActivityResultLauncher<Intent>) = launchActivity(intent, launcher)

    fun navigateToLogin() = navigateToLogin(FirebaseParameters.FirebaseSource.Home, basketLauncher)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = AppLinearLayoutManager(requireContext())
        initSnackBarContainer(binding.contentLayout)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun bindActions() {
        binding.parentSwipeRefreshView.setOnRefreshListener {
            binding.parentSwipeRefreshView.isRefreshing = false
        }
    }

    fun onDeliveryStatusButtonClicked(
        button: CompanionOrderDeliveryStatus.Button?,
        buttonType: FirebaseParameters.Value.LordaTix.ButttonType,
    ) {
        button ?: return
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
