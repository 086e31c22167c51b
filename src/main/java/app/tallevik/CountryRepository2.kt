/*
 * Gives the selected country, the known regions and the configuration loaded for that country.
 * Country state is read and set through plain properties and functions, while every load function
 * suspends and returns one ConfigurationModel type. That type is nullable for all but
 * loadSelectedCountry and loadConfiguration. Nine loaders return the same LocalFeatureGermany
 * type, so only the function called tells their sections apart. countryChanges offers the country
 * as a Flow for callers that follow it over time.
 */
package app.tallevik

import kotlinx.coroutines.flow.Flow

import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.countries.Region
import com.pelratro.app.companion.data.storages.models.ConfigurationModel

/**
 * The getters and setCountry are synchronous.
 */
interface CountryRepository2 {
    /**
     * A Flow of Country values, for callers that follow the country rather than read the country
     * property once.
     */
    val countryChanges: Flow<Country>

    /**
     * Takes no argument, unlike the getCountryCompany overload that is given a Country; both may
     * return null.
     */
    fun getCountryCompany(): String?

    fun isCountrySelected(): Boolean

    /**
     * Holds Region entries, not Country values.
     */
    val countries: List<Region>

    /**
     * Gives the code as an Int, while findCountryByCode takes its code as a String.
     */
    fun getBarcodeCountryCode(): Int

    fun getFlagIcon(country: Country): Int

    /**
     * The return type is non-null, so an unknown code never yields null through this signature.
     */
    fun findCountryByCode(countryCode: String): Country

    /**
     * Mutable: callers both read the current Country here and assign a new one.
     */
    var country: Country

    /**
     * Unlike the section loaders below, it returns a non-null ConfigurationModel.Default.
     */
    suspend fun loadSelectedCountry(): ConfigurationModel.Default

    /**
     * Null here means the caller gets no HomeScreen section and has to handle that.
     */
    suspend fun loadHomeScreenConfig(): ConfigurationModel.HomeScreen?

    suspend fun loadConfiguration(): ConfigurationModel

    /**
     * loadRv3GermanyConfig, loadB2cConfig and loadCreditLimitGermanyConfig are separate operations
     * here and are not interchangeable by signature alone.
     */
    suspend fun loadRv3GermanyConfig(): ConfigurationModel.LocalFeatureGermany?

    suspend fun loadTorviRioConfig(): ConfigurationModel.TorviRio?

    fun isTurkeyOrBelgium(country: Country): Boolean

    /**
     * Synchronous check on a given Country, like isTurkeyOrBelgium and isSelectedCountry.
     */
    fun isCountryAvailable(country: Country): Boolean

    fun isSelectedCountry(country: Country): Boolean

    /**
     * Overload for a given Country instead of the one the repository holds.
     */
    fun getCountryCompany(country: Country): String?

    suspend fun loadMPayConfig(): ConfigurationModel.MPay?

    suspend fun loadB2cConfig(): ConfigurationModel.Default.B2c?

    suspend fun loadCreditLimitGermanyConfig(): ConfigurationModel.LocalFeatureGermany?

    suspend fun loadCataloguesConfig(): ConfigurationModel.Catalogues?

    suspend fun loadMetroPlusConfig(): ConfigurationModel.LocalFeatureGermany?

    suspend fun loadSearchConfig(): ConfigurationModel.Search?

    suspend fun loadMetroCardConfig(): ConfigurationModel.MetroCard?

    suspend fun loadMoreConfig(): ConfigurationModel.More?

    suspend fun loadKwkGermanyConfig(): ConfigurationModel.LocalFeatureGermany?

    suspend fun hasB2cConfig(): Boolean

    /**
     * Nullable like the other section loaders; only B2c has a separate Boolean check,
     * hasB2cConfig.
     */
    suspend fun loadTabbarConfig(): ConfigurationModel.Tabbar?

    suspend fun loadScanBarcodeConfig(): ConfigurationModel.Search.ScanBarCode?

    suspend fun loadCustomerSupportConfig(): ConfigurationModel.CustomerSupport?

    suspend fun loadFsdGermanyConfig(): ConfigurationModel.LocalFeatureGermany?

    suspend fun loadPromotionsConfig(): ConfigurationModel.Promotions?

    suspend fun loadPersonalizedRecommendationsConfig(): ConfigurationModel.PersonalizedRecommendations?

    suspend fun loadMetroKompaktGermanyConfig(): ConfigurationModel.LocalFeatureGermany?

    suspend fun loadDallaBex(): ConfigurationModel.DallaBex?

    suspend fun loadLordaTixConfig(): ConfigurationModel.LordaTix?

    suspend fun loadOrderListsConfig(): ConfigurationModel.OrderLists?

    suspend fun loadCouponWebPortalDeConfig(): ConfigurationModel.CouponWebPortalDe?

    suspend fun loadZalmeLiaConfig(): ConfigurationModel.FendeMex?

    suspend fun loadStoreLocatorConfig(): ConfigurationModel.StoreLocator?

    suspend fun loadOrderOverviewConfig(): ConfigurationModel.OrderOverview?

    suspend fun loadSignupConfig(): ConfigurationModel.Signup?

    suspend fun loadMShopClickAndCollectConfig(): ConfigurationModel.MShopClickAndCollect?

    suspend fun loadChatbotConfig(): ConfigurationModel.Chatbot?

    suspend fun loadKickbackConfig(): ConfigurationModel.Kickback?

    suspend fun loadBasketConfig(): ConfigurationModel.Basket?

    suspend fun loadTobaccoGermanyConfig(): ConfigurationModel.LocalFeatureGermany?

    suspend fun loadReportErrorConfig(): ConfigurationModel.ReportError?

    suspend fun loadPushNotificationConfig(): ConfigurationModel.PushNotification?

    suspend fun loadCreditConfig(): ConfigurationModel.Credit?

    suspend fun loadLegalConfig(): ConfigurationModel.Legal?

    suspend fun loadMShopCipListsConfig(): ConfigurationModel.MShopCipLists?

    suspend fun loadMShopRecentlyBoughtListsConfig(): ConfigurationModel.MShopRecentlyBoughtLists?

    suspend fun loadInvoicesConfig(): ConfigurationModel.Invoices?

    suspend fun loadPersonalListsConfig(): ConfigurationModel.PersonalLists?

    suspend fun loadShoppingAllowanceGermanyConfig(): ConfigurationModel.ShoppingAllowanceGermany?

    suspend fun loadPersonalizationConsentConfig(): ConfigurationModel.PersonalizationConsent?

    suspend fun loadKickbackGermanyConfig(): ConfigurationModel.LocalFeatureGermany?

    suspend fun loadCipGermanyConfig(): ConfigurationModel.LocalFeatureGermany?
}
