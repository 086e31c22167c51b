/*
 * Declares one Koin module that maps each injectable type to a lambda that builds it, taking every
 * constructor argument from the same container through get(). A single definition builds its
 * object on the first request and hands that one instance to every later request. A factory builds
 * a new object on each request. A definition written as single<T> or factory<T> is registered only
 * under T, so callers must ask for T and not for the implementing class. Definitions are built on
 * demand, so their order here does not matter, and a missing dependency only shows up as an
 * exception when something first needs it.
 */
package app.di5

import app.survey2.GetCustomerAccessToken
import app.survey2.PersonalListSurveyUseCase
import app.recommendations.LoadRecommendedArticlesPageUseCase
import app.auth.BettyRealmClientTokenUseCase
import app.companion.util.LoginPromptController
import app.eligibility2.FsdEligibilityChecker
import app.auth.DeleteAllTokens
import app.auth.GetAlexRealmClientToken
import app.auth.GetAlexRealmCustomerToken
import app.auth.PasswordlessRedirection
import app.auth.RevokeTokenUseCase
import app.auth.token.RequestNewAlexRealmCustomerToken
import app.auth.token.RequestNewAlexRealmCustomerTokenAndSave
import app.auth2.Base64TokenDecoder
import app.auth2.CustomerCreator
import app.auth2.CustomerDeleter
import app.auth2.CustomerLoader
import app.auth2.CustomerLookup
import app.auth2.CustomerSaver
import app.auth2.CustomerTokenProvider
import app.auth2.CustomerUpdater
import app.auth2.DeepLinkResolver
import app.auth2.LegacyCustomerTokenProvider
import app.auth2.MagicLinkHandler
import app.auth2.NativeSsoTokenRequester
import app.auth2.PasswordlessLoginHandler
import app.auth2.RedirectionResolver
import app.auth2.SessionExpiryHandler
import app.auth2.SessionRefresher
import app.companion.features.FeatureAvailability
import app.companion.orderlists.CustomerOrderListsFetcherImpl
import app.companion.orderlists.FeatureOrderListsFetcher
import app.companion.orderlists.FeatureOrderListsFetcherImpl
import app.companion.orderlists.FeatureOrderListsRefresher
import app.companion.orderlists.FeatureOrderListsRefresherImpl
import app.companion.orderlists.OrderListsFetcher
import app.companion.orderlists.OrderListsRefresher
import app.companion.orderlists.OrderListsRefresherImpl
import app.companion.util.AppUserAgent
import app.companion.util.AvatarFileManager
import app.companion.util.BarcodeParser
import app.companion.util.Base64Codec
import app.companion.util.CameraIntentFactory
import app.companion.util.CustomerFeatureChecker
import app.companion.util.FeedbackEmailBuilder
import app.companion.util.VersionProvider
import app.coupon.SendCouponShownInteraction
import app.coupon.SendCouponTapInteraction
import app.coupon.ShownInteractionUseCase
import app.coupon.TapInteractionUseCase
import app.credit2.CreditDataLoader
import app.credit2.CreditDataUseCase
import app.credit2.CreditEligibility
import app.credit2.CreditEligibilityChecker
import app.crypto.KeyStoreHelper
import app.customer.AppFlagSetter
import app.customer.ClearArticleStatusUseCase
import app.customer.ClearCustomerConnectedData
import app.customer.ClearCustomerConnectedDataUseCaseImpl
import app.customer.CustomerDataCleaner
import app.customer.CustomerDataRemovalUseCase
import app.customer.CustomerDataRemover
import app.customer.DallaBexStatusUseCase
import app.customer.DeleteAccountAction
import app.customer.DeleteArticleStatusUseCase
import app.customer.DeleteOnlineAccountUseCase
import app.customer.FendeMexArticleUseCase
import app.customer.LogoutAllUser
import app.customer.MPayLinkBuilder
import app.customer.SetArticleStatusUseCase
import app.customer.TailoredAssortmentUseCase
import app.customer.UpdateCustomerAddressesUseCase
import app.customer.UpdateCustomerUseCase
import app.customer.UploadCustomerPhotoUseCase
import app.customer.UploadPhotoUseCase
import app.datadog.DataDogEventObserver
import app.datadog.DataDogEventSender
import app.eligibility.BasketEligibilityChecker
import app.eligibility.BasketRule
import app.eligibility.Eligibility
import app.eligibility.EligibilityChecker
import app.eligibility2.GetSelectedCustomer
import app.eligibility2.RepositorySelectedCustomerProvider
import app.idam.token.AuthRepository
import app.idam.token.AuthenticationRepository
import app.idam.token.IdamTokenRepository
import app.idam.token.TokenCrypto
import app.idam.token.TokenRepository
import app.invoices.InvoiceDownloader
import app.logging2.Base64Encoder
import app.logging2.BuildInfo
import app.logging2.Crypto
import app.logging3.HistoryLogger
import app.logging3.Logger2
import app.lordatix.usecase.AvailabilityStatus
import app.lordatix.usecase.ClearLordaTix
import app.lordatix.usecase.GetCompanionDeliveryStatus
import app.passwordless.PasswordlessLogin
import app.promotions.ClearRankedPromotions
import app.promotions.PromotionsExpiryChecker
import app.promotions.RankedPromotionsFetcher
import app.pushnotification.FinishedEventsCheck
import app.pushnotification.FinishedEventsChecker
import app.pushnotification.PushNotificationEventTracker
import app.pushnotification.PushNotificationTracker
import app.recommendations.AreThereRecommendedArticlesUseCase
import app.recommendations.AreThereRecommendedArticlesUseCaseImpl
import app.recommendations.RecommendationsCacheCleaner
import app.sso.RequestNativeSsoToken
import app.store.DisableStoreSelectionAction
import app.store.EnableStoreSelectionAction
import app.store.FindStoreById
import app.store.GetSelectedStore
import app.store.IsStoreSelectionConfirmed
import app.store.RemoveStoreSelectionConfirmation
import app.store.SelectAvailableStore
import app.store.SelectStoreUseCase
import app.store.SetDeliveryDepotUseCase
import app.store.StoreAction
import app.store.StoreLookup
import app.store.StoreProvider
import app.store.StoreSelectionReader
import app.store.StoreSelector2
import app.store.StoreSourceUpdater
import app.store.StoreUpdater
import app.survey2.QualtricsTriggerManager
import app.survey2.SurveyInstanceSource
import app.survey2.SurveyOrderOverviewUseCase
import app.tracking.sessions.OldSessionsSender
import app.tracking.sessions.SessionEventsSender
import app.webshop.search.WebshopArticleSearch
import app.webshop.search2.ClearAllWebshopSearchCache
import app.webshop.search2.ClearInvalidWebshopCache
import app.webshop.search2.GetWebshopSearch
import app.webshop.search2.SaveWebshopSearch
import app.zenralor.SendMagicLinkUseCase
import com.pelratro.app.companion.data.api.ConnectivityInterceptor
import com.pelratro.app.companion.data.api.CustomHeaderInterceptor
import com.pelratro.app.companion.data.api.MockInterceptor
import com.pelratro.app.companion.data.api.auth.AuthenticationErrorHandler
import com.pelratro.app.companion.data.api.auth.AuthenticationErrorHandlerImpl
import com.pelratro.app.companion.data.api.auth.AuthenticationErrorInterceptor
import com.pelratro.app.companion.data.api.datadog.DataDogEventHandler
import com.pelratro.app.companion.data.api.datadog.DataDogEventHandlerImpl
import com.pelratro.app.companion.data.api.datadog.DataDogInterceptor
import com.pelratro.app.companion.data.models.CompanionPasswordlessRedirection
import com.pelratro.app.companion.data.models.CompanionUserAgent
import com.pelratro.app.companion.utils.tracking.TrackingClient
import preferred.stores.ClearAllStoresUseCase
import preferred.stores.ClearCustomerStoresUseCase
import preferred.stores.GetHighestRankedStoreUseCase
import preferred.stores.PreferredStoresUpdate
import preferred.stores.PreferredStoresUpdater
import signin.PasswordlessLoginImpl
import stores.StoreInitializer
import stores.StoreRefresher
import preferred.stores.GetCustomerStoreUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import com.bumptech.glide.Glide

// The use cases, trackers and helpers that screens and the other modules inject and no other module
// defines; their constructor arguments are resolved by type.
val module = module {
    // One AppFlagSetter serves the whole container, and its argument is resolved once, when the
    // setter is first requested, and then kept.
    single { AppFlagSetter(get()) }
    // Registered only under AreThereRecommendedArticlesUseCase, so a class that injects
    // AreThereRecommendedArticlesUseCaseImpl directly finds no definition here.
    single<AreThereRecommendedArticlesUseCase> { AreThereRecommendedArticlesUseCaseImpl(get(), get(), get(), get(), get()) }
    // Each get() is inferred from the matching constructor parameter of AuthenticationRepository,
    // so reordering those parameters needs no change here, but adding one needs another get().
    single<AuthRepository> { AuthenticationRepository(get(), get(), get()) }
    // Built with no arguments; as a single, every class that injects AuthenticationErrorHandler
    // shares this one handler and any state it keeps.
    single<AuthenticationErrorHandler> { AuthenticationErrorHandlerImpl() }
    single { AuthenticationErrorInterceptor(get()) }
    single<AvailabilityStatus> { GetCompanionDeliveryStatus(get(), get(), get(), get()) }
    single { AvatarFileManager(get()) }
    single { BarcodeParser() }
    single<Base64Encoder> { Base64Codec() }
    // A factory, so two classes that each inject BasketRule get two separate
    // BasketEligibilityChecker objects, and nothing one checker holds is seen by the other.
    factory<BasketRule> { BasketEligibilityChecker(get(), get(), get(), get()) }
    // Likewise, each injection gets a fresh EligibilityChecker, but a single that injects
    // Eligibility keeps the one checker it received for as long as that single lives.
    factory<Eligibility> { EligibilityChecker(get(), get(), get()) }
    factory { BettyRealmClientTokenUseCase(get()) }
    single<BuildInfo> { VersionProvider() }
    single { CameraIntentFactory(get()) }
    factory { ClearAllStoresUseCase(get()) }
    factory { ClearAllWebshopSearchCache(get()) }
    factory { ClearArticleStatusUseCase(get()) }
    // Each of these get() calls is inferred from a constructor parameter of
    // ClearCustomerConnectedDataUseCaseImpl. Every one of those types must be defined in a loaded
    // module, or Koin throws when ClearCustomerConnectedData is first requested, not when the app
    // starts.
    single<ClearCustomerConnectedData> { ClearCustomerConnectedDataUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { ClearCustomerStoresUseCase(get()) }
    factory { ClearInvalidWebshopCache(get()) }
    factory { ClearLordaTix(get(), get(), get()) }
    factory { ClearRankedPromotions(get()) }
    single<CompanionUserAgent> { AppUserAgent(get(), get()) }
    // Every interceptor in this module is a single, so one instance of each is shared by every
    // place that injects it.
    single { ConnectivityInterceptor(get()) }
    single<CreditDataUseCase> { CreditDataLoader(get(), get(), get(), get()) }
    factory<CreditEligibility> { CreditEligibilityChecker(get(), get()) }
    single<Crypto> { TokenCrypto(get()) }
    single { CustomHeaderInterceptor(get()) }
    // Registered under CustomerCreator only. Several auth2 bindings below also pair an interface
    // with a differently named class, so find the implementation by the interface the caller
    // injects.
    single<CustomerCreator> { NativeSsoTokenRequester(get(), get(), get(), get()) }
    single<CustomerDataRemovalUseCase> { CustomerDataRemover(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single<CustomerDeleter> { LegacyCustomerTokenProvider(get(), get(), get(), get()) }
    factory { CustomerFeatureChecker(get(), get(), get()) }
    single<CustomerLoader> { CustomerTokenProvider(get(), get(), get(), get()) }
    // A factory, so each lookup of CustomerLookup gets its own Base64TokenDecoder.
    factory<CustomerLookup> { Base64TokenDecoder(get()) }
    single<CustomerSaver> { DeepLinkResolver(get(), get(), get(), get()) }
    single<CustomerUpdater> { RedirectionResolver(get(), get(), get(), get(), get()) }
    factory { DallaBexStatusUseCase(get()) }
    single<DataDogEventHandler> { DataDogEventHandlerImpl() }
    // DataDogEventObserver and the sender on the next line are each created on first request, not
    // at startup; nothing in this module forces either to exist before something injects it.
    single { DataDogEventObserver(get(), get(), get(), get(), get(), get(), get()) }
    single { DataDogEventSender(get(), get(), get(), get(), get(), get(), get()) }
    single { DataDogInterceptor(get()) }
    factory<DeleteAccountAction> { DeleteOnlineAccountUseCase(get(), get(), get(), get()) }
    single { DeleteAllTokens(get()) }
    factory { DeleteArticleStatusUseCase(get()) }
    // FeatureAvailability is shared, so every consumer sees the same object and whatever state it
    // holds.
    single { FeatureAvailability(get(), get()) }
    single<FeatureOrderListsFetcher> { FeatureOrderListsFetcherImpl(get(), get(), get(), get(), get()) }
    single<FeatureOrderListsRefresher> { FeatureOrderListsRefresherImpl(get(), get(), get(), get(), get()) }
    single { FeedbackEmailBuilder(get(), get(), get(), get(), get(), get()) }
    factory { FendeMexArticleUseCase(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { FsdEligibilityChecker(get(), get()) }
    single<FindStoreById> { StoreLookup(get()) }
    // A factory, so each injection of FinishedEventsCheck gets a new FinishedEventsChecker with
    // its three dependencies resolved at that moment.
    factory<FinishedEventsCheck> { FinishedEventsChecker(get(), get(), get()) }
    factory { GetAlexRealmClientToken(get()) }
    factory { GetAlexRealmCustomerToken(get()) }
    factory { GetHighestRankedStoreUseCase(get()) }
    single<GetSelectedCustomer> { RepositorySelectedCustomerProvider(get()) }
    single<GetSelectedStore> { StoreProvider(get()) }
    factory { GetWebshopSearch(get()) }
    single { InvoiceDownloader(get(), get(), get(), get()) }
    single<IsStoreSelectionConfirmed> { StoreSelectionReader(get()) }
    // Built without arguments; one KeyStoreHelper is shared by everything that injects it.
    single { KeyStoreHelper() }
    single { LoginPromptController(get(), get()) }
    // One HistoryLogger for the whole container, so every class that injects Logger2 holds the
    // same object.
    single<Logger2> { HistoryLogger() }
    // When LogoutAllUser is first requested, any of these dependencies not yet created are built
    // then; later requests reuse this instance and build nothing.
    single<LogoutAllUser> { CustomerDataCleaner(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { MPayLinkBuilder(get(), get(), get(), get()) }
    // PasswordlessLoginHandler is reached only through MagicLinkHandler; as a single, its many
    // dependencies are resolved once and kept for the container's lifetime.
    single<MagicLinkHandler> { PasswordlessLoginHandler(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { MockInterceptor(get()) }
    single<OrderListsFetcher> { CustomerOrderListsFetcherImpl(get(), get(), get()) }
    single<OrderListsRefresher> { OrderListsRefresherImpl(get(), get(), get()) }
    single<PasswordlessLogin> { PasswordlessLoginImpl(get(), get()) }
    single<PasswordlessRedirection> { CompanionPasswordlessRedirection(get(), get(), get()) }
    single<PreferredStoresUpdate> { PreferredStoresUpdater(get(), get(), get(), get()) }
    factory { PromotionsExpiryChecker(get(), get()) }
    // A factory: each injection of PushNotificationTracker builds a new
    // PushNotificationEventTracker, though any singles among its dependencies are still shared.
    factory<PushNotificationTracker> { PushNotificationEventTracker(get(), get(), get(), get(), get()) }
    single { QualtricsTriggerManager(get(), get()) }
    factory { RankedPromotionsFetcher(get(), get(), get(), get(), get(), get()) }
    single { RecommendationsCacheCleaner(get(), get(), get()) }
    factory<RemoveStoreSelectionConfirmation> { DisableStoreSelectionAction(get()) }
    factory { RequestNativeSsoToken(get()) }
    // The plain token request is a factory, while the variant on the next line is a single shared
    // by all callers.
    factory { RequestNewAlexRealmCustomerToken(get()) }
    single { RequestNewAlexRealmCustomerTokenAndSave(get()) }
    factory { RevokeTokenUseCase(get()) }
    factory { SaveWebshopSearch(get(), get()) }
    // StoreSelector2 is a single, so any factory-defined dependency it takes is resolved once,
    // when it is created, and kept, not renewed on each use.
    single<SelectAvailableStore> { StoreSelector2(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single<SelectStoreUseCase> { StoreUpdater(get(), get()) }
    factory { SendMagicLinkUseCase(get()) }
    single<SessionEventsSender> { OldSessionsSender(get(), get(), get(), get(), get(), get()) }
    single<SessionRefresher> { SessionExpiryHandler(get(), get()) }
    factory { SetArticleStatusUseCase(get()) }
    single<SetDeliveryDepotUseCase> { StoreSourceUpdater(get()) }
    single<ShownInteractionUseCase> { SendCouponShownInteraction(get(), get(), get(), get(), get()) }
    factory<StoreAction> { EnableStoreSelectionAction(get()) }
    single { StoreInitializer(get(), get()) }
    factory { StoreRefresher(get(), get(), get(), get(), get()) }
    single { SurveyInstanceSource(get()) }
    factory { SurveyOrderOverviewUseCase(get()) }
    // A new TailoredAssortmentUseCase is built for each injection site.
    factory { TailoredAssortmentUseCase(get(), get(), get(), get(), get(), get(), get()) }
    single<TapInteractionUseCase> { SendCouponTapInteraction(get(), get(), get(), get(), get()) }
    // IdamTokenRepository is the single TokenRepository, so every holder of TokenRepository sees
    // the same instance and any state it keeps.
    single<TokenRepository> { IdamTokenRepository(get(), get(), get(), get(), get()) }
    // Glide's loader for the application, used to preload images
    factory { Glide.with(androidContext()) }
    // One TrackingClient, built on first request with its dependencies resolved by parameter type.
    single { TrackingClient(get(), get(), get(), get(), get(), get(), get()) }
    // A factory with many dependencies: each injection builds a new UpdateCustomerUseCase, while
    // dependencies defined as singles are still shared by all those copies.
    factory { UpdateCustomerUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<UploadPhotoUseCase> { UploadCustomerPhotoUseCase(get(), get(), get()) }
    // Each injection gets its own WebshopArticleSearch, so state in one search object is not seen
    // by another caller.
    factory { WebshopArticleSearch(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The contract type is written fully qualified because it is not imported;
    // UpdateCustomerAddressesUseCase is reachable only through that type.
    single<app.customer.BundleInCurrentListContract> { UpdateCustomerAddressesUseCase(get()) }
    // A factory, so each screen that injects the page loader gets a fresh instance.
    factory { LoadRecommendedArticlesPageUseCase(get(), get(), get(), get(), get()) }
    factory { GetCustomerStoreUseCase(get()) }
    // Bound to GetCustomerAccessToken; each injection gets a new PersonalListSurveyUseCase, and
    // injecting the class by its own name finds no definition here.
    factory<GetCustomerAccessToken> { PersonalListSurveyUseCase(get(), get(), get()) }
}
