/*
 * Central catalogue of analytics event names, grouped into nested objects per app area, plus the
 * TrackingEvent payload that pairs a feature and page title with an event name, a source and extra
 * string parameters. Each constant is a plain string literal, so renaming a Kotlin constant is
 * harmless, but changing its value changes the event name itself. Most groups hold only a
 * FEATURE_OPEN name, while a few add names for specific actions or outcomes within that area.
 */
package com.pelratro.app.companion.utils.tracking

import java.io.Serializable

object FirebaseEvents {

    /**
     * Implements java.io.Serializable, so every property's runtime value must also be serializable
     * for writing an instance to succeed; additionalParams falls back to an empty map when the
     * caller passes none.
     */
    data class TrackingEvent(
        val feature: String,
        val pageTitle: String,
        val event: String,
        val source: FirebaseParameters.FirebaseSource,
        val additionalParams: Map<String, String> = mapOf(),
    ) : Serializable

    object Home {
        const val FEATURE_OPEN = "home_feature"
    }

    /**
     * Besides the feature-open name, Login has separate success events for the standard and
     * passwordless paths, letting each path be counted on its own.
     */
    object Login {
        const val FEATURE_OPEN = "login_feature"
        const val TIER_3_NEW_LOGIN = "tier3_new_login"
        const val STANDART_LOGIN_SUCCESS = "standard_login_success"
        const val PASSWORDLESS_LOGIN_SUCCESS = "pwless_login_success"
    }

    /**
     * Both constants here are feature-open names for two distinct screens, so neither can use the
     * shared FEATURE_OPEN name.
     */
    object Register {
        const val CREATE_ACCOUNT_FEATURE_OPEN = "createOnlineAccount_feature"
        const val ADD_CARD_FEATURE_OPEN = "addBusiness_feature"
    }

    object AddCard {
        const val ADD_CARD_SUCCESS = "add_card_success"
    }

    object StoreLocator {
        const val FEATURE_OPEN = "storeLocator_feature"
    }

    object StoreSelector {
        const val FEATURE_OPEN = "storeAddressSelector_feature"
    }

    object ArticleDetails {
        const val FEATURE_OPEN = "articleDetails_feature"
    }

    object Search {
        const val FEATURE_OPEN = "assortmentSearch_feature"
    }

    object MShopRecentlyOrderedList {
        const val FEATURE_OPEN = "mShopRecentlyOrderedList_feature"
    }

    object MShopCIPList {
        const val FEATURE_OPEN = "mShopCIPList_feature"
    }

    object PersonalizedRecommendations {
        const val FEATURE_OPEN = "personalizedRecommendations_feature"
    }

    object Basket {
        const val FEATURE_OPEN = "mShopBasket_feature"
    }

    object Kickback {
        const val FEATURE_OPEN = "loyaltyKickback_feature"
    }

    object Credit {
        /**
         * Separates opening the credit feature from refreshing and viewing it, so each appears as
         * its own event.
         */
        const val FEATURE_OPEN = "credit_feature"
        const val REFRESH = "credit_refresh"
        const val VIEW = "credit_view"
    }

    object FendeMex {
        const val FEATURE_OPEN = "zalmeLia_feature"
    }

    object ShoppingAllowance {
        const val FEATURE_OPEN = "shoppingAllowance_feature"
    }

    object Catalogs {
        const val FEATURE_OPEN = "eCatalogs_feature"
    }

    object Promotions {
        const val FEATURE_OPEN = "promotions_feature"
    }

    object CouponsVoucher {
        const val FEATURE_OPEN = "couponVoucher_feature"
    }

    object Scanner {
        const val FEATURE_OPEN = "barcodeScanner_feature"
    }

    /**
     * This group has no FEATURE_OPEN; its names cover showing it and pressing the delivery-status
     * widget button.
     */
    object LordaTix {
        const val SHOW = "lordaTix_show"
        const val DELIVERY_STATUS_WIDGET_BUTTON = "lordaTix_button"
    }

    object ClickCollect {
        const val FEATURE_OPEN = "clickCollect_feature"
    }

    object Orders {
        const val FEATURE_OPEN = "orders_feature"
    }

    object Invoices {
        const val FEATURE_OPEN = "invoices_feature"
    }

    object MPay {
        const val FEATURE_OPEN = "mPay_feature"
    }

    object DigitalCard {
        const val FEATURE_OPEN = "digitalCard_feature"
    }

    object DallaBex {
        const val FEATURE_OPEN = "dallaBex_feature"
    }

    object PersonalLists {
        const val FEATURE_OPEN = "personalLists_feature"
        const val CREATE_LIST = "personalLists_createList"
        const val ADD_TO_LIST = "personalLists_addToList"
    }

    object Onboarding {
        const val FEATURE_OPEN = "onboarding_feature"
    }

    object LocalFeatureDe {
        const val FEATURE_OPEN = "localDEWeb_feature"
    }

    /**
     * Each legal document has its own open event rather than one shared name, so they can be told
     * apart without extra parameters.
     */
    object Legal {
        const val COUNTRY_PRIVACY_POLICY_OPEN = "countryPrivacyPolicy_feature"
        const val LEGAL_NOTICE_OPEN = "legalNotice_feature"
        const val TERMS_OF_USE_OPEN = "termsOfUse_feature"
        const val ACCESSIBILITY_DECLARATION_OPEN = "accessibilityDeclaration_feature"
        const val GENERAL_PRIVACY_POLICY_OPEN = "generalPrivacyPolicy_feature"
    }

    object Media {
        const val WEB_BANNER_OPEN = "webBanner_feature"
    }

    /**
     * Keeps showing the permission alert apart from the user's action on it.
     */
    object PushNotificationPermissions {
        const val ALERT = "pushNotificationPermissions_alert"
        const val ACTION = "pushNotificationPermissions_action"
    }

    object Consent {
        const val FEATURE_OPEN = "personalizationConsent_feature"
    }

    object DeleteOnlineAccount {
        const val FEATURE_OPEN = "deleteOnlineAccount_feature"
    }

    object ReportError {
        const val FEATURE_OPEN = "reportError_feature"
    }

    object AppDeprecated {
        const val FEATURE_OPEN = "appDeprecated_feature"
    }

    /**
     * The email-form names share the contactUsEmailForm prefix, which separates the form's view,
     * send and show-log steps from the general contact screen events.
     */
    object ContactUs {
        const val FEATURE_OPEN = "contactUs_feature"
        const val ACTION = "contactUs_action"
        const val VIEW = "contactUs_view"
        const val EMAIL_FORM = "contactUsEmailForm_view"
        const val EMAIL_FORM_SEND = "contactUsEmailForm_send"
        const val SHOW_LOG = "contactUsEmailForm_showLog"
    }

    object More {
        const val FEATURE_OPEN = "more_feature"
    }

    object FeatureIntroductions {
        const val FEATURE_OPEN = "veldeVo_feature"
    }
}
