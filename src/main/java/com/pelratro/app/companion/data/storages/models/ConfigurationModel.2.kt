package com.pelratro.app.companion.data.storages.models

import base.CacheableConfigurationModel
import t1.c_2

/**
 * Every constructor property must appear in both equals and hashCode. A property added here but
 * left out of either breaks use as a map key or in a set.
 */
class ConfigurationModel(
    val basket:                     Basket?,
    @c_2("chatbot")
    val chatbot:                    Chatbot?,
    @c_2("cip-de")
    val cipGermany:                 LocalFeatureGermany?,
    @c_2("credit")
    val credit:                     Credit?,
    @c_2("creditlimit-de")
    val creditlimitGermany:         LocalFeatureGermany?,
    @c_2("fsd-de")
    val fsdGermany:                 LocalFeatureGermany?,
    @c_2("kickback-de")
    val kickbackGermany:            LocalFeatureGermany?,
    @c_2("metro-kompakt-de")
    val metroKompaktGermany:        LocalFeatureGermany?,
    @c_2("rv3-de")
    val rv3Germany:                 LocalFeatureGermany?,
    @c_2("kwk-de")
    val kwkGermany:                 LocalFeatureGermany?,
    @c_2("tobacco-de")
    val tobaccoGermany:             LocalFeatureGermany?,
    @c_2("customer-support")
    val customerSupport:            CustomerSupport?,
    @c_2("debug-log")
    val debugLog:                   DebugLog?,
    val default:                    Default,
    @c_2("ecatalogs")
    val catalogues:                 Catalogues?,
    @c_2("forgot-password")
    val forgotPassword:             ForgotPassword?,
    @c_2("fsd-leads")
    val torviRio:                   TorviRio?,
    @c_2("home-screen")
    val home:                       HomeScreen?,
    val introduction:               Introduction?,
    val invoices:                   Invoices?,
    @c_2("personalization-consent")
    val personalizationConsent:     PersonalizationConsent?,
    val kickback:                   Kickback?,
    val legal:                      Legal?,
    val login:                      Login?,
    @c_2("metro-card")
    val metroCard:                  MetroCard?,
    @c_2("metro-plus-de")
    val metroPlus:                  LocalFeatureGermany?,
    val mpay:                       MPay?,
    @c_2("mshop-click-and-collect")
    val mShopClickAndCollect:       MShopClickAndCollect?,
    @c_2("mshop-cip-lists")
    val mShopCipLists:              MShopCipLists?,
    @c_2("mshop-recently-bought-lists")
    val mShopRecentlyBoughtLists:   MShopRecentlyBoughtLists?,
    @c_2("online-account-deletion")
    val deleteOnlineAccount:        DeleteOnlineAccount?,
    @c_2("order-lists")
    val orderLists:                 OrderLists?,
    @c_2("personal-lists")
    val personalLists:              PersonalLists?,
    @c_2("personalized-recommendations")
    val personalizedRecommendations:PersonalizedRecommendations?,
    val promotions:                 Promotions?,
    @c_2("price-checker")
    val dallaBex:               DallaBex?,
    @c_2("push-notifications")
    val pushNotification:           PushNotification?,
    @c_2("report-error")
    val reportError:                ReportError?,
    @c_2("scan-go")
    val zalmeLia:                     FendeMex?,
    val search:                     Search?,
    @c_2("shopping-allowance")
    val shoppingAllowance:          ShoppingAllowance?,
    @c_2("shopping-allowance-de")
    val shoppingAllowanceGermany:   ShoppingAllowanceGermany?,
    val signup:                     Signup?,
    @c_2("store-locator")
    val storeLocator:               StoreLocator?,
    @c_2("qualtrics")
    val qualtrics:                  Qualtrics?,
    @c_2("orders")
    val orderOverview:              OrderOverview?,
    val more:                       More?,
    @c_2("coupon-web-portal-de")
    val couponWebPortalDe:          CouponWebPortalDe?,
    @c_2("delivery-status-widget")
    val lordaTix:       LordaTix?,
    @c_2("tabbar")
    val tabbar:                     Tabbar?
) {

    // Its equality and hash come from CacheableConfigurationModel, not from this file.
    class PersonalizationConsent: CacheableConfigurationModel()

    class Login

    class ShoppingAllowance

    class DeleteOnlineAccount

    // As a data class, two instances are equal exactly when update matches, so changing only
    // update changes the model's equality and hash.
    data class PushNotification(
        @c_2("update")
        val update: Int
    )

    // Written out by hand rather than as a data class. Each property gets its own early-return
    // check, and the inspection that would merge the final check into the return is suppressed.
    @Suppress("SimplifiableIfStatement")
    override fun equals(other: Any?): Boolean {
        /**
         * Same reference short-circuits before the fifty property comparisons.
         */
        if (this === other) return true

        /**
         * Rejects null and any other type. Kotlin classes are final by default, so no subclass can
         * reach the comparisons.
         */
        if (other !is ConfigurationModel) return false

        /**
         * The != comparisons are null-safe: two nulls are equal, and null against non-null is
         * unequal. Non-null values use their own equals.
         */
        if (basket != other.basket) return false
        if (chatbot != other.chatbot) return false
        if (cipGermany != other.cipGermany) return false
        if (credit != other.credit) return false
        if (creditlimitGermany != other.creditlimitGermany) return false
        if (fsdGermany != other.fsdGermany) return false
        if (kickbackGermany != other.kickbackGermany) return false
        if (metroKompaktGermany != other.metroKompaktGermany) return false
        if (rv3Germany != other.rv3Germany) return false
        if (kwkGermany != other.kwkGermany) return false
        if (tobaccoGermany != other.tobaccoGermany) return false
        if (customerSupport != other.customerSupport) return false
        if (debugLog != other.debugLog) return false
        /**
         * Default cannot be null, so this comparison always delegates to its equals.
         */
        if (default != other.default) return false
        if (catalogues != other.catalogues) return false
        if (forgotPassword != other.forgotPassword) return false
        if (torviRio != other.torviRio) return false
        if (home != other.home) return false
        if (introduction != other.introduction) return false
        if (invoices != other.invoices) return false
        if (personalizationConsent != other.personalizationConsent) return false
        if (kickback != other.kickback) return false
        if (legal != other.legal) return false
        /**
         * Login, ShoppingAllowance and DeleteOnlineAccount are plain classes with no equals
         * override, so these three checks compare identity. Two separately built models that both
         * hold a non-null instance compare unequal.
         */
        if (login != other.login) return false
        if (metroCard != other.metroCard) return false
        if (metroPlus != other.metroPlus) return false
        if (mpay != other.mpay) return false
        if (mShopClickAndCollect != other.mShopClickAndCollect) return false
        if (mShopCipLists != other.mShopCipLists) return false
        if (mShopRecentlyBoughtLists != other.mShopRecentlyBoughtLists) return false
        if (deleteOnlineAccount != other.deleteOnlineAccount) return false
        if (orderLists != other.orderLists) return false
        if (personalLists != other.personalLists) return false
        if (personalizedRecommendations != other.personalizedRecommendations) return false
        if (promotions != other.promotions) return false
        if (dallaBex != other.dallaBex) return false
        if (pushNotification != other.pushNotification) return false
        if (reportError != other.reportError) return false
        if (zalmeLia != other.zalmeLia) return false
        if (search != other.search) return false
        if (shoppingAllowance != other.shoppingAllowance) return false
        if (shoppingAllowanceGermany != other.shoppingAllowanceGermany) return false
        if (signup != other.signup) return false
        if (storeLocator != other.storeLocator) return false
        if (qualtrics != other.qualtrics) return false
        if (orderOverview != other.orderOverview) return false
        if (more != other.more) return false
        if (couponWebPortalDe != other.couponWebPortalDe) return false
        if (lordaTix != other.lordaTix) return false
        if (tabbar != other.tabbar) return false

        /**
         * Reached only when all fifty properties matched.
         */
        return true
    }

    // Folds every property in the same order equals compares them, so equal models always hash
    // equally. Each step adds a property's hash and then multiplies by 31, so three values a, b, c
    // give a·31² + b·31 + c. Int overflow wraps silently.
    override fun hashCode(): Int {
        // Starting from 0 means a null property adds nothing, and leading nulls leave the sum at
        // 0.
        var result = 0
        result = result.plus(basket?.hashCode() ?: 0).times(31)
        result = result.plus(chatbot?.hashCode() ?: 0).times(31)
        result = result.plus(cipGermany?.hashCode() ?: 0).times(31)
        result = result.plus(credit?.hashCode() ?: 0).times(31)
        result = result.plus(creditlimitGermany?.hashCode() ?: 0).times(31)
        result = result.plus(fsdGermany?.hashCode() ?: 0).times(31)
        result = result.plus(kickbackGermany?.hashCode() ?: 0).times(31)
        result = result.plus(metroKompaktGermany?.hashCode() ?: 0).times(31)
        result = result.plus(rv3Germany?.hashCode() ?: 0).times(31)
        result = result.plus(kwkGermany?.hashCode() ?: 0).times(31)
        result = result.plus(tobaccoGermany?.hashCode() ?: 0).times(31)
        result = result.plus(customerSupport?.hashCode() ?: 0).times(31)
        result = result.plus(debugLog?.hashCode() ?: 0).times(31)
        // Default is the only non-nullable property, so it is hashed directly with no null
        // fallback.
        result = result.plus(default.hashCode()).times(31)
        result = result.plus(catalogues?.hashCode() ?: 0).times(31)
        result = result.plus(forgotPassword?.hashCode() ?: 0).times(31)
        result = result.plus(torviRio?.hashCode() ?: 0).times(31)
        result = result.plus(home?.hashCode() ?: 0).times(31)
        result = result.plus(introduction?.hashCode() ?: 0).times(31)
        result = result.plus(invoices?.hashCode() ?: 0).times(31)
        result = result.plus(personalizationConsent?.hashCode() ?: 0).times(31)
        result = result.plus(kickback?.hashCode() ?: 0).times(31)
        result = result.plus(legal?.hashCode() ?: 0).times(31)
        result = result.plus(login?.hashCode() ?: 0).times(31)
        result = result.plus(metroCard?.hashCode() ?: 0).times(31)
        result = result.plus(metroPlus?.hashCode() ?: 0).times(31)
        result = result.plus(mpay?.hashCode() ?: 0).times(31)
        result = result.plus(mShopClickAndCollect?.hashCode() ?: 0).times(31)
        result = result.plus(mShopCipLists?.hashCode() ?: 0).times(31)
        result = result.plus(mShopRecentlyBoughtLists?.hashCode() ?: 0).times(31)
        result = result.plus(deleteOnlineAccount?.hashCode() ?: 0).times(31)
        result = result.plus(orderLists?.hashCode() ?: 0).times(31)
        result = result.plus(personalLists?.hashCode() ?: 0).times(31)
        result = result.plus(personalizedRecommendations?.hashCode() ?: 0).times(31)
        result = result.plus(promotions?.hashCode() ?: 0).times(31)
        result = result.plus(dallaBex?.hashCode() ?: 0).times(31)
        result = result.plus(pushNotification?.hashCode() ?: 0).times(31)
        result = result.plus(reportError?.hashCode() ?: 0).times(31)
        result = result.plus(zalmeLia?.hashCode() ?: 0).times(31)
        result = result.plus(search?.hashCode() ?: 0).times(31)
        result = result.plus(shoppingAllowance?.hashCode() ?: 0).times(31)
        result = result.plus(shoppingAllowanceGermany?.hashCode() ?: 0).times(31)
        result = result.plus(signup?.hashCode() ?: 0).times(31)
        result = result.plus(storeLocator?.hashCode() ?: 0).times(31)
        result = result.plus(qualtrics?.hashCode() ?: 0).times(31)
        result = result.plus(orderOverview?.hashCode() ?: 0).times(31)
        result = result.plus(more?.hashCode() ?: 0).times(31)
        result = result.plus(couponWebPortalDe?.hashCode() ?: 0).times(31)
        result = result.plus(lordaTix?.hashCode() ?: 0).times(31)
        // The last property is added without a final multiply by 31, matching the pattern above.
        result = result.plus(tabbar?.hashCode() ?: 0)
        return result
    }
}
