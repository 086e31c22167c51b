/*
 * Builds the rows of a "More" menu screen and turns the screen's clicks into tracking events and
 * one-shot signals for the view. loadAllSections rebuilds every section in a coroutine and
 * publishes the list through LiveData. It runs on every customer-session update, when the screen
 * is shown and when the country changes, and reads country configuration, per-customer feature
 * checks and the debug settings. Click handlers fetch what a destination needs (configured links,
 * the selected customer, tokens, order lists, downloaded PDFs) and emit it on a MutableSharedFlow,
 * which the view collects through the getter methods. The useProduction setting is read throughout
 * to choose between production and pre-production configuration.
 */
package app.more2

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.BearerToken
import app.auth2.CustomerSaver
import app.auth2.CustomerCreator
import app.companion.veldevo.FeatureIntroManager
import app.companion.features.FeatureAvailability
import app.companion.orderlists.OrderListsFetcher
import app.companion.orderlists.OrderListsRefresher
import app.logging2.BuildInfo
import app.logging2.logErrorByName
import app.tallevik.CountryRepository2
import countryselection.CountrySelectionResult
import app.credit2.CreditEligibility
import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.invoices.InvoiceDownloader
import app.kickback.CustomerSource
import app.more.LocalFeatureGermany
import app.more.MPay
import app.more.MoreItem as MoreEntry
import app.more.Shortcut
import app.more.MoreTitleItem as SwitcherType
import ui.more.adapters.MoreMenuAdapter.MoreItem
import app.recommendations.AreThereRecommendedArticlesUseCase
import app.companion.util.CustomerFeatureChecker
import app.companion.util.FeedbackEmailBuilder
import app.companion.util.UrlClassifier
import app.companion.util.UtmUrlBuilder
import app.settings.SettingsStore
import app.stores.StoreManager
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.OrderListUi
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.BaseViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseEvents
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import java.net.URL
import java.util.Locale

/**
 * Relies on BaseViewModel for launch and showError. launchIn(this) in init needs the view model
 * itself to be a CoroutineScope, so every coroutine started here lives in that scope.
 */
class MoreMenuViewModel(
    private val countryManager: CountryRepository2,
    private val versionProvider: BuildInfo,
    private val userManager: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val storeManager: StoreManager,
    private val debugPreferences: SettingsStore,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val trackingClient: TrackingClient,
    private val invoiceDownloader: InvoiceDownloader,
    private val featureAvailability: FeatureAvailability,
    private val veldeVoManager: FeatureIntroManager,
    private val kickbackManager: CustomerSource,
    private val getCustomerNativeSsoToken: CustomerCreator,
    private val getCustomerAccessToken: CustomerSaver,
    private val isCreditVisible: CreditEligibility,
    private val areThereRecommendedArticles: AreThereRecommendedArticlesUseCase,
    private val getCipList: OrderListsFetcher,
    private val getRecentlyBoughtList: OrderListsRefresher,
    private val eMailComposer: FeedbackEmailBuilder
) : BaseViewModel() {

    /**
     * Last list passed to setItems, kept alongside the LiveData value. It is written only by
     * setItems.
     */
    private var items: List<MoreItem> = mutableListOf()

    /**
     * Mutable backing holder for the menu rows. The view only gets the read-only itemsLiveData
     * view of it.
     */
    private val itemsMutable = MutableLiveData<List<MoreItem>>()

    private val itemsLiveData: LiveData<List<MoreItem>> = itemsMutable

    /**
     * Pair of string resource ids: the screen title first and the company name second. It is set
     * in onScreenShown.
     */
    private val titleMutable = MutableLiveData<Pair<Int, Int>>()

    private val titleLiveData: LiveData<Pair<Int, Int>> = titleMutable

    /**
     * With no replay, values emitted while nothing collects are dropped. The one-slot buffer lets
     * tryEmit, which is called from plain threads and callbacks, succeed while a collector is
     * still busy with the previous value.
     */
    private val loadingFlow = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1
    )

    private val externalUrlFlow = MutableSharedFlow<String>(
        extraBufferCapacity = 1
    )

    /**
     * Carries the value that a successful PDF download returns to the view. Unlike the
     * neighbouring flows, it is created without extra buffer capacity.
     */
    private val pdfFlow = MutableSharedFlow<String>()

    /**
     * URL for the German shopping allowance page, with the account id filled in, paired with the
     * customer's native SSO token.
     */
    private val shoppingAllowanceGermanyFlow = MutableSharedFlow<Pair<String, BearerToken>>(
        extraBufferCapacity = 1
    )

    /**
     * Local asset page for the chatbot paired with the token from saveCustomer.
     */
    private val chatbotFlow = MutableSharedFlow<Pair<String, BearerToken>>(
        extraBufferCapacity = 1
    )

    /**
     * Fires once onProductionServerSwitched has finished resetting the session and stores.
     */
    private val serverSwitchedFlow = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1
    )

    /**
     * Clicked shortcuts. The same emissions also feed getLocalFeatureGermanyFlow, so one click can
     * reach both kinds of collector.
     */
    private val shortcutFlow = MutableSharedFlow<Shortcut>(
        extraBufferCapacity = 1
    )

    /**
     * Order lists from the CIP and recently-bought fetches. The element is nullable because the
     * fetchers' success value is passed through unchanged.
     */
    private val orderListFlow = MutableSharedFlow<OrderListUi?>(
        extraBufferCapacity = 1
    )

    private val mPayFlow = MutableSharedFlow<MPay>(
        extraBufferCapacity = 1
    )

    /**
     * Non-PDF privacy policy links, each paired with the tracking event the view should log when
     * it opens the link.
     */
    private val openUrlFlow = MutableSharedFlow<Pair<String, FirebaseEvents.TrackingEvent>>(
        extraBufferCapacity = 1
    )

    /**
     * Rebuilds the whole menu on every emission of the customer updates flow. Collection is tied
     * to this view model's scope and stops when that scope is cancelled.
     */
    init {
        userManager.customerUpdatesFlow
            .onEach { loadAllSections() }
            .launchIn(this)
    }

    /**
     * Load all sections for the ui
     */
    private fun loadAllSections() {
        // Each call starts its own coroutine. Calls that overlap (init, onScreenShown and
        // onCountryChanged can all trigger one) each build a full list, and whichever finishes
        // last sets the visible rows.
        launch {
            // Local list, named like the field. The order of the += steps below is the order of
            // sections on screen, and the version row always comes last.
            val items = mutableListOf<MoreItem>()
            items += buildShortcutsSection()
            items += buildAboutSection()
            items += buildCustomerSupportSection()
            items += buildSettingsSection()
            items += buildLegalSection()
            // Null means account deletion is not configured or no customer is selected. The
            // section is then left out completely rather than shown as a bare title.
            buildAccountSection()?.let { items += it }
            items += buildMoreItemsHeader()

            setItems(items)
        }
    }

    /**
     * LiveData.setValue must run on the main thread, so the coroutine that calls this must be
     * dispatched there.
     */
    private fun setItems(list: List<MoreItem>) {
        this.items = list
        this.itemsMutable.value = list
    }

    companion object {
        private const val TAG_MORE_MENU = "MoreMenuFragmentViewModel"
    }

    /**
     * Release builds get no debug info. Other builds show "PP" when pre-production is in use, plus
     * the country code, the language resource and the default locale string (for example "de_DE").
     */
    private fun buildMoreItemsHeader(): MoreItem.AppVersion {
        val debugInfo: MoreItem.AppVersion.DebugInfo? = if (versionProvider.isRelease) {
            null
        } else {
            MoreItem.AppVersion.DebugInfo(
                pp = if (!debugPreferences.useProduction) "PP" else "",
                country = countryManager.country.codeUpperCase,
                phraseLanguage = R.string.Debug_Language,
                locale = Locale.getDefault().toString()
            )
        }

        return MoreItem.AppVersion("3.63", "32436", debugInfo)
    }

    private suspend fun buildShortcutsSection(): List<MoreItem> {
        // An empty shortcut list becomes null through ifEmpty, so the section returns nothing, not
        // even its title.
        val shortcuts = loadShortcutsSectionFromConfig().ifEmpty { null } ?: return emptyList()

        return listOf(
            MoreItem.Title(
                titleRes = R.string.More_Section_Shortcuts_Title
            ),
            MoreItem.Shortcuts(shortcuts)
        )
    }

    /**
     * A missing configuration or missing shortcuts entry leaves the list empty. Tracking names
     * that fromTrackingName does not know are dropped before the visibility check. For example,
     * ["a", "b"] where only "a" resolves ends up checking one shortcut.
     */
    private suspend fun loadShortcutsSectionFromConfig(): List<Shortcut> {
        val shortcuts = mutableListOf<Shortcut>()
        countryManager.loadMoreConfig()?.shortcuts
            ?.mapNotNull { Shortcut.fromTrackingName(it) }
            ?.filter { isShortcutVisible(it) }
            ?.let { shortcuts.addAll(it) }
        return shortcuts
    }

    /**
     * The when has no else branch, so adding a Shortcut case fails compilation here until its
     * visibility rule is written. Most cases defer to CustomerFeatureChecker, and a few read
     * configuration or the session.
     */
    private suspend fun isShortcutVisible(shortcut: Shortcut): Boolean {
        return when (shortcut) {
            // && short-circuits, so hasKickback is only asked when the matcher already allows
            // kickback for this customer.
            Shortcut.KICKBACK -> userTypeMatcher.kickbackVisibleFor() && kickbackManager.hasKickback()

            Shortcut.LOCAL_FEATURE_DE_METROPLUS -> userTypeMatcher.metroPlus()

            Shortcut.LOCAL_FEATURE_DE_CIP -> userTypeMatcher.cipGermany()

            Shortcut.LOCAL_FEATURE_DE_CREDITLIMIT -> userTypeMatcher.creditLimitGermany()

            Shortcut.LOCAL_FEATURE_DE_FSD -> userTypeMatcher.fsdGermany()

            Shortcut.LOCAL_FEATURE_DE_KICKBACK -> userTypeMatcher.kickbackGermany()

            Shortcut.LOCAL_FEATURE_DE_METROKOMPAKT -> userTypeMatcher.metroKompaktGermany()

            Shortcut.LOCAL_FEATURE_DE_KWK -> userTypeMatcher.kwkGermany()

            Shortcut.LOCAL_FEATURE_DE_TOBACCO -> userTypeMatcher.tobaccoGermany()

            Shortcut.LOCAL_FEATURE_DE_RV3 -> userTypeMatcher.rv3Germany()

            Shortcut.ORDER_LIST -> userTypeMatcher.orderListsAvailableFor()

            Shortcut.PRICE_CHECKER -> userTypeMatcher.dallaBex()

            Shortcut.INVOICES -> userTypeMatcher.invoicesVisibleFor()

            Shortcut.MSHOP_CLICK_AND_COLLECT -> userTypeMatcher.mShopClickAndCollectVisibleFor()

            Shortcut.ORDERS -> userTypeMatcher.orderOverviewVisibleFor()

            // Promotions need no customer check and are shown whenever the configuration lists
            // them.
            Shortcut.PROMOTIONS -> true

            Shortcut.PERSONAL_LISTS -> userTypeMatcher.personalListsVisibleFor()

            Shortcut.MSHOP_CIP_LISTS -> userTypeMatcher.mShopCipListsVisibleFor()

            Shortcut.MSHOP_RECENTLY_BOUGHT_LISTS -> userTypeMatcher.mShopRecentlyBoughtVisibleFor()

            Shortcut.SCAN_GO -> userTypeMatcher.zalmeLiaVisibility()

            Shortcut.SEARCH -> userTypeMatcher.searchVisibleFor()

            // This case depends only on whether a customer is currently selected.
            Shortcut.METRO_CARD -> userManager.hasSelectedCustomer()

            // Visible only when a store locator configuration can be loaded.
            Shortcut.STORE_LOCATOR -> countryManager.loadStoreLocatorConfig() != null

            Shortcut.SHOPPING_ALLOWANCE_ACTIVATE -> shoppingAllowanceActivateVisible()

            Shortcut.SHOPPING_ALLOWANCE_SHARE -> shoppingAllowanceShareVisible()

            Shortcut.SHOPPING_ALLOWANCE_DE -> userTypeMatcher.shoppingAllowanceGermany()

            // The recommendations use case is only queried once the matcher allows the feature.
            Shortcut.PERSONALIZED_RECOMMENDATIONS ->
                userTypeMatcher.personalizedRecommendationsVisibleFor() && areThereRecommendedArticles.areThereRecommendedArticles()

            Shortcut.MPAY -> userTypeMatcher.mPay()

            Shortcut.CREDIT -> isCreditVisible.isCreditAllowed()
        }
    }

    /***
     * Return if shopping allowance cta is visible out of settings of country,
     * only when the selected customer has no active business
     */
    private suspend fun shoppingAllowanceActivateVisible(): Boolean {
        // Needs both the top-level and the home shopping allowance configuration. Activate and
        // share differ only in the negated hasActiveBusiness, so for a given customer result at
        // most one of the two shortcuts is shown.
        with(countryManager.loadConfiguration()) {
            return shoppingAllowance != null && home?.shoppingAllowance != null && !hasActiveBusiness()
        }
    }

    /***
     * Return if shopping allowance ep is visible out of settings of country,
     * only when the selected customer has an active business
     */
    private suspend fun shoppingAllowanceShareVisible(): Boolean {
        with(countryManager.loadConfiguration()) {
            return shoppingAllowance != null && home?.shoppingAllowance != null && hasActiveBusiness()
        }
    }

    /**
     * A failed customer lookup, for example with no customer selected, counts as having no active
     * business. That case makes the activate shortcut eligible and the share shortcut not.
     */
    private suspend fun hasActiveBusiness(): Boolean =
        getSelectedCustomer().fold(onSuccess = { it.hasActiveBusiness() }, onFailure = { false })

    /**
     * Needs the introduction feature flag and at least one visible introduction. The introductions
     * are not fetched when the flag is off.
     */
    private suspend fun isWhatsNewVisible(): Boolean =
        featureAvailability.isFeatureEnabled(Feature.Introduction) &&
            veldeVoManager.getVisibleIntroductions().isNotEmpty()

    /**
     * Deletion is offered whenever the configuration carries a deleteOnlineAccount block, whatever
     * its contents.
     */
    private suspend fun isDeleteOnlineAccountAvailable(): Boolean =
        countryManager.loadConfiguration().deleteOnlineAccount != null

    private suspend fun buildAboutSection(): List<MoreItem> {
        return buildList {
            add(
                MoreItem.Title(
                    titleRes = R.string.More_Section_AboutTheApp_Title
                )
            )
            if (isWhatsNewVisible()) {
                // When there are unseen features, the row gets the title plus the badge voiceover
                // string. Otherwise takeIf yields null and no title list is passed.
                val hasUnseenFeatures = veldeVoManager.hasUnseenFeatures()

                add(
                    MoreItem.Navigation(
                        entry = MoreEntry.WhatsNewItem,
                        showIndicator = hasUnseenFeatures,
                        items = hasUnseenFeatures.takeIf { it }
                            ?.let {
                                listOf(R.string.LatestUpdates_WhatsNew_Title, R.string.Voiceover_VisibleNotificationBadge)
                            }
                    )
                )
            }

            // The report-error row is always present, regardless of build type or customer.
            add(
                MoreItem.Navigation(
                    entry = MoreEntry.ReportErrorItem,
                )
            )

            // Debug entries are only offered in non-release builds
            if (!versionProvider.isRelease) {
                add(MoreItem.Navigation(MoreEntry.ShowDebugLogItem))
                add(MoreItem.Navigation(MoreEntry.DebugSettingsItem))

                // The switch shows the current useProduction value when the list is built. It is
                // refreshed only on the next rebuild.
                add(
                    MoreItem.Switcher(
                        checked = debugPreferences.useProduction,
                        entry = SwitcherType.ProductionServerEnabledItem
                    )
                )
            }
        }
    }

    private suspend fun buildCustomerSupportSection(): List<MoreItem> {
        return buildList {
            add(
                MoreItem.Title(
                    titleRes = R.string.More_Section_CustomerSupport_Title
                )
            )

            add(MoreItem.Navigation(MoreEntry.ContactUsItem))

            // The chatbot row appears only when the matcher allows the chatbot for this customer.
            if (userTypeMatcher.chatbot()) {
                add(MoreItem.Navigation(MoreEntry.ChatbotItem))
            }
        }
    }

    private suspend fun buildAccountSection(): List<MoreItem>? {
        // The configuration is checked before the session, and either failing drops the whole
        // section.
        if (!isDeleteOnlineAccountAvailable()) return null
        if (!userManager.hasSelectedCustomer()) return null

        return buildList {
            add(MoreItem.Title(R.string.More_Section_Account_Title))

            add(MoreItem.Navigation(MoreEntry.OnlineAccountDeletionItem()))
        }
    }

    private suspend fun buildLegalSection(): List<MoreItem> {
        return buildList {
            // The let block ends with add, which returns true, so the elvis branch runs only when
            // loadLegalEntity gives null. Either way the acknowledgments row appears exactly once,
            // and without a legal entity it has no section title above it.
            loadLegalEntity()?.let { legalEntity ->
                add(
                    MoreItem.Title(
                        titleRes = R.string.More_Section_LegalInformation_Title
                    )
                )
                // Each legal link becomes a row only when its URL is present. The rows keep this
                // fixed order: accessibility, terms, general privacy, country privacy, legal
                // notice.
                legalEntity.accessibilityDeclaration?.let { url ->
                    add(MoreItem.Navigation(MoreEntry.AccessibilityDeclarationItem(url)))
                }

                legalEntity.termsOfUse?.let { url ->
                    add(MoreItem.Navigation(MoreEntry.TermsOfUseItem(url)))
                }

                legalEntity.privacyPolicyAG?.let { url ->
                    add(MoreItem.Navigation(MoreEntry.GeneralPrivacyPolicyItem(url)))
                }

                legalEntity.privacyPolicy?.let { url ->
                    add(MoreItem.Navigation(MoreEntry.CountryPrivacyPolicyItem(url)))
                }

                legalEntity.imprint?.let { url ->
                    add(MoreItem.Navigation(MoreEntry.LegalNoticeItem(url)))
                }

                add(MoreItem.Navigation(MoreEntry.AcknowledgmentsItem))
            } ?: add(MoreItem.Navigation(MoreEntry.AcknowledgmentsItem))
        }
    }

    /**
     * The pre-production entity is used only when useProduction is off and a pp entity exists.
     * Otherwise production is used, which may itself be null. For example, useProduction false
     * with pp null falls back to production.
     */
    private suspend fun loadLegalEntity(): ConfigurationModel.Legal.Entity? {
        return countryManager.loadLegalConfig()?.let {
            if (!debugPreferences.useProduction && it.pp != null) it.pp else it.production
        }
    }

    private suspend fun buildSettingsSection(): List<MoreItem> {
        return buildList {
            add(
                MoreItem.Title(
                    titleRes = R.string.General_Settings
                )
            )

            // Invoices need both the customer check and an invoices configuration that carries
            // settings.
            if (userTypeMatcher.invoicesAvailableFor() && countryManager.loadInvoicesConfig()?.settings != null) {
                add(MoreItem.Navigation(MoreEntry.InvoicesItem))
            }

            add(MoreItem.Navigation(MoreEntry.PushReferencesCenterItem))

            add(MoreItem.Navigation(MoreEntry.PrivacySettingsItem))

            // The country row shows the flag icon of the country currently held by the repository.
            add(
                MoreItem.Navigation(
                    MoreEntry.ChooseCountryItem(countryManager.getFlagIcon(countryManager.country))
                )
            )
        }
    }

    private fun logShoppingAllowanceActivateClick() {
        trackingClient.logViewActionEventWithName("home-main-shoppingAllowance-activate")
    }

    private fun logShoppingAllowanceShareClick() {
        trackingClient.logViewActionEventWithName("home-main-shoppingAllowance-share")
    }

    private fun logCountryChange(result: CountrySelectionResult?) {
        // Only NEW_COUNTRY is tracked. A null or any other result is ignored, while the caller
        // still rebuilds the menu.
        if (result == CountrySelectionResult.NEW_COUNTRY) {
            trackingClient.logViewActionEventWithName("more-main-countryDidChange")
        }
    }

    private fun logFeatureOpen(name: String, source: EventParams?) {
        // listOfNotNull drops a null source, so the event carries one parameter (name) or two
        // (name and source). The spread passes them as varargs.
        trackingClient.logEvent("Feature.Open", *listOfNotNull(EventParams("name", name), source).toTypedArray())
        trackingClient.logViewAppearEventWithName(name)
    }

    /**
     * The source is fixed to "home" here, whatever screen triggered the call.
     */
    private fun logShoppingAllowanceDeOpen() {
        trackingClient.logEvent(
            "Feature.Open",
            EventParams("name", "shoppingAllowanceDE"),
            EventParams("source", "home")
        )
    }

    private fun logShoppingAllowanceDeClose() {
        trackingClient.logViewDisappearEventWithName("shoppingAllowanceDE")
        trackingClient.logEvent("Feature.Close", EventParams("name", "shoppingAllowanceDE"))
    }

    private fun logShoppingAllowanceDeAppear() {
        trackingClient.logViewAppearEventWithName("shoppingAllowanceDE")
    }

    private fun logMoreAppear() {
        trackingClient.logViewAppearEventWithName("more-main")
    }

    private fun logMoreDisappear() {
        trackingClient.logViewDisappearEventWithName("more-main")
    }

    /**
     * @param country chosen by customer
     */
    fun onCountryChanged(country: CountrySelectionResult?) {
        // Rebuilds on every result, including null, so the flag row and country-specific sections
        // follow the current country.
        logCountryChange(country)
        loadAllSections()
    }

    /**
     * call when more menu screen shown
     */
    fun onScreenShown() {
        // The appear event is logged before the rebuild starts, and the title is set at once
        // without waiting for the rows.
        logMoreAppear()
        loadAllSections()
        titleMutable.value = R.string.More_Title_New to R.string.Main_Company_Name
    }

    /**
     * call when more menu screen hidden
     */
    fun onScreenHidden() {
        logMoreDisappear()
    }

    /**
     * call when privacy policy clicked
     */
    fun onGeneralPrivacyPolicyClicked() {
        // The open event is logged before the link is resolved, so it is recorded even when no
        // legal entity or link exists.
        logFeatureOpen("generalPrivacyPolicy", null)

        launch {
            // The link is trimmed before classification. PDF links go through the download path,
            // and any other link is handed to the view with its tracking event.
            loadLegalEntity()?.privacyPolicyAG
                ?.trim()
                ?.let { link ->
                    when (UrlClassifier.isPdfUrl(link)) {
                        true -> openLocalizedPrivacyPolicy(link)
                        false -> openUrlFlow.tryEmit(
                            link to FirebaseEvents.TrackingEvent(
                                "generalPrivacyPolicy",
                                "generalPrivacyPolicy",
                                "generalPrivacyPolicy_feature",
                                FirebaseParameters.FirebaseSource.More
                            )
                        )
                    }
                }
        }
    }

    private fun openLocalizedPrivacyPolicy(link: String) {
        // The loading indicator is switched on before any network work. Only the download path
        // below switches it off.
        loadingFlow.tryEmit(true)
        // The <LANGUAGE> placeholder is filled with the device language code, with "en" as the
        // fallback. A link ending "/<LANGUAGE>/policy.pdf" on a German device tries
        // "/de/policy.pdf" first and keeps "/en/policy.pdf" otherwise.
        val localeLink = link.replace(
            "<LANGUAGE>",
            Locale.getDefault().language
        )
        val fallbackLink = link.replace(
            "<LANGUAGE>",
            "en"
        )
        var rightUrl = fallbackLink

        // Preparing localized privacy policy page, before we can decide if we are going to
        // open localized page or fallback
        Thread {
            try {
                // readText performs blocking network I/O, which is why this runs on a separate
                // Thread. The body is discarded: reading it without an exception is what selects
                // the localized link.
                URL(localeLink).readText()
                rightUrl = localeLink
            } catch (ex: Exception) {
                ex.logErrorByName(TAG_MORE_MENU, "onGeneralPrivacyPolicyClicked()")
            }

            // Runs on the same background thread after the probe, so the download also happens off
            // the caller's thread.
            openPrivacyPolicyOrFallback(rightUrl)
        }.start()
    }

    private fun openPrivacyPolicyOrFallback(
        url: String
    ) {
        try {
            // downloadFromUrl returns a Result. On success, loading is cleared and the file value
            // goes to the view, while the failure branch only logs.
            invoiceDownloader.downloadFromUrl(url)
                .onSuccess { file ->
                    loadingFlow.tryEmit(false)
                    pdfFlow.tryEmit(file)
                }
                .onFailure {
                    it.logErrorByName(TAG_MORE_MENU, "downloadPdf()")
                }
        } catch (e: Exception) {
            e.logErrorByName("MoreViewModel", "downloadPdf")
            loadingFlow.tryEmit(false)
            externalUrlFlow.tryEmit(url)
        }
    }

    /**
     * call when chatbot clicked
     */
    fun onChatbotClicked() {
        launch {
            // Needs a selected customer, whose saveCustomer call supplies the token that goes with
            // the local chatbot page.
            val customerResult = getSelectedCustomer()

            customerResult.onSuccess { customer ->
                getCustomerAccessToken.saveCustomer(customer)
                    .onSuccess { token ->
                        chatbotFlow.emit("file:///android_asset/ro_chatbot.html" to token)
                    }
                    .onFailure {
                        it.logErrorByName(TAG_MORE_MENU, "onChatbotClicked()")
                        showError(R.string.General_Error_CantConnectToServer_Body)
                    }
            }

            // The selection error is logged here, after onSuccess, and at most one of the two
            // branches does anything. A missing customer only logs and shows no error to the user.
            if (customerResult.exceptionOrNull() != null) {
                LoggerFactory.getLogger(javaClass).error("Customer is not selected for chatbot")
            }
        }
    }

    fun onCipFeatureClick() {
        launch {
            // A successful result, which may be null, goes to orderListFlow. Failures are logged
            // and shown as a connection error.
            getCipList.fetchCustomerOrderLists(false)
                .onSuccess { orderListFlow.emit(it) }
                .onFailure {
                    it.logErrorByName(TAG_MORE_MENU, "onCipFeatureClick()")
                    showError(R.string.General_Error_CantConnectToServer_Body)
                }
        }
    }

    /**
     * call when mPay clicked
     */
    fun onMPayClicked() {
        launch {
            // Without an mPay configuration the click silently does nothing.
            val mPay = countryManager.loadMPayConfig() ?: return@launch

            // Picks the production or pre-production entity for the current setting and takes its
            // URL.
            val link = mPay.getEntity(debugPreferences.useProduction).url

            val customerResult = getSelectedCustomer()
            if (customerResult.exceptionOrNull() != null) {
                LoggerFactory.getLogger(javaClass).error("Customer is not selected for mpay")
            }

            customerResult.onSuccess { customer ->
                val urlBuilder = UtmUrlBuilder(link)
                // The account id in the URL is replaced only when the selected card has a business
                // id. Otherwise the configured URL is kept as it is.
                customer.selectedCard?.businessId?.let { urlBuilder.replaceAccountId(it) }

                // The native SSO token's access token is passed on here, whereas
                // loadLocalFeatureGermany passes the id token.
                getCustomerNativeSsoToken.createCustomer(customer)
                    .onSuccess { token ->
                        mPayFlow.emit(
                            MPay(
                                urlBuilder.url,
                                token.accessToken!!,
                                Parameters.Values.More.Shortcut.Item.MPay.rawValue
                            )
                        )
                    }
                    .onFailure {
                        it.logErrorByName(TAG_MORE_MENU, "requestNativeSSOToken(), onMPayClicked()")
                        showError(R.string.General_Error_CantConnectToServer_Body)
                    }
            }
        }
    }

    /**
     * @param shortcut that was clicked
     */
    fun onShortcutClicked(shortcut: Shortcut) {
        launch {
            // emit suspends when the one-slot buffer is full and a collector has not caught up, so
            // it runs inside launch rather than on the caller.
            shortcutFlow.emit(shortcut)
        }
    }

    /**
     * @param shortcut to log info for
     */
    fun onShortcutShown(shortcut: Shortcut) {
        // Logs a generic action plus the shortcut's tracking name under the open event name.
        trackingClient.logViewActionEventWithName("more-main-shortcut")
        trackingClient.logEvent("More.Shortcut.Open", EventParams("item", shortcut.trackingItemName))
    }

    /**
     * @param entry clicked more menu entry
     */
    fun onMoreItemClicked(entry: MoreEntry) {
        // Only entries that have a tracking name produce the item events.
        entry.trackingItemName?.let { itemName ->
            trackingClient.logViewActionEventWithName("more-main-item")
            trackingClient.logEvent("More.Item.Open", EventParams("item", itemName))
        }

        // The country entry gets an extra action event, independent of whether it has a tracking
        // name.
        if (entry is MoreEntry.ChooseCountryItem) {
            trackingClient.logViewActionEventWithName("more-main-item-chooseCountry")
        }
    }

    /**
     * Same event pair as logFeatureOpen, with the source fixed to "more".
     */
    fun onMoreItemClickedByName(name: String) = logFeatureOpen(name, EventParams("source", "more"))

    fun onRecentlyBoughtFeatureClick() {
        launch {
            // Mirrors onCipFeatureClick, with results going to the same orderListFlow, so the view
            // cannot tell which button produced a list.
            getRecentlyBoughtList.refreshOrderLists(false)
                .onSuccess { orderListFlow.emit(it) }
                .onFailure {
                    it.logErrorByName(TAG_MORE_MENU, "onRecentlyBoughtFeatureClick()")
                    showError(R.string.General_Error_CantConnectToServer_Body)
                }
        }
    }

    fun onReportErrorShown() {
        trackingClient.logEvent(
            "Feature.Open",
            EventParams("name", "reportError"),
            EventParams("source", "more")
        )
        trackingClient.logViewAppearEventWithName("reportError-logsAlert")
    }

    fun onReportErrorCancel() {
        trackingClient.logViewActionEventWithName("reportError-logsAlert-cancel")
    }

    fun onReportErrorDisappear() {
        trackingClient.logViewDisappearEventWithName("reportError-logsAlert")
    }

    fun onReportErrorClosed() {
        trackingClient.logEvent("Feature.Close", EventParams("name", "reportError"))
    }

    fun onReportErrorSend() {
        launch {
            // A failed lookup gives null, and the feature event is still logged, just without a
            // customer.
            val customer = getSelectedCustomer().getOrNull()
            val bundle = Bundle().apply {
                putString("source", FirebaseParameters.FirebaseSource.More.trackingName)
            }

            trackingClient.logFeatureEvent(customer, "reportError", "reportError", "reportError_feature", bundle)
        }
    }

    fun onReportErrorOk() {
        trackingClient.logViewActionEventWithName("reportError-logsAlert-ok")
    }

    fun onShoppingAllowanceDeClosed() = logShoppingAllowanceDeClose()

    fun onShoppingAllowanceGermanyClicked() {
        launch {
            // The open event is logged before any checks, so it is recorded even when
            // configuration or the customer is missing.
            logShoppingAllowanceDeOpen()

            val germany = countryManager.loadShoppingAllowanceGermanyConfig()
            if (germany == null) {
                LoggerFactory.getLogger(javaClass).error("shopping-allowance-de not configured")
                return@launch
            }
            // getUrl can return null for the current environment, and that case is logged
            // separately from a missing configuration.
            val link = germany.getUrl(debugPreferences.useProduction)
            if (link == null) {
                LoggerFactory.getLogger(javaClass).error("shopping-allowance-de not configured for this environment")
                return@launch
            }

            val customerResult = getSelectedCustomer()
            customerResult.onSuccess { customer ->
                val urlBuilder = UtmUrlBuilder(link)
                customer.selectedCard?.businessId?.let { urlBuilder.replaceAccountId(it) }

                getCustomerNativeSsoToken.createCustomer(customer)
                    .onSuccess { token ->
                        shoppingAllowanceGermanyFlow.emit(urlBuilder.url to token)
                        // The appear event is logged only after the URL and token have been
                        // emitted.
                        logShoppingAllowanceDeAppear()
                    }
                    .onFailure {
                        it.logErrorByName(TAG_MORE_MENU, "onShoppingAllowanceGermanyClicked()")
                        showError(R.string.General_Error_CantConnectToServer_Body)
                    }
            }

            if (customerResult.exceptionOrNull() != null) {
                LoggerFactory.getLogger(TAG_MORE_MENU).error("Customer is not selected for shopping-allowance-de")
            }
        }
    }

    fun onShoppingAllowanceActivateClicked() = logShoppingAllowanceActivateClick()

    fun onShoppingAllowanceShareClicked() = logShoppingAllowanceShareClick()

    /**
     * These getters hand out the shared flows typed as Flow, so callers can collect them but not
     * emit into them.
     */
    fun getLoadingFlow(): Flow<Boolean> = loadingFlow

    fun getExternalUrlFlow(): Flow<String> = externalUrlFlow

    fun getPdfFlow(): Flow<String> = pdfFlow

    fun getShoppingAllowanceGermanyFlow(): Flow<Pair<String, BearerToken>> = shoppingAllowanceGermanyFlow

    fun getChatbotFlow(): Flow<Pair<String, BearerToken>> = chatbotFlow

    fun getServerSwitchedFlow(): Flow<Unit> = serverSwitchedFlow

    fun getShortcutFlow(): Flow<Shortcut> = shortcutFlow

    /**
     * The German local features among the clicked shortcuts, each with its configured link (the
     * selected card's business id filled in) and the id token of the customer's native SSO token.
     * A feature without configuration or without a selected customer gives nothing; a failed token
     * request shows the connection error.
     */
    fun getLocalFeatureGermanyFlow(): Flow<LocalFeatureGermany> = shortcutFlow.mapNotNull { loadLocalFeatureGermany(it) }

    /**
     * This runs once per shortcut emission for each collector of getLocalFeatureGermanyFlow. Two
     * collectors would therefore each request their own token for the same click.
     */
    private suspend fun loadLocalFeatureGermany(shortcut: Shortcut): LocalFeatureGermany? {
        // Only the nine German local-feature shortcuts map to a configuration. Every other
        // shortcut returns null here and is filtered out by mapNotNull.
        val feature = when (shortcut) {
            Shortcut.LOCAL_FEATURE_DE_METROPLUS -> countryManager.loadMetroPlusConfig()
            Shortcut.LOCAL_FEATURE_DE_KICKBACK -> countryManager.loadKickbackGermanyConfig()
            Shortcut.LOCAL_FEATURE_DE_METROKOMPAKT -> countryManager.loadMetroKompaktGermanyConfig()
            Shortcut.LOCAL_FEATURE_DE_FSD -> countryManager.loadFsdGermanyConfig()
            Shortcut.LOCAL_FEATURE_DE_CIP -> countryManager.loadCipGermanyConfig()
            Shortcut.LOCAL_FEATURE_DE_RV3 -> countryManager.loadRv3GermanyConfig()
            Shortcut.LOCAL_FEATURE_DE_CREDITLIMIT -> countryManager.loadCreditLimitGermanyConfig()
            Shortcut.LOCAL_FEATURE_DE_KWK -> countryManager.loadKwkGermanyConfig()
            Shortcut.LOCAL_FEATURE_DE_TOBACCO -> countryManager.loadTobaccoGermanyConfig()
            else -> null
        } ?: return null
        // Without a selected customer the shortcut is dropped quietly, with no error shown.
        val customer = getSelectedCustomer().getOrNull() ?: return null

        val urlBuilder = UtmUrlBuilder(feature.getEntity(debugPreferences.useProduction).url)
        customer.selectedCard?.businessId?.let { urlBuilder.replaceAccountId(it) }

        // A failed token request and a token without an id token both end in the connection error
        // and no emission.
        val idToken = getCustomerNativeSsoToken.createCustomer(customer).getOrNull()?.idToken
        if (idToken == null) {
            showError(R.string.General_Error_CantConnectToServer_Body)
            return null
        }
        return LocalFeatureGermany(urlBuilder.url, idToken, shortcut, shortcut.trackingItemName)
    }

    fun getOrderListFlow(): Flow<OrderListUi?> = orderListFlow

    fun getMPayFlow(): Flow<MPay> = mPayFlow

    fun privacyPolicyFlow(): Flow<Pair<String, FirebaseEvents.TrackingEvent>> = openUrlFlow

    fun getTitleLiveData(): LiveData<Pair<Int, Int>> = titleLiveData

    fun getItemsLiveData(): LiveData<List<MoreItem>> = itemsLiveData

    /**
     * Switches the backend environment, then logs out and clears the stores
     */
    fun onProductionServerSwitched(enabled: Boolean) {
        // The order matters: the new environment is saved first, then the session is logged out
        // and the stores cleared. Only after that is the view signalled, so it reacts to a fully
        // reset state.
        launch {
            debugPreferences.useProduction = enabled

            userManager.logoutCurrentUser()

            storeManager.clearStores()

            serverSwitchedFlow.emit(Unit)
        }
    }

    fun reloadItems() {
        // loadAllSections already launches its own coroutine, so this outer launch only delays
        // when that coroutine starts. refreshItems starts it directly.
        launch {
            loadAllSections()
        }
    }

    fun refreshItems() {
        loadAllSections()
    }

    /**
     * Hands the injected email builder to the caller unchanged.
     */
    fun getEMailComposer() = eMailComposer
}
