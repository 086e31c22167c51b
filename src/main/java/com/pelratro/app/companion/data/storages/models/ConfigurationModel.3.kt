package com.pelratro.app.companion.data.storages.models

import availability.AvailabilityStatus
import json.JsonName

data class ConfigurationModel(
    private val basket: Basket,
    @JsonName("chatbot")
    private val chatbot: Chatbot,
    @JsonName("cip-de")
    private val cipGermany: LocalFeatureGermany,
    @JsonName("credit")
    private val credit: Credit,
    @JsonName("creditlimit-de")
    private val creditlimitGermany: LocalFeatureGermany,
    @JsonName("fsd-de")
    private val fsdGermany: LocalFeatureGermany,
    @JsonName("kickback-de")
    private val kickbackGermany: LocalFeatureGermany,
    @JsonName("metro-kompakt-de")
    private val metroKompaktGermany: LocalFeatureGermany,
    @JsonName("rv3-de")
    private val rv3Germany: LocalFeatureGermany,
    @JsonName("kwk-de")
    private val kwkGermany: LocalFeatureGermany,
    @JsonName("tobacco-de")
    private val tobaccoGermany: LocalFeatureGermany,
    @JsonName("customer-support")
    private val customerSupport: CustomerSupport,
    @JsonName("debug-log")
    private val debugLog: DebugLog,
    private val default: Default,
    @JsonName("ecatalogs")
    private val catalogues: Catalogues,
    @JsonName("forgot-password")
    private val forgotPassword: ForgotPassword,
    @JsonName("fsd-leads")
    private val torviRio: TorviRio,
    @JsonName("home-screen")
    private val home: HomeScreen,
    private val introduction: Introduction,
    private val invoices: Invoices,
    @JsonName("personalization-consent")
    private val personalizationConsent: PersonalizationConsent,
    private val kickback: Kickback,
    private val legal: Legal,
    private val login: Login,
    @JsonName("metro-card")
    private val metroCard: MetroCard,
    @JsonName("metro-plus-de")
    private val metroPlus: LocalFeatureGermany,
    private val mpay: MPay,
    @JsonName("mshop-click-and-collect")
    private val mShopClickAndCollect: MShopClickAndCollect,
    @JsonName("mshop-cip-lists")
    private val mShopCipLists: MShopCipLists,
    @JsonName("mshop-recently-bought-lists")
    private val mShopRecentlyBoughtLists: MShopRecentlyBoughtLists,
    @JsonName("online-account-deletion")
    private val deleteOnlineAccount: DeleteOnlineAccount,
    @JsonName("order-lists")
    private val orderLists: OrderLists,
    @JsonName("personal-lists")
    private val personalLists: PersonalLists,
    @JsonName("personalized-recommendations")
    private val personalizedRecommendations: PersonalizedRecommendations,
    private val promotions: Promotions,
    @JsonName("price-checker")
    private val dallaBex: DallaBex,
    @JsonName("push-notifications")
    private val pushNotification: PushNotification,
    @JsonName("report-error")
    private val reportError: ReportError,
    @JsonName("scan-go")
    private val zalmeLia: FendeMex,
    private val search: Search,
    @JsonName("shopping-allowance")
    private val shoppingAllowance: ShoppingAllowance,
    @JsonName("shopping-allowance-de")
    private val shoppingAllowanceGermany: ShoppingAllowanceGermany,
    private val signup: Signup,
    @JsonName("store-locator")
    private val storeLocator: StoreLocator,
    @JsonName("qualtrics")
    private val qualtrics: Qualtrics,
    @JsonName("orders")
    private val orderOverview: OrderOverview,
    private val more: More,
    @JsonName("coupon-web-portal-de")
    private val couponWebPortalDe: CouponWebPortalDe,
    @JsonName("delivery-status-widget")
    private val lordaTix: LordaTix,
    @JsonName("tabbar")
    private val tabbar: Tabbar
) {

    // Declares no properties, so this model keeps nothing from its section.
    class DeleteOnlineAccount

    class Login

    // Unlike Chatbot and Basket, this declares no JSON-named overrides, so it has only what
    // AvailabilityStatus itself declares.
    class PersonalizationConsent : AvailabilityStatus()

    // update is a non-null Int, so unlike most other sections it has no absent state.
    data class PushNotification(
        @JsonName("update")
        val update: Int
    )

    class ShoppingAllowance

    // The four availability fields override AvailabilityStatus as nullable vars, so each can be
    // absent and can be reassigned after parsing.
    data class Chatbot(
        @JsonName("visible")
        override var visibleFor: List<String>?,
        @JsonName("available")
        override var availableFor: List<String>?,
        @JsonName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @JsonName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?
    ) : AvailabilityStatus()

    // The pp and production entries are optional and independent. When either one is present, it
    // must carry a non-null cart-url.
    data class Basket(
        @JsonName("visible")
        override var visibleFor: List<String>?,
        @JsonName("available")
        override var availableFor: List<String>?,
        @JsonName("customer-segment-filter")
        override var customerSegmentFilter: CustomerSegmentFilter?,
        @JsonName("home-store-filter")
        override var homeStoreFilter: HomeStoreFilter?,
        @JsonName("pp")
        val pp: Entity?,
        @JsonName("production")
        val production: Entity?
    ) : AvailabilityStatus() {

        data class Entity(
            @JsonName("cart-url")
            val cartUrl: String
        )
    }

    data class Catalogues(
        @JsonName("api-authenticated")
        val apiAuthenticated: Boolean?,
        @JsonName("store-selector")
        val storeSelector: StoreSelector?
    ) : StoreSelectable {
        /**
         * Catalogue store selection depends only on a store-selector section being present;
         * apiAuthenticated has no effect on the result.
         */
        override fun isStoreSelectable(): Boolean {
            return storeSelector != null
        }
    }
}
