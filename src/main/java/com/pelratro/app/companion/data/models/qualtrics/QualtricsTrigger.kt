/*
 * Lists the events that can trigger surveys. Each entry carries the string used as its trigger
 * name, and in several cases that string differs from the entry name.
 */
package com.pelratro.app.companion.data.models.qualtrics

enum class QualtricsTrigger(val trigger: String) {
    ADD_CARD_FINISHED("AddCardFinished"),
    /**
     * Here the string differs from the entry name: SCAN_GO_FINISHED gives "ZalmeLiaFinished".
     * Changing a string changes the trigger name that is used.
     */
    SCAN_GO_FINISHED("ZalmeLiaFinished"),
    ORDER_LIST_PRESENTED_AFTER_ORDER_STATUS_CHANGE("OrdersListPresentedAfterOrderStatusChanged"),
    HOME_PRESENTED_AFTER_SCAN_GO_FINISHED("HomePresentedAfterZalmeLiaFinished"),

    CUSTOMER_SUPPORT_PRESENTED("CustomerSupportPresented"),
    DEBUG_LOG_PRESENTED("DebugLogPresented"),
    E_CATALOGS_PRESENTED("ECatalogsPresented"),
    HOME_PRESENTED("HomePresented"),
    INVOICES_PRESENTED("InvoicesPresented"),
    METRO_CARD_PRESENTED("MetroCardPresented"),
    M_SHOP_CLICK_COLLECT_PRESENTED("MShopClickCollectPresented"),
    ORDER_LISTS_PRESENTED("OrderListsPresented"),
    ORDERS_PRESENTED("OrdersPresented"),
    PERSONAL_LISTS_PRESENTED("PersonalListsPresented"),
    PERSONAL_LISTS_PRESENTED_SECOND_TIME_NOT_EMPTY("PersonalListsPresentedSecondTimeAndNotEmpty"),
    PROMOTED_ARTICLES_PRESENTED("PromotedArticlesPresented"),
    REPORT_ERROR_PRESENTED("ReportErrorPresented"),
    SCAN_GO_PRESENTED("ZalmeLiaPresented"),
    SEARCH_ARTICLES_PRESENTED("SearchArticlesPresented"),
    SHOPPING_LIST_PRESENTED("ShoppingListPresented"),
    /**
     * The string is "DallaBexPresented", not one built from the entry name.
     */
    PRICE_CHECKER_PRESENTED("DallaBexPresented"),
}
