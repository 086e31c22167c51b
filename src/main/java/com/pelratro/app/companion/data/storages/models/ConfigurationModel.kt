package com.pelratro.app.companion.data.storages.models

import feature.AvailabilityStatus
import json.JsonKey

data class ConfigurationModel(
    val basket: Basket?,
    @JsonKey("chatbot")
    val chatbot: Chatbot?,
    @JsonKey("cip-de")
    val cipGermany: LocalFeatureGermany?,
    @JsonKey("credit")
    val credit: Credit?,
    @JsonKey("creditlimit-de")
    val creditlimitGermany: LocalFeatureGermany?,
    @JsonKey("fsd-de")
    val fsdGermany: LocalFeatureGermany?,
    @JsonKey("kickback-de")
    val kickbackGermany: LocalFeatureGermany?,
    @JsonKey("metro-kompakt-de")
    val metroKompaktGermany: LocalFeatureGermany?,
    @JsonKey("rv3-de")
    val rv3Germany: LocalFeatureGermany?,
    @JsonKey("kwk-de")
    val kwkGermany: LocalFeatureGermany?,
    @JsonKey("tobacco-de")
    val tobaccoGermany: LocalFeatureGermany?,
    @JsonKey("customer-support")
    val customerSupport: CustomerSupport?,
    @JsonKey("debug-log")
    val debugLog: DebugLog?,
    val default: Default,
    @JsonKey("ecatalogs")
    val catalogues: Catalogues?,
    @JsonKey("forgot-password")
    val forgotPassword: ForgotPassword?,
    @JsonKey("fsd-leads")
    val torviRio: TorviRio?,
    @JsonKey("home-screen")
    val home: HomeScreen?,
    val introduction: Introduction?,
    val invoices: Invoices?,
    @JsonKey("personalization-consent")
    val personalizationConsent: PersonalizationConsent? = null,
    val kickback: Kickback?,
    val legal: Legal?,
    val login: Login?,
    @JsonKey("metro-card")
    val metroCard: MetroCard?,
    @JsonKey("metro-plus-de")
    val metroPlus: LocalFeatureGermany?,
    val mpay: MPay?,
    @JsonKey("mshop-click-and-collect")
    val mShopClickAndCollect: MShopClickAndCollect?,
    @JsonKey("mshop-cip-lists")
    val mShopCipLists: MShopCipLists?,
    @JsonKey("mshop-recently-bought-lists")
    val mShopRecentlyBoughtLists: MShopRecentlyBoughtLists?,
    @JsonKey("online-account-deletion")
    val deleteOnlineAccount: DeleteOnlineAccount?,
    @JsonKey("order-lists")
    val orderLists: OrderLists?,
    @JsonKey("personal-lists")
    val personalLists: PersonalLists?,
    @JsonKey("personalized-recommendations")
    val personalizedRecommendations: PersonalizedRecommendations?,
    val promotions: Promotions?,
    @JsonKey("price-checker")
    val dallaBex: DallaBex?,
    @JsonKey("push-notifications")
    val pushNotification: PushNotification?,
    @JsonKey("report-error")
    val reportError: ReportError?,
    @JsonKey("scan-go")
    val zalmeLia: FendeMex?,
    val search: Search?,
    @JsonKey("shopping-allowance")
    val shoppingAllowance: ShoppingAllowance?,
    @JsonKey("shopping-allowance-de")
    val shoppingAllowanceGermany: ShoppingAllowanceGermany?,
    val signup: Signup?,
    @JsonKey("store-locator")
    val storeLocator: StoreLocator?,
    @JsonKey("qualtrics")
    val qualtrics: Qualtrics?,
    @JsonKey("orders")
    val orderOverview: OrderOverview?,
    val more: More?,
    @JsonKey("coupon-web-portal-de")
    val couponWebPortalDe: CouponWebPortalDe?,
    @JsonKey("delivery-status-widget")
    val lordaTix: LordaTix?,
    @JsonKey("tabbar")
    val tabbar: Tabbar?
) {
    // Has no fields, so only whether the section is null or present carries information.
    class ShoppingAllowance

    // Declares nothing of its own; all its data comes from AvailabilityStatus.
    class PersonalizationConsent : AvailabilityStatus()

    // Has no fields; only whether it is present matters.
    class DeleteOnlineAccount

    data class PushNotification(
        @JsonKey("update")
        val update: Int
    )

    // The singular "email" key holds a list of strings, not a single address.
    data class ReportError(
        @JsonKey("email")
        val email: List<String>
    )

    // Has no fields; only whether it is present matters.
    class Login
}
