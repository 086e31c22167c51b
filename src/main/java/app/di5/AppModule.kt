package app.di5

import android.content.Context
import android.view.accessibility.AccessibilityManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import allowance.AllowanceRepository
import app.assortment.tracking.AssortmentSessionTracker
import app.business.AddressManager
import app.business.BusinessAddressManager
import app.zenralor.ZenraLorManager
import app.zenralor.ZenraLorUseCase
import app.cart.BasketManager
import app.cart.CartRepositoryImpl
import app.catalogue.CatalogCacheStore
import app.catalogue.CatalogueRepositoryImpl
import app.categories.CustomerCategoriesLoader
import app.companion.veldevo.FeatureIntroManager
import app.companion.veldevo.VeldeVoServiceImpl
import app.companion.tracking.BannerEventTracker
import app.companion.tracking.BannerTrackingManager
import app.companion.util.HighContrastChecker
import app.companion.util.HighContrastProvider
import app.configuration.CloudConfigurationManager
import app.configuration.CloudConfigurationManagerImpl
import app.consent.ConsentManager
import app.consent.ConsentRepositoryImpl
import app.tallevik.TalleVikProvider
import app.tallevik.TalleVikProviderImpl
import app.coupons.CouponTrackingUseCase
import credit.preferences.CreditPreferencesHolder
import app.customer.country.CustomerCountryUpdater
import app.customer.session.CustomerSessionManager
import app.depots.DepotListCacheRepository
import app.depots.DepotManager
import app.filter.FilterManager
import app.hint.HintManager
import app.hotspots.CatalogStore
import app.hotspots.HotspotsTooltipManager
import app.invoice.InvoiceManager
import app.invoice.InvoiceStore
import app.invoices.InvoicePdfManager
import app.invoicesettings.InvoicesSettingsRepositoryImpl
import app.invoicesettings.SettingsRepository
import app.kickback.CustomerSource
import app.kickback.KickbackRepositoryImpl2
import app.leads.api.FsdLeadRepositoryImpl
import app.leads.api.LeadService
import app.loyalty.points.LoyaltyPointsInteractor
import media.MediaManager
import app.mocks.MockService
import app.blockstatus.MShopBlockStatusRepository
import app.nativesignup.NativeSignUpInteractor
import app.notifications2.NotificationHandler
import orderlists.OrderListsManager
import orderlists.OrderListsManagerImpl
import orders.OrderOverviewManager
import orders.OrderOverviewSourceImpl
import app.payload.PayloadHandler
import app.meldalio.MeldaLioManager
import app.pushregistration.PushRegistrationManager
import Q2.FendeMexInteractor
import Q2.FendeMexSuperSmartManager
import app.scanreport.ScanErrorReportInteractor
import app.searchhint.SearchHintManager
import app.searchhint.WebshopSearchRepository2
import app.searchhint.WebshopSearchSource
import app.session.SessionManager
import signup.SignUpEmailValidator
import app.signup2.SignUpUseCase
import app.storemap.StoreMapRepository
import app.stores.StoreManager
import app.stores.StoreManagerImpl
import app.suggestions.SuggestionsInteractor
import app.tracking.catalog.CatalogTracker
import app.tracking.catalog.CatalogTrackerImpl
import app.update.AppUpdateChecker
import app.version.AppVersionPolicy
import com.pelratro.app.companion.data.services.webshop.models.OrderListSearch
import org.koin.dsl.module
import webshop.WebshopArticleService

// Koin definitions for the app's repositories, managers and use cases.
val appModule = module {

    // As a single, one CustomerSessionManager is shared by every consumer below, including the
    // factories, so session state is never split between instances.
    single<CustomerSessionManager> {
        CustomerSessionManager(
            customerRepository = get(),
            metadataRepository = get(),
            securedStore = get(),
            trackingClient = get(),
            deleteAllTokens = get(),
            clearCustomerConnectedData = get(),
            cardDialogs = get(),
            customerDataRemovalUseCase = get(),
            customerDataCleaner = get(),
            getSelectedCustomer = get(),
            selectAvailableStore = get()
        )
    }

    // Each definition is registered only under the type in angle brackets.
    // get<BusinessAddressManager>() does not match this one; consumers must ask for
    // AddressManager.
    single<AddressManager> {
        BusinessAddressManager(
            addressesRepository = get()
        )
    }

    single<FilterManager> {
        FilterManager(
            context = get(),
            talleVikProvider = get()
        )
    }

    single<WebshopSearchSource> {
        WebshopSearchRepository2(
            tailoredAssortmentService = get(),
            talleVikProvider = get(),
            getSelectedCustomer = get(),
            webshopMetadataCache = get(),
            customerCountryUpdater = get(),
            saveWebshopSearch = get(),
            getSelectedStore = get(),
            getRealmClientToken = get(),
            customerSaver = get()
        )
    }

    // This depends on CustomerSessionManager, and WebshopSearchSource, CatalogCacheStore,
    // WebshopArticleService and CustomerCategoriesLoader depend on this. All of them therefore
    // reach the same session.
    single<CustomerCountryUpdater> {
        CustomerCountryUpdater(
            talleVikProvider = get(),
            customerFeatureChecker = get(),
            customerSessionManager = get()
        )
    }

    // Consumers of BasketManager get the one shared CartRepositoryImpl, so cart state is the same
    // across all of them.
    single<BasketManager> {
        CartRepositoryImpl(
            customerRepository = get(),
            webshopMarsService = get(),
            trackingClient = get(),
            addressManager = get(),
            getCustomerAccessToken = get(),
            getSelectedStore = get()
        )
    }

    single<CatalogCacheStore> {
        CatalogueRepositoryImpl(
            eCataloguesRepository = get(),
            webshopArticleRepository = get(),
            getSelectedCustomer = get(),
            talleVikProvider = get(),
            customerCountryUpdater = get(),
            customerRepository = get(),
            getRealmClientToken = get(),
            customerSaver = get(),
            getSelectedStore = get()
        )
    }

    single<TalleVikProvider> {
        TalleVikProviderImpl(
            countryRepository = get(),
            cloudConfigurationManager = get(),
            buildInfo = get()
        )
    }

    single<DepotManager> {
        DepotListCacheRepository(
            depotRepository = get(),
            talleVikProvider = get()
        )
    }

    single<MediaManager> {
        MediaManager(
            mediaRepository = get(),
            talleVikProvider = get(),
            getSelectedCustomer = get(),
            environment = get(),
            customerSaver = get(),
            deleteAllTokens = get()
        )
    }

    single<OrderListsManager> {
        OrderListsManagerImpl(
            webshopService = get(),
            orderListsStorage = get(),
            getSelectedCustomer = get(),
            webshopArticleManager = get(),
            categoriesManager = get(),
            metadataRepository = get(),
            trackingClient = get(),
            getCustomerAccessToken = get()
        )
    }

    single<OrderOverviewManager> {
        OrderOverviewSourceImpl(
            orderOverviewRepository = get(),
            countryRepository = get(),
            getSelectedCustomer = get(),
            addressManager = get(),
            customerSaver = get()
        )
    }

    // The injected coroutineScope is resolved once for this single and kept for as long as the
    // instance lives.
    single<StoreManager> {
        StoreManagerImpl(
            storeSelectionPreferences = get(),
            trackingClient = get(),
            storesRepository = get(),
            coroutineScope = get()
        )
    }

    single<BannerEventTracker> {
        BannerTrackingManager(
            bannerTrackingRepository = get(),
            getSelectedCustomer = get(),
            appPreferences = get(),
            getRealmClientToken = get(),
            customerSaver = get(),
            talleVikProvider = get(),
            storeManager = get()
        )
    }

    single<CatalogTracker> {
        CatalogTrackerImpl(
            braviVanRepository = get(),
            getSelectedCustomer = get(),
            getRealmClientToken = get(),
            customerSaver = get(),
            talleVikProvider = get(),
            storeManager = get(),
            getSelectedStore = get()
        )
    }

    single<ZenraLorManager> {
        ZenraLorUseCase(
            zenraLorRepository = get(),
            getSelectedCustomer = get(),
            customerSaver = get(),
            talleVikProvider = get()
        )
    }

    single<PushRegistrationManager> {
        PushRegistrationManager(
            application = get(),
            pushRegistrationService = get(),
            customerRepository = get(),
            registrationStorage = get(),
            talleVikProvider = get(),
            featureAvailability = get(),
            customerSaver = get(),
            notificationSettings = get()
        )
    }

    single<PayloadHandler> {
        NotificationHandler(
            context = get(),
            buildInfo = get(),
            customerRepository = get()
        )
    }

    single<LoyaltyPointsInteractor> {
        LoyaltyPointsInteractor(
            loyaltyRepository = get(),
            talleVikProvider = get(),
            metadataRepository = get(),
            customerSaver = get()
        )
    }

    single<SuggestionsInteractor> {
        SuggestionsInteractor(
            suggestionsRepository = get(),
            talleVikProvider = get(),
            customerSaver = get(),
            getSelectedStore = get(),
            getSelectedCustomer = get()
        )
    }

    single<InvoicePdfManager> {
        InvoicePdfManager(
            context = get(),
            downloader = get(),
            invoicePdfStorage = get()
        )
    }

    // Each positional get() is resolved by the type of that constructor parameter. Reordering
    // parameters of different types changes nothing, but each of the three types must have a
    // definition, or resolution fails when OrderListSearch is first requested.
    factory<OrderListSearch> {
        OrderListSearch(get(), get(), get())
    }

    // As a factory, every FeatureIntroManager also gets its own AppVersionPolicy, since that is a
    // factory too.
    factory<FeatureIntroManager> {
        VeldeVoServiceImpl(
            veldeVoRepository = get(),
            talleVikProvider = get(),
            featureAvailability = get(),
            whatsNewPreferences = get(),
            buildInfo = get(),
            appVersionPolicy = get(),
            customerFeatureChecker = get(),
            areThereRecommendedArticlesUseCase = get()
        )
    }

    single<StoreMapRepository> {
        StoreMapRepository(
            context = get(),
            talleVikProvider = get(),
            storeLocatorService = get()
        )
    }

    // TalleVikProvider holds this single, so every country lookup reads the same
    // configuration instance.
    single<CloudConfigurationManager> {
        CloudConfigurationManagerImpl(
            context = get(),
            cloudConfigurationMetadataRepository = get(),
            coroutineScope = get(),
            buildInfo = get()
        )
    }

    factory<AppVersionPolicy> {
        AppVersionPolicy(
            appVersionPreference = get(),
            buildInfo = get()
        )
    }

    factory<NativeSignUpInteractor> {
        NativeSignUpInteractor(
            nativeSignUpService = get(),
            talleVikProvider = get(),
            customerSaver = get(),
            getSelectedCustomer = get(),
            signUpPreferences = get()
        )
    }

    // Factory: each injection builds a new repository, so consumers share no in-memory state.
    // Shared data must come from the injected services or storage.
    factory<SettingsRepository> {
        InvoicesSettingsRepositoryImpl(
            invoicesSettingsService = get(),
            customerSessionManager = get(),
            talleVikProvider = get(),
            getSelectedCustomer = get(),
            customerSaver = get()
        )
    }

    factory<MeldaLioManager> {
        MeldaLioManager(
            pushPreferenceStore = get(),
            meldaLioRepository = get(),
            customerSessionManager = get(),
            customerSaver = get(),
            getSelectedCustomer = get()
        )
    }

    single<MShopBlockStatusRepository> {
        MShopBlockStatusRepository(
            mShopBlockStatusDao = get()
        )
    }

    factory<AppUpdateChecker> {
        AppUpdateChecker(
            talleVikProvider = get(),
            deprecationNoticeCache = get()
        )
    }

    single<CreditPreferencesHolder> {
        CreditPreferencesHolder(
            creditDialogStorage = get()
        )
    }

    factory<FendeMexSuperSmartManager> {
        FendeMexSuperSmartManager(
            customerSessionManager = get(),
            talleVikProvider = get(),
            superSmartService = get(),
            fendeMexRepository = get(),
            getSelectedStore = get(),
            getSelectedCustomer = get(),
            customerSaver = get()
        )
    }

    factory<WebshopArticleService> {
        WebshopArticleService(
            webshopArticleRepository = get(),
            customerSessionManager = get(),
            getSelectedCustomer = get(),
            customerCountryUpdater = get(),
            customerSaver = get(),
            getRealmClientToken = get(),
            getSelectedStore = get()
        )
    }

    factory<MockService> {
        MockService(
            mockRepository = get()
        )
    }

    factory<SessionManager> {
        SessionManager(
            loginSuggestionPreferences = get()
        )
    }

    factory<SignUpUseCase> {
        SignUpUseCase(
            signUpRepository = get(),
            talleVikProvider = get(),
            customerSessionManager = get()
        )
    }

    factory<SignUpEmailValidator> {
        SignUpEmailValidator(
            emailValidationService = get(),
            environment = get()
        )
    }

    // Factory: consent state kept in fields is per consumer. What must outlive the instance goes
    // through consentStorage or appPreferences.
    factory<ConsentManager> {
        ConsentRepositoryImpl(
            consentService = get(),
            getSelectedCustomer = get(),
            talleVikProvider = get(),
            consentStorage = get(),
            appPreferences = get(),
            customerRepository = get(),
            metadataRepository = get(),
            customerSaver = get()
        )
    }

    factory<LeadService> {
        FsdLeadRepositoryImpl(
            danalyticsService = get(),
            fsdLeadDao = get(),
            customerRepository = get(),
            talleVikProvider = get(),
            customerFeatureChecker = get(),
            customerSaver = get()
        )
    }

    // CatalogStore is a different type from CatalogCacheStore. Asking for CatalogStore yields a
    // new HotspotsTooltipManager each time, not the catalogue repository.
    factory<CatalogStore> {
        HotspotsTooltipManager(
            hotspotsSettingsRepository = get()
        )
    }

    single<AssortmentSessionTracker> {
        AssortmentSessionTracker(
            assortmentTrackingRepository = get(),
            getSelectedCustomer = get(),
            getRealmClientToken = get(),
            customerSaver = get(),
            talleVikProvider = get(),
            storeManager = get(),
            getSelectedStore = get()
        )
    }

    single<CouponTrackingUseCase> {
        CouponTrackingUseCase(
            couponTrackingRepository = get(),
            getSelectedCustomer = get(),
            customerSaver = get(),
            getRealmClientToken = get(),
            talleVikProvider = get()
        )
    }

    factory<ScanErrorReportInteractor> {
        ScanErrorReportInteractor(
            scanErrorReportRoomDao = get(),
            customerRepository = get()
        )
    }

    factory<HighContrastProvider> {
        // The `as` cast (not `as?`) makes resolving HighContrastProvider throw if the platform
        // returns no accessibility service. Because this is a factory, the system service is
        // looked up again for every injection.
        val manager = get<Context>().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        HighContrastChecker(
            accessibilityManager = manager
        )
    }

    single<HintManager> {
        HintManager(
            context = get()
        )
    }

    single<CustomerCategoriesLoader> {
        CustomerCategoriesLoader(
            categoriesRepository = get(),
            getRealmClientToken = get(),
            talleVikProvider = get(),
            mShopBlockStatusRepository = get(),
            customerCountryUpdater = get(),
            getSelectedStore = get(),
            customerSaver = get(),
            getSelectedCustomer = get()
        )
    }

    single<CustomerSource> {
        KickbackRepositoryImpl2(
            kickbackRepository = get(),
            customerRepository = get(),
            talleVikProvider = get(),
            metadataRepository = get(),
            customerSaver = get()
        )
    }

    // InvoiceStore is a new InvoiceManager per injection. InvoicePdfManager, by contrast, is a
    // single shared by all consumers.
    factory<InvoiceStore> {
        InvoiceManager(
            invoiceRepository = get(),
            getSelectedCustomer = get(),
            getCustomerAccessToken = get(),
            deleteAllTokens = get()
        )
    }

    single<AllowanceRepository> {
        AllowanceRepository(
            allowanceService = get(),
            shoppingAllowancePreferences = get(),
            getSelectedCustomer = get(),
            addCardStatusPreferences = get(),
            customerSaver = get(),
            environment = get()
        )
    }

    factory<FendeMexInteractor> {
        FendeMexInteractor(
            getSelectedCustomer = get(),
            fendeMexService = get(),
            fendeMexRepository = get(),
            customerSaver = get(),
            deleteAllTokens = get()
        )
    }

    // get() resolves the Context from the container. getInstance already hands back one shared
    // instance, and the single also caches it here.
    single<LocalBroadcastManager> {
        LocalBroadcastManager.getInstance(get())
    }

    factory<SearchHintManager> {
        SearchHintManager(
            searchHintDao = get(),
            webshopMarsService = get(),
            customerSaver = get(),
            getRealmClientToken = get(),
            getSelectedCustomer = get()
        )
    }
}
