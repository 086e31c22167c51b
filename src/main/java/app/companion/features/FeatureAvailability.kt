/*
 * Answers yes/no for each Feature from the country configuration fetched through countryManager,
 * mostly by testing whether that feature's section is present. The helper methods at the bottom
 * first call isFeatureEnabled as a gate. Most of them then fetch the configuration a second time
 * to inspect a sub-setting, so each helper asks the repository for the configuration twice. One
 * branch also reads debugPreferences.useProduction to choose which signup entry counts.
 */
package app.companion.features

import app.tallevik.CountryRepository2
import app.settings.SettingsStore
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.storages.models.ConfigurationModel

/**
 * Checks whether features are available according to the loaded country configuration.
 */
class FeatureAvailability(
    private val countryManager: CountryRepository2,
    private val debugPreferences: SettingsStore
) {

    /**
     * Each call asks countryManager again; nothing is cached here.
     */
    private suspend fun loadConfiguration(): ConfigurationModel {
        return countryManager.loadConfiguration()
    }

    /**
     * Presence of a section decides the answer, not its contents: a non-null section whose inner
     * fields are all null still counts as enabled. The when is used as an expression and has no
     * else branch, so the compiler requires every Feature value to be listed here.
     */
    suspend fun isFeatureEnabled(feature: Feature): Boolean {
        val country = loadConfiguration()
        return when (feature) {
            Feature.Basket                     -> country.basket != null
            Feature.Catalogues                 -> country.catalogues != null
            Feature.Chatbot                    -> country.chatbot != null
            Feature.Credit                     -> country.credit != null
            Feature.CustomerSupport            -> country.customerSupport != null
            Feature.DebugLog                   -> country.debugLog != null
            Feature.ForgotPassword             -> country.forgotPassword != null
            Feature.TorviRio                   -> country.torviRio != null
            Feature.HomeScreen                 -> country.home != null
            Feature.Introduction               -> country.introduction != null
            Feature.Invoices                   -> country.invoices != null
            Feature.Kickback                   -> country.kickback != null
            Feature.Legal                      -> country.legal != null
            Feature.MetroCard                  -> country.metroCard != null
            Feature.MetroPlus                  -> country.metroPlus != null
            Feature.MPay                       -> country.mpay != null
            // When useProduction is true, only signup.production is checked; otherwise only
            // signup.pp is checked.
            Feature.NewCustomerRegistration    -> if (debugPreferences.useProduction) {
                // For example, with useProduction true, a signup section present,
                // signup.production null and signup.pp set, the result is false.
                country.signup?.production != null
            } else {
                country.signup?.pp != null
            }
            Feature.OrderLists                 -> country.orderLists != null
            Feature.Promotions                 -> country.promotions != null
            Feature.PushNotifications          -> country.pushNotification != null
            Feature.ReportError                -> country.reportError != null
            Feature.ZalmeLia                     -> country.zalmeLia != null
            Feature.PersonalLists              -> country.personalLists != null
            Feature.PersonalizedRecommendations -> country.personalizedRecommendations != null
            Feature.DallaBex -> country.dallaBex != null
            Feature.Search                     -> country.search != null
            Feature.PersonalizationConsent -> country.personalizationConsent != null
            // Needs both the search section and its scanBarcode entry. If search is null, the safe
            // call yields null, so the result is false without throwing.
            Feature.SearchScanBarcode          -> country.search?.scanBarcode != null
            Feature.ShoppingAllowance          -> country.shoppingAllowance != null
            Feature.ShoppingAllowanceGermany   -> country.shoppingAllowanceGermany != null
            // Only asks whether the signup section exists, unlike NewCustomerRegistration, which
            // also needs the entry for the current environment.
            Feature.Signup                     -> country.signup != null
            Feature.StoreLocator               -> country.storeLocator != null
            Feature.MShopClickAndCollect       -> country.mShopClickAndCollect != null
            Feature.MShopCipLists              -> country.mShopCipLists != null
            Feature.MShopRecentlyBoughtLists      -> country.mShopRecentlyBoughtLists != null
            // Always reported enabled, whatever the loaded configuration contains.
            Feature.ECatalogsSingle            -> true
            Feature.OrderOverview              -> country.orderOverview != null
            // Backed by the couponWebPortalDe section; its presence is the only test.
            Feature.CouponWebPortal            -> country.couponWebPortalDe != null
            Feature.CipGermany                 -> country.cipGermany != null
            Feature.CreditlimitGermany         -> country.creditlimitGermany != null
            Feature.FsdGermany                 -> country.fsdGermany != null
            Feature.KickbackGermany            -> country.kickbackGermany != null
            Feature.KwkGermany                 -> country.kwkGermany != null
            Feature.TobaccoGermany             -> country.tobaccoGermany != null
            Feature.MetroKompaktGermany        -> country.metroKompaktGermany != null
            Feature.Rv3Germany                 -> country.rv3Germany != null
            Feature.LordaTix       -> country.lordaTix != null
        }
    }

    suspend fun isForgotPasswordIdam(): Boolean {
        // When the ForgotPassword section is missing, this returns false before the second
        // configuration load.
        if (!isFeatureEnabled(Feature.ForgotPassword)) {
            return false
        }
        val country = loadConfiguration()
        // True only when the api value equals IDAM; any other api value, or null, gives false.
        return country.forgotPassword?.api == ConfigurationModel.ForgotPassword.Api.IDAM
    }

    suspend fun isInvoicesPrintOutEnabled(): Boolean {
        if (!isFeatureEnabled(Feature.Invoices)) {
            return false
        }
        val country = loadConfiguration()
        // The safe calls let a missing invoices or settings object give false instead of throwing.
        return country.invoices?.settings?.printOut != null
    }

    suspend fun isPromotionsRecommendations(): Boolean {
        if (!isFeatureEnabled(Feature.Promotions)) {
            return false
        }
        val country = loadConfiguration()
        // Only the RECOMMENDATIONS api counts; the section being present is not enough.
        return country.promotions?.api == ConfigurationModel.Promotions.Api.RECOMMENDATIONS
    }

    suspend fun isSearchAndInvoicesEnabled(): Boolean {
        // True only when both Search and Invoices are enabled. The Invoices check is skipped when
        // Search is off, and each check loads the configuration on its own.
        if (!isFeatureEnabled(Feature.Search)) {
            return false
        }
        return isFeatureEnabled(Feature.Invoices)
    }

    suspend fun isMetroCardTaxSwitchEnabled(): Boolean {
        if (!isFeatureEnabled(Feature.MetroCard)) {
            return false
        }
        val country = loadConfiguration()
        // The non-null assertion relies on the MetroCard check above. It throws
        // NullPointerException if this later load has no metroCard section.
        val metroCard = country.metroCard!!
        return metroCard.taxSwitch != null
    }
}
