/*
 * Exposes the user's selected country, and the cloud configuration for that country, through the
 * CountryRepository2 interface. Country reads and writes, region lists and flag icons go to the
 * injected CountryRepository. Every load method asks CloudConfigurationManager for the
 * configuration of the country read at call time and returns one section of it. Setting the
 * country writes it to the repository and then pushes it on a shared flow that observers collect
 * through countryChanges. Each call re-reads the country, so a change made between two calls can
 * make them return sections of different countries' configurations.
 */
package app.tallevik

import app.companion.util.BarcodeParser
import app.configuration.CloudConfigurationManager
import app.logging2.BuildInfo
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.countries.Region
import com.pelratro.app.companion.data.repositories.Countries
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class TalleVikProvider(
    private val countryRepository: CountryRepository,
    private val versionProvider: BuildInfo,
    private val cloudConfigurationManager: CloudConfigurationManager
) : CountryRepository2 {
    /**
     * Has no replay, so a collector that subscribes after a change does not receive the current
     * country and must read country instead. With no collectors, an emitted value is simply
     * dropped. The one extra buffer slot lets tryEmit in the setter pass a value to slow
     * collectors without suspending. If that slot is already full, tryEmit returns false and the
     * value is not delivered.
     */
    private val _countryChanges = MutableSharedFlow<Country>(extraBufferCapacity = 1)
    /**
     * The getter never reads the backing field. Every read asks the repository, so the value
     * matches what the repository stores, even after changes made to the repository directly. The
     * initializer only seeds the field.
     */
    override var country: Country = countryRepository.getCountry()
        get() = countryRepository.getCountry()
        set(value) {
            field = value
            // The country is persisted before it is emitted, so a collector that reacts to the
            // emission and reads country already sees the new value through the getter.
            countryRepository.setCountry(value)
            // There is no equality check, so setting the same country twice notifies collectors
            // twice.
            _countryChanges.tryEmit(value)
        }

    /**
     * Read-only view of _countryChanges, so callers can collect but cannot emit.
     */
    override val countryChanges: Flow<Country>
        get() = _countryChanges

    override fun getBarcodeCountryCode(): Int {
        // The repository is queried once, and the uppercase code of the result is the name
        // BarcodeParser looks up to produce the returned Int.
        val currentCountry = country
        return BarcodeParser.getCountryCodeByName(currentCountry.codeUpperCase)
    }

    override fun getCountryCompany(): String? {
        return getCountryCompany(country)
    }

    /**
     * Not cached: each access asks the repository again, so the list reflects its current regions.
     */
    override val countries: List<Region>
        get() = countryRepository.getAvailableRegions()

    override fun getCountryCompany(country: Country): String? {
        // Takes the first region whose country equals the argument. Returns null both when no
        // region matches and when the matching region has no company.
        return countryRepository.getAvailableRegions().find { it.country == country }?.countryCompany
    }

    override fun isTurkeyOrBelgium(country: Country): Boolean {
        // Check if the country is either TURKEY or BELGIUM
        return country == Countries.TURKEY || country == Countries.BELGIUM
    }

    /**
     * True exactly when getCountryCompany(country) would find a region, whether or not that region
     * has a company.
     */
    override fun isCountryAvailable(country: Country): Boolean {
        // Check if there's a region that matches the specified country
        return countryRepository.getAvailableRegions().find { it.country == country } != null
    }

    override fun findCountryByCode(countryCode: String): Country {
        // Kotlin's lowercase() is locale-invariant, so matching ignores case on any device
        // language: "De" and "dE" both become "de". When no entry matches, the selected country is
        // returned instead. Callers therefore cannot tell an unknown code from a genuine match of
        // the selected country.
        return Countries.entries.firstOrNull { it.codeLowerCase == countryCode.lowercase() } ?: this.country
    }

    override fun isCountrySelected(): Boolean {
        // Delegated to the repository, because the country getter always yields a non-null Country
        // and cannot by itself show whether one was chosen.
        return countryRepository.isCountrySelected()
    }

    override suspend fun loadCreditLimitGermanyConfig(): ConfigurationModel.LocalFeatureGermany? {
        // Several sections share the LocalFeatureGermany type: this one, rv3Germany,
        // metroKompaktGermany, kickbackGermany, tobaccoGermany, cipGermany, fsdGermany, kwkGermany
        // and metroPlus. Callers must pick the right method. A null result means the section is
        // absent from the selected country's configuration.
        return cloudConfigurationManager.getConfiguration(country).creditlimitGermany
    }

    override fun getFlagIcon(country: Country): Int {
        // Countries missing from the repository's icon map fall back to R.drawable.ic_flag_xx, so
        // a drawable id is always returned.
        return countryRepository.getCountriesFlagIcons()[country] ?: R.drawable.ic_flag_xx
    }

    override suspend fun loadSelectedCountry(): ConfigurationModel.Default {
        // Unlike most sections, default is non-null in the model, so this method never returns
        // null. The b2c section is read through it.
        return cloudConfigurationManager.getConfiguration(country).default
    }

    override suspend fun loadHomeScreenConfig(): ConfigurationModel.HomeScreen? {
        return cloudConfigurationManager.getConfiguration(country).home
    }

    override suspend fun loadConfiguration(): ConfigurationModel {
        // Returns the whole model for the current country, for callers that need several sections
        // from one getConfiguration call instead of one call per section.
        return cloudConfigurationManager.getConfiguration(country)
    }

    override suspend fun loadRv3GermanyConfig(): ConfigurationModel.LocalFeatureGermany? {
        return cloudConfigurationManager.getConfiguration(country).rv3Germany
    }

    override suspend fun loadTorviRioConfig(): ConfigurationModel.TorviRio? {
        return cloudConfigurationManager.getConfiguration(country).torviRio
    }

    override suspend fun loadB2cConfig(): ConfigurationModel.Default.B2c? {
        // The b2c settings are nested inside the default section, so they are reached through
        // loadSelectedCountry rather than read from a top-level field.
        return loadSelectedCountry().b2c
    }

    override fun isSelectedCountry(country: Country): Boolean {
        return this.country == country
    }

    override suspend fun loadLordaTixConfig(): ConfigurationModel.LordaTix? {
        return cloudConfigurationManager.getConfiguration(country).lordaTix
    }

    override suspend fun loadCouponWebPortalDeConfig(): ConfigurationModel.CouponWebPortalDe? {
        return cloudConfigurationManager.getConfiguration(country).couponWebPortalDe
    }

    override suspend fun loadOrderListsConfig(): ConfigurationModel.OrderLists? {
        return cloudConfigurationManager.getConfiguration(country).orderLists
    }

    override suspend fun loadMShopClickAndCollectConfig(): ConfigurationModel.MShopClickAndCollect? {
        return cloudConfigurationManager.getConfiguration(country).mShopClickAndCollect
    }

    override suspend fun loadChatbotConfig(): ConfigurationModel.Chatbot? {
        return cloudConfigurationManager.getConfiguration(country).chatbot
    }

    override suspend fun loadSignupConfig(): ConfigurationModel.Signup? {
        return cloudConfigurationManager.getConfiguration(country).signup
    }

    override suspend fun loadZalmeLiaConfig(): ConfigurationModel.FendeMex? {
        // The zalmeLia field is typed FendeMex and is returned as is.
        return cloudConfigurationManager.getConfiguration(country).zalmeLia
    }

    override suspend fun loadLegalConfig(): ConfigurationModel.Legal? {
        return cloudConfigurationManager.getConfiguration(country).legal
    }

    override suspend fun loadOrderOverviewConfig(): ConfigurationModel.OrderOverview? {
        return cloudConfigurationManager.getConfiguration(country).orderOverview
    }

    override suspend fun loadMetroKompaktGermanyConfig(): ConfigurationModel.LocalFeatureGermany? {
        return cloudConfigurationManager.getConfiguration(country).metroKompaktGermany
    }

    override suspend fun loadMShopRecentlyBoughtListsConfig(): ConfigurationModel.MShopRecentlyBoughtLists? {
        return cloudConfigurationManager.getConfiguration(country).mShopRecentlyBoughtLists
    }

    override suspend fun loadShoppingAllowanceGermanyConfig(): ConfigurationModel.ShoppingAllowanceGermany? {
        return cloudConfigurationManager.getConfiguration(country).shoppingAllowanceGermany
    }

    override suspend fun loadStoreLocatorConfig(): ConfigurationModel.StoreLocator? {
        return cloudConfigurationManager.getConfiguration(country).storeLocator
    }

    override suspend fun loadInvoicesConfig(): ConfigurationModel.Invoices? {
        return cloudConfigurationManager.getConfiguration(country).invoices
    }

    override suspend fun loadKickbackGermanyConfig(): ConfigurationModel.LocalFeatureGermany? {
        return cloudConfigurationManager.getConfiguration(country).kickbackGermany
    }

    override suspend fun loadPushNotificationConfig(): ConfigurationModel.PushNotification? {
        return cloudConfigurationManager.getConfiguration(country).pushNotification
    }

    override suspend fun loadPersonalizationConsentConfig(): ConfigurationModel.PersonalizationConsent? {
        return cloudConfigurationManager.getConfiguration(country).personalizationConsent
    }

    override suspend fun loadPersonalListsConfig(): ConfigurationModel.PersonalLists? {
        return cloudConfigurationManager.getConfiguration(country).personalLists
    }

    override suspend fun loadKickbackConfig(): ConfigurationModel.Kickback? {
        // This general kickback section and kickbackGermany are separate fields of the model and
        // are loaded independently.
        return cloudConfigurationManager.getConfiguration(country).kickback
    }

    override suspend fun loadTobaccoGermanyConfig(): ConfigurationModel.LocalFeatureGermany? {
        return cloudConfigurationManager.getConfiguration(country).tobaccoGermany
    }

    override suspend fun loadReportErrorConfig(): ConfigurationModel.ReportError? {
        return cloudConfigurationManager.getConfiguration(country).reportError
    }

    override suspend fun loadBasketConfig(): ConfigurationModel.Basket? {
        return cloudConfigurationManager.getConfiguration(country).basket
    }

    override suspend fun loadCipGermanyConfig(): ConfigurationModel.LocalFeatureGermany? {
        return cloudConfigurationManager.getConfiguration(country).cipGermany
    }

    override suspend fun loadMShopCipListsConfig(): ConfigurationModel.MShopCipLists? {
        return cloudConfigurationManager.getConfiguration(country).mShopCipLists
    }

    override suspend fun loadCreditConfig(): ConfigurationModel.Credit? {
        return cloudConfigurationManager.getConfiguration(country).credit
    }

    override suspend fun loadFsdGermanyConfig(): ConfigurationModel.LocalFeatureGermany? {
        return cloudConfigurationManager.getConfiguration(country).fsdGermany
    }

    override suspend fun loadCataloguesConfig(): ConfigurationModel.Catalogues? {
        return cloudConfigurationManager.getConfiguration(country).catalogues
    }

    override suspend fun loadMPayConfig(): ConfigurationModel.MPay? {
        return cloudConfigurationManager.getConfiguration(country).mpay
    }

    override suspend fun loadMetroCardConfig(): ConfigurationModel.MetroCard? {
        return cloudConfigurationManager.getConfiguration(country).metroCard
    }

    override suspend fun loadMoreConfig(): ConfigurationModel.More? {
        return cloudConfigurationManager.getConfiguration(country).more
    }

    override suspend fun loadKwkGermanyConfig(): ConfigurationModel.LocalFeatureGermany? {
        return cloudConfigurationManager.getConfiguration(country).kwkGermany
    }

    override suspend fun loadTabbarConfig(): ConfigurationModel.Tabbar? {
        return cloudConfigurationManager.getConfiguration(country).tabbar
    }

    override suspend fun loadSearchConfig(): ConfigurationModel.Search? {
        return cloudConfigurationManager.getConfiguration(country).search
    }

    override suspend fun loadScanBarcodeConfig(): ConfigurationModel.Search.ScanBarCode? {
        val configuration = cloudConfigurationManager.getConfiguration(country).search
        // The safe call is needed because search may be null. The result is null both when search
        // is missing and when it has no scanBarcode entry.
        return configuration?.scanBarcode
    }

    override suspend fun hasB2cConfig(): Boolean {
        // True only when the default section of the current country's configuration carries a b2c
        // entry.
        val b2c = loadB2cConfig()
        return b2c != null
    }

    override suspend fun loadMetroPlusConfig(): ConfigurationModel.LocalFeatureGermany? {
        return cloudConfigurationManager.getConfiguration(country).metroPlus
    }

    override suspend fun loadDallaBex(): ConfigurationModel.DallaBex? {
        // The name lacks the Config suffix of its neighbours, but the method reads the dallaBex
        // section in the same way.
        return cloudConfigurationManager.getConfiguration(country).dallaBex
    }

    override suspend fun loadPromotionsConfig(): ConfigurationModel.Promotions? {
        return cloudConfigurationManager.getConfiguration(country).promotions
    }

    override suspend fun loadPersonalizedRecommendationsConfig(): ConfigurationModel.PersonalizedRecommendations? {
        return cloudConfigurationManager.getConfiguration(country).personalizedRecommendations
    }

    override suspend fun loadCustomerSupportConfig(): ConfigurationModel.CustomerSupport? {
        // Like every nullable load method here, returns null when the current country's
        // configuration has no such section.
        return cloudConfigurationManager.getConfiguration(country).customerSupport
    }
}
