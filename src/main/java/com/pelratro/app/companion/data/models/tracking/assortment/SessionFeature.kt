package com.pelratro.app.companion.data.models.tracking.assortment

/**
 * The feature an assortment session runs in. The session stores rawValue in its feature column, and
 * the launched session of a feature is looked up by it.
 */
enum class SessionFeature(val rawValue: String) {
    ASSORTMENT_SEARCH("assortmentSearch"),
    CIP_LIST("cipList"),
    CLICK_COLLECT("clickCollect"),
    CLICK_COLLECT_RECENTLY_BOUGHT("clickCollectRecentlyBought"),
    E_CATALOGS("eCatalogs"),
    ORDER_LIST("orderList"),
    PERSONALIZES_RECOMMENDATIONS("personalizedRecommendations"),
    PERSONAL_LIST("personalList"),
    PERSONAL_LIST_RECENTLY_BOUGHT("personalListRecentlyBought"),
    PERSONAL_LIST_SEARCH("personalListSearch"),
    PRICE_CHECKER("priceChecker"),
    RANKED_PROMOTIONS("rankedPromotions"),
    RECENTLY_ORDERED("recentlyOrdered"),
    SCAN_GO("scanGo"),
    SEARCH_PROMOTION("searchPromotion");

    val tag: String get() = rawValue
}
