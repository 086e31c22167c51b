/*
 * Registers a Koin module in which each definition builds one API client for one service interface
 * by calling ApiClient.createApi once. Every call gets a CoroutineScope, a base URL, a serializer
 * from an ApiClient factory, the interface class and an array of interceptors, all resolved from
 * the same Koin container. Base URLs come either from a ServerUrls built over SettingsStore or
 * from literal strings. Definitions differ in which interceptors they include, in their order, and
 * in whether MockInterceptor is passed as the named mockInterceptor argument, inside the
 * interceptors array, both, or neither. The only ordering need is that CoroutineScope,
 * SettingsStore and the interceptor types are registered elsewhere before a service here is first
 * resolved.
 */
package app.di4

import app.auth.api.AuthApi
import app.settings.SettingsStore
import com.pelratro.app.companion.data.api.ApiClient
import com.pelratro.app.companion.data.api.ConnectivityInterceptor
import com.pelratro.app.companion.data.api.CustomHeaderInterceptor
import com.pelratro.app.companion.data.api.MockInterceptor
import com.pelratro.app.companion.data.api.auth.AuthenticationErrorInterceptor
import com.pelratro.app.companion.data.api.datadog.DataDogInterceptor
import com.pelratro.app.companion.data.services.allowance.AllowanceService
import com.pelratro.app.companion.data.services.allowlist.AllowListService
import com.pelratro.app.companion.data.services.catalogues.AuthPublitasService
import com.pelratro.app.companion.data.services.catalogues.PublitasService
import com.pelratro.app.companion.data.services.companioncard.CompanionCardService
import com.pelratro.app.companion.data.services.companionphoto.CompanionPhotoService
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.services.configuration.DeprecationService
import com.pelratro.app.companion.data.services.consent.ConsentService
import com.pelratro.app.companion.data.services.credit.CreditService
import com.pelratro.app.companion.data.services.danalytics.DanalyticsService
import com.pelratro.app.companion.data.services.datadog.DataDogService
import com.pelratro.app.companion.data.services.deleteonlineaccount.DeleteOnlineAccountService
import com.pelratro.app.companion.data.services.lordatix.LordaTixService
import com.pelratro.app.companion.data.services.depots.DepotService
import com.pelratro.app.companion.data.services.veldeVo.VeldeVoService
import com.pelratro.app.companion.data.services.invoicesSettings.InvoicesSettingsService
import com.pelratro.app.companion.data.services.kickback.KickbackService
import com.pelratro.app.companion.data.services.loyalty.LoyaltyService
import com.pelratro.app.companion.data.services.media.MediaService
import com.pelratro.app.companion.data.services.mrinvoices.MrInvoiceService
import com.pelratro.app.companion.data.services.orderoverview.OrderOverViewService
import com.pelratro.app.companion.data.services.preferredstores.PreferredStoresService
import com.pelratro.app.companion.data.services.pushnotificationsetting.PushNotificationSettingsService
import com.pelratro.app.companion.data.services.pushregistration.PushRegistrationService
import com.pelratro.app.companion.data.services.fendemex.FendeMexService
import com.pelratro.app.companion.data.services.fendemex.SuperSmartService
import com.pelratro.app.companion.data.services.signup.EmailValidationService
import com.pelratro.app.companion.data.services.signup.NativeSignUpService
import com.pelratro.app.companion.data.services.signup.SignUpService
import com.pelratro.app.companion.data.services.storelocator.StoreLocatorService
import com.pelratro.app.companion.data.services.stores.StoresService
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentService
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.dsl.module

// Singletons for every backend service client; base URLs come from ServerUrls unless fixed.
val servicesModule: Module = module {
    // AuthApi client on serverUrls.idamUrl with the default Gson and the four-interceptor chain of
    // connectivity, custom headers, DataDog and authentication errors. Koin runs a single block
    // once, on first resolution of the type it returns, and reuses that instance afterwards.
    single {
        // Resolved from the container when this block first runs; every definition below fetches
        // the scope the same way rather than sharing a local.
        val coroutineScope = get<CoroutineScope>()
        // ServerUrls is built afresh inside each definition from SettingsStore, so the base URL is
        // whatever the settings yield when this singleton is first created; because Koin caches
        // the result, later settings changes do not rerun this block.
        val serverUrls = ServerUrls(get<SettingsStore>())
        // Each definition creates its own ApiClient typed to its interface; no ApiClient instance
        // is shared between definitions.
        val apiClient = ApiClient<AuthApi>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        // MockInterceptor goes in through the named mockInterceptor argument here, not through the
        // interceptors array; what createApi does with each is decided inside createApi.
        apiClient.createApi(
            coroutineScope,
            serverUrls.idamUrl,
            gson,
            AuthApi::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Catalogue viewer client on a fixed external base URL, so SettingsStore never affects it. It
    // uses the serializer from createPublitasJson instead of a Gson factory, has no
    // DataDogInterceptor or AuthenticationErrorInterceptor, and supplies MockInterceptor both as
    // the named argument and, through a second get lookup, as the last interceptors entry.
    single {
        val coroutineScope = get<CoroutineScope>()
        val apiClient = ApiClient<PublitasService>()
        val mockInterceptor = get<MockInterceptor>()
        apiClient.createApi(
            coroutineScope,
            "https://view.publitas.com/",
            ApiClient.createPublitasJson(),
            PublitasService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<MockInterceptor>(),
            )
        )
    }

    // Push registration client on serverUrls.apiUrl with the default Gson and the same
    // four-interceptor chain as the AuthApi block; many blocks below repeat this exact shape, so a
    // change to the standard chain has to be repeated in each of them.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<PushRegistrationService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            gson,
            PushRegistrationService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Depot client on a fixed literal base URL, so changing SettingsStore never moves it. Its
    // chain stops at DataDogInterceptor, with no AuthenticationErrorInterceptor.
    single {
        val coroutineScope = get<CoroutineScope>()
        val apiClient = ApiClient<DepotService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            "https://depots.example/",
            gson,
            DepotService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
            )
        )
    }

    // Media client with the standard chain on apiUrl; it differs from Loyalty and similar blocks
    // only in its date-aware Gson.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<MediaService>()
        val mockInterceptor = get<MockInterceptor>()
        // The pattern reads as two-digit day, two-digit month and four-digit year separated by
        // dashes; date strings laid out in any other order will not match this pattern.
        val gson = ApiClient.createDateParserGson("dd-MM-yyyy")
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            gson,
            MediaService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Invoice client on serverUrls.mriUrl, a base URL property used by no other definition in this
    // module, with the standard four-interceptor chain.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<MrInvoiceService>()
        val mockInterceptor = get<MockInterceptor>()
        // Date and time are joined by a literal T, quoted so it is not read as a pattern letter;
        // the pattern has no fraction-of-second or zone field.
        val gson = ApiClient.createDateParserGson("yyyy-MM-dd'T'HH:mm:ss")
        apiClient.createApi(
            coroutineScope,
            serverUrls.mriUrl,
            gson,
            MrInvoiceService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Loyalty client: apiUrl, default Gson, named mockInterceptor and the standard
    // four-interceptor chain.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<LoyaltyService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            gson,
            LoyaltyService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Allowance client, configured the same way as the Loyalty block above.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<AllowanceService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            gson,
            AllowanceService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Tailored assortment client, configured the same way as the Loyalty block.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<TailoredAssortmentService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            gson,
            TailoredAssortmentService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Preferred stores client, configured the same way as the Loyalty block.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<PreferredStoresService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            gson,
            PreferredStoresService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Email validation client on apiUrl with AuthenticationErrorInterceptor, whereas the two
    // sign-up clients further down use customerSelfServiceUrl and leave that interceptor out.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<EmailValidationService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            gson,
            EmailValidationService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // VeldeVo client on a fixed literal base URL with no ConnectivityInterceptor and no
    // AuthenticationErrorInterceptor. MockInterceptor is not passed as the named argument; it is
    // the last entry in the interceptors array instead.
    single {
        val coroutineScope = get<CoroutineScope>()
        val apiClient = ApiClient<VeldeVoService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            "http://localhost/",
            gson,
            VeldeVoService::class.java,
            interceptors = arrayOf(
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                mockInterceptor,
            )
        )
    }

    // Affiliate catalogue client, set up like the first Publitas block but on a different fixed
    // host: the same createPublitasJson serializer, no DataDog or authentication-error
    // interceptor, and MockInterceptor supplied both as the named argument and as an array entry.
    single {
        val coroutineScope = get<CoroutineScope>()
        val apiClient = ApiClient<AuthPublitasService>()
        val mockInterceptor = get<MockInterceptor>()
        apiClient.createApi(
            coroutineScope,
            "https://affiliate.publitas.com/",
            ApiClient.createPublitasJson(),
            AuthPublitasService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<MockInterceptor>(),
            )
        )
    }

    // Push notification settings client on apiUrl with the full chain, but CustomHeaderInterceptor
    // comes before ConnectivityInterceptor, the reverse of most blocks; createApi receives the
    // array in exactly this order.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        ApiClient<PushNotificationSettingsService>().createApi(
            coroutineScope,
            serverUrls.apiUrl,
            ApiClient.createDefaultGson(),
            PushNotificationSettingsService::class.java,
            mockInterceptor = get<MockInterceptor>(),
            interceptors = arrayOf(
                get<CustomHeaderInterceptor>(),
                get<ConnectivityInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Consent client with no named mockInterceptor; MockInterceptor sits third in the array, after
    // the header and connectivity interceptors and before DataDog and authentication errors.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        ApiClient<ConsentService>().createApi(
            coroutineScope,
            serverUrls.apiUrl,
            ApiClient.createDefaultGson(),
            ConsentService::class.java,
            interceptors = arrayOf(
                get<CustomHeaderInterceptor>(),
                get<ConnectivityInterceptor>(),
                get<MockInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Credit client, configured the same way as Consent, including the header-first order and
    // MockInterceptor's position in the array.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        ApiClient<CreditService>().createApi(
            coroutineScope,
            serverUrls.apiUrl,
            ApiClient.createDefaultGson(),
            CreditService::class.java,
            interceptors = arrayOf(
                get<CustomHeaderInterceptor>(),
                get<ConnectivityInterceptor>(),
                get<MockInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Configuration client on a fixed folder path of a public storage host, independent of
    // SettingsStore. It has only connectivity, header and DataDog interceptors and no
    // MockInterceptor in either form.
    single {
        val coroutineScope = get<CoroutineScope>()
        // The literal ends in a slash, as does every base URL in this module.
        val baseUrl = "https://storage.googleapis.com/0901124-09011337-configurations/"

        ApiClient<ConfigurationService>().createApi(
            coroutineScope,
            baseUrl,
            ApiClient.createDefaultGson(),
            ConfigurationService::class.java,
            interceptors = arrayOf(get<ConnectivityInterceptor>(), get<CustomHeaderInterceptor>(), get<DataDogInterceptor>())
        )
    }

    // Deprecation client with the same three interceptors as Configuration, but its base is the
    // storage host root rather than a folder under it.
    single {
        val coroutineScope = get<CoroutineScope>()
        val baseUrl = "https://storage.googleapis.com/"

        ApiClient<DeprecationService>().createApi(
            coroutineScope,
            baseUrl,
            ApiClient.createDefaultGson(),
            DeprecationService::class.java,
            interceptors = arrayOf(get<ConnectivityInterceptor>(), get<CustomHeaderInterceptor>(), get<DataDogInterceptor>())
        )
    }

    // Sign-up client on serverUrls.customerSelfServiceUrl with a named mockInterceptor and a chain
    // ending at DataDogInterceptor, without AuthenticationErrorInterceptor.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<SignUpService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.customerSelfServiceUrl,
            gson,
            SignUpService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
            )
        )
    }

    // Native sign-up client, configured identically to SignUpService above apart from the
    // interface class.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<NativeSignUpService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.customerSelfServiceUrl,
            gson,
            NativeSignUpService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
            )
        )
    }

    // Invoice settings client on serverUrls.customerSettingsUrl, the only definition using that
    // URL, with the full four-interceptor chain.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<InvoicesSettingsService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()

        apiClient.createApi(
            coroutineScope,
            serverUrls.customerSettingsUrl,
            gson,
            InvoicesSettingsService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // FendeMex client on apiUrl; MockInterceptor is appended as the last array entry after
    // AuthenticationErrorInterceptor instead of being passed as the named argument.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val mockInterceptor = get<MockInterceptor>()
        ApiClient<FendeMexService>().createApi(
            coroutineScope,
            serverUrls.apiUrl,
            ApiClient.createDefaultGson(),
            FendeMexService::class.java,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
                mockInterceptor,
            )
        )
    }

    // SuperSmart client on apiUrl with its own Gson from createSupersmartGson and no
    // MockInterceptor in either form, although FendeMexService, from the same package, has one.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        ApiClient<SuperSmartService>().createApi(
            coroutineScope,
            serverUrls.apiUrl,
            ApiClient.createSupersmartGson(),
            SuperSmartService::class.java,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Companion card client with createCompanionCardGson and the standard chain; ServerUrls is
    // built after the Gson here, which has no effect because each get and factory call is
    // independent.
    single {
        val coroutineScope = get<CoroutineScope>()
        val apiClient = ApiClient<CompanionCardService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createCompanionCardGson()
        val serverUrls = ServerUrls(get<SettingsStore>())

        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            gson,
            CompanionCardService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(get<ConnectivityInterceptor>(), get<CustomHeaderInterceptor>(), get<DataDogInterceptor>(), get<AuthenticationErrorInterceptor>(), )
        )
    }

    // Allow-list client written inline without locals; MockInterceptor is placed between
    // DataDogInterceptor and AuthenticationErrorInterceptor in the array.
    single {
        ApiClient<AllowListService>().createApi(
            get<CoroutineScope>(),
            ServerUrls(get<SettingsStore>()).apiUrl,
            ApiClient.createDefaultGson(),
            AllowListService::class.java,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<MockInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Analytics client on apiUrl; its mockInterceptor local is passed only as an array entry,
    // between DataDog and authentication errors, not as the named argument.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<DanalyticsService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            gson,
            DanalyticsService::class.java,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                mockInterceptor,
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Order overview client using createOrderOverviewGson, with MockInterceptor placed in the
    // array like the Danalytics block.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<OrderOverViewService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createOrderOverviewGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            gson,
            OrderOverViewService::class.java,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                mockInterceptor,
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Account deletion client on serverUrls.idamUrl, the same base as AuthApi, but with
    // MockInterceptor as an array entry instead of the named argument.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<DeleteOnlineAccountService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.idamUrl,
            gson,
            DeleteOnlineAccountService::class.java,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                mockInterceptor,
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // LordaTix client on apiUrl with default Gson, MockInterceptor as an array entry before
    // AuthenticationErrorInterceptor.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<LordaTixService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            gson,
            LordaTixService::class.java,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                mockInterceptor,
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Store locator client: apiUrl, default Gson, named mockInterceptor and the standard
    // four-interceptor chain.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<StoreLocatorService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            gson,
            StoreLocatorService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Stores client, configured the same way as the store locator block.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<StoresService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createDefaultGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            gson,
            StoresService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Webshop client on apiUrl that reuses createCompanionCardGson rather than the default Gson,
    // so any change to that factory also changes how this service's payloads are handled.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<WebshopMarsService>()
        val mockInterceptor = get<MockInterceptor>()
        val gson = ApiClient.createCompanionCardGson()
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            gson,
            WebshopMarsService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            )
        )
    }

    // Companion photo client, also on the companion card Gson; the trailing comma after the
    // interceptors argument has no effect.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<CompanionPhotoService>()
        val mockInterceptor = get<MockInterceptor>()
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            ApiClient.createCompanionCardGson(),
            CompanionPhotoService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            ),
        )
    }

    // Kickback client, configured the same way as CompanionPhotoService, with the companion card
    // Gson and the standard chain.
    single {
        val coroutineScope = get<CoroutineScope>()
        val serverUrls = ServerUrls(get<SettingsStore>())
        val apiClient = ApiClient<KickbackService>()
        val mockInterceptor = get<MockInterceptor>()
        apiClient.createApi(
            coroutineScope,
            serverUrls.apiUrl,
            ApiClient.createCompanionCardGson(),
            KickbackService::class.java,
            mockInterceptor = mockInterceptor,
            interceptors = arrayOf(
                get<ConnectivityInterceptor>(),
                get<CustomHeaderInterceptor>(),
                get<DataDogInterceptor>(),
                get<AuthenticationErrorInterceptor>(),
            ),
        )
    }

    // DataDog API client on a fixed literal base URL whose only interceptor is
    // CustomHeaderInterceptor: no connectivity, DataDog, authentication-error or mock interceptor
    // applies to it.
    single {
        val coroutineScope = get<CoroutineScope>()
        val baseUrl = "https://api.datadoghq.eu/"
        ApiClient<DataDogService>().createApi(
            coroutineScope,
            baseUrl,
            ApiClient.createDefaultGson(),
            DataDogService::class.java,

            interceptors = arrayOf(
                get<CustomHeaderInterceptor>(),
            )
        )
    }
}
