/*
 * Registers with Koin how each repository, manager, tracker and use case is built, and binds each
 * to the type in angle brackets, which is the only type under which it can be requested. Every
 * constructor argument comes from get(), which Koin resolves from the parameter's declared type
 * using any loaded module, so the order of declarations here does not matter. A single definition
 * builds one instance per Koin container when it is first requested and returns that same instance
 * after that. A factory definition builds a new instance on every request. A dependency that has
 * no definition in any loaded module makes the lookup fail when that definition is first resolved,
 * not when the module loads.
 */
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
import app.configuration.CloudConfigurationManager2
import app.consent.ConsentManager
import app.consent.ConsentRepositoryImpl
import app.tallevik.CountryRepository2
import app.tallevik.TalleVikProvider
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
import app.signup.SignUpRepository2
import app.notifications2.NotificationHandler
import orderlists.OrderListsManager
import orderlists.OrderListsManagerImpl
import orders.OrderOverviewManager
import orders.OrderOverviewSourceImpl
import app.payloads.PayloadHandler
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

    // Declared as single, so every consumer shares one session manager and whatever state it
    // holds. Its eleven dependencies are resolved only on the first request. A missing definition
    // for any of them therefore fails that first lookup.
    single<CustomerSessionManager> {
        CustomerSessionManager(
            customerRepository = get(),
            metadataRepository = get(),
            securedStore = get(),
            trackingClient = get(),
            deleteAllTokens = get(),
            clearCustomerConnectedData = get(),
            logoutAllUser = get(),
            logoutCustomerUsingCustomerObject = get(),
            updateCustomerUseCase = get(),
            getSelectedCustomer = get(),
            selectAvailableStore = get()
        )
    }

    // Bound as AddressManager, so a request for BusinessAddressManager itself finds no definition
    // here. The addressManager arguments further down receive this one instance if their parameter
    // type is AddressManager.
    single<AddressManager> {
        BusinessAddressManager(
            addressesRepository = get()
        )
    }

    // One FilterManager is built from the container's Context and is then kept for the container's
    // lifetime.
    single<FilterManager> {
        FilterManager(
            context = get(),
            countryManager = get()
        )
    }

    // Consumers must ask for WebshopSearchSource. The implementation class is not registered under
    // its own type.
    single<WebshopSearchSource> {
        WebshopSearchRepository2(
            tailoredAssortmentService = get(),
            countryManager = get(),
            getSelectedCustomer = get(),
            webshopArticleCacheStorage = get(),
            b2cManager = get(),
            saveWebshopSearch = get(),
            getSelectedStore = get(),
            getBettyRealmClientToken = get(),
            getCustomerAccessToken = get()
        )
    }

    // A single, so every holder of CustomerCountryUpdater refers to the same object. This includes
    // any constructor below whose customerCountryUpdater parameter has this type.
    single<CustomerCountryUpdater> {
        CustomerCountryUpdater(
            countryManager = get(),
            userTypeMatcher = get(),
            userManagerCompanion = get()
        )
    }

    // The binding type, BasketManager, and the implementation, CartRepositoryImpl, have unrelated
    // names. Searches for usages must look for BasketManager.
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

    // Registered only under CatalogCacheStore. CatalogueRepositoryImpl is reachable through that
    // type alone.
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

    // Bound as CountryRepository2. Its cloudConfigurationManager argument is resolved when this
    // single is first created, and that reference is then held for as long as the container lives.
    single<CountryRepository2> {
        TalleVikProvider(
            countryRepository = get(),
            cloudConfigurationManager = get(),
            versionProvider = get()
        )
    }

    // DepotListCacheRepository is a single, so whatever it caches is shared by every DepotManager
    // consumer.
    single<DepotManager> {
        DepotListCacheRepository(
            depotRepository = get(),
            countryManager = get()
        )
    }

    // Shared MediaManager. Because it is a single, its dependencies are captured once and are not
    // re-resolved on later requests.
    single<MediaManager> {
        MediaManager(
            repository = get(),
            countryManager = get(),
            getSelectedCustomer = get(),
            getAlexRealmClientToken = get(),
            getCustomerAccessToken = get(),
            deleteAllTokens = get()
        )
    }

    // Requests for OrderListsManager return this one OrderListsManagerImpl.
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

    // Bound as OrderOverviewManager. The implementation's name, OrderOverviewSourceImpl, differs
    // from the binding type.
    single<OrderOverviewManager> {
        OrderOverviewSourceImpl(
            repository = get(),
            countryRepository = get(),
            getSelectedCustomer = get(),
            addressManager = get(),
            getCustomerAccessToken = get()
        )
    }

    // The coroutineScope is taken from the container once. Work that StoreManagerImpl starts on it
    // therefore lives as long as that scope, not as long as any screen that uses the manager.
    single<StoreManager> {
        StoreManagerImpl(
            storeSelectionPreferences = get(),
            trackingClient = get(),
            storesRepository = get(),
            coroutineScope = get()
        )
    }

    // BannerTrackingManager is exposed as BannerEventTracker. Its storeManager argument is the
    // shared StoreManager single if that parameter is typed StoreManager.
    single<BannerEventTracker> {
        BannerTrackingManager(
            bannerTrackingRepository = get(),
            getSelectedCustomer = get(),
            consentStorage = get(),
            getBettyRealmClientTokenUseCase = get(),
            getCustomerAccessToken = get(),
            countryManager = get(),
            storeManager = get()
        )
    }

    // This single takes both storeManager and getSelectedStore, and each is resolved separately by
    // its own parameter type.
    single<CatalogTracker> {
        CatalogTrackerImpl(
            repository = get(),
            getSelectedCustomer = get(),
            getBettyRealmClientTokenUseCase = get(),
            getCustomerAccessToken = get(),
            countryManager = get(),
            storeManager = get(),
            getSelectedStore = get()
        )
    }

    // ZenraLorUseCase is registered under the interface type ZenraLorManager.
    single<ZenraLorManager> {
        ZenraLorUseCase(
            zenraLorRepository = get(),
            getSelectedCustomer = get(),
            getCustomerAccessToken = get(),
            countryManager = get()
        )
    }

    // There is one PushRegistrationManager per container. Its application argument is resolved by
    // type, so an Application definition must exist in a loaded module.
    single<PushRegistrationManager> {
        PushRegistrationManager(
            application = get(),
            pushRegistrationService = get(),
            customerRepository = get(),
            pushRegistrationStorage = get(),
            requestCustomerNewAccessToken = get(),
            featureAvailability = get(),
            getCustomerAccessToken = get(),
            countryManager = get()
        )
    }

    // NotificationHandler answers requests for PayloadHandler. It is a single, so the same handler
    // receives every payload.
    single<PayloadHandler> {
        NotificationHandler(
            context = get(),
            buildInfo = get(),
            customerRepository = get()
        )
    }

    // A shared LoyaltyPointsInteractor built from four dependencies.
    single<LoyaltyPointsInteractor> {
        LoyaltyPointsInteractor(
            repository = get(),
            countryManager = get(),
            metadataRepository = get(),
            getCustomerAccessToken = get()
        )
    }

    // A single, so one SuggestionsInteractor serves all screens.
    single<SuggestionsInteractor> {
        SuggestionsInteractor(
            suggestionsRepository = get(),
            countryManager = get(),
            getCustomerAccessToken = get(),
            getSelectedStore = get(),
            getSelectedCustomer = get()
        )
    }

    // InvoicePdfManager is a single with context, downloader and storage that are fixed at its
    // first creation.
    single<InvoicePdfManager> {
        InvoicePdfManager(
            context = get(),
            downloader = get(),
            invoicePdfStorage = get()
        )
    }

    // The three arguments are positional. Each get() is resolved by the type of the constructor
    // parameter at that position, so adding, removing or reordering parameters in OrderListSearch
    // requires editing this line.
    factory<OrderListSearch> {
        OrderListSearch(get(), get(), get())
    }

    // A factory, so every request builds a fresh VeldeVoServiceImpl and no state is shared between
    // callers. Its appVersionPolicy argument is itself a factory product and is new for each
    // instance.
    factory<FeatureIntroManager> {
        VeldeVoServiceImpl(
            repository = get(),
            countryManager = get(),
            featureAvailability = get(),
            whatsNewPreferences = get(),
            buildInfo = get(),
            appVersionPolicy = get(),
            customerFeatureChecker = get(),
            areThereRecommendedArticles = get()
        )
    }

    // StoreMapRepository is kept as a single for the container's lifetime.
    single<StoreMapRepository> {
        StoreMapRepository(
            context = get(),
            countryManager = get(),
            storeLocatorService = get()
        )
    }

    // TalleVikProvider holds this single, so every country lookup reads the same
    // configuration instance.
    single<CloudConfigurationManager> {
        // CloudConfigurationManager2 is reachable only as CloudConfigurationManager. The
        // coroutineScope it receives is resolved once, when the single is created.
        CloudConfigurationManager2(
            context = get(),
            repository = get(),
            coroutineScope = get(),
            appVersionProvider = get()
        )
    }

    // A new AppVersionPolicy is returned on every request, so callers do not share any state it
    // keeps between calls.
    factory<AppVersionPolicy> {
        AppVersionPolicy(
            appVersionPreference = get(),
            appVersionProvider = get()
        )
    }

    // A factory, so each sign-up flow gets its own SignUpRepository2.
    factory<SignUpRepository2> {
        SignUpRepository2(
            nativeSignUpService = get(),
            countryManager = get(),
            getCustomerAccessToken = get(),
            getSelectedCustomer = get(),
            newBusinessSyncStatePreference = get()
        )
    }

    // InvoicesSettingsRepositoryImpl is built per request under the SettingsRepository type.
    factory<SettingsRepository> {
        InvoicesSettingsRepositoryImpl(
            service = get(),
            userManagerCompanion = get(),
            countryManager = get(),
            getSelectedCustomer = get(),
            getCustomerAccessToken = get()
        )
    }

    // Each request yields a new MeldaLioManager.
    factory<MeldaLioManager> {
        MeldaLioManager(
            meldaLio = get(),
            repository = get(),
            userManager = get(),
            getCustomerAccessToken = get(),
            getSelectedCustomer = get()
        )
    }

    // A single holding the dao it was first built with.
    single<MShopBlockStatusRepository> {
        MShopBlockStatusRepository(
            dao = get()
        )
    }

    // AppUpdateChecker is rebuilt each time it is requested.
    factory<AppUpdateChecker> {
        AppUpdateChecker(
            countryManager = get(),
            repository = get()
        )
    }

    // A single, so every consumer of CreditPreferencesHolder reads the same holder instance.
    single<CreditPreferencesHolder> {
        CreditPreferencesHolder(
            creditPreferences = get()
        )
    }

    // The manager is new on each request. Its customerSessionManager argument, however, is the
    // shared single declared at the top if that parameter is typed CustomerSessionManager.
    factory<FendeMexSuperSmartManager> {
        FendeMexSuperSmartManager(
            customerSessionManager = get(),
            countryManager = get(),
            superSmartService = get(),
            fendeMexRepository = get(),
            getSelectedStore = get(),
            getSelectedCustomer = get(),
            getCustomerAccessToken = get()
        )
    }

    // A fresh WebshopArticleService per request, built from seven dependencies resolved by type.
    factory<WebshopArticleService> {
        WebshopArticleService(
            articleRepository = get(),
            userManager = get(),
            selectedCustomerUseCase = get(),
            b2cManager = get(),
            customerAccessTokenUseCase = get(),
            realmClientTokenUseCase = get(),
            selectedStoreUseCase = get()
        )
    }

    // MockService is created per request from the mock repository.
    factory<MockService> {
        MockService(
            mockRepository = get()
        )
    }

    // SessionManager is a factory, so two callers get separate instances backed by the same kind
    // of preferences dependency.
    factory<SessionManager> {
        SessionManager(
            loginSuggestionPreferences = get()
        )
    }

    // SignUpUseCase is built per request.
    factory<SignUpUseCase> {
        SignUpUseCase(
            repository = get(),
            countryManager = get(),
            userManagerCompanion = get()
        )
    }

    // A new SignUpEmailValidator is created for each request.
    factory<SignUpEmailValidator> {
        SignUpEmailValidator(
            emailValidationService = get(),
            getAlexRealmClientTokenUseCase = get()
        )
    }

    // ConsentRepositoryImpl is a factory under ConsentManager. Any state held in the instance
    // itself is lost between requests.
    factory<ConsentManager> {
        ConsentRepositoryImpl(
            consentService = get(),
            getSelectedCustomer = get(),
            countryManager = get(),
            consentStorage = get(),
            debugPreferences = get(),
            customerRepository = get(),
            metadataRepository = get(),
            getCustomerAccessToken = get()
        )
    }

    // A new FsdLeadRepositoryImpl is built under the LeadService type for each request.
    factory<LeadService> {
        FsdLeadRepositoryImpl(
            danalyticsService = get(),
            fsdLeadDao = get(),
            customerRepository = get(),
            countryManager = get(),
            userTypeMatcher = get(),
            getCustomerAccessToken = get()
        )
    }

    // HotspotsTooltipManager is bound as CatalogStore, and a new one is built per request.
    factory<CatalogStore> {
        HotspotsTooltipManager(
            repository = get()
        )
    }

    // AssortmentSessionTracker is a single, so one tracker instance receives every assortment
    // session event.
    single<AssortmentSessionTracker> {
        AssortmentSessionTracker(
            assortmentTrackingRepository = get(),
            getSelectedCustomer = get(),
            getBettyRealmClientTokenUseCase = get(),
            getCustomerAccessToken = get(),
            countryManager = get(),
            storeManager = get(),
            getSelectedStore = get()
        )
    }

    // One CouponTrackingUseCase serves the whole container.
    single<CouponTrackingUseCase> {
        CouponTrackingUseCase(
            couponTrackingRepository = get(),
            getSelectedCustomer = get(),
            getCustomerAccessToken = get(),
            getBettyRealmClientTokenUseCase = get(),
            countryManager = get()
        )
    }

    // ScanErrorReportInteractor is built per request.
    factory<ScanErrorReportInteractor> {
        ScanErrorReportInteractor(
            scanErrorReportDao = get(),
            customerRepository = get()
        )
    }

    // The AccessibilityManager is looked up from the container's Context on every request. Because
    // this is a factory, that lookup runs once per request.
    factory<HighContrastProvider> {
        // The cast is to a non-null type, so a null service lookup throws here and the
        // HighContrastProvider request fails.
        val manager = get<Context>().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        HighContrastChecker(
            accessibilityManager = manager
        )
    }

    // A single HintManager built from the Context.
    single<HintManager> {
        HintManager(
            context = get()
        )
    }

    // CustomerCategoriesLoader is a single whose eight providers are captured on its first
    // creation.
    single<CustomerCategoriesLoader> {
        CustomerCategoriesLoader(
            categoriesRepository = get(),
            realmClientTokenProvider = get(),
            countryManager = get(),
            blockStatusManager = get(),
            b2cManager = get(),
            storeProvider = get(),
            customerAccessTokenProvider = get(),
            selectedCustomerProvider = get()
        )
    }

    // KickbackRepositoryImpl2 is registered only as CustomerSource.
    single<CustomerSource> {
        KickbackRepositoryImpl2(
            repository = get(),
            customerRepository = get(),
            countryManager = get(),
            customerMetadataRepository = get(),
            getCustomerAccessToken = get()
        )
    }

    // InvoiceManager is exposed as InvoiceStore and rebuilt on each request.
    factory<InvoiceStore> {
        InvoiceManager(
            invoiceRepository = get(),
            getSelectedCustomer = get(),
            getCustomerAccessToken = get(),
            deleteAllTokens = get()
        )
    }

    // AllowanceRepository is a single, so all callers share one instance.
    single<AllowanceRepository> {
        AllowanceRepository(
            service = get(),
            shoppingAllowancePreferences = get(),
            getSelectedCustomer = get(),
            appPreferences = get(),
            getCustomerAccessToken = get(),
            getAlexRealmClientToken = get()
        )
    }

    // FendeMexInteractor is a factory, so each request gets its own interactor.
    factory<FendeMexInteractor> {
        FendeMexInteractor(
            getSelectedCustomer = get(),
            fendeMexService = get(),
            fendeMexRepository = get(),
            getCustomerAccessToken = get(),
            deleteAllTokens = get()
        )
    }

    // LocalBroadcastManager.getInstance already returns one instance per process. The single
    // caches that instance so it can be injected by type.
    single<LocalBroadcastManager> {
        LocalBroadcastManager.getInstance(get())
    }

    // SearchHintManager is rebuilt on each request from its dao, service and token providers.
    factory<SearchHintManager> {
        SearchHintManager(
            searchHintDao = get(),
            webshopMarsService = get(),
            getCustomerAccessToken = get(),
            getBettyRealmClientTokenUseCase = get(),
            getSelectedCustomer = get()
        )
    }
}
