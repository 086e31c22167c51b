package com.pelratro.app.companion.data.storages.models

import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.HomeFeatureNavigationItem
import com.pelratro.app.companion.ui.navigation.NavigationActivity
import com.pelratro.app.companion.ui.orderlists.OrderListsActivity
import com.pelratro.app.companion.ui.dallabex.DallaBexActivity

import t1.c_2

/**
 * Each constant ties the key string in its c_2 annotation to a title string resource, an icon
 * drawable and the activity class it starts. Declaration order fixes ordinal() and the order of
 * values() and entries, so inserting or moving a constant shifts both. All keys are distinct, and
 * new ones should be too.
 */
enum class HomeFeature(
    val titleResId: Int,
    val iconResId: Int,
    val launchActivity: Class<*>
) : HomeFeatureNavigationItem {
    /**
     * One of only two constants that do not start NavigationActivity. This one opens
     * OrderListsActivity directly.
     */
    @c_2("order-lists")
    OrderLists(
        titleResId = R.string.FSDLists_Title,
        iconResId = R.drawable.ic_home_order_list,
        launchActivity = OrderListsActivity::class.java
    ),

    /**
     * Most constants from here on share NavigationActivity, so launchActivity alone cannot tell
     * them apart.
     */
    @c_2("orders")
    OrderOverview(
        titleResId = R.string.Orders_Title,
        iconResId = R.drawable.ic_orders,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("invoices")
    Invoices(
        titleResId = R.string.Invoices_Title,
        iconResId = R.drawable.ic_home_invoices,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Kept separate from KickbackGermany, which has its own key, title and icon.
     */
    @c_2("kickback")
    Kickback(
        titleResId = R.string.Kickback_Title,
        iconResId = R.drawable.ic_home_kickback,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("customer-support")
    CustomerSupport(
        titleResId = R.string.Feedback_ContactForm_Title,
        iconResId = R.drawable.ic_home_send_feedback,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("search")
    Search(
        titleResId = R.string.Search_Title,
        iconResId = R.drawable.ic_home_search,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("metro-plus-de")
    MetroPlus(
        titleResId = R.string.LocalFeature_DE_MetroPlus_Title,
        iconResId = R.drawable.ic_local_feature_de_plus,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("signup")
    SignUp(
        titleResId = R.string.SignUp_Title,
        iconResId = R.drawable.ic_home_signup,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("shopping-allowance-de")
    ShoppingAllowanceGermany(
        titleResId = R.string.Home_Allowance_Share_Action,
        iconResId = R.drawable.ic_invite_me_send,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("mshop-click-and-collect")
    MShopClickAndCollect(
        titleResId = R.string.ClickAndCollect_Title,
        iconResId = R.drawable.ic_click_and_collect,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("mshop-cip-lists")
    MShopCipLists(
        titleResId = R.string.MShopCIPLists_Title,
        iconResId = R.drawable.ic_cip_lists,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("mshop-recently-bought-lists")
    MShopRecentlyBoughtLists(
        titleResId = R.string.MShopRecentlyBoughtLists_Title,
        iconResId = R.drawable.ic_recently_bought_lists,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("scan-go")
    FendeMex(
        titleResId = R.string.ZalmeLia_Title,
        iconResId = R.drawable.ic_scan_go,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Uses the same iconResId as OrderLists, so only the title resource tells the two apart.
     */
    @c_2("personal-lists")
    PersonalLists(
        titleResId = R.string.MShopShoppingLists_Title,
        iconResId = R.drawable.ic_home_order_list,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("personalized-recommendations")
    PersonalizedRecommendations(
        titleResId = R.string.MetroRecommends_Title,
        iconResId = R.drawable.ic_metro_recommends,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Starts DallaBexActivity directly rather than NavigationActivity.
     */
    @c_2("price-checker")
    DallaBex(
        titleResId = R.string.DallaBex_Home_Button,
        iconResId = R.drawable.ic_price_checker,
        launchActivity = DallaBexActivity::class.java
    ),

    @c_2("creditlimit-de")
    CreditlimitGermany(
        titleResId = R.string.LocalFeature_DE_Creditlimit_Title,
        iconResId = R.drawable.ic_local_feature_de_loyalty,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("cip-de")
    CipGermany(
        titleResId = R.string.LocalFeature_DE_CIP_Title,
        iconResId = R.drawable.ic_local_feature_de_payments,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("kickback-de")
    KickbackGermany(
        titleResId = R.string.LocalFeature_DE_Kickback_Title,
        iconResId = R.drawable.ic_local_feature_de_finance,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("fsd-de")
    FsdGermany(
        titleResId = R.string.LocalFeature_DE_FSD_Title,
        iconResId = R.drawable.ic_local_feature_de_delivery,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Uses the same icon as MetroPlus.
     */
    @c_2("metro-kompakt-de")
    MetroKompaktGermany(
        titleResId = R.string.LocalFeature_DE_MetroKompakt_Title,
        iconResId = R.drawable.ic_local_feature_de_plus,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("rv3-de")
    Rv3Germany(
        titleResId = R.string.LocalFeature_DE_RV3_Title,
        iconResId = R.drawable.ic_local_feature_de_ids,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("kwk-de")
    KwkGermany(
        titleResId = R.string.LocalFeature_DE_KwK_Title,
        iconResId = R.drawable.ic_local_feature_de_dialog,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("tobacco-de")
    TobaccoGermany(
        titleResId = R.string.LocalFeature_DE_Tobacco_Title,
        iconResId = R.drawable.ic_local_feature_de_tobacco,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Uses the same icon as KickbackGermany.
     */
    @c_2("mpay")
    MPay(
        titleResId = R.string.MPay_Experiment_Title,
        iconResId = R.drawable.ic_local_feature_de_finance,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("credit")
    Credit(
        titleResId = R.string.Credit_Title,
        iconResId = R.drawable.ic_credit_feature,
        launchActivity = NavigationActivity::class.java
    ),

    @c_2("delivery-status-widget")
    LordaTix(
        titleResId = R.string.Credit_Title,
        iconResId = R.drawable.ic_credit_feature,
        launchActivity = NavigationActivity::class.java
    );
}
