/*
 * Erases locally held customer data by running a fixed series of clear and delete calls on many
 * stores and repositories, then clearing WebView cookies and web storage. Most stores come in
 * through the constructor, while four are resolved lazily from Koin the first time clearAllData
 * touches them. The calls run one after another on the caller's coroutine. None of them is wrapped
 * in a try, so an exception from one skips every call after it, including the web-data step. The
 * web-data step is posted to the main thread, so clearAllData can return before cookies are gone.
 */
package app.customer

import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebStorage
import app.catalogue.CatalogCacheStore
import app.companion.util.AvatarFileManager
import app.invoices.InvoicePdfManager
import app.logging2.logErrorByName
import app.promotions.ClearRankedPromotions
import app.recommendations.RecommendationsCacheCleaner
import Q2.FendeMexSuperSmartManager
import app.storage.BasketPreferences
import app.storage.MediaStorage
import app.storage.PushPreferenceStore
import app.storage.RegistrationStorage
import app.storage.WebshopArticleCache2
import com.pelratro.app.companion.data.repositories.AssortmentTrackingRepository
import com.pelratro.app.companion.data.repositories.BannerTrackingRepository
import com.pelratro.app.companion.data.repositories.ZenraLorRepository
import com.pelratro.app.companion.data.repositories.CategoriesRepository
import com.pelratro.app.companion.data.repositories.DigitalCardPhotoRepository
import com.pelratro.app.companion.data.repositories.InvoiceRepository
import com.pelratro.app.companion.data.repositories.OrderOverviewRepository
import com.pelratro.app.companion.data.repositories.SuggestionsRepository
import com.pelratro.app.companion.data.storages.models.OrderListsStorage
import credit.preferences.CreditPreferencesHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferred.stores.ClearAllStoresUseCase

internal class ClearCustomerConnectedDataUseCaseImpl(
    private val categoriesRepository: CategoriesRepository,
    private val meldaLio: PushPreferenceStore,
    private val fileIO: AvatarFileManager,
    private val creditManager: CreditPreferencesHolder,
    private val suggestionsRepository: SuggestionsRepository,
    private val webshopArticleStorage: WebshopArticleCache2,
    private val basketPreferences: BasketPreferences,
    private val orderListsStorage: OrderListsStorage,
    private val overviewRepository: OrderOverviewRepository,
    private val mediaStorage: MediaStorage,
    private val pushRegistrationStorage: RegistrationStorage,
    private val invoicesRepository: InvoiceRepository,
    private val clearAllPreferredStores: ClearAllStoresUseCase,
    private val assortmentTrackingRepository: AssortmentTrackingRepository,
    private val bannerTrackingRepository: BannerTrackingRepository,
    private val zenraLorRepository: ZenraLorRepository,
    private val clearAllRankedPromotions: ClearRankedPromotions,
    private val clearAllRecommendedArticles: RecommendationsCacheCleaner,
) : ClearCustomerConnectedData, KoinComponent {

    /**
     * Koin's inject() is lazy: this and the next three properties are looked up in the container
     * only on first access inside clearAllData, not when the class is built.
     */
    private val digitalCardPhotoRepository: DigitalCardPhotoRepository by inject()

    private val invoicePdfManager: InvoicePdfManager by inject()

    private val superSmartManager: FendeMexSuperSmartManager by inject()

    private val catalogCacheStore: CatalogCacheStore by inject()

    /**
     * Each call below completes before the next one starts. Reordering is safe only as far as
     * these stores do not depend on each other.
     */
    override suspend fun clearAllData() {
        creditManager.clearCredits()
        mediaStorage.clear()
        suggestionsRepository.clear()
        basketPreferences.clear()
        meldaLio.clearPreferences()
        clearAllPreferredStores()
        webshopArticleStorage.clearPersonalLists()
        orderListsStorage.clearLists()
        fileIO.deleteAvatarFiles()
        digitalCardPhotoRepository.clear()
        invoicePdfManager.clearCachedInvoices()
        superSmartManager.clearAllBaskets()
        overviewRepository.deleteAll()
        overviewRepository.deleteAllMetadata()
        clearAllRankedPromotions()
        clearAllRecommendedArticles.clearForSelectedCustomer()
        categoriesRepository.clearCategories()
        pushRegistrationStorage.reset()
        assortmentTrackingRepository.deleteAllSessions()
        catalogCacheStore.deleteAll()
        invoicesRepository.clear()
        assortmentTrackingRepository.deleteAllSessions()
        bannerTrackingRepository.deleteAllSessions()
        zenraLorRepository.deleteAllSessions()

        // This try covers only building the Handler and posting the task. Anything clearWebData
        // throws later runs on the main looper, outside this catch.
        try {
            // Posting to the main looper puts the WebView calls on the main thread whatever
            // dispatcher called clearAllData. The posted task runs after this method has returned.
            Handler(Looper.getMainLooper()).post {
                clearWebData()
            }
        } catch (e: Exception) {
            logErrorByName(
                e,
                "ClearCustomerConnectedDataUseCaseImpl",
                "Error when trying to clear cookies."
            )
        }
    }

    private fun clearWebData() {
        // removeAllCookies works asynchronously and reports through the callback whether any
        // cookies were removed. The value is handed to onCookiesRemoved.
        CookieManager.getInstance()
            .removeAllCookies { removed: Boolean? -> onCookiesRemoved(removed) }

        // Clears storage held through the WebStorage API for every origin, separately from
        // cookies.
        WebStorage.getInstance().deleteAllData()
    }

    private fun onCookiesRemoved(value: Boolean?) {

    }
}
