/*
 * Holds the string constants used as analytics parameter names and values, plus a serializable
 * hierarchy of named sources. Key holds parameter names and Value holds parameter values, both
 * grouped into nested objects per feature; a few values are enums whose strings are what gets
 * recorded. FirebaseSource gives each source one fixed trackingName, and sources can be combined
 * with plus into a Group whose name joins the parts with underscores. There is no mutable state:
 * everything is a compile-time constant or a singleton, except Group instances built at runtime.
 */
package com.pelratro.app.companion.utils.tracking

import java.io.Serializable

@Suppress("ktlint:standard:empty-first-line-in-class-body")
object FirebaseParameters {
    /**
     * Parameter names, split by feature rather than by string, so the same key can sit under more
     * than one object. For example, "action" appears under both General and
     * PushNotificationPermissions.
     */
    object Key {
        object General {
            /**
             * Suffixes such as "_d7" or "_d49u" are part of the key strings themselves, so they
             * must be kept exactly when a key is renamed or added.
             */
            const val TARGET = "target"
            const val LOGIN_STATUS_D7 = "login_status_d7"
            const val BUSINESS_BRANCH = "business_branch"
            const val APP_CONTEXT = "app_context"
            const val TEMPLATE_TYPE_D5 = "template_type_d5"
            const val CUSTOMER_TYPE_D49U = "customer_type_d49u"
            const val PAGE_TITLE_D2 = "page_title_d2"
            const val LANGUAGE_SELECTED_D24 = "language_selected_d24"
            const val STORE_ID_D4 = "store_id_d4"
            const val SOLUTION_D9 = "solution_d9"
            const val SOURCE = "source"
            const val ACTION = "action"
            const val SOLUTION_COUNTRY_D3 = "solution_country_d3"
            const val CUSTOMER_TIER_LEVEL_D80U = "customer_tier_level_d80u"
            const val STORE_NAME_D35 = "store_name_d35"
            const val USER_TYPE_D13 = "user_type_d13"
        }

        object PushNotificationPermissions {
            const val ACTION = "action"
        }

        object CouponsVoucher {
            const val COUPON_TYPE = "coupon_type"
        }

        object LordaTix {
            const val WIDGET_STATE = "widget_state"
            const val BUTTON_TYPE = "button_type"
            const val BUTTON_TARGET = "button_target"
        }
    }

    /**
     * Parameter values, mostly one NAME per feature. Features that need several values (Register,
     * ContactUs, Legal, Media) use separately named constants instead of NAME, so code that
     * expects a NAME field will not find one there.
     */
    object Value {
        object FeatureIntroductions {
            const val NAME = "veldeVo"
        }

        object AppDeprecated {
            const val NAME = "appDeprecated"
        }

        object Home {
            const val NAME = "home"
        }

        object PushNotificationPermissions {
            const val NAME = "pushNotificationPermissions"

            /**
             * The recorded value is rawValue, not the enum constant's name. Renaming a constant
             * leaves tracking unchanged, but editing its string changes what is recorded.
             */
            enum class Action(val rawValue: String) {
                LATER("later"),
                ALLOW("allow"),
                SYSTEM_ALLOW("system_allow"),
                SYSTEM_DENY("system_deny"),
            }
        }

        object ClickCollect {
            const val NAME = "clickCollect"
        }

        object DallaBex {
            const val NAME = "dallaBex"
        }

        object StoreSelector {
            const val NAME = "storeAddressSelector"
        }

        object Consent {
            const val NAME = "personalizationConsent"
        }

        object StoreLocator {
            const val NAME = "storeLocator"
        }

        object Scanner {
            const val NAME = "barcodeScanner"
        }

        object Basket {
            const val NAME = "mShopBasket"
        }

        object Search {
            const val NAME = "assortmentSearch"
        }

        object ArticleDetails {
            const val NAME = "articleDetails"
        }

        object Login {
            const val NAME = "login"
        }

        object Onboarding {
            const val NAME = "onboarding"
        }

        object CouponsVoucher {
            const val NAME = "couponVoucher"
        }

        object Credit {
            const val NAME = "credit"
        }

        object Kickback {
            const val NAME = "loyaltyKickback"
        }

        object Orders {
            const val NAME = "orders"
        }

        object DigitalCard {
            const val NAME = "digitalCard"
        }

        object Catalogs {
            const val NAME = "eCatalogs"
        }

        object ShoppingAllowance {
            const val NAME = "shoppingAllowance"
        }

        object Register {
            const val CREATE_ACCOUNT_NAME = "createOnlineAccount"
            const val ADD_CARD_NAME = "addBusiness"
        }

        object ContactUs {
            const val NAME = "contactUs"
            const val EMAIL = "send_email"
            const val PHONE = "phone"
        }

        object Legal {
            const val LEGAL_NOTICE = "legalNotice"
            const val TERMS_OF_USE = "termsOfUse"
            const val GENERAL_PRIVACY_POLICY = "generalPrivacyPolicy"
            const val COUNTRY_PRIVACY_POLICY = "countryPrivacyPolicy"
            const val ACCESSIBILITY_DECLARATION = "accessibilityDeclaration"
        }

        object LordaTix {
            const val NAME = "lordaTix"

            /**
             * As with Action, the recorded value is the target string. ORDERS and ORDER map to
             * distinct values ("orders" and "order"), so they are not interchangeable.
             */
            enum class Target(val target: String) {
                ORDERS("orders"),
                ORDER("order"),
                ASSORTMENT_SEARCH("assortmentSearch"),
                PERSONAL_LISTS("personalLists"),
                INVOICES("invoices"),
            }

            /**
             * The recorded value is buttonType, the lowercase string, not the constant's name.
             */
            enum class ButttonType(val buttonType: String) {
                PRIMARY("primary"),
                SECONDARY("secondary"),
                TERTIARY("tertiary"),
            }
        }

        object PersonalizedRecommendations {
            const val NAME = "personalizedRecommendations"
        }

        object Invoices {
            const val NAME = "invoices"
        }

        object More {
            const val NAME = "more"
        }

        object PersonalLists {
            const val NAME = "personalLists"
        }

        object Media {
            const val WEB_BANNER = "webBanner"
        }

        object Promotions {
            const val NAME = "promotions"
        }

        object ZalmeLia {
            const val NAME = "zalmeLia"
        }

        object DeleteOnlineAccount {
            const val NAME = "deleteOnlineAccount"
        }

        object MPay {
            const val NAME = "mPay"
        }

        object ReportError {
            const val NAME = "reportError"
        }

        object LocalFeatureDe {
            const val NAME = "localDEWeb"

            /**
             * Plain string constants rather than an enum, so any of them can be used wherever a
             * String target is expected. Each value carries its own "DE" suffix.
             */
            object Target {
                const val CREDIT_LIMIT = "creditLimitDE"
                const val KICKBACK = "kickbackDE"
                const val PENTAGAST = "kickbackPentagastDE"
                const val TOBACCO = "tobaccoDE"
                const val CIP = "customerIndividualPricesDE"
                const val KOMPAKT = "metroKompaktDE"
                const val FSD = "fsdInfoDE"
                const val SHOPPING_ALLOWANCE = "shoppingAllowanceDE"
                const val METRO_PLUS = "metroPlusDE"
                const val KWK = "customerReferralProgramDE"
            }
        }

        object MShopRecentlyOrderedList {
            const val NAME = "mShopRecentlyOrderedList"
        }

        object MShopCIPList {
            const val NAME = "mShopCIPList"
        }
    }

    /**
     * trackingName is the only state a source carries, and it is fixed at construction. Because
     * the class implements Serializable, every subclass must keep its own state serializable too;
     * for Group that means its list of sources.
     */
    sealed class FirebaseSource(
        val trackingName: String,
    ) : Serializable {
        companion object {
            // Joins the tracking names of the given sources with "_"
            private fun group(sources: List<FirebaseSource>): String {
                return buildString {
                    sources.forEachIndexed { index, element ->
                        if (index != sources.lastIndex) {
                            append(element.trackingName)
                            append("_")
                        } else {
                            append(element.trackingName)
                        }
                    }
                }
            }
        }

        /**
         * Each data object is a singleton with a fixed trackingName. The data object's toString
         * prints the object's name, such as "Home", not its trackingName, so anything recording a
         * source must read trackingName.
         */
        data object Home : FirebaseSource("home")

        data object Tabbar : FirebaseSource("tabbar")

        data object More : FirebaseSource("more")

        data object ShoppingList : FirebaseSource("shoppingList")

        data object Logout : FirebaseSource("appTransferLogoutUI")

        data object Onboarding : FirebaseSource("onboarding")

        data object Login : FirebaseSource("login")

        data object Articles : FirebaseSource("articles")

        data object ArticleDetails : FirebaseSource("articleDetails")

        data object Promotions : FirebaseSource("promotions")

        data object Shortcut : FirebaseSource("shortcut")

        data object PersonalizedRecommendations : FirebaseSource("personalizedRecommendations")

        data object DallaBex : FirebaseSource("dallaBex")

        data object RecentlyBought : FirebaseSource("recentlyBought")

        data object StoreLocator : FirebaseSource("storeLocator")

        data object Hotspots : FirebaseSource("hotspots")

        data object AssortmentSearch : FirebaseSource("assortmentSearch")

        data object Catalogs : FirebaseSource("ecatalogs")

        data object BarcodeScanner : FirebaseSource("barcodeScanner")

        data object CreateOnlineAccount : FirebaseSource("createOnlineAccount")

        data object AddBusiness : FirebaseSource("addBusiness")

        data object ClickAndCollect : FirebaseSource("clickCollect")

        data object DigitalCard : FirebaseSource("digitalCard")

        data object Consent : FirebaseSource("personalizationConsent")

        data object PrivacySettings : FirebaseSource("privacySettings")

        data object Invoices : FirebaseSource("invoices")

        data object MShopRecentlyOrderedList : FirebaseSource("mShopRecentlyOrderedList")

        data object MShopCipLists : FirebaseSource("mShopCIPList")

        /**
         * This trackingName already contains an underscore, so grouped names cannot be split back
         * into sources on "_". For example, Home + ShoppingAllowanceCard gives
         * "home_shoppingAllowance_card", which reads like three parts.
         */
        data object ShoppingAllowanceCard : FirebaseSource("shoppingAllowance_card")

        data object Coupons : FirebaseSource("coupons")

        data object PushNotifications : FirebaseSource("pushNotification")

        data object ContactUs : FirebaseSource("contactUs")

        data object Unknown : FirebaseSource("unknown")

        data object UniversalLink : FirebaseSource("universalLink")

        data object PromotedArticles : FirebaseSource("promotedArticles")

        data object OrderLists : FirebaseSource("orderLists")

        data object PersonalLists : FirebaseSource("personalLists")

        data object IntermediateNavigation : FirebaseSource("intermediateNavigation")

        /**
         * Identity is by object, not by string: this object's trackingName is "zalmeLia", so
         * comparisons must use the object itself rather than its name.
         */
        data object FendeMex : FirebaseSource("zalmeLia")

        data object Orders : FirebaseSource("orders")

        data object NativeBanner : FirebaseSource("nativeBanner")

        data object Main : FirebaseSource("main")

        data object StoreSelector : FirebaseSource("storeSelector")

        data object AvailabilityFence : FirebaseSource("availabilityFence")

        data object ListSelector : FirebaseSource("listsSelection")

        /**
         * trackingName is computed once, when the Group is built, from the sources passed in.
         * Because sources is the only constructor property, equals and hashCode compare the list,
         * and since the list is private, outside code sees only the joined name.
         */
        data class Group(private val sources: List<FirebaseSource>) : FirebaseSource(group(sources))

        /**
         * Always wraps exactly two elements, this and source, so chaining nests groups. Home +
         * Tabbar + More gives Group([Group([Home, Tabbar]), More]), named "home_tabbar_more",
         * because the inner group contributes its already-joined name. Two groups with the same
         * name can therefore be unequal: (a + b) + c and a + (b + c) are both "a_b_c" but hold
         * different lists.
         */
        operator fun plus(source: FirebaseSource): Group = Group(listOf(this, source))
    }
}
