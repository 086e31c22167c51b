/*
 * Runs the "more" menu screen: MoreMenuViewModel supplies the title and item list, and the adapter
 * sends row, switch and shortcut taps back through the Interacter callbacks. Navigation and
 * shortcut taps are reported to the view model first. Then they navigate, start an activity, or
 * hand off to a view model, whose flows onViewCreated collects on the view lifecycle scope.
 * Results come back through saved-state LiveData on the current back stack entry, through activity
 * result launchers created at construction, and through activity-scoped view models shared with
 * other screens. Screen shown/hidden is reported per fragment instance, and status bar and tab bar
 * are set on resume and stop.
 */
package com.pelratro.app.companion.ui.more.fragments

import app.account.deletion.DeleteAccountResult
import allowance.AllowanceFragment
import allowance.IssueAllowanceFragment
import allowance.IssueAllowanceViewModel
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.appbar.AppBarLayout
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.orderlist.SimpleOrderList
import com.pelratro.app.companion.data.models.webshop.OrderListUi
import com.pelratro.app.companion.data.services.allowance.models.InvitationResponse
import app.databinding.PasswordDialogBinding
import app.databinding.MoreMenuBinding
import com.pelratro.app.companion.ui.deleteonlineaccount.DeleteOnlineAccountViewModel
import com.pelratro.app.companion.ui.home.adapters.AppLinearLayoutManager
import com.pelratro.app.companion.ui.orderlists.OrderListsActivity
import com.pelratro.app.companion.ui.dallabex.DallaBexActivity
import com.pelratro.app.companion.ui.search.BrowseAssortment
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseEvents
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import countryselection.CountrySelectionResult
import app.debug2.DebugMenuDialog
import app.companion.util.DialogBuilder
import app.errors.ApiException
import app.errors2.FendeMexResultWrapper
import app.errors2.orFalse
import app.errors2.registerStartActivityForResult
import app.errors2.setOnImeAction
import app.errors2.toJson
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import loading.LoadingDialog
import ui.more.adapters.MoreMenuAdapter
import app.more.MoreItem
import app.more.Shortcut
import app.more.MoreTitleItem as SwitcherEntry
import app.more.moreMenuAppearance
import app.more2.MoreMenuViewModel
import app.navigation.ArticleListHost
import app.navigation.NavigationViewModel
import onboarding.OnboardingDialog
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import restart.AppRestarter
import app.survey.SurveyViewModel
import app.view.binding.fragmentViewBinding
import java.io.File

/**
 * BaseFragment is given the more_menu_fragment layout, and the fragment passes itself to
 * MoreMenuAdapter as its Interacter, so every tap in the list ends up in the overrides below.
 */
class MoreMenuFragment : BaseFragment(R.layout.more_menu_fragment), ArticleListHost, MoreMenuAdapter.Interacter {
    private val moreViewModel: MoreMenuViewModel by viewModel()
    /**
     * Scoped to the activity, so this instance is shared with any other fragment of the same
     * activity that asks for it; Koin only uses the More source parameter when this call is the
     * one that creates the view model.
     */
    private val allowanceViewModel: IssueAllowanceViewModel by activityViewModel { parametersOf(FirebaseParameters.FirebaseSource.More) }
    private val navigationViewModel: NavigationViewModel by activityViewModel()
    private val qualtricsViewModel: SurveyViewModel by viewModel()
    /**
     * Binds to requireView(), so it may only be touched while a view exists; the flow collectors
     * below that use it are tied to viewLifecycleOwner for that reason.
     */
    private val binding by fragmentViewBinding { fragment: MoreMenuFragment -> MoreMenuBinding.bind(fragment.requireView()) }
    private val deleteOnlineAccountViewModel: DeleteOnlineAccountViewModel by activityViewModel()
    /**
     * The launchers are property initializers, so they are registered during construction, before
     * the fragment is created, as the Activity Result API requires.
     */
    private val debugLogLauncher: ActivityResultLauncher<Intent> = registerStartActivityForResult(::onDebugLogResult)
    /**
     * Results from activities started through this launcher go to onWebViewResult, which
     * reports the shopping allowance page as closed. The order web view below is started through
     * it.
     */
    private val webViewLauncher: ActivityResultLauncher<Intent> = registerStartActivityForResult(::onWebViewResult)
    /**
     * Activities started through this launcher report back to onNavigationResult, which acts on
     * one result code only.
     */
    private val dallaBexLauncher: ActivityResultLauncher<Intent> = registerStartActivityForResult(::onNavigationResult)

    /**
     * Lazy, so the back stack entry is read on first use in onViewCreated, when it is this
     * fragment's entry; caching it lets onFendeMexChanged remove observers from the same LiveData
     * that was observed. The key must match the one the producing screen writes.
     */
    private val fendeMexResultLiveData: MutableLiveData<FendeMexResultWrapper>? by lazy {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<FendeMexResultWrapper>("FendeMexResult")
    }
    /**
     * Created once per fragment instance and reattached to each new RecyclerView, so the adapter
     * outlives view recreation.
     */
    private val menuAdapter by lazy { MoreMenuAdapter(this) }
    /**
     * One dialog instance is shown and dismissed repeatedly by the allowance loading flow.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog() }


    override fun bindActions() {
        // no actions to bind
    }

    /**
     * Only the production server switch is handled; any other entry type falls through the when
     * with no effect. A server change later surfaces through getServerSwitchedFlow, which restarts
     * the app.
     */
    override fun onSwitcherChanged(item: MoreMenuAdapter.MoreItem.Switcher, state: Boolean) {
        when (item.entry) {
            is SwitcherEntry.ProductionServerEnabledItem -> moreViewModel.onProductionServerSwitched(state)
        }
    }

    override fun onNavigationClicked(item: MoreMenuAdapter.MoreItem.Navigation) {
        // Every navigation tap is reported here before dispatch; the legal-page branches below
        // report a second time by name.
        moreViewModel.onMoreItemClicked(item.entry)

        when (val entry = item.entry) {
            is MoreItem.WhatsNewItem -> OnboardingDialog().apply {
                setOnDone(::onWhatsNewShown)
            }.show(childFragmentManager, "WhatsNewDialog")
                .also { navigationViewModel.clearPushNotificationState() }
            is MoreItem.ReportErrorItem -> {
                // OK starts the debug log export and Cancel reports a cancel; the dismiss listener
                // reports disappearance every time and reports closed only when the builder says
                // the dialog was not cancelled.
                DialogBuilder(requireContext())
                        .setFormattedTitle(R.string.Feedback_DebugLog_AlertTitle)
                        .setBody(R.string.Feedback_DebugLog_PrivacyInfo)
                        .setPositiveButtonWithListener(R.string.General_OK) { dialog, _ ->
                            startDebugLogExport()
                            dialog.dismiss()
                        }
                        .setNegativeListener(R.string.General_Cancel) { dialog, _ ->
                            moreViewModel.onReportErrorCancel()
                            dialog.dismiss()
                        }
                        .setOnShowListener { moreViewModel.onReportErrorShown() }
                        .setOnDismissListener { cancelled ->
                            moreViewModel.onReportErrorDisappear()
                            if (!cancelled) {
                                moreViewModel.onReportErrorClosed()
                            }
                        }
                        .show()
                // Runs right after show(), before the user picks either button.
                moreViewModel.onReportErrorSend()
            }
            is MoreItem.DebugSettingsItem -> {
                // When the debug menu is not yet enabled, the password dialog guards the same
                // navigation; a correct entry there sets the debug preference flag before
                // navigating.
                if (isDebugSettingsMenuEnabled()) {
                    navigateUsingNavController(MoreMenuFragmentDirections.actionToDebugSettingsGraph(moreMenuAppearance()))
                } else {
                    showPasswordDialog()
                }
            }
            is MoreItem.ChatbotItem -> moreViewModel.onChatbotClicked()
            is MoreItem.ChooseCountryItem -> openCountrySelection()
            is MoreItem.ShowDebugLogItem -> navigateUsingNavController(MoreMenuFragmentDirections.actionToDebugLogFragment(moreMenuAppearance()))
            is MoreItem.ContactUsItem -> navigateUsingNavController(MoreMenuFragmentDirections.actionToContactUsFragment(moreMenuAppearance(), FirebaseParameters.FirebaseSource.More))
            is MoreItem.InvoicesItem -> navigateUsingNavController(MoreMenuFragmentDirections.actionToInvoiceSettingsFragment(moreMenuAppearance()))
            is MoreItem.PushReferencesCenterItem -> navigateUsingNavController(MoreMenuFragmentDirections.actionToPushPreferenceFragment(moreMenuAppearance()))
            is MoreItem.PrivacySettingsItem -> navigateUsingNavController(MoreMenuFragmentDirections.actionToPrivacySettingsFragment(moreMenuAppearance()))
            is MoreItem.AccessibilityDeclarationItem -> {
                // Each legal-page branch follows one pattern: report the name, then open the link
                // with a title resource and a tracking event whose three strings repeat that name.
                moreViewModel.onMoreItemClickedByName("accessibilityDeclaration")
                openWebView(entry.link, R.string.General_AccessibilityDeclaration, FirebaseEvents.TrackingEvent("accessibilityDeclaration", "accessibilityDeclaration", "accessibilityDeclaration_feature", FirebaseParameters.FirebaseSource.More), appearance = moreMenuAppearance())
            }
            is MoreItem.TermsOfUseItem -> {
                moreViewModel.onMoreItemClickedByName("termsOfUse")
                openWebView(entry.link, R.string.General_TermsAndConditions, FirebaseEvents.TrackingEvent("termsOfUse", "termsOfUse", "termsOfUse_feature", FirebaseParameters.FirebaseSource.More), appearance = moreMenuAppearance())
            }
            is MoreItem.GeneralPrivacyPolicyItem -> moreViewModel.onGeneralPrivacyPolicyClicked()
            is MoreItem.CountryPrivacyPolicyItem -> {
                moreViewModel.onMoreItemClickedByName("countryPrivacyPolicy")
                openWebView(entry.link, R.string.General_PrivatePolicy,
                        FirebaseEvents.TrackingEvent("countryPrivacyPolicy", "countryPrivacyPolicy", "countryPrivacyPolicy_feature", FirebaseParameters.FirebaseSource.More), appearance = moreMenuAppearance())
            }
            is MoreItem.LegalNoticeItem -> {
                moreViewModel.onMoreItemClickedByName("legalNotice")
                openWebView(entry.link, R.string.General_LegalNotice,
                        FirebaseEvents.TrackingEvent("legalNotice", "legalNotice", "legalNotice_feature", FirebaseParameters.FirebaseSource.More), appearance = moreMenuAppearance())
            }
            is MoreItem.AcknowledgmentsItem -> startActivity(Intent(requireActivity(), OssLicensesMenuActivity::class.java))
            is MoreItem.OnlineAccountDeletionItem -> navigateUsingNavController(MoreMenuFragmentDirections.actionToDeleteOnlineAccountFragment(moreMenuAppearance()))
        }
    }

    /**
     * Tied to the fragment, not its view, so shown/hidden is reported once per instance even if
     * the view is recreated in between.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moreViewModel.onScreenShown()
    }

    override fun onDestroy() {
        // Reported before super.onDestroy() so the view model is still usable when it hears about
        // it.
        moreViewModel.onScreenHidden()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The brand colour applies only while this screen is resumed; onStop puts back
        // colorPrimaryDark for whichever screen comes next.
        setStatusBarColor(R.color.brand2, true)
        navigationViewModel.showTabbar()
    }

    override fun onStop() {
        super.onStop()
        setStatusBarColor(R.color.colorPrimaryDark, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every observer and collector here is bound to viewLifecycleOwner, so all of them are set
        // up again for each new view and stop when that view is destroyed.
        super.onViewCreated(view, savedInstanceState)

        // observe the country selection result of the current back stack entry
        getBaseNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<CountrySelectionResult>("CountrySelectionResult")?.observe(viewLifecycleOwner, ::onCountrySelectionResult)

        // observe for online account deletion result
        deleteOnlineAccountViewModel.liveData.observe(viewLifecycleOwner, ::onDeleteAccountResult)

        // observe the MoreMenuViewModel
        moreViewModel.getTitleLiveData().observe(viewLifecycleOwner, ::updateToolbarTitle)
        moreViewModel.getItemsLiveData().observe(viewLifecycleOwner, ::submitMenuItems)
        // Each emitted file name is opened as a PDF from the invoice cache folder, if some app can
        // show it.
        moreViewModel.getPdfFlow().onEach(::openInvoicePdf).launchIn(viewLifecycleOwner.lifecycleScope)
        moreViewModel.getExternalUrlFlow().onEach { url -> openBrowser(url) }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The view model's loading state drives the lottie progress view on and off.
        moreViewModel.getLoadingFlow().onEach { binding.lottie.setProgressVisible(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Each emission is a URL and tracking event pair, destructured and opened in the web view
        // fragment with the privacy policy title.
        moreViewModel.privacyPolicyFlow().onEach { (url, trackingEvent) ->
            navigateUsingNavController(MoreMenuFragmentDirections.actionToWebViewFragment(url, getString(R.string.General_PrivatePolicyAG),
                trackingEvent, null, moreMenuAppearance()))
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The bearer token goes to the web view, which is started through webViewLauncher, so
        // closing it ends in onWebViewResult.
        moreViewModel.getShoppingAllowanceGermanyFlow().onEach { (url, token) ->
            openWebView(url, "", FirebaseEvents.TrackingEvent("localDEWeb", "localDEWeb",
                "localDEWeb_feature", FirebaseParameters.FirebaseSource.More, mapOf("target" to "shoppingAllowanceDE")),
                webViewLauncher, token.toString())
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The chatbot web view gets no tracking event and no appearance, only the URL, title and
        // the access token taken from the emitted token object.
        moreViewModel.getChatbotFlow().onEach { (url, token) ->
            navigateUsingNavController(
                MoreMenuFragmentDirections.actionToWebViewFragment(url, getString(R.string.Chatbot_Title), null, token.accessToken, null)
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The title comes from the text resource of the shortcut carried by the emitted local
        // feature, and its tracking target goes into the event's extra map.
        moreViewModel.getLocalFeatureGermanyFlow().onEach { localFeature ->
            navigateUsingNavController(MoreMenuFragmentDirections.actionToWebViewFragment(localFeature.url, getString(localFeature.shortcut.textRes),
                FirebaseEvents.TrackingEvent("localDEWeb", "localDEWeb", "localDEWeb_feature", FirebaseParameters.FirebaseSource.More, mapOf("target" to localFeature.trackingTarget)), localFeature.tokenString, null))
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // A null list still navigates: count 0, empty title and a default OrderListUi. With
        // articleCount 5 and isCipList true, the details screen gets the CIP list name and 5; the
        // CIP check wins if both flags are set.
        moreViewModel.getOrderListFlow().onEach { orderList ->
            val itemCount = orderList?.articleCount ?: 0
            val screenTitle = when {
                // orFalse is needed because orderList?.isCipList is a nullable Boolean when
                // orderList is null.
                orderList?.isCipList.orFalse() -> getString(R.string.FSDLists_CIPList_Name)
                orderList?.isRecentlyBoughtList.orFalse() -> getString(R.string.FSDLists_RecentlyOrderedList_Name)
                else -> ""
            }
            val orderListUi = orderList ?: OrderListUi()
            // The list is passed to the destination as a JSON string built from SimpleOrderList.
            navigateUsingNavController(MoreMenuFragmentDirections.actionToOrderListDetailsFragment(SimpleOrderList(screenTitle, itemCount, orderListUi).toJson(), FirebaseParameters.FirebaseSource.More))
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        moreViewModel.getMPayFlow().onEach { mPayLink ->
            navigateUsingNavController(MoreMenuFragmentDirections.actionToWebViewFragment(mPayLink.url, getString(Shortcut.MPAY.textRes),
                    FirebaseEvents.TrackingEvent("mPay", "mPay", "mPay_feature", FirebaseParameters.FirebaseSource.More), mPayLink.tokenString, null))
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // isAdded guards requireContext(), which throws when the fragment is detached.
        moreViewModel.getServerSwitchedFlow().onEach { if (isAdded) AppRestarter.restart(requireContext()) }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Each survey emission is shown as an intercept with the MORE source.
        qualtricsViewModel.surveyFlow.onEach {
            qualtricsViewModel.displaySurveyIntercept(requireContext(), it, Parameters.Values.Source.MORE)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // adapter and app bar
        binding.menuRecyclerView.layoutManager = AppLinearLayoutManager(requireContext(), RecyclerView.VERTICAL)
        binding.menuRecyclerView.adapter = menuAdapter
        // The listener is added to each new view's app bar, so a recreated view does not pile
        // listeners onto one instance.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
            onAppBarOffsetChanged(layout, offset)
        })

        // fendeMex
        fendeMexResultLiveData?.observe(viewLifecycleOwner, ::onFendeMexChanged)

        // allowance viewModel
        allowanceViewModel.loadingFlow.onEach { show ->
            if (show) {
                loadingDialog.show(childFragmentManager, "")
            } else {
                loadingDialog.dismiss()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // A successful issue from the shared allowance view model opens the invitation dialog; a
        // failure arrives on errorFlow as a throwable and optional message.
        allowanceViewModel.resultFlow.onEach(::showInvitationDialog).launchIn(viewLifecycleOwner.lifecycleScope)
        allowanceViewModel.errorFlow.onEach { (throwable, message) -> showErrorDialog(throwable, message) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onShortcutClicked(shortcut: Shortcut) {
        // Every shortcut tap is reported first, through the method named onShortcutShown.
        moreViewModel.onShortcutShown(shortcut)

        // Shortcuts either navigate here, ask the activity-scoped NavigationViewModel to switch
        // tabs, start an activity, or are handed to moreViewModel, where this method does no
        // navigation itself.
        when (shortcut) {
            Shortcut.SCAN_GO -> navigateUsingNavController(MoreMenuFragmentDirections.actionToFendeMexGraph(false, FirebaseParameters.FirebaseSource.More))
            Shortcut.STORE_LOCATOR -> navigateUsingNavController(MoreMenuFragmentDirections.actionToStoreLocatorGraph(FirebaseParameters.FirebaseSource.More))
            Shortcut.METRO_CARD -> navigationViewModel.openMetroCardFromMore()
            Shortcut.PERSONAL_LISTS -> navigationViewModel.openPersonalListFromMore()
            Shortcut.PROMOTIONS -> navigationViewModel.openPromotionsFromMore()
            Shortcut.INVOICES -> navigateUsingNavController(MoreMenuFragmentDirections.actionToInvoiceGraph(FirebaseParameters.FirebaseSource.More))
            Shortcut.ORDERS -> navigateUsingNavController(MoreMenuFragmentDirections.actionToOrdersOverviewGraph(FirebaseParameters.FirebaseSource.More))
            // The order lists activity is told its tracking source through the "SourceForTracking"
            // extra.
            Shortcut.ORDER_LIST -> Intent(requireActivity(), OrderListsActivity::class.java)
                    .apply { putExtra("SourceForTracking", "more") }.also {
                        startActivity(it)
                    }
            Shortcut.SEARCH -> {
                // Search opens the assortment browser with the More source and without the initial
                // search terms set.
                val args = BrowseAssortment.FragmentBuilder().setTrackingSource(FirebaseParameters.FirebaseSource.More).setInitSearchTerms(false).build()
                navigateUsingNavController(MoreMenuFragmentDirections.actionToBrowseAssortmentGraph(args))
            }
            Shortcut.SHOPPING_ALLOWANCE_DE -> moreViewModel.onShoppingAllowanceGermanyClicked()
            Shortcut.SHOPPING_ALLOWANCE_SHARE -> {
                // The outcome comes back through the allowance loadingFlow, resultFlow and
                // errorFlow collected in onViewCreated.
                allowanceViewModel.issueAllowance()
                moreViewModel.onShoppingAllowanceShareClicked()
            }
            Shortcut.SHOPPING_ALLOWANCE_ACTIVATE -> {
                // The activate dialog is shown first, then the tap is reported.
                showActivateDialog()
                moreViewModel.onShoppingAllowanceActivateClicked()
            }
            Shortcut.MSHOP_CLICK_AND_COLLECT -> navigateUsingNavController(MoreMenuFragmentDirections.actionToClickAndCollectGraph(FirebaseParameters.FirebaseSource.More))
            Shortcut.MSHOP_CIP_LISTS -> moreViewModel.onCipFeatureClick()
            Shortcut.MSHOP_RECENTLY_BOUGHT_LISTS -> moreViewModel.onRecentlyBoughtFeatureClick()
            Shortcut.PERSONALIZED_RECOMMENDATIONS -> navigateUsingNavController(MoreMenuFragmentDirections.actionToProductRecommendationsFragment(FirebaseParameters.FirebaseSource.More))
            // Started through dallaBexLauncher so its result code reaches onNavigationResult.
            Shortcut.PRICE_CHECKER -> Intent(requireActivity(), DallaBexActivity::class.java).also {
                it.putExtra("source", FirebaseParameters.FirebaseSource.More)
                launchActivity(it, dallaBexLauncher)
            }
            Shortcut.KICKBACK -> navigateUsingNavController(MoreMenuFragmentDirections.actionToKickbackGraph(FirebaseParameters.FirebaseSource.More))
            Shortcut.CREDIT -> navigateUsingNavController(MoreMenuFragmentDirections.actionToCreditFragment(FirebaseParameters.FirebaseSource.More))
            // All local feature shortcuts go through one call that carries the shortcut itself.
            Shortcut.LOCAL_FEATURE_DE_METROPLUS, Shortcut.LOCAL_FEATURE_DE_CIP,
            Shortcut.LOCAL_FEATURE_DE_CREDITLIMIT, Shortcut.LOCAL_FEATURE_DE_FSD,
            Shortcut.LOCAL_FEATURE_DE_KICKBACK, Shortcut.LOCAL_FEATURE_DE_METROKOMPAKT,
            Shortcut.LOCAL_FEATURE_DE_KWK, Shortcut.LOCAL_FEATURE_DE_TOBACCO,
            Shortcut.LOCAL_FEATURE_DE_RV3 -> moreViewModel.onShortcutClicked(shortcut)
            Shortcut.MPAY -> moreViewModel.onMPayClicked()
        }
    }

    /**
     * This fragment is registered as both the crash listener and the visibility listener of the
     * debug dialog.
     */
    override fun prepareDebugDialog(): DebugMenuDialog = DebugMenuDialog().also {
        it.crashListener = this
        it.visibilityListener = this
    }

    private fun onWhatsNewShown() {
        // Re-requests the menu items once the onboarding dialog reports it is done.
        moreViewModel.refreshItems()
    }

    private fun showPasswordDialog() {
        // Inflated with the root as parent but not attached, so layout params resolve while the
        // builder still places the view.
        val dialogView = PasswordDialogBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogView.root)
        // Focus plus SOFT_INPUT_STATE_VISIBLE on the window makes the keyboard open when the
        // dialog appears.
        dialogView.passwordEditText.requestFocus()
        dialog
                .setPositiveButton(R.string.General_OK) { _, _ ->
                    if (dialogView.passwordEditText.text.toString() == "4573") {
                        debugPreferences.isDebugMenuEnabled = true
                        navigateUsingNavController(MoreMenuFragmentDirections.actionToDebugSettingsGraph(moreMenuAppearance()))
                    } else {
                        Toast.makeText(requireActivity(), R.string.Login_Password_Error_Header, Toast.LENGTH_SHORT).show()
                    }
                }
                .setNegativeButton(R.string.General_Cancel) { dialogInterface, _ ->
                    dialogInterface.cancel()
                }
        with(dialog.create()) {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            show()
            // Set after show() because AlertDialog.getButton returns null before the dialog is
            // created; the keyboard action then acts like tapping OK.
            dialogView.passwordEditText.setOnImeAction { getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        }
    }

    /**
     * The activity result is ignored; any return from the mail screen counts as the error report
     * being closed.
     */
    private fun onDebugLogResult(it: ActivityResult) {
        onReportErrorClosed()
    }

    private fun onReportErrorClosed() {
        moreViewModel.onReportErrorClosed()
    }

    /**
     * The result is ignored; any return from the web view counts as the shopping allowance page
     * being closed.
     */
    private fun onWebViewResult(it: ActivityResult) {
        onShoppingAllowanceDeClosed()
    }

    private fun startDebugLogExport() {
        // OK is reported before the intent is built, so it counts even if the launch never
        // happens.
        moreViewModel.onReportErrorOk()
        // The block suspends until the view lifecycle is resumed, so the intent is built and
        // launched only while the screen is in front.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val intent = moreViewModel.getEMailComposer().createDebugLogIntent(requireContext())

            // The debug log mail is started through debugLogLauncher, so returning from it runs
            // onDebugLogResult, which reports the error report dialog as closed.
            launchActivity(intent, debugLogLauncher)
        }
    }

    private fun onShoppingAllowanceDeClosed() {
        moreViewModel.onShoppingAllowanceDeClosed()
    }

    private fun updateToolbarTitle(title: Pair<Int, Int>) {
        // The first resource is a format string and the second is its single argument, so (A, B)
        // shows getString(A) filled with getString(B).
        binding.toolbar.title = getString(title.first, getString(title.second))
    }

    private fun submitMenuItems(list: List<MoreMenuAdapter.MoreItem>) {
        menuAdapter.submitList(list)
    }

    private fun onAppBarOffsetChanged(layout: AppBarLayout, offset: Int) {
        // AppBarLayout gives an offset of 0 when fully expanded and a negative value as it
        // collapses; the logo background scales that against the bar height.
        val height = binding.appBar.height
        binding.moreMenuLogoBackground.updateScroll(offset, height)
    }

    private fun onFendeMexChanged(wrapper: FendeMexResultWrapper) {
        // The wrapper gives out its content once, so a redelivered value returns null and is
        // ignored.
        val result = wrapper.getContentIfNotHandled()
        if (result != null) { // stop observing once a result has been handled
            qualtricsViewModel.triggerFendeMexSurvey(result)
            // After one handled result, all observers on this view are removed; a new view
            // observes the same cached LiveData again in onViewCreated.
            fendeMexResultLiveData?.removeObservers(viewLifecycleOwner)
        }
    }

    private fun onCountrySelectionResult(result: CountrySelectionResult) {
        moreViewModel.onCountryChanged(result)
    }

    private fun onDeleteAccountResult(event: DeleteAccountResult?) {
        // On success the menu reloads and the back stack pops to homeFragment, keeping home
        // itself.
        if (event == DeleteAccountResult.SUCCESS) {
            moreViewModel.reloadItems()
            findNavController().popBackStack(R.id.homeFragment, false)
        }
        // Any non-null event, success or failure, is followed by a reset on the shared view model;
        // null events are ignored.
        event?.let { deleteOnlineAccountViewModel.emitErrorReset() }
    }

    private fun openCountrySelection() {
        navigateUsingNavController(MoreMenuFragmentDirections.actionToCountrySelectionFragment(FirebaseParameters.FirebaseSource.More))
    }

    private fun openInvoicePdf(filename: String) {
        // If no app can show a PDF, nothing happens and the user gets no message.
        if (canViewPdf(filename)) startActivity(Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(getInvoiceUri(filename), "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        })
    }

    private fun onNavigationResult(activityResult: ActivityResult) {
        // Only this one result code opens the personal lists; every other result is ignored.
        if (activityResult.resultCode == 1244) navigationViewModel.openPersonalListFromMore()
    }

    private fun canViewPdf(filename: String): Boolean =
            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(getInvoiceUri(filename), "application/pdf")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }.resolveActivity(requireContext().packageManager) != null

    /**
     * "a.pdf" maps to cacheDir/mrInvoices/a.pdf under authority packageName + ".provider";
     * FileProvider.getUriForFile throws if that folder is not among the provider's configured
     * paths.
     */
    private fun getInvoiceUri(filename: String): Uri = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", File(File(requireContext().cacheDir, "mrInvoices"), filename))

    private fun showActivateDialog() {
        // The dialog is created with no first argument and the More source; activating the
        // allowance dismisses it.
        AllowanceFragment.newInstance(null, FirebaseParameters.FirebaseSource.More).apply {
            onAllowanceActivated = {
                dismissDialogFragment(this)
            }
        }.also {
            it.show(childFragmentManager, null).also {
                // Running pending transactions right away creates the dialog, so it.dialog is
                // non-null when the listener is set below.
                childFragmentManager.executePendingTransactions()
            }
            // This replaces the dismiss listener DialogFragment puts on its own Dialog, so the
            // fragment's own dismiss handling no longer runs; onDialogDismissed calls dismiss() to
            // remove it.
            it.dialog?.setOnDismissListener { _ ->
                onDialogDismissed(it)
            }
        }
    }

    private fun dismissDialogFragment(dialogFragment: AllowanceFragment) {
        dialogFragment.dismiss()
    }

    private fun onDialogDismissed(dialogFragment: AllowanceFragment) {
        dialogFragment.dismiss()
    }

    private fun showErrorDialog(errorType: Throwable, errorMessage: String?) {
        // Bad requests show the server message or a generic body, a not-found shows the
        // allowance-share 404 text, and any other throwable gets the generic unknown header and
        // body.
        val (defaultTitleRes, defaultBody) = when (errorType) {
            is ApiException.BadRequestException -> R.string.General_Error to (errorMessage ?: getString(R.string.General_Error_Unknown_Body))
            is ApiException.NotFoundException -> R.string.General_Error to (getString(R.string.Home_Allowance_Share_Error_404))
            else -> R.string.General_Error_Unknown_Header to getString(R.string.General_Error_Unknown_Body)
        }

        DialogBuilder(requireContext())
            .setFormattedTitle(defaultTitleRes)
            .setBodyText(defaultBody)
            .setPositiveButtonDismissing(R.string.General_OK)
            .show()
    }

    private fun showInvitationDialog(response: InvitationResponse) {
        // Same show pattern as showActivateDialog: shown, made to exist at once, then given a
        // dismiss listener that removes the fragment; its done callback does nothing.
        IssueAllowanceFragment.newInstance(response, FirebaseParameters.FirebaseSource.More).apply {
            onDone = ::doNothing
        }.also {
            it.show(childFragmentManager, null).also {
                childFragmentManager.executePendingTransactions()
            }
            it.dialog?.setOnDismissListener { _ ->
                dismissInvitationDialog(it)
            }
        }
    }

    private fun dismissInvitationDialog(dialogFragment: IssueAllowanceFragment) {
        dialogFragment.dismiss()
    }

    private fun doNothing() {
        // nothing to do here
    }

    companion object
}
