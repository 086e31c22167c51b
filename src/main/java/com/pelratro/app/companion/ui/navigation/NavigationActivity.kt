/*
 * Hosts the app's bottom tab bar over a NavHostFragment and routes every way of reaching a tab
 * into it: user taps, saved state, intent extras, deep links and requests that the view model
 * emits. onCreate wires LiveData observers and bindActions collects the view model's flows, and
 * most routes end in navigateToTab, which tells the view model about the choice and then sets
 * selectedItemId so the normal selection listener drives NavigationUI. The current intent is
 * shared state: deep-link data is read in two places and cleared once the URL has been opened.
 * App-update events come in as a flow, run through AppUpdateHandler, and its callbacks report back
 * into the view model.
 */
package com.pelratro.app.companion.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.appupdate.AppUpdateHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import app.databinding.MainNavBinding
import com.pelratro.app.companion.ui.digitalcard.DigitalCardViewModel
import com.pelratro.app.companion.ui.promotion.catalogues.CatalogueActivity
import com.pelratro.app.companion.ui.login.LoginActivity
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.base.BaseActivity
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.errors2.orFalse
import app.tallevik.CountryRepository2
import app.companion.util.DebugSettings
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.mainmenu.MainMenuItem
import navigation.DeepLinkHosts
import app.navigation.NavigationViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NavigationActivity : BaseActivity() {
    private val viewModel by viewModel<NavigationViewModel>()
    private val digitalCardViewModel by viewModel<DigitalCardViewModel>()
    /**
     * Read in onResume to detect a country change while a promotion or catalogue screen is
     * visible.
     */
    private val countrySettings: CountryRepository2 by inject()
    private val trackingClient: TrackingClient by inject()
    /**
     * Built lazily, so the update manager is created only when appUpdateType first emits.
     */
    private val appUpdateHelper by lazy {
        AppUpdateHandler(
            AppUpdateManagerFactory.create(this),
            object : AppUpdateHandler.UpdateCallbacks {
                override val activity: Activity get() = this@NavigationActivity
                // When an immediate update was not downloaded, or a download is still in progress,
                // the activity closes itself.
                override fun onImmediateNotDownloaded() {
                    finish()
                }

                override fun onDownloadInProgress() {
                    finish()
                }

                // The remaining update events feed the view model's app-deprecation state, except
                // a finished download, which offers the install snackbar.
                override fun onUpdateFlowStarting(updateType: Int) = viewModel.openAppDeprecation(updateType)
                override fun onImmediateUpdateFailed() = viewModel.closeAppDeprecation()
                override fun onUpdateCanceled() = viewModel.closeAppDeprecationAgain()
                override fun onUpdateDownloaded() = showUpdateSnackbar()
                override fun onUpdateAccepted(updateType: Int) = viewModel.handleAppDeprecationState(updateType)
            }
        )
    }

    private val binding by viewBinding(MainNavBinding::bind)
    /**
     * Changed only in onResume, and only while a promotion or catalogue fragment is visible.
     */
    private var countryCode = ""
    private var countryChanged = false
    /**
     * Kept so that each new update snackbar first dismisses the previous one.
     */
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.navigation_activity)
        if (savedInstanceState != null) {
            val selectedFragmentTag = savedInstanceState.getString("selectedFragmentTag", "")
            // Navigates straight to the saved tab through the nav controller; because
            // triggerFlurryEvent defaults to true, this also calls openFeatureForFragment.
            navigateToFragment(selectedFragmentTag)
            title = savedInstanceState.getString("selectedABTitleTag", "")
        }
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        // The menu's card tab title is a format string: filled here for the tabs of the menu file.
        setCardTabTitle()
        // Reselecting the current tab only notifies the view model; no navigation happens.
        binding.bottomNavigationView.setOnItemReselectedListener { viewModel.onNavigationItemSelectedSame(it) }
        binding.bottomNavigationView.setOnItemSelectedListener {
            viewModel.onNavigationItemSelected(it)
            // The listener returns this result, so the tab is shown as selected only when the nav
            // controller actually handled the destination.
            NavigationUI.onNavDestinationSelected(it, navHostFragment.navController)
        }

        // Only switches to the promotion tab here; the URL itself is opened later by
        // openDeepLinkUrl, once promotionsVisible emits.
        handleDeepLink(intent)
        viewModel.loadUserType()
        // Only the promotion and card tags act here; a CatalogueFragment tag is handled later in
        // restoreCatalogueFragment.
        if (intent?.hasExtra("selectedFragmentTag").orFalse())
            handleSelectedFragmentTag(intent?.getStringExtra("selectedFragmentTag"))

        digitalCardViewModel.messageView.observe(this) {
            if (it != null) {
                Snackbar.make(binding.contentContainer, it, Snackbar.LENGTH_LONG).apply {
                    // Lets long messages wrap to five lines, and the action opens login with
                    // Logout as the tracking source.
                    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines =
                        5
                    setAction(R.string.General_Login_Action) {
                        startActivity(
                            Intent(
                                this@NavigationActivity,
                                LoginActivity::class.java
                            ).putExtra("TrackingSource", FirebaseParameters.FirebaseSource.Logout)
                        )
                    }
                    show()
                }
            }
        }
        viewModel.fallbackError.observe(this) {
            if (it.consume() != null) {
                // Setting selectedItemId goes through the same selection listener as a tap, so the
                // home tab is both highlighted and navigated to.
                binding.bottomNavigationView.selectedItemId = R.id.main_menu_home
            }
        }
        viewModel.promotionsVisible.observe(this) {
            // The order is deliberate: intent-driven catalogue restore and deep-link opening come
            // first, then the promotion graph's start destination is set for the same visibility
            // value.
            restoreCatalogueFragment(it)
            openDeepLinkUrl(it)
            updateStartDestination(it)
        }
        // Unchanged repeated values do not reapply the visibility.
        viewModel.tabbarVisible.distinctUntilChanged().observe(this) {
            binding.bottomNavigationView.visibility =
                if (it) View.VISIBLE else View.GONE
        }
        viewModel.loadTabbarItems()
        viewModel.checkForAppUpdates()
        viewModel.checkNotSentTrackingSessions()
        digitalCardViewModel.observeCustomerState()
        DebugSettings.applyDebugIntent(intent)
    }

    override fun bindActions() {
        // Each flow is collected in lifecycleScope from here until the activity is destroyed.
        viewModel.moreBadgeVisible.onEach {
            binding.bottomNavigationView.getOrCreateBadge(R.id.main_menu_more)
                .isVisible = it
        }.launchIn(lifecycleScope)
        viewModel.appUpdateType.onEach {
            // The first emission creates appUpdateHelper through its lazy initializer.
            appUpdateHelper.requestUpdate(it)
        }.launchIn(lifecycleScope)
        viewModel.metroCardRequests.onEach {
            navigateToMetroCard(it)
        }.launchIn(lifecycleScope)
        viewModel.personalListRequests.onEach {
            navigateToPersonalList(it)
        }.launchIn(lifecycleScope)
        // Catalogue and promotion requests both land on the promotion tab, carrying the emitted
        // source.
        viewModel.eCatalogsRequests.onEach {
            navigateToTab(R.id.main_menu_promotion, it)
        }.launchIn(lifecycleScope)
        viewModel.promotionsRequests.onEach {
            navigateToTab(R.id.main_menu_promotion, it)
        }.launchIn(lifecycleScope)
        viewModel.mainMenuItems.onEach {
            // The tab bar is rebuilt completely on every emission.
            populateTabbar(it.toList())
        }.launchIn(lifecycleScope)
    }

    private fun navigateToMetroCard(source: FirebaseParameters.FirebaseSource) =
        navigateToTab(R.id.main_menu_metro_card, source)

    private fun navigateToPersonalList(source: FirebaseParameters.FirebaseSource) =
        navigateToTab(R.id.main_menu_personal_list, source)

    private fun showUpdateSnackbar() {
        snackbar?.dismiss()
        // Stays on screen until acted on; Install finishes the downloaded update through the
        // handler.
        snackbar = Snackbar.make(binding.contentContainer, "New app version is ready!", Snackbar.LENGTH_INDEFINITE)
            .setAction("Install") {
                appUpdateHelper.completeUpdate()
            }
        snackbar?.show()
    }

    override fun onNavigationCalled() {
        super.onNavigationCalled()
        viewModel.logTabbarDisappearOnClose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of intent, in openDeepLinkUrl and
        // restoreCatalogueFragment, see the new data and extras.
        setIntent(intent)
        handleDeepLink(intent)
        viewModel.loadUserType()
        viewModel.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkForCloudConfigurations()
        viewModel.registerPush()
        viewModel.checkForStoreUpdates()
        viewModel.updateCustomerPreferredStores()
        viewModel.checkForDepotUpdates()
        digitalCardViewModel.refreshCustomerAfterChange()
        // Reload when the country changed while a promotion screen is visible
        supportFragmentManager.fragments.firstOrNull {
            it.tag in listOf(
                "PromotionFragment",
                "CatalogueFragment"
            ) && it.isVisible
        }?.also {
            if (countryCode != countrySettings.country.codeUpperCase) {
                countryCode = countrySettings.country.codeUpperCase
                countryChanged = true
                viewModel.loadUserType()
            }
        }
    }

    override fun onReturnFromActivity() = viewModel.onTabbarShown()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The simple class name of the first visible fragment is saved, and navigateToFragment
        // matches it against its tags after recreation.
        supportFragmentManager.fragments.firstOrNull { it.isVisible }?.also {
            outState.putString("selectedFragmentTag", it::class.java.simpleName)
        }
        outState.putString("selectedABTitleTag", title.toString())
    }

    private fun handleDeepLink(intent: Intent) {
        val uri = intent.data
        // Links are acted on only when their host is in DeepLinkHosts; the redirect event records
        // the path as its name.
        if (uri != null && uri.host in DeepLinkHosts.hosts()) {
            trackingClient.logEvent("General.Url.Redirect", EventParams("name", uri.path.toString()))
            navigateToTab(R.id.main_menu_promotion)
            // Zero resources turn off the activity transition animation.
            overridePendingTransition(0, 0)
        }
    }

    private fun openDeepLinkUrl(promotionsVisible: Boolean) {
        val uri = intent.data
        if (uri != null && uri.host in DeepLinkHosts.hosts()) {
            // When promotions are visible the URL opens in the catalogue screen, otherwise in the
            // generic web view.
            if (promotionsVisible) {
                startActivity(
                    Intent(this@NavigationActivity, CatalogueActivity::class.java)
                        .putExtra("Open_catalogue_url_extra", uri.toString())
                )
            } else {
                startActivity(
                    Intent(this@NavigationActivity, WebViewActivity::class.java)
                        .putExtra("URL", uri.toString())
                )
            }
            // Clearing the data makes the URL open only once, even though promotionsVisible may
            // emit again.
            intent.data = null
        }
    }

    private fun handleSelectedFragmentTag(fragmentTag: String?) {
        // Any other tag, or null, is ignored.
        when (fragmentTag) {
            "PromotionFragment" -> navigateToTab(R.id.main_menu_promotion)
            "DigitalCardFragment" -> navigateToMetroCard(FirebaseParameters.FirebaseSource.Tabbar)
        }
    }

    private fun navigateToTab(
        menuId: Int,
        source: FirebaseParameters.FirebaseSource? = null
    ) {
        // The view model learns the choice and its source before the selection listener fires. For
        // example, navigateToMetroCard(Tabbar) calls selectTabAuto(main_menu_metro_card, Tabbar),
        // and then setting selectedItemId triggers onNavigationItemSelected and the navigation.
        viewModel.selectTabAuto(
            menuId,
            source
        )
        binding.bottomNavigationView.selectedItemId = menuId
    }

    private fun restoreCatalogueFragment(promotionsVisible: Boolean) {
        // Acts only when the intent extra names CatalogueFragment.
        if (intent?.hasExtra("selectedFragmentTag").orFalse() && intent?.getStringExtra(
                "selectedFragmentTag"
            ) == "CatalogueFragment"
        ) {
            // With promotions visible the catalogue opens as its own activity; otherwise the
            // promotion tab is selected instead.
            if (promotionsVisible) {
                startActivity(
                    Intent(
                        this@NavigationActivity,
                        CatalogueActivity::class.java
                    )
                )
            } else {
                navigateToTab(R.id.main_menu_promotion)
            }
        }
    }

    private fun populateTabbar(items: List<MainMenuItem>) {
        // Items are added in list order within group 0, all with order 0, after the old menu is
        // cleared.
        binding.bottomNavigationView.menu.clear()
        items.forEach {
            binding.bottomNavigationView.menu.add(0, it.id, 0, it.textRes)
                .setIcon(it.iconRes)
            if (it.id == R.id.main_menu_metro_card) {
                // Called after the card item is added, because its plain text resource is a format
                // string that setCardTabTitle fills in.
                setCardTabTitle()
            }
        }
    }

    private fun setCardTabTitle() {
        // Card_Title is formatted with the company name; the title is set only if the card item
        // exists in the current menu.
        val title = getString(
            R.string.Card_Title,
            getString(R.string.Main_Company_Name)
        )
        binding.bottomNavigationView.menu.findItem(R.id.main_menu_metro_card)?.title = title
    }

    /**
     * Navigates through the nav controller directly without changing the bottom bar selection; a
     * tag that is not listed causes no navigation, but is still passed to openFeatureForFragment
     * when triggerFlurryEvent is true.
     */
    private fun navigateToFragment(tag: String, triggerFlurryEvent: Boolean = true) {
        val navHostFragment: NavHostFragment? =
            supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        val navController = navHostFragment?.navController
        when (tag) {
            "CatalogueFragment", "PromotionFragment" -> navController?.navigate(R.id.main_menu_promotion)
            "HomeFragment" -> navController?.navigate(R.id.main_menu_home)
            "DigitalCardFragment" -> navController?.navigate(R.id.main_menu_metro_card)
            "PersonalListsOverviewFragment" -> navController?.navigate(R.id.main_menu_personal_list)
            "MoreFragment" -> navController?.navigate(R.id.main_menu_more)
        }
        if (triggerFlurryEvent)
            viewModel.openFeatureForFragment(tag)
    }

    private fun updateStartDestination(promotionsVisible: Boolean) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        // The promotion node's start destination is set only when that node is a nested NavGraph:
        // promotionFragment when promotions are visible, otherwise navigationCatalogueFragment.
        val graph = navHostFragment.navController.graph
        (graph.findNode(R.id.main_menu_promotion) as? NavGraph)
            ?.setStartDestination(if (promotionsVisible) R.id.promotionFragment else R.id.navigationCatalogueFragment)
    }

    companion object
}
