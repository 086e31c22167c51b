package app.tallevik

import kotlinx.coroutines.flow.Flow

import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.countries.Region
import com.pelratro.app.companion.data.storages.models.ConfigurationModel

/**
 * The getters and setCountry are synchronous. Every method that takes a Continuation is
 * asynchronous, delivers its outcome through it and declares Object as its return type.
 */
interface CountryRepository2 {
    /**
     * Returns a raw Flow with no declared element type, so collectors must cast what they receive.
     */
    val countryChanges: Flow<Country>

    fun getRegionCode(): String?

    fun isCountrySelected(): Boolean

    /**
     * Raw List with no declared element type, so callers must cast each element.
     */
    val countries: List<Region>

    fun getCountryCount(): Int

    fun indexOfCountry(country: Country): Int

    fun findCountryByCode(countryCode: String): Country

    /**
     * Changes the selection synchronously, while loading and clearing the stored selection go
     * through a Continuation.
     */
    var country: Country

    suspend fun loadSelectedCountry(): ConfigurationModel.Default

    suspend fun saveSelectedCountry(): ConfigurationModel.HomeScreen?

    suspend fun clearSelectedCountry(): ConfigurationModel

    /**
     * fetchCountries, refreshCountries, syncCountries and loadCountryList are separate operations
     * here and are not interchangeable by signature alone.
     */
    suspend fun fetchCountries(): ConfigurationModel.LocalFeatureGermany?

    suspend fun fetchCountryDetails(): ConfigurationModel.TorviRio?

    fun isCountryValid(country: Country): Boolean

    fun isCountryAvailable(country: Country): Boolean

    fun isCountrySupported(country: Country): Boolean

    fun getCountryName(country: Country): String?

    suspend fun loadDefaultCountry(): ConfigurationModel.MPay?

    suspend fun refreshCountries(): ConfigurationModel.Default.B2c?

    suspend fun syncCountries(): ConfigurationModel.LocalFeatureGermany?

    suspend fun loadCountryNames(): ConfigurationModel.Catalogues?

    suspend fun loadLocales(): ConfigurationModel.LocalFeatureGermany?

    suspend fun loadRegions(): ConfigurationModel.Search?

    suspend fun loadDialingCodes(): ConfigurationModel.MetroCard?

    suspend fun loadPhonePrefixes(): ConfigurationModel.More?

    suspend fun loadCurrencies(): ConfigurationModel.LocalFeatureGermany?

    suspend fun loadTimeZones(): Boolean

    suspend fun loadLanguages(): ConfigurationModel.Tabbar?

    suspend fun loadFlags(): ConfigurationModel.Search.ScanBarCode?

    suspend fun loadAddressFormats(): ConfigurationModel.CustomerSupport?

    suspend fun loadPhoneFormats(): ConfigurationModel.LocalFeatureGermany?

    suspend fun loadPostalFormats(): ConfigurationModel.Promotions?

    suspend fun loadTaxRates(): ConfigurationModel.PersonalizedRecommendations?

    suspend fun loadTalleVik(): ConfigurationModel.LocalFeatureGermany?

    suspend fun loadDallaBex(): ConfigurationModel.DallaBex?

    suspend fun loadCountrySettings(): ConfigurationModel.LordaTix?

    suspend fun loadCountryDefaults(): ConfigurationModel.OrderLists?

    suspend fun loadCountryOptions(): ConfigurationModel.CouponWebPortalDe?

    suspend fun loadCountryFeatures(): ConfigurationModel.FendeMex?

    suspend fun loadCountryRules(): ConfigurationModel.StoreLocator?

    suspend fun loadCountryLimits(): ConfigurationModel.OrderOverview?

    suspend fun loadCountryPolicies(): ConfigurationModel.Signup?

    suspend fun loadCountryRegulations(): ConfigurationModel.MShopClickAndCollect?

    suspend fun loadCountryTaxes(): ConfigurationModel.Chatbot?

    suspend fun loadCountryLabels(): ConfigurationModel.Kickback?

    suspend fun loadCountryHints(): ConfigurationModel.Basket?

    suspend fun loadCountryTips(): ConfigurationModel.LocalFeatureGermany?

    suspend fun loadCountryBadges(): ConfigurationModel.ReportError?

    suspend fun loadCountryIcons(): ConfigurationModel.PushNotification?

    suspend fun loadCountryBanners(): ConfigurationModel.Credit?

    suspend fun loadCountryLinks(): ConfigurationModel.Legal?

    suspend fun loadCountryContacts(): ConfigurationModel.MShopCipLists?

    suspend fun loadCountryServices(): ConfigurationModel.MShopRecentlyBoughtLists?

    suspend fun loadCountryOffers(): ConfigurationModel.Invoices?

    suspend fun loadCountryDeals(): ConfigurationModel.PersonalLists?

    suspend fun loadCountryHolidays(): ConfigurationModel.ShoppingAllowanceGermany?

    suspend fun loadCountryNotes(): ConfigurationModel.PersonalizationConsent?

    suspend fun loadCountryMetadata(): ConfigurationModel.LocalFeatureGermany?

    suspend fun loadCountryAliases(): ConfigurationModel.LocalFeatureGermany?
}
