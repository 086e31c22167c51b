/*
 * Declares the app's repository bindings as one Koin module: each entry tells the container how to
 * build a repository and under which type to hand it out. `single` entries are built on first
 * request and then reused for the life of the container, while `factory` entries build a new
 * object on every request. Every `get()` is filled in by the container from the constructor
 * parameter's type, so the services, DAOs, storages, scopes and providers used here must be bound
 * in a module loaded into the same Koin application. Repositories also depend on each other: for
 * example, invoices and surveys reuse the shared country and customer singles.
 */
package app.di5

import app.bravivan.AssortmentTrackingRepositoryImpl
import app.bravivan.ZenraLorRepositoryImpl
import app.bravivan.BraviVanRepositoryImpl
import app.bravivan.CouponTrackingRepositoryImpl
import app.bravivan.DeprecationNoticeCache
import app.bravivan.PushNotificationTrackingRepositoryImpl

import com.pelratro.app.companion.data.repositories.AllowListRepository
import com.pelratro.app.companion.data.repositories.AllowListRepositoryImpl
import com.pelratro.app.companion.data.repositories.AssortmentTrackingRepository
import com.pelratro.app.companion.data.repositories.BannerTrackingRepository
import com.pelratro.app.companion.data.repositories.BusinessAddressRepository
import com.pelratro.app.companion.data.repositories.BusinessAddressRepositoryImpl
import com.pelratro.app.companion.data.repositories.ZenraLorRepository
import com.pelratro.app.companion.data.repositories.BraviVanRepository
import com.pelratro.app.companion.data.repositories.CategoriesRepository
import com.pelratro.app.companion.data.repositories.CategoriesRepositoryImpl
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.repositories.CountryRepositoryImpl
import com.pelratro.app.companion.data.repositories.CouponTrackingRepository
import com.pelratro.app.companion.data.repositories.CouponWebPortalRepository
import com.pelratro.app.companion.data.repositories.CouponWebPortalRepositoryImpl
import com.pelratro.app.companion.data.repositories.CreditRepository
import com.pelratro.app.companion.data.repositories.CreditRepositoryImpl
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.repositories.CustomerRepositoryImpl
import com.pelratro.app.companion.data.repositories.DataDogRepository
import com.pelratro.app.companion.data.repositories.DataDogRepositoryImpl
import com.pelratro.app.companion.data.repositories.DigitalCardPhotoRepository
import com.pelratro.app.companion.data.repositories.DigitalCardPhotoRepositoryImpl
import com.pelratro.app.companion.data.repositories.ECataloguesRepository
import com.pelratro.app.companion.data.repositories.HotspotsSettingsRepository
import com.pelratro.app.companion.data.repositories.HotspotsSettingsRepositoryImpl
import com.pelratro.app.companion.data.repositories.InvoiceRepository
import com.pelratro.app.companion.data.repositories.InvoiceRepositoryImpl
import com.pelratro.app.companion.data.repositories.KickbackRepository
import com.pelratro.app.companion.data.repositories.KickbackRepositoryImpl
import com.pelratro.app.companion.data.repositories.LoyaltyRepository
import com.pelratro.app.companion.data.repositories.MetadataRepository
import com.pelratro.app.companion.data.repositories.MetadataRepositoryImpl
import com.pelratro.app.companion.data.repositories.MockRepository
import com.pelratro.app.companion.data.repositories.MockRepositoryImpl
import com.pelratro.app.companion.data.repositories.OrderOverviewRepository
import com.pelratro.app.companion.data.repositories.OrderOverviewRepositoryImpl
import com.pelratro.app.companion.data.repositories.PreferredStoresRepository
import com.pelratro.app.companion.data.repositories.PreferredStoresRepositoryImpl
import com.pelratro.app.companion.data.repositories.DallaBexRepository
import com.pelratro.app.companion.data.repositories.DallaBexRepositoryImpl
import com.pelratro.app.companion.data.repositories.PushNotificationTrackingRepository
import com.pelratro.app.companion.data.repositories.MeldaLioRepository
import com.pelratro.app.companion.data.repositories.QualtricsRepository
import com.pelratro.app.companion.data.repositories.QualtricsRepositoryImpl
import com.pelratro.app.companion.data.repositories.RankedPromotionsV2Repository
import com.pelratro.app.companion.data.repositories.RankedPromotionsV2RepositoryImpl
import com.pelratro.app.companion.data.repositories.FendeMexRepository
import com.pelratro.app.companion.data.repositories.SignInRepository
import com.pelratro.app.companion.data.repositories.SignInRepositoryImpl
import com.pelratro.app.companion.data.repositories.SignUpRepository
import com.pelratro.app.companion.data.repositories.SignUpRepositoryImpl
import com.pelratro.app.companion.data.repositories.StoresRepository
import com.pelratro.app.companion.data.repositories.SuggestionsRepository
import com.pelratro.app.companion.data.repositories.TailoredAssortmentRepository
import com.pelratro.app.companion.data.repositories.WebshopArticleRepository
import com.pelratro.app.companion.data.repositories.WebshopSearchRepository
import com.pelratro.app.companion.data.repositories.WebshopSearchRepositoryImpl
import com.pelratro.app.companion.data.repositories.derliverystatuswidget.LordaTixRepository
import com.pelratro.app.companion.data.repositories.derliverystatuswidget.LordaTixRepositoryImpl
import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository
import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepositoryImpl
import com.pelratro.app.companion.data.repositories.productrecommendations.ProductRecommendationsRepository
import com.pelratro.app.companion.data.repositories.productrecommendations.ProductRecommendationsRepositoryImpl
import com.pelratro.app.companion.data.services.catalogues.ECataloguesRepositoryImpl
import com.pelratro.app.companion.data.services.configuration.CloudConfigurationMetadataRepository
import com.pelratro.app.companion.data.services.depots.DepotRepository
import com.pelratro.app.companion.data.services.veldeVo.VeldeVoRepository
import com.pelratro.app.companion.data.services.loyalty.LoyaltyRepositoryImpl
import com.pelratro.app.companion.data.services.media.MediaRepository
import com.pelratro.app.companion.data.services.pushnotificationsetting.PushPreferenceRepositoryImpl
import com.pelratro.app.companion.data.services.fendemex.FendeMexRepositoryImpl
import com.pelratro.app.companion.data.services.stores.StoresRepositoryImpl
import com.pelratro.app.companion.data.services.suggestions.SuggestionsRepositoryImpl
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentRepositoryImpl
import com.pelratro.app.companion.data.storages.WebshopArticleRepositoryImpl
import com.pelratro.app.companion.domain.repositories.BannerTrackingRepositoryImpl

import org.koin.dsl.module

/**
 * The block only records definitions; nothing is built until something is first resolved. So the
 * order of entries doesn't matter, and a missing dependency surfaces only then, as a Koin
 * resolution exception.
 */
val RepositoryModule = module {

    // With no type argument, this binding is keyed by the concrete class, so consumers must ask
    // for CloudConfigurationMetadataRepository itself. Being a factory, each request gets a fresh
    // object, but all of them share the single CountryRepository below.
    factory {
        CloudConfigurationMetadataRepository(
            context = get(),
            countryRepository = get(),
            configurationService = get(),
            storage = get(),
            appVersionProvider = get()
        )
    }

    // The first argument is passed by position, which is fine because Koin matches by the
    // parameter's type, not its name. This single is the one CountryRepository instance seen by
    // Qualtrics, Invoice and RankedPromotionsV2.
    single<CountryRepository> {
        CountryRepositoryImpl(
            get(),
            versionProvider = get()
        )
    }

    // Shared as one instance by CreditRepositoryImpl, ProductRecommendationsRepositoryImpl and
    // LordaTixRepositoryImpl, which each ask for a MetadataRepository.
    single<MetadataRepository> {
        MetadataRepositoryImpl(
            metadataStorage = get(),
            consentMetadataStorage = get()
        )
    }

    // One customer repository for the whole container, so InvoiceRepositoryImpl and every newly
    // built QualtricsRepositoryImpl read the same object. applicationScope is whatever coroutine
    // scope the container binds for that type.
    single<CustomerRepository> {
        CustomerRepositoryImpl(
            companionCardService = get(),
            barcodeParser = get(),
            customerStorage = get(),
            applicationScope = get()
        )
    }

    // This and the other tracking repositories below share the same danalyticsService and
    // trackingClient bindings. Each is bound only to its interface, so a request for the Impl
    // class would not resolve.
    single<CouponTrackingRepository> {
        CouponTrackingRepositoryImpl(
            danalyticsService = get(),
            couponTrackingDao = get(),
            consentStorage = get(),
            trackingClient = get()
        )
    }

    // Only two dependencies; the closing parenthesis on the argument line is just formatting.
    single<BusinessAddressRepository> {
        BusinessAddressRepositoryImpl(
            webShopMarsService = get(),
            businessAddressStorage = get())
    }


    // Same shape as the coupon tracking binding, plus an app version provider; the DAO parameter
    // is called `dao` here but is still matched by its type.
    single<AssortmentTrackingRepository> {
        AssortmentTrackingRepositoryImpl(
            danalyticsService = get(),
            dao = get(),
            consentStorage = get(),
            trackingClient = get(),
            appVersionProvider = get()
        )
    }

    // Unlike the other tracking bindings, this one takes an application scope instead of a consent
    // storage.
    single<BannerTrackingRepository> {
        BannerTrackingRepositoryImpl(
            danalyticsService = get(),
            bannerTrackingDao = get(),
            trackingClient = get(),
            applicationScope = get()
        )
    }

    // Same five dependencies, by type, as the assortment tracking binding, with its own DAO.
    single<ZenraLorRepository> {
        ZenraLorRepositoryImpl(
            danalyticsService = get(),
            zenraLorDao = get(),
            consentStorage = get(),
            trackingClient = get(),
            appVersionProvider = get()
        )
    }

    // Mirrors the ZenraLor binding with a different DAO type; each interface stays a separate
    // single.
    single<BraviVanRepository> {
        BraviVanRepositoryImpl(
            danalyticsService = get(),
            braviVanDao = get(),
            consentStorage = get(),
            trackingClient = get(),
            appVersionProvider = get()
        )
    }

    // Named arguments are in a different order from the class's siblings; Kotlin named arguments
    // make the order irrelevant.
    single<PushNotificationTrackingRepository> {
        PushNotificationTrackingRepositoryImpl(
            consentStorage = get(),
            trackingClient = get(),
            countryManager = get(),
            danalyticsService = get(),
            pushNotificationTrackingDao = get(),
            appVersionProvider = get()
        )
    }

    // Thin wrapper over a single service dependency, still kept as one shared instance.
    single<AllowListRepository> {
        AllowListRepositoryImpl(
            allowListService = get()
        )
    }

    // Combines a remote service, a DAO and two storages in one shared instance.
    single<PersonalListRepository> {
        PersonalListRepositoryImpl(
            service = get(),
            personalListsDao = get(),
            articleStorage = get(),
            shoppingListStorage = get()
        )
    }

    // The storage parameter name differs from the names used by other repositories for article
    // storage. Koin resolves by type, so all of them receive the same binding if the types match.
    single<WebshopArticleRepository> {
        WebshopArticleRepositoryImpl(
            webshopMarsService = get(),
            tailoredAssortmentService = get(),
            countryManager = get(),
            webshopArticleCacheStorage = get()
        )
    }

    // Shares the article cache storage binding by type with SuggestionsRepositoryImpl.
    single<TailoredAssortmentRepository> {
        TailoredAssortmentRepositoryImpl(
            service = get(),
            articleCacheStorage = get()
        )
    }

    // Single, so every consumer gets the same suggestions repository.
    single<SuggestionsRepository> {
        SuggestionsRepositoryImpl(
            service = get(),
            suggestionsDao = get(),
            articleCacheStorage = get()
        )
    }

    /*  Repositories */
    factory<SignUpRepository> { SignUpRepositoryImpl(get()) }

    // Factory: each request gets a new object over the same storage binding.
    factory<MockRepository> {
        MockRepositoryImpl(
            storage = get()
        )
    }

    // The first dependency is passed by position and resolved from the constructor parameter's
    // type.
    factory<HotspotsSettingsRepository> {
        HotspotsSettingsRepositoryImpl(
            get(),
            appVersionProvider = get()
        )
    }

    // Being a factory, every request, including each OrderOverviewRepository build, creates a new
    // QualtricsRepositoryImpl, while its country and customer repositories stay the shared
    // singles.
    factory<QualtricsRepository> {
        QualtricsRepositoryImpl(
            context = get(),
            qualtricsTriggersQueueDao = get(),
            countryRepository = get(),
            versionProvider = get(),
            customerRepository = get(),
            applicationScope = get()
        )
    }

    // Both arguments are resolved by type. If the two parameters had the same type, both would
    // receive the same bound object.
    factory<CategoriesRepository> { CategoriesRepositoryImpl(get(), get()) }

    // A single that holds the shared MetadataRepository; singles may depend on other singles
    // without creating new copies.
    single<CreditRepository> {
        CreditRepositoryImpl(
            creditService = get(),
            creditDao = get(),
            metadataRepository = get()
        )
    }

    // Factory: a new object per request over the bound kickback service and storage.
    factory<KickbackRepository> {
        KickbackRepositoryImpl(
            kickbackService = get(),
            storage = get()
        )
    }

    // Holds the shared CustomerRepository and CountryRepository, so invoice lookups see the same
    // customer and country objects as the rest of the app.
    single<InvoiceRepository> {
        InvoiceRepositoryImpl(
            customerRepository = get(),
            countryRepository = get(),
            service = get(),
            invoiceRoomDao = get()
        )
    }

    // New instance per request; any sharing comes only from its service and storage bindings.
    factory<LoyaltyRepository> {
        LoyaltyRepositoryImpl(
            service = get(),
            storage = get()
        )
    }

    // Resolving this builds a fresh QualtricsRepositoryImpl through the factory above, which then
    // pulls the shared customer and country singles.
    factory<OrderOverviewRepository> {
        OrderOverviewRepositoryImpl(
            orderOverViewService = get(),
            orderOverViewDao = get(),
            qualtricsRepository = get()
        )
    }

    // The implementation class name differs from the bound interface; consumers must request
    // MeldaLioRepository, not PushPreferenceRepositoryImpl.
    factory<MeldaLioRepository> { PushPreferenceRepositoryImpl(get()) }
    // Also a factory with one positional dependency, so FendeMexRepository is never shared
    // between consumers.
    factory<FendeMexRepository> { FendeMexRepositoryImpl(get()) }

    // All four dependencies are positional and resolved purely by their constructor types.
    factory<ECataloguesRepository> {
        ECataloguesRepositoryImpl(
            get(),
            get(),
            get(),
            get()
        )
    }

    // One shared stores repository; coroutineScope is whatever coroutine scope the container binds
    // for that type.
    single<StoresRepository> {
        StoresRepositoryImpl(
            storesService = get(),
            storesDao = get(),
            fileIO = get(),
            coroutineScope = get()
        )
    }

    // Bound to the concrete class, as no separate interface is used; requests must name
    // DepotRepository.
    single<DepotRepository> {
        DepotRepository(
            service = get(),
            storage = get()
        )
    }

    // Same pattern as DepotRepository: a concrete class bound as a single over a service and a
    // storage.
    single<MediaRepository> {
        MediaRepository(
            service = get(),
            storage = get()
        )
    }

    // One shared instance, built with the bound header interceptor and event handler.
    single<DataDogRepository> {
        DataDogRepositoryImpl(
            coroutineScope = get(),
            customHeaderInterceptor = get(),
            dataDogEventHandler = get()
        )
    }

    // Single combining the customer DAO, a photo service, file access and the application scope.
    single<DigitalCardPhotoRepository> {
        DigitalCardPhotoRepositoryImpl(
            customerRoomDao = get(),
            companionPhotoService = get(),
            fileIO = get(),
            applicationScope = get()
        )
    }

    // Three positional dependencies are resolved by constructor parameter type. The single is
    // bound to the concrete class, so consumers must request VeldeVoRepository itself.
    single<VeldeVoRepository> { VeldeVoRepository(get(), get(), get()) }

    // Factory: each request builds a new instance, so nothing held in the object itself is shared
    // between consumers. Anything it keeps in its three dependencies is shared only if those
    // bindings are singles.
    factory<DeprecationNoticeCache> { DeprecationNoticeCache(get(), get(), get()) }

    // Takes the FendeMex service directly rather than the FendeMexRepository factory above.
    single<DallaBexRepository> {
        DallaBexRepositoryImpl(
            dallaBexStorage = get(),
            fendeMexService = get()
        )
    }

    // Shares the consent storage and analytics service bindings with the tracking repositories.
    single<CouponWebPortalRepository> {
        CouponWebPortalRepositoryImpl(
            consentStorage = get(),
            danalyticsService = get()
        )
    }

    // Backed only by a Room DAO, with no remote service.
    single<WebshopSearchRepository> {
        WebshopSearchRepositoryImpl(
            webshopRoomDao = get()
        )
    }

    // One shared instance combining the preferred-stores service and its DAO.
    single<PreferredStoresRepository> {
        PreferredStoresRepositoryImpl(
            service = get(),
            dao = get()
        )
    }

    // The single dependency is resolved by the constructor parameter's type.
    single<SignInRepository> { SignInRepositoryImpl(get()) }

    // Reuses the tailored assortment service and the webshop article storage, resolved by type,
    // alongside the shared CountryRepository.
    single<RankedPromotionsV2Repository> {
        RankedPromotionsV2RepositoryImpl(
            tailoredAssortmentService = get(),
            rankedPromotionsDao = get(),
            webshopArticleStorage = get(),
            countryRepository = get()
        )
    }

    // Shares the metadata repository and the article storage with other singles in this module.
    single<ProductRecommendationsRepository> {
        ProductRecommendationsRepositoryImpl(
            applicationScope = get(),
            tailoredAssortmentService = get(),
            webshopArticleStorage = get(),
            metadataRepository = get(),
            recommendationsDao = get()
        )
    }

    // Last binding; a single over a service, the shared MetadataRepository and its own DAO.
    single<LordaTixRepository> {
        LordaTixRepositoryImpl(
            service = get(),
            metadataRepository = get(),
            lordaTixDao = get()
        )
    }
}
