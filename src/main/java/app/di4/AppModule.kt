/*
 * Declares a Koin module that wires the app's preference stores, Room-backed repositories and
 * caches into dependency injection. Each definition gets its constructor arguments from the Koin
 * graph with get, so the Context, DAOs and CoroutineScope it asks for come from other modules
 * loaded with this one. Koin builds a definition when it is first requested, not in the order
 * written. Most definitions are singletons shared across the app, and a few are factories rebuilt
 * on each request.
 */
package app.di4

import app.mocking.RequestMockStorage
import app.storage.*
import android.content.Context
import com.pelratro.app.companion.data.storages.models.AppVersionPreference
import com.pelratro.app.companion.data.storages.models.OrderListsStorage
import com.pelratro.app.companion.data.storages.models.WhatsNewPreferences
import com.pelratro.app.companion.database.model.businessAddress.BusinessAddressRoomDao
import com.pelratro.app.companion.database.model.cloudconfigmetadata.CloudConfigurationMetadataDao
import com.pelratro.app.companion.database.model.consent.ConsentDao
import com.pelratro.app.companion.database.model.consent.ConsentMetadataDao
import com.pelratro.app.companion.database.model.customer.CustomerRoomDao
import com.pelratro.app.companion.database.model.depricationnotice.DepricationNoticeRoomDao
import com.pelratro.app.companion.database.model.veldevo.VeldeVoRoomDao
import com.pelratro.app.companion.database.model.invoices.InvoicePdfFileNameRoomDao
import com.pelratro.app.companion.database.model.kickback.KickbackRoomDao
import com.pelratro.app.companion.database.model.loyality.LoyaltyRoomDao
import com.pelratro.app.companion.database.model.metadata.CustomerMetadataDao
import com.pelratro.app.companion.database.model.mocking.RequestMockRoomDao
import com.pelratro.app.companion.database.model.orderlist.OrderListRoomDao
import com.pelratro.app.companion.database.model.dallabex.DallaBexRoomDao
import com.pelratro.app.companion.database.model.shoppinglist.ShoppingListRoomDao
import com.pelratro.app.companion.database.model.webshop.WebshopRoomDao
import org.koin.dsl.module
import kotlinx.coroutines.CoroutineScope

// Модуль хранилищ и репозиториев
val module = module {
    single { PaperInvoiceHintPreferences(get<Context>()) }
    single { RegistrationStorage(get<Context>()) }
    single { DepotListStore(get<Context>()) }
    // Bound only under the MediaStorage interface, so callers must ask for MediaStorage, and a
    // request for PreferencesMediaStorage itself finds no definition; the same holds for the other
    // interface-typed singles below.
    single<MediaStorage> { PreferencesMediaStorage(get<Context>()) }
    single { WebshopArticleCache2(get<WebshopRoomDao>(), get<CoroutineScope>()) }
    // Receives the WebshopArticleCache2 singleton defined just above, so both caches sit on one
    // shared instance and its DAO and scope.
    single { WebshopArticleCache(get<WebshopArticleCache2>()) }
    single { BasketPreferences(get<Context>()) }
    single { AddCardStatusPreferences(get<Context>()) }
    single { PushPreferenceStore(get<Context>()) }
    single<AppPreferences> { InstallPreferences(get<Context>()) }
    single { ShoppingAllowancePreferences(get<Context>()) }
    single { CatalogueSeenStorage(get<Context>()) }
    single { SuggestionListStore(get<Context>()) }
    single<RankedPromotionsStorage> { RankedPromotionsStore(get<Context>()) }
    single { InvoicePdfFileNameRepository(get<InvoicePdfFileNameRoomDao>()) }
    single { OrderListsStorage(get<OrderListRoomDao>()) }
    // UpdateTimePreferences is declared on the next line; this still resolves because Koin builds
    // the repository only when it is first requested, after the whole module is registered.
    single { VeldeVoRepository2(get<VeldeVoRoomDao>(), get<UpdateTimePreferences>()) }
    single { UpdateTimePreferences(get<Context>()) }
    single { WhatsNewPreferences(get<Context>()) }
    // Shares the single UpdateTimePreferences with the VeldeVo and deprecation-notice
    // repositories.
    single { CloudConfigurationRepository(get<CloudConfigurationMetadataDao>(), get<Context>(), get<UpdateTimePreferences>()) }
    // A factory rather than a single, so each get returns a new AppVersionPreference and none is
    // kept between requests.
    factory { AppVersionPreference(get<Context>()) }
    factory { DeprecationNoticeRepository(get<DepricationNoticeRoomDao>(), get<UpdateTimePreferences>()) }
    single { CustomerRepository2(get<CustomerRoomDao>()) }
    single { CustomerMetadataRepository(get<CustomerMetadataDao>()) }
    single { BusinessAddressRepository2(get<BusinessAddressRoomDao>()) }
    single { LoyaltyRepository2(get<LoyaltyRoomDao>()) }
    // Also a factory, so each injection point gets its own KickbackRepository2, unlike the
    // singleton repositories around it.
    factory { KickbackRepository2(get<KickbackRoomDao>()) }
    single { RequestMockStorage(get<RequestMockRoomDao>()) }
    single { ConsentRepository(get<ConsentDao>()) }
    single { DallaBexRepository2(get<DallaBexRoomDao>()) }
    single { LoginSuggestionPreferences(get<Context>()) }
    single { ConsentMetadataRepository(get<ConsentMetadataDao>()) }
    single { UserStorage(get<Context>()) }
    single { ShoppingListStore(get<ShoppingListRoomDao>()) }
    single<SecuredStore> { SecuredCredentialStore(get<Context>()) }
    single { StoreSelectionPreferences(get<Context>()) }
    single { CreditDialogStorage(get<Context>()) }
}
