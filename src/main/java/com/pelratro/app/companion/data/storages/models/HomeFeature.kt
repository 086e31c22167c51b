/*
 * Maps each home feature key that Gson reads or writes to a HomeFeature constant carrying what is
 * needed to show and start it. With Gson's default enum handling, a key that matches no constant
 * becomes null, so parsed lists can hold null entries. All constants except OrderLists and
 * DallaBex launch NavigationActivity, so the launch class alone cannot tell most features apart.
 */
package com.pelratro.app.companion.data.storages.models

import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.HomeFeatureNavigationItem
import com.pelratro.app.companion.ui.navigation.NavigationActivity
import com.pelratro.app.companion.ui.orderlists.OrderListsActivity
import com.pelratro.app.companion.ui.dallabex.DallaBexActivity

import com.google.gson.annotations.SerializedName

/**
 * Each constant ties the key string in its SerializedName annotation to a title string resource, an icon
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
     * Launches OrderListsActivity directly and shares its icon drawable with PersonalLists, though
     * the two keys and titles differ.
     */
    @SerializedName("order-lists")
    OrderLists(
        titleResId = R.string.FSDLists_Title,
        iconResId = R.drawable.ic_home_order_list,
        launchActivity = OrderListsActivity::class.java
    ),

    /**
     * The constant name differs from its key; Gson writes the annotated key, not the constant
     * name, so renaming the constant leaves stored JSON readable.
     */
    @SerializedName("orders")
    OrderOverview(
        titleResId = R.string.Orders_Title,
        iconResId = R.drawable.ic_orders,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Its title and icon resources appear in no other constant.
     */
    @SerializedName("invoices")
    Invoices(
        titleResId = R.string.Invoices_Title,
        iconResId = R.drawable.ic_home_invoices,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Separate from KickbackGermany, which has its own key, title and icon.
     */
    @SerializedName("kickback")
    Kickback(
        titleResId = R.string.Kickback_Title,
        iconResId = R.drawable.ic_home_kickback,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Titled with the feedback contact form string, a resource no other constant uses.
     */
    @SerializedName("customer-support")
    CustomerSupport(
        titleResId = R.string.Feedback_ContactForm_Title,
        iconResId = R.drawable.ic_home_send_feedback,
        launchActivity = NavigationActivity::class.java
    ),

    @SerializedName("search")
    Search(
        titleResId = R.string.Search_Title,
        iconResId = R.drawable.ic_home_search,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Shares its icon drawable with MetroKompaktGermany; the key carries a -de suffix that the
     * constant name lacks.
     */
    @SerializedName("metro-plus-de")
    MetroPlus(
        titleResId = R.string.LocalFeature_DE_MetroPlus_Title,
        iconResId = R.drawable.ic_local_feature_de_plus,
        launchActivity = NavigationActivity::class.java
    ),

    @SerializedName("signup")
    SignUp(
        titleResId = R.string.SignUp_Title,
        iconResId = R.drawable.ic_home_signup,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Its title is a home allowance share-action string, unlike every other key ending in -de,
     * whose titles are LocalFeature_DE strings.
     */
    @SerializedName("shopping-allowance-de")
    ShoppingAllowanceGermany(
        titleResId = R.string.Home_Allowance_Share_Action,
        iconResId = R.drawable.ic_invite_me_send,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * First of three keys with an mshop- prefix, each with its own title and icon.
     */
    @SerializedName("mshop-click-and-collect")
    MShopClickAndCollect(
        titleResId = R.string.ClickAndCollect_Title,
        iconResId = R.drawable.ic_click_and_collect,
        launchActivity = NavigationActivity::class.java
    ),

    @SerializedName("mshop-cip-lists")
    MShopCipLists(
        titleResId = R.string.MShopCIPLists_Title,
        iconResId = R.drawable.ic_cip_lists,
        launchActivity = NavigationActivity::class.java
    ),

    @SerializedName("mshop-recently-bought-lists")
    MShopRecentlyBoughtLists(
        titleResId = R.string.MShopRecentlyBoughtLists_Title,
        iconResId = R.drawable.ic_recently_bought_lists,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * The key scan-go differs from both the constant name and its title resource name.
     */
    @SerializedName("scan-go")
    FendeMex(
        titleResId = R.string.ZalmeLia_Title,
        iconResId = R.drawable.ic_scan_go,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Reuses the OrderLists icon but opens NavigationActivity instead of OrderListsActivity.
     */
    @SerializedName("personal-lists")
    PersonalLists(
        titleResId = R.string.MShopShoppingLists_Title,
        iconResId = R.drawable.ic_home_order_list,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Its title resource is MetroRecommends_Title, not one named after the key.
     */
    @SerializedName("personalized-recommendations")
    PersonalizedRecommendations(
        titleResId = R.string.MetroRecommends_Title,
        iconResId = R.drawable.ic_metro_recommends,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Starts DallaBexActivity directly rather than NavigationActivity.
     */
    @SerializedName("price-checker")
    DallaBex(
        titleResId = R.string.DallaBex_Home_Button,
        iconResId = R.drawable.ic_price_checker,
        launchActivity = DallaBexActivity::class.java
    ),

    /**
     * Starts the run of -de keys with LocalFeature_DE titles and icons that continues through
     * TobaccoGermany.
     */
    @SerializedName("creditlimit-de")
    CreditlimitGermany(
        titleResId = R.string.LocalFeature_DE_Creditlimit_Title,
        iconResId = R.drawable.ic_local_feature_de_loyalty,
        launchActivity = NavigationActivity::class.java
    ),

    @SerializedName("cip-de")
    CipGermany(
        titleResId = R.string.LocalFeature_DE_CIP_Title,
        iconResId = R.drawable.ic_local_feature_de_payments,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Shares its icon drawable with MPay.
     */
    @SerializedName("kickback-de")
    KickbackGermany(
        titleResId = R.string.LocalFeature_DE_Kickback_Title,
        iconResId = R.drawable.ic_local_feature_de_finance,
        launchActivity = NavigationActivity::class.java
    ),

    @SerializedName("fsd-de")
    FsdGermany(
        titleResId = R.string.LocalFeature_DE_FSD_Title,
        iconResId = R.drawable.ic_local_feature_de_delivery,
        launchActivity = NavigationActivity::class.java
    ),

    @SerializedName("metro-kompakt-de")
    MetroKompaktGermany(
        titleResId = R.string.LocalFeature_DE_MetroKompakt_Title,
        iconResId = R.drawable.ic_local_feature_de_plus,
        launchActivity = NavigationActivity::class.java
    ),

    @SerializedName("rv3-de")
    Rv3Germany(
        titleResId = R.string.LocalFeature_DE_RV3_Title,
        iconResId = R.drawable.ic_local_feature_de_ids,
        launchActivity = NavigationActivity::class.java
    ),

    @SerializedName("kwk-de")
    KwkGermany(
        titleResId = R.string.LocalFeature_DE_KwK_Title,
        iconResId = R.drawable.ic_local_feature_de_dialog,
        launchActivity = NavigationActivity::class.java
    ),

    @SerializedName("tobacco-de")
    TobaccoGermany(
        titleResId = R.string.LocalFeature_DE_Tobacco_Title,
        iconResId = R.drawable.ic_local_feature_de_tobacco,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Shares its icon drawable with KickbackGermany; the key has no -de suffix, though the icon is
     * a LocalFeature_DE one.
     */
    @SerializedName("mpay")
    MPay(
        titleResId = R.string.MPay_Experiment_Title,
        iconResId = R.drawable.ic_local_feature_de_finance,
        launchActivity = NavigationActivity::class.java
    ),

    @SerializedName("credit")
    Credit(
        titleResId = R.string.Credit_Title,
        iconResId = R.drawable.ic_credit_feature,
        launchActivity = NavigationActivity::class.java
    ),

    /**
     * Last constant; the semicolon closes the entry list, so any members added to the enum body
     * must follow it.
     */
    @SerializedName("delivery-status-widget")
    LordaTix(
        titleResId = R.string.Credit_Title,
        iconResId = R.drawable.ic_credit_feature,
        launchActivity = NavigationActivity::class.java
    );
}
