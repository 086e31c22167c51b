package com.pelratro.app.companion.core

import t1.c_2

/**
 * Feature enum definition.
 *
 * Each entry carries its serialized key and a numeric id.
 */
enum class Feature(val key: String, val id: Int) {

    /**
     * Ids skip 11, 23, 25, 27 and 29, so they are not list positions. Keys and ids should stay
     * unique, because fromKey keeps only one entry per key.
     */
    @c_2("basket") Basket("basket", 1),
    @c_2("customer-support") CustomerSupport("customer-support", 2),
    @c_2("debug-log") DebugLog("debug-log", 3),
    @c_2("ecatalogs") Catalogues("ecatalogs", 4),
    @c_2("forgot-password") ForgotPassword("forgot-password", 5),
    @c_2("home-screen") HomeScreen("home-screen", 6),
    @c_2("introduction") Introduction("introduction", 7),
    @c_2("invoices") Invoices("invoices", 8),
    @c_2("legal") Legal("legal", 9),
    @c_2("metro-card") MetroCard("metro-card", 10),
    @c_2("mshop-click-and-collect") MShopClickAndCollect("mshop-click-and-collect", 12),
    @c_2("new-customer-registration") NewCustomerRegistration("new-customer-registration", 13),
    @c_2("order-lists") OrderLists("order-lists", 14),
    @c_2("promotions") Promotions("promotions", 15),
    @c_2("push-notifications") PushNotifications("push-notifications", 16),
    @c_2("report-error") ReportError("report-error", 17),
    @c_2("scan-go") ZalmeLia("scan-go", 18),
    @c_2("search") Search("search", 19),
    @c_2("scan-barcode") SearchScanBarcode("scan-barcode", 20),
    @c_2("shopping-allowance") ShoppingAllowance("shopping-allowance", 21),
    @c_2("shopping-allowance-de") ShoppingAllowanceGermany("shopping-allowance-de", 22),
    @c_2("signup") Signup("signup", 24),
    @c_2("store-locator") StoreLocator("store-locator", 26),
    @c_2("kickback") Kickback("kickback", 28),
    @c_2("personalization-consent") PersonalizationConsent("personalization-consent", 30),
    @c_2("price-checker") DallaBex("price-checker", 31),
    /**
     * The annotation value differs from the key here, and fromKey matches only the key.
     * fromKey("metro-plus") returns this entry; fromKey("metro-plus-de") returns null.
     */
    @c_2("metro-plus-de") MetroPlus("metro-plus", 32),
    @c_2("ecatalogs-single") ECatalogsSingle("ecatalogs-single", 33),
    @c_2("orders") OrderOverview("orders", 34),
    @c_2("fsd-leads") TorviRio("fsd-leads", 35),
    @c_2("coupon-web-portal-de") CouponWebPortal("coupon-web-portal-de", 36),
    @c_2("creditlimit-de") CreditlimitGermany("creditlimit-de", 37),
    @c_2("cip-de") CipGermany("cip-de", 38),
    @c_2("kickback-de") KickbackGermany("kickback-de", 39),
    @c_2("fsd-de") FsdGermany("fsd-de", 40),
    @c_2("metro-kompakt-de") MetroKompaktGermany("metro-kompakt-de", 41),
    @c_2("rv3-de") Rv3Germany("rv3-de", 42),
    @c_2("kwk-de") KwkGermany("kwk-de", 43),
    @c_2("mpay") MPay("mpay", 44),
    @c_2("credit") Credit("credit", 45),
    @c_2("delivery-status-widget") LordaTix("delivery-status-widget", 46),
    @c_2("personalized-recommendations") PersonalizedRecommendations("personalized-recommendations", 47),
    @c_2("tobacco-de") TobaccoGermany("tobacco-de", 48),
    @c_2("personal-lists") PersonalLists("personal-lists", 49),
    @c_2("mshop-cip-lists") MShopCipLists("mshop-cip-lists", 50),
    @c_2("mshop-recently-bought-lists") MShopRecentlyBoughtLists("mshop-recently-bought-lists", 51),
    @c_2("chatbot") Chatbot("chatbot", 52);

    companion object {

        /**
         * Built once, on the first lookup. If two entries shared a key, associateBy would keep the
         * later one.
         */
        private val inverseMap: Map<String, Feature> by lazy {
            values().associateBy { it.key }
        }

        /**
         * Returns the feature with the given key, or null if there is none.
         */
        fun fromKey(key: String): Feature? {
            // Exact, case-sensitive match; an unknown or empty key returns null.
            return inverseMap[key]
        }

    }

}
