/*
 * Enumerates shortcut tiles, each pairing a drawable, a string resource and a tracking name, and
 * lets a shortcut be found again from a short text key. The constructor values are fixed per
 * constant, so the enum works as a static table. fromTrackingName is a separate hand-written
 * lookup that does not read the trackingItemName field. LocalFeatureGermany holds one of these
 * constants as its shortcut.
 */
package app.more

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.tracking.Parameters

/**
 * All three fields are non-null here, unlike MoreItem, where textRes and the tracking name may be
 * null.
 */
enum class Shortcut(
	@DrawableRes val iconRes: Int,
	@StringRes val textRes: Int,
	val trackingItemName: String
) {
	INVOICES(R.drawable.ic_home_invoices, R.string.More_Shortcuts_Invoices_Title, Parameters.Values.More.Shortcut.Item.Invoices.rawValue),
	METRO_CARD(R.drawable.ic_shortcut_card, R.string.More_Shortcuts_Card_Title, Parameters.Values.More.Shortcut.Item.MetroCard.rawValue),
	MSHOP_CLICK_AND_COLLECT(R.drawable.ic_click_and_collect, R.string.More_Shortcuts_ClickCollect_Title, Parameters.Values.More.Shortcut.Item.ClickCollect.rawValue),
	MSHOP_CIP_LISTS(R.drawable.ic_cip_lists, R.string.MShopCIPLists_Title, Parameters.Values.More.Shortcut.Item.CIPLists.rawValue),
	MSHOP_RECENTLY_BOUGHT_LISTS(
		R.drawable.ic_recently_bought_lists,
		R.string.MShopRecentlyBoughtLists_Title,
		Parameters.Values.More.Shortcut.Item.RecentlyBoughtLists.rawValue
	),
	ORDERS(R.drawable.ic_orders, R.string.More_Shortcuts_Orders_Title, Parameters.Values.More.Shortcut.Item.Orders.rawValue),
	ORDER_LIST(R.drawable.ic_shortcut_orders_lists, R.string.More_Shortcuts_FSDLists_Title, Parameters.Values.More.Shortcut.Item.OrderLists.rawValue),
	PROMOTIONS(R.drawable.ic_shortcut_promotions, R.string.More_Shortcuts_Promotions_Title, Parameters.Values.More.Shortcut.Item.Promotions.rawValue),
	SCAN_GO(R.drawable.ic_scan_go, R.string.More_Shortcuts_ZalmeLia_Title, Parameters.Values.More.Shortcut.Item.ZalmeLia.rawValue),
	SEARCH(R.drawable.ic_home_search, R.string.More_Shortcuts_Search_Title, Parameters.Values.More.Shortcut.Item.Search.rawValue),
	SHOPPING_ALLOWANCE_ACTIVATE(
		R.drawable.ic_shortcut_activate_allowance,
		R.string.More_Shortcuts_Allowance_Activate_Title,
		Parameters.Values.More.Shortcut.Item.ShoppingAllowanceActivate.rawValue
	),
	SHOPPING_ALLOWANCE_SHARE(R.drawable.ic_invite_me_send, R.string.More_Shortcuts_Allowance_Share_Title, Parameters.Values.More.Shortcut.Item.ShoppingAllowanceShare.rawValue),
	/**
	 * This uses the same icon and title as SHOPPING_ALLOWANCE_SHARE, so on screen the two look
	 * identical. They differ only in tracking name and in their lookup keys,
	 * "shopping-allowance-de" versus "shopping-allowance-share".
	 */
	SHOPPING_ALLOWANCE_DE(
		R.drawable.ic_invite_me_send,
		R.string.More_Shortcuts_Allowance_Share_Title,
		Parameters.Values.More.Shortcut.Item.ShoppingAllowanceDE.rawValue
	),
	STORE_LOCATOR(R.drawable.ic_shortcut_store_locator, R.string.More_Shortcuts_StoreLocator_Title, Parameters.Values.More.Shortcut.Item.StoreLocator.rawValue),
	KICKBACK(R.drawable.ic_home_kickback, R.string.More_Shortcuts_Kickback_Title, Parameters.Values.More.Shortcut.Item.Kickback.rawValue),
	PRICE_CHECKER(R.drawable.ic_price_checker, R.string.More_Shortcuts_DallaBex_Title, Parameters.Values.More.Shortcut.Item.DallaBex.rawValue),
	PERSONAL_LISTS(R.drawable.ic_home_order_list, R.string.MShopShoppingLists_Title, Parameters.Values.More.Shortcut.Item.PersonalLists.rawValue),
	PERSONALIZED_RECOMMENDATIONS(
		R.drawable.ic_metro_recommends,
		R.string.MetroRecommends_Title,
		Parameters.Values.More.Shortcut.Item.PersonalizedRecommendations.rawValue
	),

	/**
	 * The LOCAL_FEATURE_DE constants reuse a small set of ic_local_feature_de drawables: METROPLUS
	 * and METROKOMPAKT share one icon, and KICKBACK shares its icon with MPAY below.
	 */
	LOCAL_FEATURE_DE_METROPLUS(R.drawable.ic_local_feature_de_plus, R.string.LocalFeature_DE_MetroPlus_Title, Parameters.Values.More.Shortcut.Item.MetroPlusDE.rawValue),
	LOCAL_FEATURE_DE_CIP(R.drawable.ic_local_feature_de_payments, R.string.LocalFeature_DE_CIP_Title, Parameters.Values.More.Shortcut.Item.CIPDE.rawValue),
	LOCAL_FEATURE_DE_CREDITLIMIT(R.drawable.ic_local_feature_de_loyalty, R.string.LocalFeature_DE_Creditlimit_Title, Parameters.Values.More.Shortcut.Item.CreditLimitDE.rawValue),
	LOCAL_FEATURE_DE_FSD(R.drawable.ic_local_feature_de_delivery, R.string.LocalFeature_DE_FSD_Title, Parameters.Values.More.Shortcut.Item.FsdInfoDE.rawValue),
	LOCAL_FEATURE_DE_KICKBACK(R.drawable.ic_local_feature_de_finance, R.string.LocalFeature_DE_Kickback_Title, Parameters.Values.More.Shortcut.Item.KickbackDE.rawValue),
	LOCAL_FEATURE_DE_METROKOMPAKT(R.drawable.ic_local_feature_de_plus, R.string.LocalFeature_DE_MetroKompakt_Title, Parameters.Values.More.Shortcut.Item.MetroKompaktDE.rawValue),
	LOCAL_FEATURE_DE_KWK(R.drawable.ic_local_feature_de_dialog, R.string.LocalFeature_DE_KwK_Title, Parameters.Values.More.Shortcut.Item.CustomerReferralDE.rawValue),
	LOCAL_FEATURE_DE_TOBACCO(R.drawable.ic_local_feature_de_tobacco, R.string.LocalFeature_DE_Tobacco_Title, Parameters.Values.More.Shortcut.Item.TobaccoDE.rawValue),
	/**
	 * This constant is found by the key "rv3-de", while its tracking value comes from the
	 * KickbackPentagastDE entry; fromTrackingName matches only the key.
	 */
	LOCAL_FEATURE_DE_RV3(R.drawable.ic_local_feature_de_ids, R.string.LocalFeature_DE_RV3_Title, Parameters.Values.More.Shortcut.Item.KickbackPentagastDE.rawValue),
	MPAY(R.drawable.ic_local_feature_de_finance, R.string.MPay_Experiment_Title, Parameters.Values.More.Shortcut.Item.MPay.rawValue),
	/**
	 * This is the last constant, and its semicolon ends the entry list so that the companion
	 * object can follow.
	 */
	CREDIT(R.drawable.ic_credit_feature, R.string.Credit_Title, Parameters.Values.More.Shortcut.Item.Credit.rawValue);

	companion object {
		/**
		 * Maps a lowercase hyphenated key to its constant by exact, case-sensitive string match,
		 * so "kwk-de" gives LOCAL_FEATURE_DE_KWK. Each of the 29 constants has exactly one key.
		 * Any other input returns null, including an empty string or a differently cased key such
		 * as "Orders". The keys are literals rather than values read from trackingItemName, so a
		 * new constant without a matching branch here cannot be reached through this lookup.
		 */
		fun fromTrackingName(name: String): Shortcut? = when (name) {
			"orders" -> ORDERS
			"order-lists" -> ORDER_LIST
			"invoices" -> INVOICES
			"metro-card" -> METRO_CARD
			"mshop-recently-bought-lists" -> MSHOP_RECENTLY_BOUGHT_LISTS
			"promotions" -> PROMOTIONS
			"shopping-allowance-activate" -> SHOPPING_ALLOWANCE_ACTIVATE
			"shopping-allowance-de" -> SHOPPING_ALLOWANCE_DE
			"shopping-allowance-share" -> SHOPPING_ALLOWANCE_SHARE
			"store-locator" -> STORE_LOCATOR
			"kickback" -> KICKBACK
			"price-checker" -> PRICE_CHECKER
			"search" -> SEARCH
			"personal-lists" -> PERSONAL_LISTS
			"scan-go" -> SCAN_GO
			"mshop-click-and-collect" -> MSHOP_CLICK_AND_COLLECT
			"mshop-cip-lists" -> MSHOP_CIP_LISTS
			"personalized-recommendations" -> PERSONALIZED_RECOMMENDATIONS

			"metro-plus-de" -> LOCAL_FEATURE_DE_METROPLUS
			"cip-de" -> LOCAL_FEATURE_DE_CIP
			"creditlimit-de" -> LOCAL_FEATURE_DE_CREDITLIMIT
			"fsd-de" -> LOCAL_FEATURE_DE_FSD
			"kickback-de" -> LOCAL_FEATURE_DE_KICKBACK
			"metro-kompakt-de" -> LOCAL_FEATURE_DE_METROKOMPAKT
			"kwk-de" -> LOCAL_FEATURE_DE_KWK
			"tobacco-de" -> LOCAL_FEATURE_DE_TOBACCO
			"rv3-de" -> LOCAL_FEATURE_DE_RV3
			"mpay" -> MPAY
			"credit" -> CREDIT
			else -> null
		}
	}
}
