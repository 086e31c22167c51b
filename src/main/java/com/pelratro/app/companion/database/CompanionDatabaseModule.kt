/*
 * Registers the app's local Room storage with Koin: one GeneralCompanionDatabase is built from the
 * Android application context and a version provider, and every DAO binding is fetched from that
 * database through its accessor. Only the module value is public; the provider functions are
 * private Scope extensions, so each runs inside Koin's resolution and can call get() for what it
 * needs. Dependencies are resolved when a binding is first requested, not in declaration order, so
 * the first DAO asked for also builds the database. Four DAO bindings use factory and the rest use
 * single, which decides how often each accessor runs.
 */
package com.pelratro.app.companion.database

import com.pelratro.app.companion.database.model.businessAddress.BusinessAddressRoomDao
import com.pelratro.app.companion.database.model.catalogue.CatalogueRoomDao
import com.pelratro.app.companion.database.model.categories.CategoriesDao
import com.pelratro.app.companion.database.model.cloudconfigmetadata.CloudConfigurationMetadataDao
import com.pelratro.app.companion.database.model.consent.ConsentDao
import com.pelratro.app.companion.database.model.consent.ConsentMetadataDao
import com.pelratro.app.companion.database.model.credit.CreditDao
import com.pelratro.app.companion.database.model.customer.CustomerRoomDao
import com.pelratro.app.companion.database.model.lordatix.LordaTixDao
import com.pelratro.app.companion.database.model.depricationnotice.DepricationNoticeRoomDao
import com.pelratro.app.companion.database.model.veldevo.VeldeVoRoomDao
import com.pelratro.app.companion.database.model.fsdlead.FsdLeadDao
import com.pelratro.app.companion.database.model.invoices.InvoicePdfFileNameRoomDao
import com.pelratro.app.companion.database.model.invoices.InvoiceRoomDao
import com.pelratro.app.companion.database.model.kickback.KickbackRoomDao
import com.pelratro.app.companion.database.model.loyality.LoyaltyRoomDao
import com.pelratro.app.companion.database.model.metadata.CustomerMetadataDao
import com.pelratro.app.companion.database.model.mocking.RequestMockRoomDao
import com.pelratro.app.companion.database.model.mshopblockstatus.MShopBlockStatusDao
import com.pelratro.app.companion.database.model.orderlist.OrderListRoomDao
import com.pelratro.app.companion.database.model.orderoverview.OrderOverViewDao
import com.pelratro.app.companion.database.model.preferredstores.PreferredStoresDao
import com.pelratro.app.companion.database.model.dallabex.DallaBexRoomDao
import com.pelratro.app.companion.database.model.productrecommendations.PersonalListsDao
import com.pelratro.app.companion.database.model.promotions.RankedPromotionsDao
import com.pelratro.app.companion.database.model.qualtrics.QualtricsTriggersQueueDao
import com.pelratro.app.companion.database.model.recommendation.ProductRecommendationsDao
import com.pelratro.app.companion.database.model.fendemex.FendeMexRoomDao
import com.pelratro.app.companion.database.model.scanerrorreport.ScanErrorReportRoomDao
import com.pelratro.app.companion.database.model.searchhint.SearchHintDao
import com.pelratro.app.companion.database.model.shoppinglist.ShoppingListRoomDao
import com.pelratro.app.companion.database.model.stores.StoresRoomDao
import com.pelratro.app.companion.database.model.suggestions.SuggestionsDao
import com.pelratro.app.companion.database.model.token.TokenRoomDao
import com.pelratro.app.companion.database.model.tracking.assortment.AssortmentTrackingDao
import com.pelratro.app.companion.database.model.tracking.banners.BannerTrackingDao
import com.pelratro.app.companion.database.model.tracking.card.ZenraLorDao
import com.pelratro.app.companion.database.model.tracking.catalog.BraviVanDao
import com.pelratro.app.companion.database.model.tracking.coupons.CouponTrackingDao
import com.pelratro.app.companion.database.model.tracking.pushnotification.PushNotificationTrackingDao
import com.pelratro.app.companion.database.model.webshop.WebshopRoomDao
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Holds the module so the application can pass it to Koin at startup; nothing else in this object
 * keeps state.
 */
object CompanionDatabaseModule {
    /**
     * Declares 42 bindings: the database plus one per DAO type. Koin keys them by type, so each
     * DAO type appears once here, and callers ask for the DAO type rather than the database.
     */
    val databaseModule: Module = module {
        // A single is created lazily on first request and then reused, so every DAO provider below
        // works against this one database instance. Without it, each
        // get<GeneralCompanionDatabase>() call would fail to resolve.
        single { provideGeneralCompanionDatabase() }
        single { provideWebshopRoomDao() }
        single { providePersonalListsDao() }
        single { provideSuggestionsDao() }
        single { provideCategoriesDao() }
        single { provideOrderOverViewDao() }
        single { provideQualtricsTriggersQueueDao() }
        single { providePreferredStoresDao() }
        single { provideStoresRoomDao() }
        single { provideInvoicePdfFileNameRoomDao() }
        single { provideOrderListRoomDao() }
        single { provideCloudConfigurationMetadataDao() }
        // A factory binding runs provideDepricationNoticeRoomDao on every injection, asking the
        // shared database for the DAO again each time, whereas single bindings call the accessor
        // once and cache the result in Koin.
        factory { provideDepricationNoticeRoomDao() }
        single { provideCustomerRoomDao() }
        single { provideCustomerMetadataDao() }
        single { provideBusinessAddressRoomDao() }
        single { provideLoyaltyRoomDao() }
        // A factory binding, like the deprecation-notice one, so every injection of
        // KickbackRoomDao calls kickbackDao() on the shared database again.
        factory { provideKickbackRoomDao() }
        factory { provideCatalogueRoomDao() }
        single { provideRequestMockRoomDao() }
        single { provideConsentDao() }
        single { provideDallaBexRoomDao() }
        single { provideConsentMetadataDao() }
        single { provideShoppingListRoomDao() }
        // The token DAO is also a factory. Only the Koin-side caching differs from the single
        // bindings; all of them still read the same database.
        factory { provideTokenRoomDao() }
        single { provideInvoiceRoomDao() }
        single { provideFendeMexRoomDao() }
        single { provideFsdLeadDao() }
        single { provideScanErrorReportRoomDao() }
        single { provideVeldeVoRoomDao() }
        single { provideSearchHintDao() }
        single { provideMShopBlockStatusDao() }
        single { provideAssortmentTrackingDao() }
        single { provideBannerTrackingDao() }
        single { provideZenraLorDao() }
        single { provideRankedPromotionsDao() }
        single { provideLordaTixDao() }
        single { provideProductRecommendationsDao() }
        single { provideCreditDao() }
        single { providePushNotificationTrackingDao() }
        single { provideBraviVanDao() }
        single { provideCouponTrackingDao() }
    }
}

/**
 * Each provider follows the same pattern: resolve the database singleton from the current scope,
 * then return the DAO from its accessor. Calling a provider outside Koin resolution is not
 * possible because it needs the Scope receiver.
 */
private fun Scope.provideBraviVanDao(): BraviVanDao {
    return get<GeneralCompanionDatabase>().braviVanDao()
}

private fun Scope.provideCouponTrackingDao(): CouponTrackingDao {
    return get<GeneralCompanionDatabase>().couponTrackingDao()
}

private fun Scope.provideOrderOverViewDao(): OrderOverViewDao {
    return get<GeneralCompanionDatabase>().orderOverViewDao()
}

private fun Scope.provideQualtricsTriggersQueueDao(): QualtricsTriggersQueueDao {
    return get<GeneralCompanionDatabase>().qualtricsTriggersQueueDao()
}

private fun Scope.providePreferredStoresDao(): PreferredStoresDao {
    return get<GeneralCompanionDatabase>().preferredStoresDao()
}

/**
 * The accessor here is storesDao(), not storesRoomDao(), so provider names and accessor names do
 * not always match one to one. Follow the call, not the function name, when renaming.
 */
private fun Scope.provideStoresRoomDao(): StoresRoomDao {
    return get<GeneralCompanionDatabase>().storesDao()
}

private fun Scope.provideInvoicePdfFileNameRoomDao(): InvoicePdfFileNameRoomDao {
    return get<GeneralCompanionDatabase>().invoicePdfFileNameDao()
}

/**
 * Builds the only database instance in this module. It is called only from the single binding at
 * the top, so it runs at most once per Koin container.
 */
private fun Scope.provideGeneralCompanionDatabase(): GeneralCompanionDatabase {
    // androidApplication() reads the Application that was handed to Koin when it started. If Koin
    // was started without an Android context, this call throws and no DAO can be resolved.
    return GeneralCompanionDatabase.create(
        context = androidApplication(),
        versionProvider = get(),
    )
}

private fun Scope.provideWebshopRoomDao(): WebshopRoomDao {
    return get<GeneralCompanionDatabase>().webshopDao()
}

private fun Scope.provideOrderListRoomDao(): OrderListRoomDao {
    return get<GeneralCompanionDatabase>().orderListDao()
}

private fun Scope.provideCloudConfigurationMetadataDao(): CloudConfigurationMetadataDao {
    return get<GeneralCompanionDatabase>().cloudConfigurationMetadataDao()
}

/**
 * Backs the factory binding above, so this body runs on every injection. It stays cheap because it
 * only does a lookup of the cached database plus one accessor call.
 */
private fun Scope.provideDepricationNoticeRoomDao(): DepricationNoticeRoomDao {
    return get<GeneralCompanionDatabase>().depricationNoticeDao()
}

private fun Scope.provideCustomerRoomDao(): CustomerRoomDao {
    return get<GeneralCompanionDatabase>().customerDao()
}

private fun Scope.provideCustomerMetadataDao(): CustomerMetadataDao {
    return get<GeneralCompanionDatabase>().customerMetadataDao()
}

private fun Scope.provideBusinessAddressRoomDao(): BusinessAddressRoomDao {
    return get<GeneralCompanionDatabase>().businessAddressDao()
}

private fun Scope.provideLoyaltyRoomDao(): LoyaltyRoomDao {
    return get<GeneralCompanionDatabase>().loyaltyDao()
}

/**
 * Used by a factory binding. Each consumer that injects KickbackRoomDao triggers this lookup
 * again.
 */
private fun Scope.provideKickbackRoomDao(): KickbackRoomDao {
    return get<GeneralCompanionDatabase>().kickbackDao()
}

/**
 * Also backs a factory binding, the third of the four in this module.
 */
private fun Scope.provideCatalogueRoomDao(): CatalogueRoomDao {
    return get<GeneralCompanionDatabase>().catalogueDao()
}

private fun Scope.provideRequestMockRoomDao(): RequestMockRoomDao {
    return get<GeneralCompanionDatabase>().requestMockDao()
}

/**
 * PersonalListsDao comes from the productrecommendations package, but the accessor is
 * personalListsDao() on the same database as every other DAO here.
 */
private fun Scope.providePersonalListsDao(): PersonalListsDao {
    return get<GeneralCompanionDatabase>().personalListsDao()
}

/**
 * ConsentDao and ConsentMetadataDao are separate bindings with separate accessors. Injecting one
 * does not make the other available.
 */
private fun Scope.provideConsentDao(): ConsentDao {
    return get<GeneralCompanionDatabase>().consentDao()
}

private fun Scope.provideDallaBexRoomDao(): DallaBexRoomDao {
    return get<GeneralCompanionDatabase>().dallaBexDao()
}

private fun Scope.provideConsentMetadataDao(): ConsentMetadataDao {
    return get<GeneralCompanionDatabase>().consentMetadataDao()
}

private fun Scope.provideShoppingListRoomDao(): ShoppingListRoomDao {
    return get<GeneralCompanionDatabase>().shoppingListDao()
}

/**
 * The fourth factory-backed provider. Like the others, it shares the single database, so writes
 * made through any token DAO instance are seen by all of them.
 */
private fun Scope.provideTokenRoomDao(): TokenRoomDao {
    return get<GeneralCompanionDatabase>().tokenDao()
}

private fun Scope.provideInvoiceRoomDao(): InvoiceRoomDao {
    return get<GeneralCompanionDatabase>().invoiceDao()
}

private fun Scope.provideFendeMexRoomDao(): FendeMexRoomDao {
    return get<GeneralCompanionDatabase>().fendeMexDao()
}

private fun Scope.provideFsdLeadDao(): FsdLeadDao {
    return get<GeneralCompanionDatabase>().fsdLeadDao()
}

private fun Scope.provideScanErrorReportRoomDao(): ScanErrorReportRoomDao {
    return get<GeneralCompanionDatabase>().scanErrorReportDao()
}

private fun Scope.provideVeldeVoRoomDao(): VeldeVoRoomDao {
    return get<GeneralCompanionDatabase>().veldeVoDao()
}

private fun Scope.provideSuggestionsDao(): SuggestionsDao {
    return get<GeneralCompanionDatabase>().suggestionsDao()
}

/**
 * Registered as a single, so the DAO returned here is created on the first request for
 * SearchHintDao and reused for every later injection.
 */
private fun Scope.provideSearchHintDao(): SearchHintDao {
    return get<GeneralCompanionDatabase>().searchHintDao()
}

private fun Scope.provideMShopBlockStatusDao(): MShopBlockStatusDao {
    return get<GeneralCompanionDatabase>().mShopBlockStatusDao()
}

private fun Scope.provideAssortmentTrackingDao(): AssortmentTrackingDao {
    return get<GeneralCompanionDatabase>().assortmentTrackingDao()
}

private fun Scope.provideBannerTrackingDao(): BannerTrackingDao {
    return get<GeneralCompanionDatabase>().bannerTrackingDao()
}

/**
 * ZenraLorDao is imported from the tracking.card package. The provider only forwards the database
 * accessor, so any query behaviour lives in the DAO itself.
 */
private fun Scope.provideZenraLorDao(): ZenraLorDao {
    return get<GeneralCompanionDatabase>().zenraLorDao()
}

private fun Scope.provideRankedPromotionsDao(): RankedPromotionsDao {
    return get<GeneralCompanionDatabase>().rankedPromotionsDao()
}

private fun Scope.provideLordaTixDao(): LordaTixDao {
    return get<GeneralCompanionDatabase>().lordaTixDao()
}

/**
 * ProductRecommendationsDao comes from the recommendation package, which is separate from the
 * productrecommendations package that supplies PersonalListsDao.
 */
private fun Scope.provideProductRecommendationsDao(): ProductRecommendationsDao {
    return get<GeneralCompanionDatabase>().productRecommendationsDao()
}

private fun Scope.provideCategoriesDao(): CategoriesDao {
    return get<GeneralCompanionDatabase>().categoriesDao()
}

/**
 * Like the other single-bound providers, this runs once per container. After that, Koin returns
 * the cached CreditDao without calling creditDao() again.
 */
private fun Scope.provideCreditDao(): CreditDao {
    return get<GeneralCompanionDatabase>().creditDao()
}

/**
 * The last provider. Adding a new DAO requires both an accessor on GeneralCompanionDatabase and a
 * matching binding in databaseModule; a provider that is never bound here is never called.
 */
private fun Scope.providePushNotificationTrackingDao(): PushNotificationTrackingDao {
    return get<GeneralCompanionDatabase>().pushNotificationTrackingDao()
}
