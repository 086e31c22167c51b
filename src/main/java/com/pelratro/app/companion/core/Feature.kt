/*
 * Maps each feature to the string key used in JSON and a numeric id, and resolves a key string
 * back to its entry. Gson reads and writes entries by their @SerializedName values, while fromKey
 * looks them up by the key property through a map built once on first use. For every entry except
 * MetroPlus the two strings are equal.
 */
package com.pelratro.app.companion.core

import com.google.gson.annotations.SerializedName

/**
 * Feature enum definition.
 *
 * Each entry carries its serialized key and a numeric id.
 */
enum class Feature(val key: String, val id: Int) {

    /**
     * Ids are not contiguous: 11, 23, 25, 27 and 29 are unused, so an id cannot serve as an index
     * into values() or as an ordinal.
     */
    @SerializedName("basket") Basket("basket", 1),
    @SerializedName("customer-support") CustomerSupport("customer-support", 2),
    @SerializedName("debug-log") DebugLog("debug-log", 3),
    @SerializedName("ecatalogs") Catalogues("ecatalogs", 4),
    @SerializedName("forgot-password") ForgotPassword("forgot-password", 5),
    @SerializedName("home-screen") HomeScreen("home-screen", 6),
    @SerializedName("introduction") Introduction("introduction", 7),
    @SerializedName("invoices") Invoices("invoices", 8),
    @SerializedName("legal") Legal("legal", 9),
    @SerializedName("metro-card") MetroCard("metro-card", 10),
    @SerializedName("mshop-click-and-collect") MShopClickAndCollect("mshop-click-and-collect", 12),
    @SerializedName("new-customer-registration") NewCustomerRegistration("new-customer-registration", 13),
    @SerializedName("order-lists") OrderLists("order-lists", 14),
    @SerializedName("promotions") Promotions("promotions", 15),
    @SerializedName("push-notifications") PushNotifications("push-notifications", 16),
    @SerializedName("report-error") ReportError("report-error", 17),
    @SerializedName("scan-go") ZalmeLia("scan-go", 18),
    @SerializedName("search") Search("search", 19),
    @SerializedName("scan-barcode") SearchScanBarcode("scan-barcode", 20),
    @SerializedName("shopping-allowance") ShoppingAllowance("shopping-allowance", 21),
    @SerializedName("shopping-allowance-de") ShoppingAllowanceGermany("shopping-allowance-de", 22),
    @SerializedName("signup") Signup("signup", 24),
    @SerializedName("store-locator") StoreLocator("store-locator", 26),
    @SerializedName("kickback") Kickback("kickback", 28),
    @SerializedName("personalization-consent") PersonalizationConsent("personalization-consent", 30),
    @SerializedName("price-checker") DallaBex("price-checker", 31),
    /**
     * Here the serialized name has the -de suffix but key does not, so Gson maps "metro-plus-de"
     * to this entry while fromKey finds it only by "metro-plus".
     */
    @SerializedName("metro-plus-de") MetroPlus("metro-plus", 32),
    @SerializedName("ecatalogs-single") ECatalogsSingle("ecatalogs-single", 33),
    @SerializedName("orders") OrderOverview("orders", 34),
    @SerializedName("fsd-leads") TorviRio("fsd-leads", 35),
    @SerializedName("coupon-web-portal-de") CouponWebPortal("coupon-web-portal-de", 36),
    @SerializedName("creditlimit-de") CreditlimitGermany("creditlimit-de", 37),
    @SerializedName("cip-de") CipGermany("cip-de", 38),
    @SerializedName("kickback-de") KickbackGermany("kickback-de", 39),
    @SerializedName("fsd-de") FsdGermany("fsd-de", 40),
    @SerializedName("metro-kompakt-de") MetroKompaktGermany("metro-kompakt-de", 41),
    @SerializedName("rv3-de") Rv3Germany("rv3-de", 42),
    @SerializedName("kwk-de") KwkGermany("kwk-de", 43),
    @SerializedName("mpay") MPay("mpay", 44),
    @SerializedName("credit") Credit("credit", 45),
    @SerializedName("delivery-status-widget") LordaTix("delivery-status-widget", 46),
    @SerializedName("personalized-recommendations") PersonalizedRecommendations("personalized-recommendations", 47),
    @SerializedName("tobacco-de") TobaccoGermany("tobacco-de", 48),
    @SerializedName("personal-lists") PersonalLists("personal-lists", 49),
    @SerializedName("mshop-cip-lists") MShopCipLists("mshop-cip-lists", 50),
    @SerializedName("mshop-recently-bought-lists") MShopRecentlyBoughtLists("mshop-recently-bought-lists", 51),
    @SerializedName("chatbot") Chatbot("chatbot", 52);

    companion object {

        /**
         * Built from values() on the first fromKey call and reused afterwards. associateBy keeps
         * the last entry for a repeated key, and all keys listed here are distinct.
         */
        private val inverseMap: Map<String, Feature> by lazy {
            values().associateBy { it.key }
        }

        /**
         * Returns the feature with the given key, or null if there is none.
         */
        fun fromKey(key: String): Feature? {
            // Lookup is by the key property only, not by serialized name or id, and is case
            // sensitive, so "Basket" or an unknown string gives null.
            return inverseMap[key]
        }

    }

}
