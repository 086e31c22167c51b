package app.navigation

import com.pelratro.app.companion.R

/**
 * The tabs of the bottom navigation, each with the id of its menu item.
 */
enum class NavigationTab(val menuItemId: Int) {
    HOME(R.id.main_menu_home),
    PROMOTION(R.id.main_menu_promotion),
    DIGITAL_CARD(R.id.main_menu_metro_card),
    PERSONAL_LIST(R.id.main_menu_personal_list),
    MORE(R.id.main_menu_more);

    companion object {
        fun fromMenuItemId(itemId: Int): NavigationTab = entries.first { it.menuItemId == itemId }
    }
}
