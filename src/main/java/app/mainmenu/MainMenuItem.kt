/*
 * Bottom menu entries, each pairing a menu item id with its icon and title resources, plus a
 * lookup from route names.
 */
package app.mainmenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelratro.app.companion.R

internal enum class MainMenuItem(
    val id: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int
) {
    HOME(R.id.main_menu_home, R.drawable.ic_home_selector, R.string.Home_Title),
    METRO_CARD(R.id.main_menu_metro_card, R.drawable.ic_digital_card_selector, R.string.Card_Title),
    MORE(R.id.main_menu_more, R.drawable.ic_more_selector, R.string.More_Title),
    PERSONAL_LISTS(R.id.main_menu_personal_list, R.drawable.ic_home_order_list, R.string.MShopShoppingLists_Title),
    PROMOTIONS(R.id.main_menu_promotion, R.drawable.ic_promotions_selector, R.string.Promotions_Title);

    companion object {
        /**
         * Route names must match exactly and are case-sensitive; any other name, such as
         * "Home-screen", returns null.
         */
        fun fromRoute(name: String): MainMenuItem? = when (name) {
            "home-screen" -> HOME
            "personal-lists" -> PERSONAL_LISTS
            "metro-card" -> METRO_CARD
            "more" -> MORE
            "promotions" -> PROMOTIONS
            else -> null
        }
    }
}
